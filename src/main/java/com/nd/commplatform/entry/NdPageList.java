package com.nd.commplatform.entry;

import java.util.List;

/**
 * One page of a list from the server, with the page it is and the total count.
 */
public class NdPageList<T> {
    List<T> list;
    NdPagination pagination;
    int totalCount;

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }

    public NdPagination getPagination() {
        return pagination;
    }

    public void setPagination(NdPagination pagination) {
        this.pagination = pagination;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}
