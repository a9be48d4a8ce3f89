/*
 * A page of results with its language, page index, length and total count.
 */
package com.norvivel.androidapp_paid;

import java.util.List;

public class PaginatedNew<T> {
    int count;
    public List<T> data;
    public int languageId;
    public int pageIndex;
    public int pageLength;
}
