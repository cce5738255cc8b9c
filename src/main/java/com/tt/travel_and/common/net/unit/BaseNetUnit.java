/*
 * Shared base of BeanNetUnit and StringNetUnit. It holds the Retrofit call that their setCall
 * stores, cancels it, and sorts failures into network errors or system errors.
 */
package com.tt.travel_and.common.net.unit;

import com.google.gson.stream.MalformedJsonException;
import com.tt.travel_and.base.utils.EventBusUtil;
import com.tt.travel_and.common.net.bean.BaseResponseModel;
import com.tt.travel_and.common.net.bean.BaseStateModel;

import java.io.IOException;

import retrofit2.Call;

/**
 * One running request. Presenters keep their units so that cancelBiz can cancel them; a cancelled
 * request reports nothing more.
 */
public abstract class BaseNetUnit {
    protected Call call;

    public void cancel() {
        // Before setCall there is nothing to cancel.
        if (call != null) {
            call.cancel();
        }
    }

    /**
     * A failure without a reply is a network error, unless the reply came but could not be read.
     */
    protected static boolean isNetError(Throwable t) {
        // gson's MalformedJsonException is itself an IOException, hence the exclusion: a reply
        // that cannot be read is a system error, not a lost connection.
        return t instanceof IOException && !(t instanceof MalformedJsonException);
    }

    /**
     * A 401, from HTTP or from the reply's code, tells every screen that the login has expired.
     */
    protected static void checkState(int code) {
        if (code == BaseResponseModel.CODE_UNAUTHORIZED) {
            EventBusUtil.post(new BaseStateModel(code));
        }
    }
}
