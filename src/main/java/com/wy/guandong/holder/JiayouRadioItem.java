/*
 * Holder view for one selectable product button. bind shows the product's title with a "#" suffix.
 * It styles the button filled with white text when getIscang() is 1, and with green text on the
 * other background otherwise. A tap posts a JiayouEvent on the default EventBus carrying the bound
 * product's price, title, id and num. selectbutton is assigned by the subclass after inflation,
 * and bind must run before any click because selectbutton() reads item.
 */
package com.wy.guandong.holder;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.wy.guandong.MyApplication;
import com.wy.guandong.R;
import com.wy.guandong.adapter.MyBaseAdapterHolder;
import com.wy.guandong.api.ApiClient;
import com.wy.guandong.api.ApiService;
import com.wy.guandong.bean.Product;
import com.wy.guandong.event.JiayouEvent;
import com.wy.guandong.provider.SizeProvider;

import de.greenrobot.event.EventBus;

import java.util.List;

public class JiayouRadioItem extends MyBaseAdapterHolder<Product> {
    protected ApiService api;
    private List<Product> list;
    private BaseAdapter adapter;
    private Context context;
    private  int flag =0;
    private Activity act;
    private Product item;
    private int position;
    private int[] imgWH;
    private Object extra;
    private DisplayImageOptions displayImageOptions;
    TextView selectbutton;
    public JiayouRadioItem(Context context,int flag) {
        super(context);
        this.flag=flag;
        imgWH = SizeProvider.getInstance().getCourseSectionHeaderImageWH();
        this.context = context;
        // The cast requires an Activity context, or the constructor throws ClassCastException.
        act = (Activity) context;
        displayImageOptions = MyApplication
                .getDefaultImageOptions()
                .showImageForEmptyUri(R.mipmap.expansion_loading)
                .showImageOnFail(R.mipmap.expansion_loading)
                .showImageOnLoading(R.mipmap.expansion_loading)
                .build();
        if(api==null){
            api= ApiClient.getInstance().getService();
        }
    }

    @Override
    public void bind(int position, Product item2, List<Product> items2, BaseAdapter adapter, Object extra) {
        // Caches every bind argument so a later click uses the product from the most recent bind,
        // since adapters reuse holders for different rows.
        this.extra = extra;
        this.position = position;
        this.item = item2;
        this.adapter = adapter;
        this.list = items2;
        selectbutton.setText(item.getTitle() + "#");
        // Any value other than 1 takes the unselected style.
        if(item.getIscang()==1){
            selectbutton.setBackgroundResource(R.drawable.shapejiayoubutton1);
            selectbutton.setTextColor(Color.parseColor("#FFFFFF"));
        }else{
            selectbutton.setBackgroundResource(R.drawable.shapejiayoubutton2);
            selectbutton.setTextColor(Color.parseColor("#3CBC77"));
        }
    }
//选择按钮
    void selectbutton(){
        // Price and title are turned into strings by concatenation, so a null title arrives as the
        // text "null".
        EventBus.getDefault().post(new JiayouEvent(""+item.getPrice(),""+item.getTitle(),item.getId(),item.getNum()));
    }


}
