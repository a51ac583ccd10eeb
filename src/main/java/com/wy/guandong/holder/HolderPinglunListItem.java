/*
 * Row holder for an OrdersPinglun comment. bind() shows the optional attached picture, the star
 * rating, the name, the comment text and the poster's avatar. deleteItemAsync records the bound
 * item, calls the delete endpoint and then showDeleteItemResult, which removes that item from the
 * shared list, shows a toast and refreshes the adapter. tvpic() and openImage open the attached
 * picture in PhotoBrowserActivity.
 */
package com.wy.guandong.holder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.wy.guandong.MyApplication;
import com.wy.guandong.PhotoBrowserActivity;
import com.wy.guandong.R;
import com.wy.guandong.adapter.MyBaseAdapterHolder;
import com.wy.guandong.api.ApiClient;
import com.wy.guandong.api.ApiService;
import com.wy.guandong.bean.OrdersPinglun;
import com.wy.guandong.provider.SizeProvider;

import java.util.ArrayList;
import java.util.List;

public class HolderPinglunListItem extends MyBaseAdapterHolder<OrdersPinglun> implements
        AdapterView.OnItemClickListener {

    private OrdersPinglun item;
    /**
     * Holds the item chosen for deletion, so the removal targets it even if the holder is rebound
     * to another row in the meantime.
     */
    private OrdersPinglun pendingItem;
    private BaseAdapter adapter;
    private List<OrdersPinglun> list;
    protected ApiService api;
    private Object extra;
    private int position;
    private int[] imgWH = SizeProvider.getInstance().getCourseSectionHeaderImageWH();
    /**
     * One placeholder serves the empty-URI, failure and loading states of both the attached
     * picture and the avatar.
     */
    private DisplayImageOptions displayImageOptions = MyApplication.getDefaultImageOptions()
            .showImageForEmptyUri(R.mipmap.dlb_68).showImageOnFail(R.mipmap.dlb_68)
            .showImageOnLoading(R.mipmap.dlb_68).build();
    ImageView tvpic;
    ImageView ivimg;
    TextView tvuname;
    TextView tvcomment;
    RatingBar ratingBarId;
    protected Activity act;

    public HolderPinglunListItem(Context context) {
        super(context);
        act = (Activity) context;
        if (api == null) {
            api = ApiClient.getInstance().getService();
        }
    }

    @Override
    public void bind(int position, OrdersPinglun t, List<OrdersPinglun> list,
            BaseAdapter adapter, Object extra) {
        this.extra = extra;
        this.position = position;
        this.item = t;
        this.adapter = adapter;
        this.list = list;
        // getPicpath must not be null, because length() is called on it directly; an empty path
        // hides the picture view, so a reused row shows no picture.
        if (t.getPicpath().length() != 0) {
            tvpic.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage("http://img.example/uppic/"+
                    t.getPicpath(), tvpic, displayImageOptions);
        }else {
            tvpic.setVisibility(View.GONE);
        }
        ratingBarId.setRating(t.getStar());
        tvuname.setText(t.getPname());
        tvcomment.setText(t.getComment());
        // The avatar URL is used exactly as given, without the base URL prefix applied to the
        // attached picture.
        ImageLoader.getInstance().displayImage(t.getUpic(), ivimg, displayImageOptions);
    }

    void delete() {

    }

    void deleteItemAsync() {
        pendingItem = item;
        api.delpinglun(pendingItem.getId());
        showDeleteItemResult();
    }

    void showDeleteItemResult() {
        // Removes the item that deleteItemAsync sent the request for.
        list.remove(pendingItem);
        Toast.makeText(act, "删除成功", Toast.LENGTH_SHORT).show();
        // Must come after the removal so that the adapter redraws the list without the deleted
        // row.
        adapter.notifyDataSetChanged();
    }

    /**
     * Does nothing until an item has been bound.
     */
    void tvpic() {
        if (item == null) {
            return;
         }
        openImage(item.getPicpath());
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }
    public void openImage(String img) {
        List<String> urls = new ArrayList<String>();
        // Exactly one URL is built, so the browser receives a one-element array; curImageUrl gets
        // the bare name, while imageUrls holds the full URL.
        urls.add("http://img.example/uppic/" + img);
        String[] imageUrls = urls.toArray(new String[urls.size()]);
        Intent intent = new Intent();
        intent.putExtra("imageUrls", imageUrls);
        intent.putExtra("curImageUrl", img);
        intent.setClass(act, PhotoBrowserActivity.class);
        act.startActivity(intent);

        // Logs each full URL at error level, one line per array entry.
        for(int i=0;i<imageUrls.length;i++){
            Log.e("图片地址"+i, imageUrls[i].toString());
        }
    }
}
