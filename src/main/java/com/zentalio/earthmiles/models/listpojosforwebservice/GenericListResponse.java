package com.zentalio.earthmiles.models.listpojosforwebservice;

import java.util.ArrayList;

/**
 * One page of a paged list reply: the items of this page, and the address of the next page, null
 * on the last one.
 */
public class GenericListResponse<BasePojo> {
    ArrayList<BasePojo> results;
    String next;

    public ArrayList<BasePojo> getResults() {
        return results;
    }

    public String getNext() {
        return next;
    }
}
