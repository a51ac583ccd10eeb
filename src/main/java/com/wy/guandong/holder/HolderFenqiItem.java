/*
 * Shows a Fenqi title on a button and marks which entry is chosen. The choice lives in
 * MyApplication as a 1-based position. bind paints the button red when its position matches and
 * black otherwise. sel01 is wired to the button tap; it stores the new choice and refreshes the
 * adapter, so every visible row is rebound and only the chosen one turns red.
 */
package com.wy.guandong.holder;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.wy.guandong.MyApplication;
import com.wy.guandong.R;
import com.wy.guandong.adapter.MyBaseAdapterHolder;
import com.wy.guandong.api.ApiClient;
import com.wy.guandong.api.ApiService;
import com.wy.guandong.bean.Fenqi;
import com.wy.guandong.provider.SizeProvider;

import java.util.List;

public class HolderFenqiItem extends MyBaseAdapterHolder<Fenqi> {

	Button bttitle;
	private int position;
	private Object extra;
	private Fenqi item;
	private BaseAdapter adapter;
	private List<Fenqi> list;
	private int[] imgWH = SizeProvider.getInstance()
			.getCourseSectionHeaderImageWH();
	private DisplayImageOptions displayImageOptions = MyApplication.getDefaultImageOptions()
			.showImageForEmptyUri(R.mipmap.expansion_loading)
			.showImageOnFail(R.mipmap.expansion_loading)
			.showImageOnLoading(R.mipmap.expansion_loading).build();

	protected Activity act;
	MyApplication app;
	protected ApiService api;

    public HolderFenqiItem(Context context) {
        super(context);
        this.act = (Activity) context;
        // The context must be an Activity whose Application is MyApplication; the checked value is
        // read from it on every bind.
        app=(MyApplication)act.getApplication();
        if (api == null) {
            api = ApiClient.getInstance().getService();
        }
    }

    @Override
	public void bind(int position, Fenqi item, List<Fenqi> list,
					 BaseAdapter adapter, Object extra) {
		this.extra = extra;
		this.position = position;
		this.item = item;
		this.adapter = adapter;
		this.list = list;
		bttitle.setText(item.getTitle());
		// Logs the stored choice each time a row is bound.
		Log.d("xxxxxx+++++++++++++",app.getChecked()+"");

		// the selected entry is highlighted in red
		if(app.getChecked()==position+1){
			bttitle.setTextColor(Color.rgb(255, 0, 0));
		}else{
			// The explicit reset to black lets a row that was red turn back once the choice moves
			// elsewhere.
			bttitle.setTextColor(Color.rgb(0, 0, 0));
		}
	}

    void sel01(){
		if (item == null) {
			return;
		}
        // Stores position+1 so that it matches the test in bind. The adapter refresh then repaints
        // all visible rows.
        app.setChecked(position+1);
		adapter.notifyDataSetChanged();

    }

}
