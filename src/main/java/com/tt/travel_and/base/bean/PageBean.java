/*
 * A read-only page of a list reply: it has only getters, and list holds the items of page pageNum,
 * sized by pageSize.
 */
package com.tt.travel_and.base.bean;

import com.tt.travel_and.common.bean.BaseModel;

import java.util.List;

/**
 * One page of a list reply.
 */
public class PageBean<T> extends BaseModel {
    private int pageNum;
    private int pageSize;
    private List<T> list;

    public int getPageNum() {
        return pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public List<T> getList() {
        return list;
    }
}
