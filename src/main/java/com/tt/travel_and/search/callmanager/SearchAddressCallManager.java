/*
 * Builds the Retrofit call that saves a place as one of the logged-in member's common addresses.
 */
package com.tt.travel_and.search.callmanager;

import com.tt.travel_and.base.bean.TravelRequestModel;
import com.tt.travel_and.base.manager.UserManager;
import com.tt.travel_and.common.net.manager.HttpManager;
import com.tt.travel_and.search.bean.AddressBean;
import com.tt.travel_and.search.service.SearchAddressService;

import retrofit2.Call;

public class SearchAddressCallManager {
    public static Call updateAddressCall(AddressBean bean, String addressType) {
        TravelRequestModel requestModel = new TravelRequestModel();
        requestModel.add("memberId", UserManager.getInstance().getMemberId());
        requestModel.add("addressType", addressType);
        requestModel.add("address", bean.getAddress());
        // Only the text latitude and longitude go out, not latLonPoint, so those strings must be
        // filled in; subaddress, city and the codes are not sent.
        requestModel.add("latitude", bean.getLatitude());
        requestModel.add("longitude", bean.getLongitude());
        return HttpManager.getInstance().req(SearchAddressService.class).updateAddress(requestModel.getFinalRequestBody());
    }
}
