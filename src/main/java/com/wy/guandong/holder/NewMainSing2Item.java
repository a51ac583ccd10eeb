/*
 * Shows one product row that can also change its own cart quantity. bind fills the image, title,
 * price and struck-through old price, then selectshop reads the stored cart to decide whether the
 * buy button (tvshop) or the count editor (cartedit) is shown. tvs posts a Cate3Event of type 2
 * and re-reads the cart. add and reduce change the matched cart entry, save or delete it through
 * ShopCartDao, refresh the adapter and post a type 4 event through calculate. Both the buy and add
 * actions play an animation from the tapped control to the cart badge view.
 */
package com.wy.guandong.holder;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.bingoogolapple.badgeview.BGABadgeImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.wy.guandong.ActMain;
import com.wy.guandong.MyApplication;
import com.wy.guandong.R;
import com.wy.guandong.adapter.MyBaseAdapterHolder;
import com.wy.guandong.api.ApiClient;
import com.wy.guandong.api.ApiService;
import com.wy.guandong.bean.Product;
import com.wy.guandong.dao.ShopCart;
import com.wy.guandong.dao.ShopCartDao;
import com.wy.guandong.event.Cate3Event;
import com.wy.guandong.fragment.shangpinDetailFragment;
import com.wy.guandong.fragment.shangpinDetailFragment_;
import com.wy.guandong.provider.SizeProvider;
import com.wy.guandong.util.AnimManager;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class NewMainSing2Item extends MyBaseAdapterHolder<Product> {
    private BaseAdapter adapter;
    private List<Product> list;
    /**
     * selectshop replaces this with the DAO's result each time, so the initial list is only a
     * placeholder.
     */
    private List<ShopCart> shopcarts = new ArrayList<>();
    private ShopCartDao shopcartDao;
    /**
     * The cart entry whose product id matches item, set only inside selectshop. It is not reset
     * when no entry matches, and AddItem and ReduceItem dereference it, so they assume a match was
     * found.
     */
    private ShopCart shopitem;
    private int position;
    private Product item;
    private Context context;
    private Activity act;
    private int[] imgWH;
    private DisplayImageOptions displayImageOptions;
    private int flag = 0;
    ImageView mainimg;
    TextView tvTitle;
    TextView tvprice;
    TextView cn08;
    View cartedit;
    ImageButton cartadd;
    TextView count;
    TextView tvshop;

    /**
     * Supplied by the caller and used only as the end point of the fly-to-cart animations.
     */
    BGABadgeImageView cart01view;

    protected ApiService api;

    /**
     * context must be an Activity; it is cast here, and cn4 later casts it to ActMain.
     */
    public NewMainSing2Item(Context context, int flag, BGABadgeImageView cart01view) {
        super(context);
        this.cart01view = cart01view;
        this.flag = flag;
        imgWH = SizeProvider.getInstance().getCourseSectionHeaderImageWH();
        this.context = context;
        act = (Activity) context;
        displayImageOptions = MyApplication.getDefaultImageOptions()
                .showImageForEmptyUri(R.mipmap.expansion_loading)
                .showImageOnFail(R.mipmap.expansion_loading)
                .showImageOnLoading(R.mipmap.expansion_loading)
                .build();
        if (api == null) {
            api = ApiClient.getInstance().getService();
        }

    }

    private Object extra;

    @Override
    public void bind(int position, Product product, List<Product> list, BaseAdapter baseAdapter, Object object) {
        this.extra = object;
        this.position = position;
        this.item = product;
        this.adapter = baseAdapter;
        this.list = list;
        // selectshop needs item, so it runs after the fields are stored; it also sets the
        // buy/editor visibility for this row.
        selectshop();
        if(product.getPic().length()!=0) {
            ImageLoader.getInstance().displayImage("http://img.shop.example/uppic/" + product.getPic(), mainimg, displayImageOptions);
        }else{
            mainimg.setImageResource(R.mipmap.expansion_loading);
        }
        tvTitle.setText(""+product.getTitle());
        tvprice.setText(""+product.getPrice());
        // setFlags adds strike-through to the paint's existing flags. This marks cn08
        // as the old price.
        cn08.getPaint().setFlags(cn08.getPaint().getFlags() | Paint. STRIKE_THRU_TEXT_FLAG );
        // Shows the original price, drawn with strike-through by the flag set above.
        cn08.setText(""+product.getYuanjia());

    }

    /**
     * Opens the detail fragment for the bound product with flag 1 on ActMain.
     */
    void cn4() {
            shangpinDetailFragment fragment = shangpinDetailFragment_.builder()
                    .productId(item.getId()).flag(1)
                    .build();
            ((ActMain) act).pushFragment(fragment);
    }




    /**
     * Called by the add button's click listener in NewMainSing2Item_.
     */
    void add() {
        AddItem();
    }

    /**
     * Called by the reduce button's click listener in NewMainSing2Item_.
     */
    void reduce() {
        ReduceItem();
    }

    void AddItem(){
        // The new count may not pass the stock. For example, with 5 in the cart and kucun 5, 6 > 5
        // shows "库存不足" and nothing changes.
        if(shopitem.getProductNum()+1>item.getKucun()){
            Toast.makeText(act,"库存不足",Toast.LENGTH_SHORT).show();
            return;
        }
        AnimManager manager=new AnimManager.Builder().with(this.act).animModule(AnimManager.AnimModule.BIG_CIRCLE)//设置动画模块
                .startView(this.cartadd)//设置开始动画的View
                .endView(cart01view)//设置结束动画的View
                .positiontemp(1730)
                .listener(new AnimManager.AnimListener() {
                    @Override
                    public void setAnimBegin(AnimManager anim) {
                        //动画开始
                    }

                    @Override
                    public void setAnimEnd(AnimManager anim) {
                        //动画结束

                    }
                })
                .imageUrl("http://img.shop.example/uppic/" + item.getPic())
                .build();
        // The animation starts before the count is saved, so it plays even though the data update
        // follows.
        manager.startAnim();

        // Increments the count, sets the score to 1.0 and saves the entry. notifyDataSetChanged
        // then rebinds rows, so selectshop re-reads the saved cart.
        shopitem.setProductNum(shopitem.getProductNum()+1);
        shopitem.setProductScore(1.0);
        ShopCartDao.getInstance().save(shopitem);
        adapter.notifyDataSetChanged();
        calculate();
        tvshop.setVisibility(View.GONE);
        cartedit.setVisibility(View.VISIBLE);
        count.setText(""+shopitem.getProductNum());
    }

    void ReduceItem(){
        // Above 1 the count is just decremented and saved. At 1 the entry is deleted instead, and
        // the row falls back to the buy button.
        if(shopitem.getProductNum()>1){
            shopitem.setProductNum(shopitem.getProductNum()-1);
            shopitem.setProductScore(1.0);
            ShopCartDao.getInstance().save(shopitem);
            adapter.notifyDataSetChanged();
            calculate();
            tvshop.setVisibility(View.GONE);
            cartedit.setVisibility(View.VISIBLE);
            count.setText(""+shopitem.getProductNum());
        }else{
            //采购车无相关项
            ShopCartDao.getInstance().delete(shopitem);
            tvshop.setVisibility(View.VISIBLE);
            cartedit.setVisibility(View.GONE);
            count.setText(""+shopitem.getProductNum());
            calculate();
        }
    }

    /**
     * Posts a Cate3Event with this row's position and type 4 on the default EventBus; what it
     * recalculates is up to its subscribers.
     */
    public void calculate() {
        Cate3Event cate3Event = new Cate3Event("", position, 4);
        EventBus.getDefault().post(cate3Event);
    }

    void selectshop(){
        shopcarts.clear();
        shopcartDao = ShopCartDao.getInstance();
        // Reads the stored cart entries from the DAO, passing 100L, and uses them as the current
        // cart.
        shopcarts = shopcartDao.getLastestCart(100L);
        // The row starts in the not-in-cart state and flips to the editor only on a match; with
        // several matching entries the last one wins.
        tvshop.setVisibility(View.VISIBLE);
        cartedit.setVisibility(View.GONE);
        for (ShopCart it : shopcarts) {
            if (it.getProductID() == item.getId()) {
                shopitem = it;
                tvshop.setVisibility(View.GONE);
                cartedit.setVisibility(View.VISIBLE);
                count.setText(""+it.getProductNum());
            }
        }
        // Re-enables the buy button that tvs disables.
        tvshop.setEnabled(true);
    }

    void tvs(){
        // The button stays disabled while the animation is set up and the event posted, until
        // selectshop re-enables it at the end of this method.
        tvshop.setEnabled(false);

        AnimManager manager=new AnimManager.Builder().with(this.act).animModule(AnimManager.AnimModule.BIG_CIRCLE)//设置动画模块
                .startView(this.tvshop)//设置开始动画的View
                .endView(cart01view)//设置结束动画的View
                .listener(new AnimManager.AnimListener() {
                    @Override
                    public void setAnimBegin(AnimManager anim) {
                        //动画开始
                    }

                    @Override
                    public void setAnimEnd(AnimManager anim) {
                        //动画结束

                    }
                })
                .imageUrl("http://img.shop.example/uppic/" + item.getPic())
                .build();
        manager.startAnim();

        // The cart is not written here. selectshop then re-reads it, so the row only switches to
        // the editor if a subscriber has already stored the entry.
        Cate3Event cate3Event = new Cate3Event("", position, 2);
        EventBus.getDefault().post(cate3Event);
        selectshop();
    }

}
