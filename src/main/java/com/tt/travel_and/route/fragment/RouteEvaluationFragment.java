/*
 * Lets the passenger rate a trip: a click on submit reads the rating bar and the text box and
 * starts the evaluation call, and on success hides the submit button and shows the thanks text.
 * The net unit exists only after a click, which is why onDestroyView checks it for null.
 */
package com.tt.travel_and.route.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RatingBar;

import com.tt.travel_and.R;
import com.tt.travel_and.common.mvp.view.IBaseView;
import com.tt.travel_and.common.net.listener.ToastNetListener;
import com.tt.travel_and.common.net.unit.BeanNetUnit;
import com.tt.travel_and.route.bean.EvaluateBean;
import com.tt.travel_and.route.callmanager.RouteCallManager;
import com.tt.travel_and.trip.bean.OrderBean;

/**
 * 评价: stars and a few words for the trip; once sent, thanks.
 */
public class RouteEvaluationFragment extends Fragment {
    private BeanNetUnit evaluationNetUnit;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_route_evaluation, container, false);
        // Read once here; the click listener uses this copy.
        final OrderBean order = (OrderBean) getArguments().getSerializable("routeOrder");
        final RatingBar rbScore = view.findViewById(R.id.rb_route_evaluation);
        final EditText etContent = view.findViewById(R.id.et_route_evaluation);
        final View submit = view.findViewById(R.id.btn_route_evaluation_submit);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click builds a new request and replaces the field, so only the latest one
                // can be cancelled later.
                evaluationNetUnit = new BeanNetUnit<EvaluateBean>()
                        .setCall(RouteCallManager.doEvaluationCall(order.getId(), (int) rbScore.getRating(), etContent.getText().toString()))
                        .request(new ToastNetListener<EvaluateBean>((IBaseView) getActivity()) {
                            @Override
                            public void onSuc(EvaluateBean bean) {
                                // Hiding the button ends further submits from this view.
                                submit.setVisibility(View.GONE);
                                view.findViewById(R.id.tv_route_evaluation_thanks).setVisibility(View.VISIBLE);
                            }
                        });
            }
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (evaluationNetUnit != null) {
            evaluationNetUnit.cancel();
        }
    }
}
