/*
 * Subclasses the androidx FileProvider and adds only a no-argument constructor.
 */
package com.wy.guandong.provider;

import androidx.core.content.FileProvider;

public class MyFileProvider extends FileProvider {
    public MyFileProvider() {
        super();
    }
}
