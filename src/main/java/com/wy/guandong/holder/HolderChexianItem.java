/*
 * Shows one Chexian as a card with a title, a summary and a wide picture. bind stretches the image
 * to full width and sets a height from the screen width, then sets both texts. It hands the pic
 * address to ImageLoader, which shows expansion_loading while loading, on failure and for an empty
 * address.
 */
package com.wy.guandong.holder;

import android.content.Context;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.wy.guandong.MyApplication;
import com.wy.guandong.R;
import com.wy.guandong.adapter.MyBaseAdapterHolder;
import com.wy.guandong.bean.Chexian;
import com.wy.guandong.provider.SizeProvider;

import java.util.List;

public class HolderChexianItem extends MyBaseAdapterHolder<Chexian> {
    TextView tvtitle;
    TextView tvsummary;
    ImageView img;
    private DisplayImageOptions displayImageOptions = MyApplication.getDefaultImageOptions().showImageForEmptyUri(R.mipmap.expansion_loading)
            .showImageOnFail(R.mipmap.expansion_loading)
            .showImageOnLoading(R.mipmap.expansion_loading).build();

    /**
     * The image size comes from SizeProvider when the holder is created.
     */
    private int[] imgWH = SizeProvider.getInstance().getCourseSectionHeaderImageWH();



    public HolderChexianItem(Context context) {
        super(context);
    }


    public void bind(int i, final Chexian item, List<Chexian> list, BaseAdapter adapter, Object extra) {
        img.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        WindowManager wm = (WindowManager) getContext()
                .getSystemService(Context.WINDOW_SERVICE);
        // The height is two thirds of the default display width. A screen 1080 pixels wide gives
        // 1080 * 2 / 3 = 720, and integer division drops any remainder.
        img.getLayoutParams().height = wm.getDefaultDisplay().getWidth() * 2 / 3;
        tvtitle.setText(item.getTitle());
        tvsummary.setText(item.getSummary());
        ImageLoader.getInstance().displayImage(item.getPic(), img, displayImageOptions);
    }
}
