package com.gardarix.municipality.base.pojos;

/**
 * Paging metadata of a list envelope; total_count is the server's item count over all pages.
 */
public class Meta {
    int totalCount;

    public int getTotalCount() {
        return totalCount;
    }
}
