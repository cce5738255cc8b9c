/*
 * Models one payment option as four fields: an int type code, a display name, an int payTypeRes
 * value and a checked flag. Each field is read and written through plain getters and setters.
 * There is no no-argument constructor, so every instance is built with at least the code, name and
 * payTypeRes.
 */
package com.tt.travel_and.user.bean;

import com.tt.travel_and.common.bean.BaseModel;

public class PayTypeBean extends BaseModel {
    private String payTypeName;
    private int payTypeRes;
    private int payType;
    private boolean isChecked;

    /**
     * Leaves isChecked at Java's default of false, so an option built this way starts unselected.
     */
    public PayTypeBean(int payType, String payTypeName, int payTypeRes) {
        this.payType = payType;
        this.payTypeName = payTypeName;
        this.payTypeRes = payTypeRes;
    }

    /**
     * Use this constructor when the initial selection is already known, for example to preselect
     * one option in a list.
     */
    public PayTypeBean(int payType, String payTypeName, int payTypeRes, boolean isChecked) {
        this.payType = payType;
        this.payTypeName = payTypeName;
        this.payTypeRes = payTypeRes;
        this.isChecked = isChecked;
    }

    public String getPayTypeName() {
        return payTypeName;
    }

    public void setPayTypeName(String payTypeName) {
        this.payTypeName = payTypeName;
    }

    public int getPayTypeRes() {
        return payTypeRes;
    }

    public void setPayTypeRes(int payTypeRes) {
        this.payTypeRes = payTypeRes;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }
}
