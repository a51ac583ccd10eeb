/*
 * Row for a single sub-category inside a category grid. bind() shows the sub-category's name and
 * remembers it. detail() opens ProductFlFragment with the store id given at construction and the
 * bound sub-category's id. The constructor also prepares image display options with a placeholder
 * and fetches the API service.
 */
package com.wy.guandong.holder;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.wy.guandong.ActMain;
import com.wy.guandong.MyApplication;
import com.wy.guandong.R;
import com.wy.guandong.adapter.MyBaseAdapterHolder;
import com.wy.guandong.api.ApiClient;
import com.wy.guandong.api.ApiService;
import com.wy.guandong.bean.Leibie_i;
import com.wy.guandong.fragment.ProductFlFragment;
import com.wy.guandong.fragment.ProductFlFragment_;
import com.wy.guandong.provider.SizeProvider;

import java.util.List;

public class HolderMdfenlei2Item extends MyBaseAdapterHolder<Leibie_i> {
    protected ApiService api;
    protected Activity act;

    TextView tvTitle;

    View divider;

    private Object extra;
    private int position;
    private int flag=0;
    private int oid = 0;
    private int mendianId = 0;
    private List<Leibie_i> list;
    private Leibie_i item; // ListView绑定的数据
    private BaseAdapter adapter;
    private int[] imgWH = SizeProvider.getInstance().getCourseSectionHeaderImageWH();


    private Context context;
    private DisplayImageOptions displayImageOptions; // 显示图像

    public HolderMdfenlei2Item(Context context,int mendianId,int oid) {
        super(context);
        // Requires an Activity context, and detail() further casts it to ActMain.
        this.act = (Activity) context;

        // The same placeholder image is used for an empty URI, a failed load and while loading.
        this.displayImageOptions = MyApplication
                .getDefaultImageOptions()
                .showImageForEmptyUri(R.mipmap.expansion_loading)   // 空Uri
                .showImageOnFail(R.mipmap.expansion_loading) // Fail
                .showImageOnLoading(R.mipmap.expansion_loading) // Loading
                .build();
        this.context = context;
        this.mendianId=mendianId;
        this.oid=oid;

        if (api == null) {
            api = ApiClient.getInstance().getService(); // 初始化api
        }
    }

    @Override
    public void bind(int position, Leibie_i t, List<Leibie_i> list,
                     BaseAdapter adapter, Object extra) {
        tvTitle.setText(t.getName());
        // Only the bound item is kept, and the other bind arguments are not stored, so detail()
        // acts on whichever sub-category was bound last.
        item=t;

    }


    void detail() {

        if (item == null) return;
        if (item != null)
        {
            // mid comes from the constructor and pid from the bound sub-category.
            ProductFlFragment fm= ProductFlFragment_.builder().mid(mendianId).pid(item.getId()).build();
            ((ActMain) act).pushFragment(fm);
        }
    }

}
