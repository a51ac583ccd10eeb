/*
 * Shows a car row with its name and picture and opens the car detail screen for the car saved by
 * the latest bind(). gocar() casts the stored context first to Activity and then to ActMain to
 * push the fragment.
 */
package com.wy.guandong.holder;

import android.app.Activity;
import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.wy.guandong.ActMain;
import com.wy.guandong.adapter.MyBaseAdapterHolder;
import com.wy.guandong.bean.Car;
import com.wy.guandong.fragment.CheDetailFragment;
import com.wy.guandong.fragment.CheDetailFragment_;

import java.util.List;

public class HolderChe3CourseItem extends  MyBaseAdapterHolder<Car>{

    TextView tvtitle;
    ImageView tvpic;
    TextView tvjianjie;
    TextView tvshoufu;
    private DisplayImageOptions displayImageOptions;
    private Car item;



/**
 * Kept so that gocar() can reach the hosting ActMain.
 */
private Context context;
    public HolderChe3CourseItem(Context context) {
        super(context);

        this.context=context;
    }

    @Override
    public void bind(int position, Car t, List<Car> ts, BaseAdapter baseAdapter, Object extra) {

        tvtitle.setText(t.getName());
        // The picture address is a fixed base URL followed by the car's pic value.
        ImageLoader.getInstance().displayImage("http://img.example/uppic/" + t.getPic(), tvpic, displayImageOptions);
      item=t;
    }

    void gocar(){
        // Passes the saved car's id as productId and pushes the detail fragment on the host.
        CheDetailFragment fragment= CheDetailFragment_.builder().productId(item.getId()).build();
        ((ActMain)((Activity)context)).pushFragment(fragment);
    }
}
