/*
 * Row view for a Jiangpin list. bind shows the item's name and addtime in two text views, each
 * after a fixed label. The constructor stores flag and prepares image sizes and display options
 * that show R.mipmap.expansion_loading for empty, failed and loading images. The text views are
 * filled in by HolderJiangpinItem_, so bind needs an inflated instance.
 */
package com.wy.guandong.holder;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.wy.guandong.MyApplication;
import com.wy.guandong.R;
import com.wy.guandong.adapter.MyBaseAdapterHolder;
import com.wy.guandong.bean.Jiangpin;
import com.wy.guandong.provider.SizeProvider;

import java.util.List;

public class HolderJiangpinItem extends MyBaseAdapterHolder<Jiangpin> {
    // 视图属性
    TextView tvtitle;

    TextView tvaddress;

    private int flag = 0;
    private int[] imgWH;
    private DisplayImageOptions displayImageOptions;

    public HolderJiangpinItem(Context context,int flag) {
        super(context);
        this.flag = flag;
        // The size comes from SizeProvider's course section header dimensions.
        this.imgWH = SizeProvider.getInstance().getCourseSectionHeaderImageWH();
        this.displayImageOptions = MyApplication.getDefaultImageOptions()
                .showImageForEmptyUri(R.mipmap.expansion_loading)
                .showImageOnFail(R.mipmap.expansion_loading)
                .showImageOnLoading(R.mipmap.expansion_loading)
                .build();
    }

    @Override
    public void bind(final int position, final Jiangpin item, final List<Jiangpin> list, BaseAdapter adapter, Object extra) {

        tvtitle.setText("奖品：" + item.getName());
        tvaddress.setText("获奖时间：" + item.getAddtime());

    }
}
