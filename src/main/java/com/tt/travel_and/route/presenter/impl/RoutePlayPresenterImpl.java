/*
 * Presenter for a leisure-route booking screen. It loads the fare rule and the route list for an
 * area, loads the user's orders, and places either an immediate or a scheduled order. Each method
 * builds one server call, stores its net unit in a field and forwards the decoded bean to the
 * view, so cancelBiz can cancel the latest request of each of the five kinds. The fare-rule and
 * route-list loads answer network and system errors with a dialog. Its retry re-issues the same
 * call with the captured arguments, and its other button closes the activity. The order requests
 * only toast.
 */
package com.tt.travel_and.route.presenter.impl;

import android.app.Activity;
import android.content.DialogInterface;

import com.tt.travel_and.R;
import com.tt.travel_and.base.bean.PageBean;
import com.tt.travel_and.common.net.listener.NetBeanListener;
import com.tt.travel_and.common.net.unit.BeanNetUnit;
import com.tt.travel_and.common.utils.CollectionUtil;
import com.tt.travel_and.route.bean.PriceRuleBean;
import com.tt.travel_and.route.bean.RouteBean;
import com.tt.travel_and.route.bean.RouteRequestBean;
import com.tt.travel_and.route.callmanager.RoutePlayCallManager;
import com.tt.travel_and.route.presenter.RoutePlayPresenter;
import com.tt.travel_and.route.view.RoutePlayView;
import com.tt.travel_and.trip.bean.OrderBean;
import com.tt.travel_and.trip.callmanager.OrderListCallManager;

/**
 * 乐玩线路
 */
public class RoutePlayPresenterImpl extends RoutePlayPresenter<RoutePlayView> {
    /**
     * One field per request kind. Each new call replaces its field, so only the latest request of
     * each kind can be cancelled.
     */
    BeanNetUnit priceRuleNetUnit;
    BeanNetUnit promptlyOrderNetUnit;
    BeanNetUnit appointmentOrderNetUnit;
    BeanNetUnit orderListNetUnit;
    BeanNetUnit routeListNetUnit;


    /**
     * Parameters are final because the error dialogs call this method again with them, and each
     * retry builds a new unit and listener. No progress is shown while the rule loads.
     */
    @Override
    public void getPriceRule(final String driverType, final String lat, final String lon) {
        priceRuleNetUnit = new BeanNetUnit<PriceRuleBean>().setCall(RoutePlayCallManager.getPriceRule(driverType, lat, lon))
                .request(new NetBeanListener<PriceRuleBean>() {
                    @Override
                    public void onSuc(PriceRuleBean bean) {
                        // A null bean is dropped with no callback to the view.
                        if (bean != null) {
                            mView.getPriceRuleSuc(bean);
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        if (mView != null) {
                            mView.toast(msg);
                        }
                    }

                    @Override
                    public void onLoadStart() {

                    }

                    @Override
                    public void onLoadFinished() {

                    }

                    @Override
                    public void onNetErr() {
                        if (mView != null) {
                            // The first listener retries with the same driver type and position.
                            // The second closes the screen by casting mContext to Activity.
                            mView.dialogShowNetError(new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    getPriceRule(driverType, lat, lon);
                                }
                            }, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    ((Activity) mContext).finish();
                                }
                            });
                        }
                    }

                    @Override
                    public void onSysErr(int code, String msg) {
                        if (mView != null) {
                            // Same retry and close pair as for network errors, with the server's
                            // message shown in the dialog.
                            mView.dialogShowSystemError(msg, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    getPriceRule(driverType, lat, lon);
                                }
                            }, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    ((Activity) mContext).finish();
                                }
                            });
                        }

                    }
                });
    }

    /**
     * Places an order for immediate departure, and the view gets the created OrderBean. Progress
     * is shown with the argument "1" while the request runs. Every failure is a toast with no
     * retry, so the user has to submit again.
     */
    @Override
    public void doPromptlyOrder(RouteRequestBean requestBean) {
        promptlyOrderNetUnit = new BeanNetUnit<OrderBean>().setCall(RoutePlayCallManager.doPromptlyOrder(requestBean))
                .request(new NetBeanListener<OrderBean>() {
                    @Override
                    public void onSuc(OrderBean bean) {
                        if (mView != null) {
                            mView.doPromptlyOrderSuc(bean);
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        if (mView != null) {
                            mView.toast(msg);
                        }
                    }

                    @Override
                    public void onLoadStart() {
                        if (mView != null) {
                            mView.showProgress("1");
                        }
                    }

                    @Override
                    public void onLoadFinished() {
                        if (mView != null) {
                            mView.hideProgress();
                        }
                    }

                    @Override
                    public void onNetErr() {
                        if (mView != null) {
                            mView.toast(mContext.getString(R.string.common_net_error_prompt));
                        }
                    }

                    @Override
                    public void onSysErr(int code, String msg) {
                        if (mView != null) {
                            mView.toast(msg);
                        }
                    }
                });
    }

    /**
     * Same flow as doPromptlyOrder, but it calls the scheduled-order endpoint and reports to
     * doAppointmentOrderSuc, with the same showProgress("1") argument.
     */
    @Override
    public void doAppointmentOrder(RouteRequestBean requestBean) {
        appointmentOrderNetUnit = new BeanNetUnit<OrderBean>().setCall(RoutePlayCallManager.doAppointmentOrder(requestBean))
                .request(new NetBeanListener<OrderBean>() {
                    @Override
                    public void onSuc(OrderBean bean) {
                        if (mView != null) {
                            mView.doAppointmentOrderSuc(bean);
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        if (mView != null) {
                            mView.toast(msg);
                        }
                    }

                    @Override
                    public void onLoadStart() {
                        if (mView != null) {
                            mView.showProgress("1");
                        }
                    }

                    @Override
                    public void onLoadFinished() {
                        if (mView != null) {
                            mView.hideProgress();
                        }
                    }

                    @Override
                    public void onNetErr() {
                        if (mView != null) {
                            mView.toast(mContext.getString(R.string.common_net_error_prompt));
                        }
                    }

                    @Override
                    public void onSysErr(int code, String msg) {
                        if (mView != null) {
                            mView.toast(msg);
                        }
                    }
                });
    }

    /**
     * Fetches orders filtered by status and member, passing an empty third argument and a freshly
     * built PageBean, so no paging state is carried between calls. No progress is shown.
     */
    @Override
    public void getOrderList(String orderStatus, String memberId) {
        orderListNetUnit = new BeanNetUnit<PageBean<OrderBean>>().setCall(OrderListCallManager.getOrderListCall(orderStatus, memberId, "", new PageBean<OrderBean>()))
                .request(new NetBeanListener<PageBean<OrderBean>>() {
                    @Override
                    public void onSuc(PageBean<OrderBean> bean) {
                        // Only the list inside the page reaches the view, and a null page is
                        // ignored.
                        if (bean != null) {
                            mView.onGetOrderListSuc(bean.getList());
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        if (mView != null) {
                            mView.toast(msg);
                        }
                    }

                    @Override
                    public void onLoadStart() {

                    }

                    @Override
                    public void onLoadFinished() {

                    }

                    @Override
                    public void onNetErr() {
                        if (mView != null) {
                            mView.toast(mContext.getString(R.string.common_net_error_prompt));
                        }
                    }

                    @Override
                    public void onSysErr(int code, String msg) {
                        if (mView != null) {
                            mView.toast(msg);
                        }

                    }
                });
    }

    /**
     * Loads the routes for an area code and user type, using the view's in-place progress pair
     * showProgressForView and hideProgressForView.
     */
    @Override
    public void getRouteList(final String adcode, final String userType) {
        routeListNetUnit = new BeanNetUnit<PageBean<RouteBean>>().setCall(RoutePlayCallManager.getRouteListCall(adcode, userType))
                .request(new NetBeanListener<PageBean<RouteBean>>() {
                    @Override
                    public void onSuc(PageBean<RouteBean> bean) {
                        if (bean != null) {
                            // A missing or empty list never reaches the view, so the screen gets
                            // no callback and keeps whatever it showed before.
                            if (CollectionUtil.isNotEmpty(bean.getList())) {
                                mView.onGetRouteListSuc(bean.getList());
                            }
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        if (mView != null) {
                            mView.toast(msg);
                        }
                    }

                    @Override
                    public void onLoadStart() {
                        if (mView != null) {
                            mView.showProgressForView();
                        }
                    }

                    @Override
                    public void onLoadFinished() {
                        if (mView != null) {
                            mView.hideProgressForView();
                        }
                    }

                    @Override
                    public void onNetErr() {
                        if (mView != null) {
                            // Retry repeats the search with the same area and user type.
                            // The other choice finishes the screen, which requires mContext to be
                            // an Activity.
                            mView.dialogShowNetError(new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    getRouteList(adcode, userType);
                                }
                            }, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    ((Activity) mContext).finish();
                                }
                            });
                        }
                    }

                    @Override
                    public void onSysErr(int code, String msg) {
                        if (mView != null) {
                            // System errors offer the same retry and close choices, with the
                            // server message in the dialog.
                            mView.dialogShowSystemError(msg, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    getRouteList(adcode, userType);
                                }
                            }, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    ((Activity) mContext).finish();
                                }
                            });
                        }
                    }
                });
    }

    /**
     * Cancels the latest unit of each of the five requests. A retry started from an error dialog
     * replaces its field, so it is covered too.
     */
    @Override
    public void cancelBiz() {
        cancelRequest(promptlyOrderNetUnit, appointmentOrderNetUnit, priceRuleNetUnit, orderListNetUnit, routeListNetUnit);
    }
}
