/*
 * Binds the behalf screen's name and phone fields, its address-book row and its complete button
 * from a root view, and routes clicks on the row and the button to the activity's handlers. unbind
 * reverses all of it. The activity-only constructor uses the window's decor view as the root.
 * unbind clears the activity's fields first, then detaches the two listeners held in this
 * binding's own fields.
 */
package com.tt.travel_and.route.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tt.travel_and.R;

public class BehalfActivity_ViewBinding implements Unbinder {
  private BehalfActivity target;

  private View viewLlBehalfAddressBook;

  private View viewBtnBehalfComplete;

  @UiThread
  public BehalfActivity_ViewBinding(BehalfActivity target) {
    // The decor view is the window's top view, so every id in the activity's layout can be found
    // from it. This must run after the content view is set, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BehalfActivity_ViewBinding(final BehalfActivity target, View source) {
    this.target = target;

    View view;
    target.mEtBehalfName = Utils.findRequiredViewAsType(source, R.id.et_behalf_name, "field 'mEtBehalfName'", EditText.class);
    target.mEtBehalfPhoneNum = Utils.findRequiredViewAsType(source, R.id.et_behalf_phone_num, "field 'mEtBehalfPhoneNum'", EditText.class);
    // The row is looked up once as a plain View and cast separately, because the same View is kept
    // in viewLlBehalfAddressBook so that unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.ll_behalf_address_book, "field 'mLlBehalfAddressBook' and method 'clickAddressBook'");
    target.mLlBehalfAddressBook = Utils.castView(view, R.id.ll_behalf_address_book, "field 'mLlBehalfAddressBook'", LinearLayout.class);
    viewLlBehalfAddressBook = view;
    // The debouncing listener drops clicks that arrive before the main thread has processed the
    // first one, so a quick double tap calls clickAddressBook once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickAddressBook(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_behalf_complete, "field 'mBtnBehalfComplete' and method 'clickComplete'");
    target.mBtnBehalfComplete = Utils.castView(view, R.id.btn_behalf_complete, "field 'mBtnBehalfComplete'", Button.class);
    viewBtnBehalfComplete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickComplete(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BehalfActivity target = this.target;
    // A second unbind throws here rather than failing later on already-null listener views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtBehalfName = null;
    target.mEtBehalfPhoneNum = null;
    target.mLlBehalfAddressBook = null;
    target.mBtnBehalfComplete = null;

    viewLlBehalfAddressBook.setOnClickListener(null);
    viewLlBehalfAddressBook = null;
    viewBtnBehalfComplete.setOnClickListener(null);
    viewBtnBehalfComplete = null;
  }
}
