package com.wy.guandong.async;

/**
 * Single-method callback. The implementer chooses the result type.
 */
public interface AsyncCallback<Result> {
    /**
     * 请求完成的时候执行
     *
     * @param result 返回的结果
     */
    void done(Result result);
}
