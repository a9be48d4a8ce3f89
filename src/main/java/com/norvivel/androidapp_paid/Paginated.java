/*
 * A page of results holding the items and a row count.
 */
package com.norvivel.androidapp_paid;

import java.util.List;

public class Paginated<T> {
    public List<T> data;
    int rows;
}
