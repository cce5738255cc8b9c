/*
 * Declares the callback that gives the screen saving a common address the server's saved entry.
 */
package com.tt.travel_and.search.view;

import com.tt.travel_and.common.mvp.view.IBaseView;
import com.tt.travel_and.search.bean.UpdateAddressBean;

public interface SearchAddressView extends IBaseView {
    void setCommonlyUseAddressSuc(UpdateAddressBean bean);
}
