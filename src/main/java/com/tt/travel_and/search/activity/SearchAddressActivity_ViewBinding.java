/*
 * Binds the search screen's input field and result list into SearchAddressActivity's fields, and
 * clears them again on unbind. The one-argument constructor looks the views up under the window's
 * decor view, and the two-argument one under any given root. unbind may run only once.
 */
package com.tt.travel_and.search.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tt.travel_and.R;
import com.tt.travel_and.base.widget.ClearEditText;

public class SearchAddressActivity_ViewBinding implements Unbinder {
  private SearchAddressActivity target;

  @UiThread
  public SearchAddressActivity_ViewBinding(SearchAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchAddressActivity_ViewBinding(SearchAddressActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.mCetSearchAddress = Utils.findRequiredViewAsType(source, R.id.cet_search_address, "field 'mCetSearchAddress'", ClearEditText.class);
    target.mRvSearchAddress = Utils.findRequiredViewAsType(source, R.id.rv_search_address, "field 'mRvSearchAddress'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchAddressActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCetSearchAddress = null;
    target.mRvSearchAddress = null;
  }
}
