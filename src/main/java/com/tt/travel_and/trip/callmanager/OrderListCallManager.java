/*
 * Puts a status filter, member id, order type and the page position of a PageBean into a
 * TravelRequestModel body. It hands that body to the OrderListService proxy from HttpManager, and
 * the Retrofit Call comes back unexecuted for the caller to enqueue.
 */
package com.tt.travel_and.trip.callmanager;

import com.tt.travel_and.base.bean.PageBean;
import com.tt.travel_and.base.bean.TravelRequestModel;
import com.tt.travel_and.common.net.manager.HttpManager;
import com.tt.travel_and.trip.bean.OrderBean;
import com.tt.travel_and.trip.service.OrderListService;

import retrofit2.Call;

public class OrderListCallManager {
    /**
     * The member's orders in the given statuses ("1,2,2.2"); an empty order type means every type.
     */
    public static Call getOrderListCall(String orderStatus, String memberId, String orderType, PageBean<OrderBean> page) {
        TravelRequestModel requestModel = new TravelRequestModel();
        requestModel.add("orderStatus", orderStatus);
        requestModel.add("memberId", memberId);
        requestModel.add("orderType", orderType);
        // Only the page's number and size are read; its items are left untouched.
        requestModel.add("pageNum", page.getPageNum());
        requestModel.add("pageSize", page.getPageSize());
        return HttpManager.getInstance().req(OrderListService.class).getOrderList(requestModel.getFinalRequestBody());
    }
}
