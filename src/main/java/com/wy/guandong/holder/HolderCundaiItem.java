/*
 * Shows one Yaoqing entry as a name and a total amount. bind rebuilds the display options with the
 * expansion_loading placeholder on every call. It then writes the name and wraps znum in the total
 * label, so a znum of 50 reads 总计50元. The flag passed to the constructor is kept in the holder.
 */
package com.wy.guandong.holder;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.wy.guandong.MyApplication;
import com.wy.guandong.R;
import com.wy.guandong.adapter.MyBaseAdapterHolder;
import com.wy.guandong.bean.Yaoqing;

import java.util.List;

public class HolderCundaiItem extends MyBaseAdapterHolder<Yaoqing> {
    TextView mingzi;
    TextView tvzj;
    private int[] imgWH;
    private DisplayImageOptions displayImageOptions;
    View divider;
    /**
     * Set only through the constructor.
     */
    int flag = 0;

    public HolderCundaiItem(Context context, int flag) {
        super(context);
        this.flag = flag;
    }

    @Override
    public void bind(int i, Yaoqing item, List<Yaoqing> list, BaseAdapter adapter, Object extra) {
        // A new options object is built on every bind; it uses expansion_loading while loading, on
        // failure and for an empty address.
        displayImageOptions = MyApplication.getDefaultImageOptions().showImageForEmptyUri(R.mipmap.expansion_loading)
                .showImageOnFail(R.mipmap.expansion_loading)
                .showImageOnLoading(R.mipmap.expansion_loading).build();
        mingzi.setText(item.getName());
        tvzj.setText("总计" + item.getZnum() + "元");
    }
}
