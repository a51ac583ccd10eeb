/*
 * Callback contract with a string success result, an exception error path and a setter taking a
 * Context and a parameter map.
 */
package com.wy.guandong.api;

import android.content.Context;

import java.util.Map;

public interface IHttpCallback {

    public abstract void onSuccess(String models);
    public void error(Exception e);
    public void setParams(Context ctx,Map<String, Object> map );
}
