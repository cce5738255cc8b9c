/*
 * Shows each payment option as a row with its name, its icon left of the text, and a checkbox set
 * from the item's checked flag; the checkbox is set on every bind, so recycled rows never keep an
 * old tick.
 */
package com.tt.travel_and.route.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.CheckBox;
import android.widget.TextView;

import com.tt.travel_and.R;
import com.tt.travel_and.common.adapter.listview.CommonlyAdapter;
import com.tt.travel_and.common.adapter.listview.ViewHolderHelper;
import com.tt.travel_and.user.bean.PayTypeBean;

import java.util.List;

public class RoutePinPayAdapter extends CommonlyAdapter<PayTypeBean> {
    public RoutePinPayAdapter(Context context, int layoutId, List<PayTypeBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(ViewHolderHelper helper, PayTypeBean item, int position) {
        TextView tvPayType = (TextView) helper.getView(R.id.tv_route_pin_pay_type);
        tvPayType.setText(item.getPayTypeName());
        Drawable drawable = mContext.getResources().getDrawable(item.getPayTypeRes());
        // Compound drawables need bounds before they are drawn; here the bounds are the icon's own
        // minimum size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvPayType.setCompoundDrawables(drawable, null, null, null);

        ((CheckBox) helper.getView(R.id.cb_route_pin_pay_type)).setChecked(item.isChecked());

    }
}
