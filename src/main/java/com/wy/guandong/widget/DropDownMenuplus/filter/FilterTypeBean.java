package com.wy.guandong.widget.DropDownMenuplus.filter;

import java.util.List;

/**
 * One left-hand entry of a two-column list: its text and the right-hand entries under it.
 */
public class FilterTypeBean {
    public String desc;
    public List<String> child;
}
