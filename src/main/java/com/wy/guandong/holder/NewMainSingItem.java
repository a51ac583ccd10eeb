/*
 * A list row that shows one product and lets the user put it in the shopping cart or change its
 * quantity there. bind stores the row's position, product and adapter, then calls selectshop to
 * choose between the buy label (tvshop) and the quantity editor (cartedit). Next it fills either a
 * title-only layout or the full layout with image, price and struck-through original price. tvs
 * plays a fly-to-cart animation, posts a Cate3Event with the product id and then re-reads the
 * cart. AddItem and ReduceItem change the shopitem that selectshop matched, save it through
 * ShopCartDao, refresh the adapter and post a Cate3Event through calculate.
 */
package com.wy.guandong.holder;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.util.Log;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public class NewMainSingItem extends MyBaseAdapterHolder<Product> {

    /**
     * Passed in by the creator and sent unchanged as the third argument of the Cate3Event that tvs
     * posts.
     */
    private int flag = 0;
    LinearLayout cn04;
    LinearLayout cn01;

    ImageView mainimg;

    TextView tvTitle;

    TextView tvname;

    TextView tvsubtitle;

    TextView tvprice;

    TextView cn08;
    TextView tvshop;
    ImageButton cartadd;
    View cartedit;
    TextView count;

    private int[] imgWH;
    private Context context;
    private BaseAdapter adapter;
    /**
     * Badge view that both cart animations fly towards.
     */
    transient BGABadgeImageView cart01view;
    private List<Product> list;
    private List<ShopCart> shopcarts =new ArrayList<>();
    private Object extra;

    private Product item;
    private int position;
    private ShopCartDao shopcartDao;
    /**
     * Cart entry matched to the bound product by selectshop; AddItem and ReduceItem read and
     * change it, so they rely on a match having been found.
     */
    private ShopCart shopitem;
    private Activity act;
    private DisplayImageOptions displayImageOptions;
    protected ApiService api;

    public NewMainSingItem(Context context,int flag,BGABadgeImageView cart01view) {
        super(context);
        this.flag=flag;
        this.imgWH = SizeProvider.getInstance().getCourseSectionHeaderImageWH();
        this.context = context;
        this.cart01view = cart01view;
        Log.d("ceshiyixiaflag",""+flag);

        // The context must be an Activity, otherwise this cast throws ClassCastException; cn4
        // further needs it to be ActMain.
        act = (Activity) context;

        this.displayImageOptions= MyApplication.getDefaultImageOptions()
                .showImageForEmptyUri(R.mipmap.expansion_loading)
                .showImageOnFail(R.mipmap.expansion_loading)
                .showImageOnLoading(R.mipmap.expansion_loading)
                .build();
        if (api == null){
            api = ApiClient.getInstance().getService();
        }

    }

    @Override
    public void bind(int position, Product t, List<Product> list, BaseAdapter adapter, Object extra) {
        this.extra = extra;
        this.position = position;
        this.item = t;
        this.adapter = adapter;
        this.list = list;

        selectshop();

        // A pid of 555 selects the title-only layout, where both cn04 and cn01 are hidden and only
        // tvname is filled.
        if (t.getPid()==555)
        {
            cn04.setVisibility(View.GONE);
            cn01.setVisibility(View.GONE);
            tvname.setText(item.getTitle());

        }
        else{
            cn04.setVisibility(View.VISIBLE);
            // cn01 stays hidden in both branches; only cn04 toggles.
            cn01.setVisibility(View.GONE);
            String pic = t.getPic();
            // A null or empty pic skips loading and shows the placeholder instead.
            if (pic != null && pic.length() != 0)
            {
                ImageLoader.getInstance().displayImage("http://images.example/uppic/" + t.getPic(), mainimg, this.displayImageOptions);
            }
            else
            {
                mainimg.setImageResource(R.mipmap.expansion_loading);
            }

            // Concatenating with the empty string turns each value into text before setText,
            // whatever its type.
            tvTitle.setText(""+ t.getTitle());
            tvsubtitle.setText(t.getBaozhang());
            tvprice.setText("" + t.getPrice());
            // Strike-through is added to the existing paint flags of this TextView.
            cn08.getPaint().setFlags(cn08.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            cn08.setText(""+ t.getYuanjia());
        }

    }

    /**
     * Builds the product detail fragment for the bound item with flag 1 and pushes it onto
     * ActMain's fragment stack.
     */
    void cn4(){
        shangpinDetailFragment  fragment=   shangpinDetailFragment_.builder().productId(item.getId()).flag(1).build();
               ((ActMain) act).pushFragment(fragment);
    }

    void add() {
        AddItem();
    }

    void reduce() {
        ReduceItem();
    }

    /**
     * Resets the row to show the buy label, then scans the cart list for entries whose product id
     * equals the bound item's id. Each match becomes shopitem and switches the row to the quantity
     * editor with that count, so if several entries match, the last one wins.
     */
    void selectshop(){
        shopcarts.clear();
        shopcartDao = ShopCartDao.getInstance();
        shopcarts = shopcartDao.getLastestCart(100L);
        tvshop.setVisibility(View.VISIBLE);
        cartedit.setVisibility(View.GONE);
        for (int i = 0; i < shopcarts.size(); i++) {
            ShopCart tem = shopcarts.get(i);
            if (tem.getProductID() == item.getId() )
            {
                this.shopitem = tem;
                tvshop.setVisibility(View.GONE);
                cartedit.setVisibility(View.VISIBLE);
                count.setText(""+tem.getProductNum());
            }
        }


    }

    void AddItem() {

        // Stock check done before anything changes. With 3 in the cart and kucun 3, 3 + 1 = 4 > 3,
        // so the toast shows and the quantity stays at 3.
        if ((this.shopitem.getProductNum()+1)>this.item.getKucun())
        {
            Toast.makeText(act, "库存不足", Toast.LENGTH_SHORT).show();
            return;
        }

        // The animation starts from the plus button and carries the product image to the cart
        // badge; it runs before the saved count changes.
        new AnimManager.Builder()
                .with(act)
                .animModule(AnimManager.AnimModule.BIG_CIRCLE)
                .startView(cartadd)
                .endView(cart01view)
                .positiontemp(1730)
                .listener(new AnimManager.AnimListener() {
                    @Override
                    public void setAnimBegin(AnimManager am) {
                    }

                    @Override
                    public void setAnimEnd(AnimManager am) {
                    }

                })
                .imageUrl("http://images.example/uppic/" + item.getPic())
                .build()
                .startAnim();
        // The new quantity is saved before notifyDataSetChanged and calculate, so anything those
        // trigger reads the updated entry.
        shopitem.setProductNum(shopitem.getProductNum() + 1);
        shopitem.setProductScore(1.0);
        ShopCartDao.getInstance().save(shopitem);
        adapter.notifyDataSetChanged();
        calculate();
        tvshop.setVisibility(View.GONE);
        cartedit.setVisibility(View.VISIBLE);
        count.setText(""+ shopitem.getProductNum());
    }

    void ReduceItem() {
        // Quantities above 1 are decremented and saved, so 2 becomes 1. At 1 the entry is deleted
        // and the row returns to the buy label; count keeps the old number, but it is hidden.
        if (shopitem.getProductNum() > 1) {

            shopitem.setProductNum(shopitem.getProductNum() - 1);
            shopitem.setProductScore(1.0);
            ShopCartDao.getInstance().save(shopitem);
            adapter.notifyDataSetChanged();
            calculate();
            tvshop.setVisibility(View.GONE);
            cartedit.setVisibility(View.VISIBLE);
            count.setText(""+ shopitem.getProductNum());

        }
        else{
            ShopCartDao.getInstance().delete(shopitem);

            tvshop.setVisibility(View.VISIBLE);
            cartedit.setVisibility(View.GONE);
            count.setText(""+ shopitem.getProductNum());
            calculate();
        }

    }

    /**
     * Posts a Cate3Event with an empty string, this row's position and 4 on the default EventBus
     * for subscribers to handle.
     */
    public void calculate() {
        EventBus.getDefault().post(new Cate3Event("", position,4));
    }

    /**
     * Buy label click. The animation starts from tvshop, then the event carries the product id as
     * text, the position and flag.
     */
    void tvs() {
        new AnimManager.Builder()
                .with(act)
                .animModule(AnimManager.AnimModule.BIG_CIRCLE)    //选择集合动画
                .startView(tvshop)  //设置开始动画的view
                .endView(cart01view)  //设置结束动画的view
                .positiontemp(1730)
                .listener(new AnimManager.AnimListener() {
                    @Override
                    public void setAnimBegin(AnimManager am) {    //开启动画时回调
                    }

                    @Override
                    public void setAnimEnd(AnimManager am) {    //动画结束时回调
                    }

                })
                .imageUrl("http://images.example/uppic/" + item.getPic())//设置图片的ur或者图片的绝对路径
                .build()
                .startAnim();


        EventBus.getDefault().post(new Cate3Event(item.getId() + "", position, flag));

        // Re-reading the cart after posting lets the row switch to the quantity editor if a
        // subscriber saved an entry while handling the event.
        selectshop();
    }

}
