/*
 * Fills one voting-list row from a Product and sends its taps to other screens or the event bus.
 * bind stores the item and writes the image, title, number, two counts, rank and a 1-based row
 * number into views. The generated subclass HolderToupiaoItem_ assigns those views and wires taps
 * to cn4, dashang, toupiao, lapiao and shangcheng. All five tap handlers read the item stored by
 * bind, so bind must run first. The tip, shop and vote actions check login first and show a toast
 * when the user is not logged in.
 */
package com.wy.guandong.holder;

import android.app.Activity;
import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.wy.guandong.ActMain;
import com.wy.guandong.MyApplication;
import com.wy.guandong.R;
import com.wy.guandong.adapter.MyBaseAdapterHolder;
import com.wy.guandong.api.ApiClient;
import com.wy.guandong.api.ApiService;
import com.wy.guandong.bean.Product;
import com.wy.guandong.event.TouPiao2Event;
import com.wy.guandong.event.TouPiaoEvent;
import com.wy.guandong.fragment.DashangFragment;
import com.wy.guandong.fragment.DashangFragment_;
import com.wy.guandong.fragment.TeacherDetailFragment;
import com.wy.guandong.fragment.TeacherDetailFragment_;
import com.wy.guandong.provider.LoginProvider;
import com.wy.guandong.provider.SizeProvider;

import de.greenrobot.event.EventBus;

import java.util.List;

public class HolderToupiaoItem extends MyBaseAdapterHolder<Product> {
    TextView tvTitle;
    TextView tvbianhao;
    TextView cn02;
    TextView cn03;
    TextView cn04;
    TextView ivorder;
    ImageView img;

    private BaseAdapter adapter;
    private Product item;
    private List<Product> list;
    private int position;
    private Object extra;
    private int flag = 0;
    protected Activity act;
    private int[] imgWH;// item头图大小
    private DisplayImageOptions displayImageOptions;

    protected ApiService api;

    /**
     * The context is cast to Activity here, and the tap handlers later cast it to ActMain, so this
     * holder must be created from an ActMain context or a ClassCastException follows.
     */
    public HolderToupiaoItem(Context context, int flag) {
        super(context);
        this.act = (Activity) context;
        this.flag = flag;
        this.imgWH = SizeProvider.getInstance().getCourseSectionHeaderImageWH();
        displayImageOptions = MyApplication.getDefaultImageOptions().showImageForEmptyUri(R.mipmap.expansion_loading)
                .showImageOnFail(R.mipmap.expansion_loading).showImageOnLoading(R.mipmap.expansion_loading).build();
        if (api == null) {
            api = ApiClient.getInstance().getService();
        }
    }

    @Override
    public void bind(int position, Product item, List<Product> list, BaseAdapter adapter, Object extra) {
        this.extra = extra;
        this.position = position;
        this.item = item;
        this.adapter = adapter;
        this.list = list;
        // The picture name is appended to a fixed media prefix; while loading, on an empty URI or
        // on failure the options show the expansion_loading placeholder.
        ImageLoader.getInstance().displayImage("http://media.example/uppic/" + item.getPic(), img, displayImageOptions);
        tvTitle.setText(item.getTitle());
        tvbianhao.setText("编号:" + item.getBianhao());
        // Appending "" turns the numeric counts into text, so setText gets a string and not a
        // resource id.
        cn02.setText(item.getPiao() + "");
        cn03.setText(item.getRank() + "");
        cn04.setText(item.getPiao2() + "票");
        // The adapter position is 0-based, so the first row shows 1 and the tenth shows 10.
        ivorder.setText((position + 1) + "");

    }

    void cn4() {
        // Only an item flag of 4 selects detail mode 2; any other flag, for example 3, gives mode
        // 1.
        int postion=item.getFlag()==4?2:1;
        TeacherDetailFragment f = TeacherDetailFragment_.builder().productId(item.getId()).flag(postion).build();
        ((ActMain) act).pushFragment(f);
    }

    void dashang() {
        if (LoginProvider.getInstance().isLogin()) {
            // dashang and shangcheng open the same fragment for the same item id; they differ only
            // in the flag passed, 1 here and 2 in shangcheng.
            DashangFragment f = DashangFragment_.builder().tid(item.getId()).flag(1).build();
            ((ActMain) act).pushFragment(f);
        } else {
            Toast.makeText(act, "请先登录", Toast.LENGTH_LONG).show();
        }
    }

    void toupiao() {
        if (LoginProvider.getInstance().isLogin()) {
            // The vote is not sent from here: a TouPiaoEvent carrying this item is posted, and
            // whichever subscriber is registered handles it. lapiao does the same with
            // TouPiao2Event.
            EventBus.getDefault().post(new TouPiaoEvent("", this.item, 1));

        } else {
            Toast.makeText(act, "请先登录", Toast.LENGTH_LONG).show();
        }

    }

    void lapiao() {
        if (LoginProvider.getInstance().isLogin()) {
            EventBus.getDefault().post(new TouPiao2Event("", this.item, 1));

        } else {
            Toast.makeText(act, "请先登录", Toast.LENGTH_LONG).show();
        }

    }

    void shangcheng() {
        if (LoginProvider.getInstance().isLogin()) {
            DashangFragment f = DashangFragment_.builder().tid(item.getId()).flag(2).build();
            ((ActMain) act).pushFragment(f);
        } else {
            Toast.makeText(act, "请先登录", Toast.LENGTH_LONG).show();
        }
    }

}
