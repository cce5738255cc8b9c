/*
 * Shows the cancel button of an order still waiting for a driver; a click passes the same
 * "routeOrder" argument on to OrderCancelActivity. It keeps no state and makes no request itself.
 */
package com.tt.travel_and.route.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tt.travel_and.R;
import com.tt.travel_and.trip.activity.OrderCancelActivity;

/**
 * 待应答: the order waits for a driver and can be cancelled.
 */
public class RouteCancelFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_route_cancel, container, false);
        view.findViewById(R.id.btn_route_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), OrderCancelActivity.class);
                // The argument is read at click time, so the fragment has to be created with a
                // "routeOrder" Serializable in its arguments.
                intent.putExtra("routeOrder", getArguments().getSerializable("routeOrder"));
                startActivity(intent);
            }
        });
        return view;
    }
}
