/*
 * Shows a finished order's evaluation: creating the view reads the order from "routeOrder", starts
 * the evaluation request at once, and writes score and text into the layout's root TextView when
 * the reply comes. The request is kept in a field so onDestroyView can cancel it.
 */
package com.tt.travel_and.route.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tt.travel_and.R;
import com.tt.travel_and.common.mvp.view.IBaseView;
import com.tt.travel_and.common.net.listener.ToastNetListener;
import com.tt.travel_and.common.net.unit.BeanNetUnit;
import com.tt.travel_and.route.bean.EvaluateBean;
import com.tt.travel_and.route.callmanager.RouteCallManager;
import com.tt.travel_and.trip.bean.OrderBean;

/**
 * 交易完成: the order's evaluation.
 */
public class RouteCompleteFragment extends Fragment {
    private BeanNetUnit evaluationNetUnit;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout's root is itself a TextView, so this cast holds only while
        // fragment_route_complete keeps that shape.
        final TextView view = (TextView) inflater.inflate(R.layout.fragment_route_complete, container, false);
        OrderBean order = (OrderBean) getArguments().getSerializable("routeOrder");
        evaluationNetUnit = new BeanNetUnit<EvaluateBean>()
                .setCall(RouteCallManager.getEvaluationCall(order.getId()))
                .request(new ToastNetListener<EvaluateBean>((IBaseView) getActivity()) {
                    @Override
                    public void onSuc(EvaluateBean bean) {
                        view.setText(getString(R.string.route_complete_evaluation, bean.getScore(), bean.getContent()));
                    }
                });
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The net unit is always set in onCreateView, so it is never null here.
        evaluationNetUnit.cancel();
    }
}
