/*
 * Shows one Product as a list row and offers two confirmed actions on it. bind() fills the image,
 * title, price, time, status and count, picks which of those rows are visible from the status
 * text, and hides the action bar for products already in the shared handled set. tihuo() and
 * jishou() each ask for confirmation, then call tihuoItemAsync() or deleteItemAsync(). Those send
 * the request and call the matching result method, which adds the item to handled, hides the bar
 * and refreshes the adapter. bind() must have run before either action, because the actions read
 * item and adapter.
 */
package com.wy.guandong.holder;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.wy.guandong.MyApplication;
import com.wy.guandong.R;
import com.wy.guandong.adapter.MyBaseAdapterHolder;
import com.wy.guandong.api.ApiClient;
import com.wy.guandong.api.ApiService;
import com.wy.guandong.bean.Product;
import com.wy.guandong.provider.LoginProvider;
import com.wy.guandong.provider.SizeProvider;
import com.wy.guandong.util.UIHelper;

import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

public class HolderOrderdetailItem extends MyBaseAdapterHolder<Product>{

	protected ApiService api;

	View divider;

	TextView tvTitle;

	TextView cn01;
	TextView cn02;

	TextView newtime;
	TextView statu;

	TextView yci;




	ImageView img;


	LinearLayout caozuo;

	View line01;
	private List<Product> list;
	private BaseAdapter adapter;
	private Object extra;
	private Product item;
	private int position;


	private int flag=0;

	// Items already picked up or consigned, so a reused row hides the action bar only for them.
	private static final Set<Product> handled = Collections.newSetFromMap(new WeakHashMap<Product, Boolean>());

	public HolderOrderdetailItem(Context context, int flag) {
		super(context);
		this.flag=flag;

		imgWH = SizeProvider.getInstance().getCourseSectionHeaderImageWH();

		// Empty URI, failure and loading all show the same placeholder, so a recycled row shows
		// that placeholder instead of the previous product's picture while the new one loads.
		displayImageOptions = MyApplication
				.getDefaultImageOptions()
				.showImageForEmptyUri(R.mipmap.expansion_loading)
				.showImageOnFail(R.mipmap.expansion_loading)
				.showImageOnLoading(R.mipmap.expansion_loading)
				.build();

		// The service comes from ApiClient; tihuoItemAsync() and deleteItemAsync() both use it.
		if (api == null) {
			api = ApiClient.getInstance().getService();
		}


	}

	private int[] imgWH;
	private DisplayImageOptions displayImageOptions;
	@Override
	public void bind(int position, Product t, List<Product> list, BaseAdapter adapter, Object extra) {
		this.extra = extra;
		this.position = position;
		item = t;
		this.adapter = adapter;
		this.list = list;



		ImageLoader.getInstance().displayImage("http://shop.example/uppic/"+ t.getPic(), img, displayImageOptions);
		tvTitle.setText(t.getTitle());
		// Concatenating "" turns the price into a String for setText(), whatever type getPrice()
		// returns.
		cn02.setText(t.getPrice()+"");
		UIHelper.setTextViewSoftLayer(tvTitle);

		newtime.setText("拼中时间:"+t.getAddtime());
		statu.setText(t.getStatu());
		yci.setText("未拼中:" + t.getNum() + "次");
		// Set on every bind because row views are reused: a row that last showed a handled product
		// must show the bar again for one that isn't handled.
		caozuo.setVisibility(handled.contains(t) ? View.GONE : View.VISIBLE);

		// getStatu() must not be null, or equals() throws. For "已拼中", "已提货" and "已寄售", line01, the
		// time and the count are shown. For "正在拼团" only the count is shown, and for any other
		// status all three are hidden.
		if(t.getStatu().equals("已拼中") || t.getStatu().equals("已提货") || t.getStatu().equals("已寄售")){
			line01.setVisibility(View.VISIBLE);
			newtime.setVisibility(View.VISIBLE);
			yci.setVisibility(View.VISIBLE);
		}else{
			line01.setVisibility(View.GONE);
			newtime.setVisibility(View.GONE);
			yci.setVisibility(View.GONE);
			if(t.getStatu().equals("正在拼团")){
				yci.setVisibility(View.VISIBLE);
			}
		}



	}


    void tihuo() {

        // Returns without a dialog if bind() has never supplied an item.
        if (item == null) {
            return;
        }

        AlertDialog d = new AlertDialog.Builder(getContext()).setTitle("提示")
                .setMessage("您确定提货吗？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // In HolderOrderdetailItem_ this request runs on a background task instead
                        // of the UI thread.
                        tihuoItemAsync();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create();
        d.show();

    }

    void tihuoItemAsync() {
        // Sends the product id and the logged-in user's id. The response is not inspected: the
        // result step follows as soon as the call returns, and an exception skips it.
        api.postztihuo(item.getId(),LoginProvider.getInstance().getUserId());
        showTihuoItemResult();
    }

    void showTihuoItemResult() {
        // Adding the item to handled before the refresh makes the re-bind of this product keep its
        // action bar hidden.
        handled.add(item);
        caozuo.setVisibility(View.GONE);
        adapter.notifyDataSetChanged();

    }


    void jishou() {

        if (item == null) {
            return;
        }

        AlertDialog d = new AlertDialog.Builder(getContext()).setTitle("提示")
                .setMessage("您确定寄售吗？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deleteItemAsync();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create();
        d.show();

    }

    void deleteItemAsync() {
        // Same flow as tihuoItemAsync(), but posts the consignment request for the current item.
        api.postjishou(item.getId(),LoginProvider.getInstance().getUserId());
        showDeleteItemResult();
    }

    void showDeleteItemResult() {
            // Marks the item as handled first, so the notifyDataSetChanged() re-bind keeps its bar
            // hidden.
            handled.add(item);
            adapter.notifyDataSetChanged();
            caozuo.setVisibility(View.GONE);



    }


}
