/*
 * Carries three string fields (distType, recommendId and downloadUrl) with getters and setters.
 * UserRecommendService declares this class as the data type inside its response wrapper.
 */
package com.tt.travel_and.user.bean;

import com.tt.travel_and.common.bean.BaseModel;

public class UserRecommendBean extends BaseModel {
    private String distType;
    private String recommendId;
    private String downloadUrl;

    public String getDistType() {
        return distType;
    }

    public void setDistType(String distType) {
        this.distType = distType;
    }

    public String getRecommendId() {
        return recommendId;
    }

    public void setRecommendId(String recommendId) {
        this.recommendId = recommendId;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }
}
