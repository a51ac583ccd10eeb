/*
 * Row holder for News items. Its bind sets no views, so each row shows the layout exactly as
 * inflated; HolderKehuItem_ inflates that layout and fills divider.
 */
package com.wy.guandong.holder;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.wy.guandong.adapter.MyBaseAdapterHolder;
import com.wy.guandong.bean.News;

import java.util.List;

public class HolderKehuItem
    extends MyBaseAdapterHolder<News>
{

    View divider;

    private int[] imgWH;
    private DisplayImageOptions displayImageOptions;



    public HolderKehuItem(Context context) {
        super(context);
    }

    @Override
    public void bind(int position, News t, List<News> list, BaseAdapter adapter, Object extra) {


    }

}
