/*
 * Base class for adapter rows: a LinearLayout that fulfils the bind contract with empty bind and
 * shuaxin, so subclasses override only what they need. Its four constructors forward to
 * LinearLayout's, which covers both creating a row in code and inflating it from a layout.
 */
package com.wy.guandong.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import java.util.List;

public abstract class MyBaseAdapterHolder<T> extends LinearLayout implements MyBaseAdapterBindInterface<T> {


    public MyBaseAdapterHolder(Context context) {
        super(context);
    }

    public MyBaseAdapterHolder(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public MyBaseAdapterHolder(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MyBaseAdapterHolder(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only forwards to the superclass; subclasses can override it to look up their child views
     * once inflation ends.
     */
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    public void bind(int position, T t, List<T> datas, BaseAdapter adapter,Object extra) {

    }

    @Override
    public void shuaxin() {

    }
}
