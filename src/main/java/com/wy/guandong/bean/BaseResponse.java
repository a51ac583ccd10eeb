package com.wy.guandong.bean;

import java.io.Serializable;

/**
 * The result type that AsyncApiCallback hands to done(); no caller reads a member of it.
 */
public class BaseResponse<T> implements Serializable {

    private static final long serialVersionUID = 1L;

}
