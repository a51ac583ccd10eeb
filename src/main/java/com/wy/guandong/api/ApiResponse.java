package com.wy.guandong.api;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The reply of every ApiService action: the status (success, msg), the records (results), the
 * total number of records (count) and a list of extra strings (ary). Field names are the JSON
 * names. Serializable because ApiCacheTool stores whole replies.
 */
public class ApiResponse<T> implements Serializable {

    private static final long serialVersionUID = 1L;

    private boolean success;
    private String msg;
    private int count;
    private List<T> results = new ArrayList<T>();
    private String[] ary;

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public int getCount() {
        return count;
    }

    public List<T> getResults() {
        return results;
    }

    public String[] getAry() {
        return ary;
    }
}
