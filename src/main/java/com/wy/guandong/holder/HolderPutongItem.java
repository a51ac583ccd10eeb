/*
 * Shows one Yaoqing row: bind writes the item's name into tv_mingzi and its getZnum() value,
 * wrapped in a fixed prefix and suffix, into tv_zj; the subclass HolderPutongItem_ inflates the
 * layout and finds both views.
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

public class HolderPutongItem extends MyBaseAdapterHolder<Yaoqing> {
    View didiver;
    TextView tv_mingzi;
    TextView tv_zj;


    int flag;


    private int[] imgWH;
    private DisplayImageOptions displayImageOptions;


    public HolderPutongItem(Context context,int flag) {
        super(context);
        this.flag = flag;

    }


    @Override
    public void bind(int _position, Yaoqing _item, List<Yaoqing> _list, final BaseAdapter _adapter, Object _extra) {
        // Built from the app's default options with one placeholder image for the empty-URI,
        // failed and loading states; it is rebuilt on every bind.
        displayImageOptions = MyApplication.getDefaultImageOptions()
                .showImageForEmptyUri(R.mipmap.expansion_loading)
                .showImageOnFail(R.mipmap.expansion_loading)
                .showImageOnLoading(R.mipmap.expansion_loading)
                .build();

        // tv_mingzi and tv_zj stay null until the subclass has run onViewChanged, so bind must
        // only be called on an instance made by HolderPutongItem_.build.
        tv_mingzi.setText(_item.getName());
        tv_zj.setText("总计"+_item.getZnum()+"元");
    }


}
