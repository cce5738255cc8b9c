/*
 * Binds each ride-type row from a RouteBean: routeDriverType chooses the icon, status "1" replaces
 * the default cost text for some types, and isSelected drives the selected look of the row and its
 * children. Only fast-car rows with status "1" get a clickable cost that opens
 * RouteCostDetailActivity.
 */
package com.tt.travel_and.route.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tt.travel_and.R;
import com.tt.travel_and.common.adapter.recyclerview.CommonAdapter;
import com.tt.travel_and.common.adapter.recyclerview.base.ViewHolder;
import com.tt.travel_and.common.utils.StringUtil;
import com.tt.travel_and.route.activity.RouteCostDetailActivity;
import com.tt.travel_and.route.bean.RouteBean;

import java.util.List;

public class RoutePlayAdapter extends CommonAdapter<RouteBean> {
    public RoutePlayAdapter(Context context, int layoutId, List<RouteBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(final ViewHolder holder, final RouteBean routeBean, int position) {
        // The row container is looked up only to carry the selected state.
        ViewGroup ll_routeItem = (ViewGroup) holder.getView(R.id.ll_route_play_item);

        final TextView tv_routeItemName = (TextView) holder.getView(R.id.tv_route_play_item_name);
        tv_routeItemName.setText(routeBean.getRouteTypeName());

        final TextView tv_routeItemCost = (TextView) holder.getView(R.id.tv_route_play_item_cost);
        // Text and listener are reset first because holders are reused; without this a row could
        // keep another row's price or open its cost detail.
        tv_routeItemCost.setText(mContext.getString(R.string.route_play_not_use_now));
        tv_routeItemCost.setOnClickListener(null);

        final ImageView iv_routeItemIcon = (ImageView) holder.getView(R.id.iv_route_play_item_icon);

        // "3" and "5" share one icon; any value outside "1" to "6" sets no icon, so the view keeps
        // whatever it last showed.
        if (TextUtils.equals(routeBean.getRouteDriverType(), "1")) {
            //快车
            iv_routeItemIcon.setImageResource(R.drawable.bg_route_play_car_fast);

            if (StringUtil.equals(routeBean.getStatus(), "1")) {
                // routeCost is inserted as given, so a cost of "23.5" shows as "预计23.5元 >".
                tv_routeItemCost.setText("预计" + routeBean.getRouteCost() + "元 >");

                tv_routeItemCost.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, RouteCostDetailActivity.class);
                        // The whole bean goes to the detail screen under the "routeCost" key.
                        intent.putExtra("routeCost", routeBean);
                        mContext.startActivity(intent);
                    }
                });
            }

        } else if (TextUtils.equals(routeBean.getRouteDriverType(), "2")) {
            //出租车
            iv_routeItemIcon.setImageResource(R.drawable.bg_route_play_car_taxi);

            if (StringUtil.equals(routeBean.getStatus(), "1")) {
                // Taxi, carpool and "6" rows with status "1" show a fixed string resource instead
                // of a price, and get no listener.
                tv_routeItemCost.setText(mContext.getString(R.string.route_play_taxi));
            }
        } else if (TextUtils.equals(routeBean.getRouteDriverType(), "3")) {
            //专车
            iv_routeItemIcon.setImageResource(R.drawable.bg_route_play_car_only);

            if (StringUtil.equals(routeBean.getStatus(), "1")) {
            }
        } else if (TextUtils.equals(routeBean.getRouteDriverType(), "4")) {
            //拼车
            iv_routeItemIcon.setImageResource(R.drawable.bg_route_play_car_pin);

            if (StringUtil.equals(routeBean.getStatus(), "1")) {
                tv_routeItemCost.setText(mContext.getString(R.string.route_play_pin));
            }
        } else if (TextUtils.equals(routeBean.getRouteDriverType(), "5")) {
            iv_routeItemIcon.setImageResource(R.drawable.bg_route_play_car_only);

            if (StringUtil.equals(routeBean.getStatus(), "1")) {
            }
        } else if (TextUtils.equals(routeBean.getRouteDriverType(), "6")) {
            iv_routeItemIcon.setImageResource(R.drawable.bg_route_play_car_face);

            if (StringUtil.equals(routeBean.getStatus(), "1")) {
                tv_routeItemCost.setText(mContext.getString(R.string.route_play_face));
            }
        }

        // Container, name, cost and icon are set together so their selector states match; the else
        // branch clears all four, since a reused holder may still be selected.
        if (routeBean.isSelected()) {
            //当前选中
            ll_routeItem.setSelected(true);

            tv_routeItemName.setSelected(true);
            tv_routeItemCost.setSelected(true);
            iv_routeItemIcon.setSelected(true);
        } else {
            ll_routeItem.setSelected(false);

            tv_routeItemName.setSelected(false);
            tv_routeItemCost.setSelected(false);
            iv_routeItemIcon.setSelected(false);
        }
    }
}
