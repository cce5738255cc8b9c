package com.tt.travel_and.base.bean;

import com.tt.travel_and.common.bean.BaseModel;

import java.util.List;

/**
 * One page of a list reply.
 */
public class PageBean<T> extends BaseModel {
    private int pageNum;
    private int pageSize;
    private int total;
    private List<T> list;

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }
}
