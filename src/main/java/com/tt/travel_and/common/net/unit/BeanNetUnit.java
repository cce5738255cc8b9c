/*
 * Executes a queued Retrofit call whose body gson parses into BaseResponseModel<T>. The HTTP
 * result and the reply's code decide whether the listener gets the data, a business failure or a
 * system error.
 */
package com.tt.travel_and.common.net.unit;

import com.tt.travel_and.common.net.bean.BaseResponseModel;
import com.tt.travel_and.common.net.listener.NetBeanListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Runs a call whose reply is a BaseResponseModel and hands its data to the listener.
 */
public class BeanNetUnit<T> extends BaseNetUnit {

    public BeanNetUnit<T> setCall(Call call) {
        this.call = call;
        return this;
    }

    @SuppressWarnings("unchecked")
    public BeanNetUnit request(final NetBeanListener<T> listener) {
        listener.onLoadStart();
        call.enqueue(new Callback<BaseResponseModel<T>>() {
            @Override
            public void onResponse(Call<BaseResponseModel<T>> c, Response<BaseResponseModel<T>> response) {
                // A cancelled call reports nothing, not even onLoadFinished.
                if (c.isCanceled()) {
                    return;
                }
                BaseResponseModel<T> body = response.body();
                // A non-2xx status or an empty body gives onSysErr with the HTTP status and
                // reason; an HTTP 401 also posts the login event.
                if (!response.isSuccessful() || body == null) {
                    checkState(response.code());
                    listener.onSysErr(response.code(), response.message());
                } else if (body.getCode() == BaseResponseModel.CODE_SUCCESS) {
                    listener.onSuc(body.getData());
                } else {
                    checkState(body.getCode());
                    listener.onFail(body.getCode(), body.getMsg());
                }
                listener.onLoadFinished();
            }

            @Override
            public void onFailure(Call<BaseResponseModel<T>> c, Throwable t) {
                if (c.isCanceled()) {
                    return;
                }
                if (isNetError(t)) {
                    listener.onNetErr();
                } else {
                    listener.onSysErr(-1, t.getMessage());
                }
                listener.onLoadFinished();
            }
        });
        return this;
    }
}
