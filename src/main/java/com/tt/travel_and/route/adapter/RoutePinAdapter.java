/*
 * Binds one carpool row per PinRouteBean: driver name with car type, free seats, unit price, start
 * and end names, a pickup time window and a head portrait. The row's booking button opens
 * RoutePinConfirmOrderActivity with that row's bean as the "routePinRoute" extra.
 */
package com.tt.travel_and.route.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.tt.travel_and.R;
import com.tt.travel_and.base.utils.GlideUtil;
import com.tt.travel_and.base.utils.TimePickUtils;
import com.tt.travel_and.common.adapter.recyclerview.CommonAdapter;
import com.tt.travel_and.common.adapter.recyclerview.base.ViewHolder;
import com.tt.travel_and.route.activity.RoutePinConfirmOrderActivity;
import com.tt.travel_and.route.bean.PinRouteBean;

import java.util.List;

public class RoutePinAdapter extends CommonAdapter<PinRouteBean> {
    public RoutePinAdapter(Context context, int layoutId, List<PinRouteBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(final ViewHolder holder, final PinRouteBean pinRoute, int position) {
        holder.setText(R.id.tv_item_carpool_name, pinRoute.getUserName() + "  •  " + pinRoute.getCarType());
        holder.setText(R.id.tv_item_carpool_remain_seats, "剩余" + pinRoute.getIdleSeat() + "个座位");
        holder.setText(R.id.tv_item_carpool_price, pinRoute.getUnitPrice() + "元/人");
        holder.setText(R.id.tv_item_carpool_start, pinRoute.getStartName());
        holder.setText(R.id.tv_item_carpool_end, pinRoute.getEndName());
        // Both timestamps become strings by appending "" before formatting; the window's start
        // shows month, day and time and its end only hours and minutes, giving text like "03月05日
        // 08:00 ~ 09:30".
        holder.setText(R.id.tv_item_carpool_time, TimePickUtils.timeStamp2Date(pinRoute.getEarliestTime() + "", "MM月dd日 HH:mm") + " ~ " + TimePickUtils.timeStamp2Date(pinRoute.getLatestTime() + "", "HH:mm"));

        // The default head icon is the placeholder while the picture loads; its address is the
        // user's picture name appended to a fixed base path.
        new GlideUtil(mContext).setImg(R.mipmap.icon_home_menu_head, "https://images.example/"+pinRoute.getUserPicture(), ((ImageView) holder.getView(R.id.iv_item_carpool_head_portrait)));

        holder.setOnClickListener(R.id.bt_item_carpooling, new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                Intent intent = new Intent(mContext, RoutePinConfirmOrderActivity.class);
                // The final bean is captured per bind, so a recycled row's new listener carries
                // the bean it is bound to now.
                intent.putExtra("routePinRoute", pinRoute);
                mContext.startActivity(intent);
            }
        });
    }
}
