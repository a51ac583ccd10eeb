/*
 * Carries one string field, upid, through a plain getter and setter.
 */
package com.wy.guandong.api;

public class ApiRegisterResponse {
    private String upid;

    public String getUpid() {
        return upid;
    }


    public void setUpid(String upid) {
        this.upid = upid;
    }
}
