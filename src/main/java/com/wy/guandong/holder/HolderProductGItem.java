/*
 * A product list row with a picture, title, price, and a badge cart icon that shows how many of
 * this product the stored cart holds. Two badge views are involved: cart01view is the row's own
 * icon, assigned by a subclass from its layout, and cart01viewtemp is the view passed to the
 * constructor, used as the end point of the add-to-cart animation. bind fills the text and image,
 * then calls calculate. calculate reads the latest cart from ShopCartDao for a fixed customer id
 * and puts this product's quantity on the badge. A tap on the icon plays the animation, posts a
 * CateEvent with the row position, and recomputes the badge.
 */
package com.wy.guandong.holder;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bingoogolapple.badgeview.BGABadgeImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.wy.guandong.ActMain;
import com.wy.guandong.R;
import com.wy.guandong.adapter.MyBaseAdapterHolder;
import com.wy.guandong.api.ApiClient;
import com.wy.guandong.api.ApiService;
import com.wy.guandong.bean.Product;
import com.wy.guandong.bean.SCart;
import com.wy.guandong.dao.ShopCart;
import com.wy.guandong.dao.ShopCartDao;
import com.wy.guandong.event.CateEvent;
import com.wy.guandong.fragment.shangpinDetailFragment;
import com.wy.guandong.fragment.shangpinDetailFragment_;
import com.wy.guandong.provider.SizeProvider;
import com.wy.guandong.util.AnimManager;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class HolderProductGItem
        extends MyBaseAdapterHolder<Product>
{
    View divider;
    ImageView tvpic;

    TextView tvTitle;

    TextView tvprice;


    private int position;
    private Product item;
    private List<ShopCart> shopcarts = new ArrayList<ShopCart>();
    private List<ShopCart> scarts = new ArrayList<ShopCart>();
    private List<SCart> shops = new ArrayList<>();
    private BaseAdapter adapter;
    private Object extra;
    private List<Product> list;
    private int flag = 0;
    int flagger;
    private ShopCartDao shopcartDao;
    BGABadgeImageView cart01view;
    private int[] imgWH;
    transient BGABadgeImageView cart01viewtemp;


    private DisplayImageOptions displayImageOptions;
    protected Activity act;
    protected ApiService api;

    public HolderProductGItem(Context context, final int flag, BGABadgeImageView cart01view) {
        super(context);
        this.flag = flag;
        flagger = flagger;
        imgWH = SizeProvider.getInstance().getCourseSectionHeaderImageWH();
        // The constructor parameter named cart01view hides the field of the same name. It is kept
        // as cart01viewtemp, so the field stays free for the layout's own icon.
        cart01viewtemp = cart01view;
        act = (Activity) context;
        // Builds its own image options instead of the app defaults. It shows ic_error on failure,
        // caches in memory and on disk, and decodes to RGB_565, which uses 2 bytes per pixel
        // instead of 4.
        displayImageOptions = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.mipmap.expansion_loading)
                .showImageOnLoading(R.mipmap.expansion_loading)
                .showImageOnFail(R.drawable.ic_error)
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .bitmapConfig(Bitmap.Config.RGB_565).build();
        if (api == null) {
            api = ApiClient.getInstance().getService();
        }
    }

    @Override
    public void bind(final int position, Product t, List<Product> list, BaseAdapter adapter, Object extra) {
        this.extra = extra;
        this.position = position;
        this.item = t;
        this.adapter = adapter;
        this.list = list;

        ImageLoader.getInstance().displayImage("http://images.example/uppic/" + t.getPic(), tvpic, displayImageOptions);
        tvTitle.setText(t.getTitle());
        tvprice.setText("" + t.getPrice());

        // Runs after item is set, because calculate compares cart entries with item.getId().
        calculate();
    }


    // Bound to R.id.go_detail in the generated subclass
    void showProductDetail() {
        // A tap before any bind does nothing instead of failing on a null item.
        if (item == null) {
            return;
        }
        shangpinDetailFragment fragment = shangpinDetailFragment_.builder()
                .productId(item.getId()).flag(1).build();
        ((ActMain) act).pushFragment(fragment);
    }


    // Bound to R.id.cart01 in the generated subclass
    void animateToCart() {
        // Plays the animation from the row's icon to the view passed to the constructor, using the
        // product picture as the image; both listener callbacks are empty.
        new AnimManager.Builder()
                .with(act)
                .animModule(AnimManager.AnimModule.BIG_CIRCLE)
                .startView(cart01view)
                .endView(cart01viewtemp)
                .positiontemp(50)
                .listener(new AnimManager.AnimListener() {
                    @Override
                    public void setAnimBegin(AnimManager animManager) {
                    }

                    @Override
                    public void setAnimEnd(AnimManager animManager) {

                    }
                })
                .imageUrl("http://images.example/uppic/" + item.getPic()).build().startAnim();

        // The badge is recomputed right after posting, so it shows the DAO's cart as it is at that
        // moment.
        EventBus.getDefault().post(new CateEvent("", position, 1));
        calculate();
    }

    public void calculate() {
        shopcarts.clear();
        shopcartDao = ShopCartDao.getInstance();
        // The cart lookup always uses the fixed customer id 100.
        long kehuid = 100;

        shopcarts = shopcartDao.getLastestCart(kehuid);
        scarts.clear();

        int mycount = 0;
        // The last matching entry wins, and no match leaves the count at 0. For example, with
        // entries (id 7, qty 2) and (id 9, qty 5), an item with id 9 shows "5".
        for (int i = 0; i < shopcarts.size(); i++) {
            if (shopcarts.get(i).getProductID() == item.getId()) {
                mycount = shopcarts.get(i).getProductNum();
            }
        }

        // The badge is shown even when the count is 0, so it can display "0".
        cart01view.showCirclePointBadge();
        cart01view.showTextBadge("" + mycount);

    }

}
