/*
 * Carries the info window type string that InfoWinAdapter compares with "2".
 */
package com.tt.travel_and.base.bean;

/**
 * 车辆标注信息窗口的类型: "1" 距离和时间, "2" 已到达.
 */
public class InfoWinBean {
    private String type;

    public InfoWinBean(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
