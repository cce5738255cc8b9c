/*
 * Fills the ticket screen's route and code text views from a root view and nulls them on unbind.
 * Both lookups throw at bind time if the layout lacks the id or holds something other than a
 * TextView there.
 */
package com.tt.travel_and.route.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tt.travel_and.R;

public class RoutePinTicketCodeActivity_ViewBinding implements Unbinder {
  private RoutePinTicketCodeActivity target;

  public RoutePinTicketCodeActivity_ViewBinding(RoutePinTicketCodeActivity target, View source) {
    this.target = target;
    target.mTvRoute = Utils.findRequiredViewAsType(source, R.id.tv_route_pin_ticket_route, "field 'mTvRoute'", TextView.class);
    target.mTvTicketCode = Utils.findRequiredViewAsType(source, R.id.tv_route_pin_ticket_code, "field 'mTvTicketCode'", TextView.class);
  }

  @Override
  public void unbind() {
    target.mTvRoute = null;
    target.mTvTicketCode = null;
    target = null;
  }
}
