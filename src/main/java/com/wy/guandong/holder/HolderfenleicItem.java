/*
 * List row for a fenlei_c entry that shows the entry's name and can also act as a list item-click
 * listener that opens a product detail screen. bind stores the row's position, item, list, adapter
 * and extra, then sets the name text. tvname is filled in by HolderfenleicItem_ after inflation,
 * so bind must come after that.
 */
package com.wy.guandong.holder;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.wy.guandong.ActMain;
import com.wy.guandong.adapter.MyBaseAdapterHolder;
import com.wy.guandong.api.ApiClient;
import com.wy.guandong.api.ApiService;
import com.wy.guandong.bean.Product;
import com.wy.guandong.bean.fenlei_c;
import com.wy.guandong.fragment.ProductDetailFragment;
import com.wy.guandong.fragment.ProductDetailFragment_;

import java.util.List;

public class HolderfenleicItem extends MyBaseAdapterHolder<fenlei_c> implements AdapterView.OnItemClickListener {
    /**
     * Assigned in HolderfenleicItem_.onViewChanged, so it stays null until the layout has been
     * inflated.
     */
    TextView tvname;

    protected Activity act;
    protected ApiService api;

    private int position;
    private Object extra;
    private BaseAdapter adapter;
    private List<fenlei_c> list;

    private fenlei_c item;

    public HolderfenleicItem(Context context) {
        super(context);
        // The context must be an Activity, or the cast throws. onItemClick also needs it to be an
        // ActMain.
        this.act = (Activity) context;

        if (api == null) {
            api = ApiClient.getInstance().getService();
        }
    }

    @Override
    public void bind(int position, fenlei_c t, List<fenlei_c> list, BaseAdapter adapter, Object extra) {
        this.extra = extra;
        this.position = position;
        this.item = t;
        this.adapter = adapter;
        this.list = list;

        tvname.setText(t.getName());
    }

    void detail() {
        if (item == null)
            return;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The AdapterView this listener is attached to must hold Product items, or the cast fails.
        // A null item is ignored; otherwise a ProductDetailFragment for that product id is pushed
        // onto ActMain.
        Product item = (Product) parent.getAdapter().getItem(position);
        if (item != null) {
            ProductDetailFragment frag = ProductDetailFragment_.builder()
                    .productId(item.getId())
                    .build();
            ((ActMain) act).pushFragment(frag);
        }
    }

}
