/*
 * Shows a house listing's title and picture in a horizontal list row. bind() writes the title and
 * loads the image from the fixed host path followed by the item's pic name. The other arguments
 * are ignored, and the jianjie and shoufu views are not written.
 */
package com.wy.guandong.holder;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.wy.guandong.R;
import com.wy.guandong.adapter.MyBaseAdapterHolder;
import com.wy.guandong.bean.House;

import org.androidannotations.annotations.ViewById;

import java.util.List;

public class HolderHouseHorizontalItem extends MyBaseAdapterHolder<House> {
    private int[] imgWH;
 private DisplayImageOptions displayImageOptions;

    public HolderHouseHorizontalItem(Context context) {
        super(context);

    }
    @ViewById(R.id.tv_title)
    TextView tvtitle;
    @ViewById(R.id.tv_jianjie)
    TextView tvjianjie;
    @ViewById(R.id.tv_shoufu)
    TextView tvshoufu;
    @ViewById(R.id.img)
    ImageView tvpic;
    @Override
    public void bind(int position, House t, List<House> list, BaseAdapter adapter, Object extra) {
        tvtitle.setText(t.getTitle());
        // The pic name is appended directly to the host path, so a.jpg loads from uppic/a.jpg.
        ImageLoader.getInstance().displayImage( "http://img.example/uppic/" + t.getPic(), tvpic,displayImageOptions);
    }
}
