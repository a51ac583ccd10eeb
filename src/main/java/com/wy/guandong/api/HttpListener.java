/*
 * Adapts IHttpCallback by routing error to the abstract onError, leaving onSuccess and setParams
 * to subclasses.
 */
package com.wy.guandong.api;

import android.content.Context;

public abstract class HttpListener implements IHttpCallback {
    private Context context;
    @Override
    public void error(Exception e) {
        onError(e);
    }

    public abstract void onError(Exception e);
}
