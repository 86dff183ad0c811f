package com.nd.commplatform.entry;

/**
 * Which page of a list to ask for; the page index starts at 1.
 */
public class NdPagination {
    int pageIndex = 1;
    int pageSize = 10;

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * Same value as getPageIndex.
     */
    public int getPage() {
        return pageIndex;
    }
}
