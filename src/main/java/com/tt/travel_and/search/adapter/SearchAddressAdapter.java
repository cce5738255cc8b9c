/*
 * Fills each row of a RecyclerView from an AddressBean. CommonAdapter calls convert for every
 * bound row: it sets the two address lines, shows a delete icon only on history entries, and
 * rebuilds one TextView per sub-place. Delete and sub-place clicks go to the single listener set
 * through setOnSubPoiItemClickListener, and with no listener set they do nothing.
 * onAddressItemClick is never called from here.
 */
package com.tt.travel_and.search.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.services.poisearch.SubPoiItem;
import com.tt.travel_and.R;
import com.tt.travel_and.common.adapter.recyclerview.CommonAdapter;
import com.tt.travel_and.common.adapter.recyclerview.base.ViewHolder;
import com.tt.travel_and.common.utils.CollectionUtil;
import com.tt.travel_and.search.bean.AddressBean;

import java.util.List;

/**
 * 搜索地址列表: a place with its address, its sub-places (entrances, terminals) as a row of
 * choices, and a delete control on history entries.
 */
public class SearchAddressAdapter extends CommonAdapter<AddressBean> {
    private onSubPoiItemClickListener subPoiItemClickListener;

    public interface onSubPoiItemClickListener {
        void onSubPoiItemClick(AddressBean bean, SubPoiItem subPoiItem);

        void onAddressItemClick(int position);

        void onDeletaItemClick(int position);
    }

    public SearchAddressAdapter(Context context, int layoutId, List<AddressBean> datas) {
        super(context, layoutId, datas);
    }

    public void setOnSubPoiItemClickListener(onSubPoiItemClickListener listener) {
        subPoiItemClickListener = listener;
    }

    @Override
    protected void convert(final ViewHolder holder, final AddressBean bean, int position) {
        holder.setText(R.id.tv_item_search_address, bean.getAddress())
                .setText(R.id.tv_item_search_subaddress, bean.getSubaddress());
        // Rows are recycled, so visibility is set both ways on every bind rather than only hidden.
        holder.getView(R.id.iv_item_search_delete).setVisibility(bean.isHistory() ? View.VISIBLE : View.GONE);
        holder.setOnClickListener(R.id.iv_item_search_delete, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (subPoiItemClickListener != null) {
                    // The position is read when the click happens, not captured at bind time, so
                    // it stays right after items move. It can be RecyclerView.NO_POSITION (-1)
                    // while the row is being removed.
                    subPoiItemClickListener.onDeletaItemClick(holder.getAdapterPosition());
                }
            }
        });

        ViewGroup subPois = (ViewGroup) holder.getView(R.id.ll_item_search_sub_poi);
        // A recycled row still holds the previous bean's sub-place views, so they are removed
        // before new ones are added.
        subPois.removeAllViews();
        // A null or empty sub-place list hides the container and ends the bind.
        if (CollectionUtil.isEmpty(bean.getSubPoiItems())) {
            subPois.setVisibility(View.GONE);
            return;
        }
        subPois.setVisibility(View.VISIBLE);
        for (final SubPoiItem item : bean.getSubPoiItems()) {
            TextView tv = new TextView(mContext);
            // The padding is in pixels: 8 above and below, and 32 on the right to space the
            // choices apart.
            tv.setPadding(0, 8, 32, 8);
            tv.setText(item.getSubName());
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (subPoiItemClickListener != null) {
                        // Passes the row's own bean together with the chosen sub-place. The
                        // receiver may change that bean, and the change shows on the next bind.
                        subPoiItemClickListener.onSubPoiItemClick(bean, item);
                    }
                }
            });
            subPois.addView(tv);
        }
    }
}
