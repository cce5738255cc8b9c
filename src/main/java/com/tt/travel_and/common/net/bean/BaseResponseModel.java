/*
 * Envelope parsed from every bean reply; BeanNetUnit reads code to choose between success and
 * failure and hands data or msg to the listener.
 */
package com.tt.travel_and.common.net.bean;

/**
 * The server's reply: {"code":200,"msg":"...","data":...}. Code 200 is success; any other code is
 * a business error whose msg is shown to the user, and 401 means the login has expired.
 */
public class BaseResponseModel<T> {
    public static final int CODE_SUCCESS = 200;
    public static final int CODE_UNAUTHORIZED = 401;

    /**
     * A primitive, so gson leaves it at 0 when the reply has no code, and 0 is treated as a
     * failure.
     */
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
