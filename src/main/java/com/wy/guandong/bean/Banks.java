/*
 * Empty serializable type, with no state beyond its fixed version id.
 */
package com.wy.guandong.bean;

import java.io.Serializable;

public class Banks implements Serializable {

    private static final long serialVersionUID = 1L;

}
