/*
 * Fills a car row with the car's name, picture, year and mileage, and its price figures, and opens
 * the car detail screen for the bound car. bind() writes every view and saves the car.
 * llgodetail() reads the saved car and returns early when none has been bound. The view fields
 * must be assigned before bind() runs.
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

public class HolderChe2CourseItem  extends  MyBaseAdapterHolder<Car>{

    protected Activity act;

    private int[] imgWH;
    private DisplayImageOptions displayImageOptions;
    TextView tvtitle;
    ImageView tvpic;
private Car item;
    TextView tvjianjie;
    TextView tvzprice;
    TextView tvshoufu;
    TextView tvzhidao;
    TextView tvyuegong;

    public HolderChe2CourseItem(Context context) {
        super(context);
        // A context that is not an Activity throws ClassCastException here; llgodetail() further
        // requires an ActMain.
        act = (Activity)context;
    }

    @Override
    public void bind(int position, Car t, List<Car> ts, BaseAdapter baseAdapter, Object extra) {
        tvtitle.setText(t.getName());
        item=t;
        ImageLoader.getInstance().displayImage("http://img.example/uppic/"+t.getPic(),tvpic,displayImageOptions);

        // For example, year 2015 and kilometre 3.2 display as "2015/3.2".
        tvjianjie.setText(t.getYear()+"/"+t.getKilometre());
// Appending an empty string turns the value into text; a bare int passed to setText would be
// treated as a string resource id.
tvzprice.setText(t.getZprice()+"");
        tvshoufu.setText(t.getDown_payments()+"");
        // For example, a guide price of 12.5 displays as 指导价12.5万.
        tvzhidao.setText("指导价"+t.getGuide_price()+"万");
        tvyuegong.setText("月供"+t.getYuegong()+"元");

    }

    void llgodetail(){
        if (item==null)return;
        // Passes the saved car's id as productId and pushes the detail fragment on the ActMain
        // host.
        CheDetailFragment fragment= CheDetailFragment_.builder().productId(item.getId()).build();
        ((ActMain)act).pushFragment(fragment);
    }
}
