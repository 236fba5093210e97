/*
 * Stand-in for the maker's framework library (com.tormeria.framework), which no registry serves.
 * Only the members that the medical cloud calls are here.
 */
package com.tormeria.framework.page;

import java.util.List;

/**
 * One page of results; it also serves as a paged request (page number, size, order).
 */
public class PageResult<T> extends PageRequest {

    private int total;
    private int totalPages;
    private String orderBy;
    private List<T> content;

    public PageResult() {
    }

    public PageResult(Integer pageNum, Integer pageSize) {
        setPageNum(pageNum);
        setPageSize(pageSize);
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }

    public String getOrderBy() {
        return orderBy;
    }

    public void setOrderBy(String orderBy) {
        this.orderBy = orderBy;
    }

    public List<T> getContent() {
        return content;
    }

    public void setContent(List<T> content) {
        this.content = content;
    }
}
