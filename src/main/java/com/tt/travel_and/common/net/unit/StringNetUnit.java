/*
 * Runs a Retrofit call whose reply the scalars converter delivers as a String. It reads only the
 * top-level code, through JSONUtil, to tell success from a business failure. HTTP errors and
 * failed calls are handled as in BeanNetUnit.
 */
package com.tt.travel_and.common.net.unit;

import com.tt.travel_and.common.net.bean.BaseResponseModel;
import com.tt.travel_and.common.net.listener.NetStringListener;
import com.tt.travel_and.common.utils.JSONUtil;
import com.tt.travel_and.common.utils.StringUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Runs a call whose reply is read as text. A reply that carries a code other than 200 is a
 * business error; the whole text of any other reply goes to onSuc.
 */
public class StringNetUnit extends BaseNetUnit {

    public StringNetUnit setCall(Call call) {
        this.call = call;
        return this;
    }

    @SuppressWarnings("unchecked")
    public StringNetUnit request(final NetStringListener listener) {
        listener.onLoadStart();
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> c, Response<String> response) {
                // As in BeanNetUnit, a cancelled call reports nothing.
                if (c.isCanceled()) {
                    return;
                }
                if (!response.isSuccessful()) {
                    checkState(response.code());
                    listener.onSysErr(response.code(), response.message());
                } else {
                    String body = response.body();
                    // Text of the code value: "200" for the number 200, and empty when the body is
                    // not a JSON object or has no code.
                    String code = JSONUtil.getOneOfJsonValue(body, "code");
                    // Example: code 200, or no code at all as with a JSON array or plain text,
                    // gives onSuc with the whole text; code 500 with msg x gives onFail(500, x).
                    if (StringUtil.isEmpty(code) || StringUtil.equals(code, BaseResponseModel.CODE_SUCCESS + "")) {
                        listener.onSuc(body);
                    } else {
                        int errCode = Integer.parseInt(code);
                        checkState(errCode);
                        // msg is empty text when the reply has none.
                        listener.onFail(errCode, JSONUtil.getOneOfJsonValue(body, "msg"));
                    }
                }
                listener.onLoadFinished();
            }

            @Override
            public void onFailure(Call<String> c, Throwable t) {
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
