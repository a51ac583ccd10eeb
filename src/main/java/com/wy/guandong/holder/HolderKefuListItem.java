/*
 * Shows one OrdersPinglun comment in a list row and handles opening its picture and deleting it.
 * bind picks one of two layouts by getTuid(): a positive value shows ceng02 with user name,
 * comment, time and avatar, and any other value shows ceng01 with the second set of comment, time
 * and avatar views. Both may show an attached picture. Tapping that picture calls tvpic, which
 * opens PhotoBrowserActivity for the item last bound. Deletion runs in two steps: deleteItemAsync
 * calls the api and then showDeleteItemResult removes the same item from the shared list and
 * refreshes the adapter. HolderKefuListItem_ puts those two steps on a background thread and the
 * UI thread.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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

public class HolderKefuListItem
    extends MyBaseAdapterHolder<OrdersPinglun>
    implements AdapterView.OnItemClickListener
{
    RelativeLayout ceng01;

    LinearLayout ceng02;

    TextView tvuname;
    TextView tvcomment2;
    TextView tvaddtime2;

    TextView tvcomment;
    TextView tvaddtime;

    ImageView ivimg2;
    ImageView ivimg;

    ImageView tvpic;


    private OrdersPinglun item;
    /**
     * Holds the item the delete call was made for, so the result step removes that entry even if a
     * later bind has pointed item at other data.
     */
    private OrdersPinglun pendingItem;
    private List<OrdersPinglun> list;
    private BaseAdapter adapter;
    private Object extra;
    private int position;

    private int[] imgWH = SizeProvider.getInstance().getCourseSectionHeaderImageWH();
    /**
     * Shows the dlb_68 placeholder while loading, for an empty URI and on failure, for both the
     * avatar and the attached picture.
     */
    private DisplayImageOptions displayImageOptions = MyApplication.getDefaultImageOptions().showImageForEmptyUri(R.mipmap.dlb_68)
            .showImageOnFail(R.mipmap.dlb_68).showImageOnLoading(R.mipmap.dlb_68).build();
    protected ApiService api;
    protected Activity act;

    public HolderKefuListItem(Context context) {
        super(context);
        // The context must be an Activity; it is used for the Toast and for startActivity in
        // openImage.
        this.act = (Activity) context;
        if (api == null) api = ApiClient.getInstance().getService();
    }

    @Override
    public void bind(int position, OrdersPinglun t, List<OrdersPinglun> list, BaseAdapter adapter, Object extra) {
        this.extra = extra;
        this.position = position;
        this.item = t;
        this.adapter = adapter;
        this.list = list;



        // A tuid above zero selects ceng02 and hides ceng01; zero or a negative value does the
        // reverse. Each branch sets every view it shows, so a recycled row switches layouts
        // cleanly.
        if(t.getTuid()>0){
            ceng02.setVisibility(View.VISIBLE);
            ceng01.setVisibility(View.GONE);
            // getPicpath() must not be null. An empty path hides the picture view; otherwise the
            // relative path is appended to the upload base URL.
            if(t.getPicpath().length() != 0){
                tvpic.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage("http://uploads.example/uppic/" +t.getPicpath(),  tvpic, displayImageOptions);
            }else{
                tvpic.setVisibility(View.GONE);
            }
            tvuname.setText(t.getUname());
            tvcomment.setText(t.getComment());
            tvaddtime.setText(t.getAddtime());
            // The avatar URL from getUpic() is used as given, with no base prefix.
            ImageLoader.getInstance().displayImage(t.getUpic(),  ivimg, displayImageOptions);
        }else{
            ceng01.setVisibility(View.VISIBLE);
            ceng02.setVisibility(View.GONE);
            if(t.getPicpath().length() != 0){
                tvpic.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage("http://uploads.example/uppic/" +t.getPicpath(),  tvpic, displayImageOptions);
            }else{
                tvpic.setVisibility(View.GONE);
            }
            tvcomment2.setText(t.getComment());
            tvaddtime2.setText(t.getAddtime());
            ImageLoader.getInstance().displayImage(t.getUpic(),  ivimg2, displayImageOptions);
        }

    }

    void delete() {
    }
     /**
      * Runs on a background thread through HolderKefuListItem_. It copies item first so the later
      * UI step removes the entry that was actually sent.
      */
     void deleteItemAsync() {
        pendingItem = item;
        api.delpinglun(pendingItem.getId());
        showDeleteItemResult();
     }

    /**
     * This touches the adapter, so it must run on the UI thread. It removes the item that
     * deleteItemAsync sent the request for.
     */
    void showDeleteItemResult() {
        // List.remove(Object) removes the first element equal to pendingItem from the list shared
        // with the adapter. notifyDataSetChanged then redraws the rows, so the screen matches the
        // list.
        list.remove(pendingItem);
        Toast.makeText(act, "删除成功",Toast.LENGTH_SHORT).show();
        adapter.notifyDataSetChanged();
    }

    void tvpic() {
        // A null item means nothing has been bound yet, so the tap is ignored.
        if(item==null) return;
        openImage(item.getPicpath());
    }
    public void openImage(String img){//把图片地址传过来
        ArrayList<String> imgs=new ArrayList<>();//实例化集合
        // Only one URL is passed, so the browser gets a single-image array. Note that curImageUrl
        // carries the bare relative path, while imageUrls holds the full URL.
        imgs.add("http://uploads.example/uppic/"+img);//将图片地址装到集合里
        String[] images=imgs.toArray(new String[imgs.size()]);//实例化一个数组并把地址赋给数组
        Intent intent=new Intent();
        intent.putExtra("imageUrls", images);//存入网络图片地址数组并传至下一活动
        intent.putExtra("curImageUrl", img);//存入当前图片地址并传至下一活动
        intent.setClass(act, PhotoBrowserActivity.class);
        act.startActivity(intent);//启动下一活动
        //测试是否存入图片地址
        for(int i=0;i<images.length;i++){//遍历图片地址数组
            Log.e("图片地址"+i, images[i].toString());//输出地址
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }
}
