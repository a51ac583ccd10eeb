/*
 * Fixes AsyncCallback's result type to BaseResponse wrapping ApiResponse of T, so done receives
 * that nested envelope.
 */
package com.wy.guandong.async;

import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.BaseResponse;

public interface AsyncApiCallback<T> extends AsyncCallback<BaseResponse<ApiResponse<T>>> {
}
