/*
 * Contact screen showing six fixed insurer hotlines, followed by the app's own service phone, QQ
 * and WeChat read from configProvider. Each ListItem carries an action code that onItemClick uses
 * to choose what to do. CALL dials the value, asking for CALL_PHONE first on Android 6 and later.
 * COPY copies the value, and OPEN_WEB opens it in the system browser. init builds the fixed rows,
 * binds the adapter, prepares the image options and then appends the config rows.
 */
package com.wy.guandong.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.widget.ListView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.wy.guandong.MyApplication;
import com.wy.guandong.R;
import com.wy.guandong.adapter.MyBaseAdapter;
import com.wy.guandong.adapter.MyBaseAdapterHolder;
import com.wy.guandong.holder.HolderContactusListItem_;
import com.wy.guandong.provider.ConfigProvider_;
import com.wy.guandong.util.UIHelper;

import java.util.ArrayList;
import java.util.List;

public class ContactUSFragment extends BaseFragment {

    ListView lv;
    private Adapter adapter;
    private List<ListItem> items = new ArrayList<ListItem>();
    ConfigProvider_ configProvider;
    /**
     * Built from the app defaults, with one placeholder image used for an empty URI, a failed load
     * and the loading state.
     */
    private DisplayImageOptions displayImageOptions;

    void init() {
        // The fixed rows are built before the adapter is created. The adapter shares the items
        // list, so rows appended later appear after notifyDataSetChanged.
        initItems();
        adapter = new Adapter(getActivity(), items, null);
        lv.setAdapter(adapter);

        displayImageOptions = MyApplication.getDefaultImageOptions()
                .showImageForEmptyUri(R.mipmap.expansion_loading)
                .showImageOnFail(R.mipmap.expansion_loading)
                .showImageOnLoading(R.mipmap.expansion_loading).build();

        initData();
    }

    private void initItems() {
        // Clearing first lets init run again without duplicate rows, because initData only appends
        // after these six.
        items.clear();
        items.add(new ListItem(R.mipmap.bx_01, "太平保险：", "95589",
                ListItem.ITEM_ACTION_CALL, "拨打"));
        items.add(new ListItem(R.mipmap.bx_02, "太平洋保险：", "95500",
                ListItem.ITEM_ACTION_CALL, "拨打"));
        items.add(new ListItem(R.mipmap.bx_03, "平安保险：", "95511",
                ListItem.ITEM_ACTION_CALL, "拨打"));
        items.add(new ListItem(R.mipmap.bx_04, "PICC：", "95518",
                ListItem.ITEM_ACTION_CALL, "拨打"));
        items.add(new ListItem(R.mipmap.bx_05, "阳光保险：", "95510",
                ListItem.ITEM_ACTION_CALL, "拨打"));
        items.add(new ListItem(R.mipmap.bx_06, "人寿保险：", "95519",
                ListItem.ITEM_ACTION_CALL, "拨打"));

    }


    /**
     * The app's own service phone, QQ and WeChat, from the config saved at start, follow the fixed
     * rows.
     */
    void initData() {
        // Rows are shown in the order they are added, so the config rows take positions 6, 7 and
        // 8, after the six fixed hotlines.
        items.add(new ListItem(R.mipmap.expansion_loading, "客服电话：", configProvider.phone().get(),
                ListItem.ITEM_ACTION_CALL, "拨打"));
        items.add(new ListItem(R.mipmap.expansion_loading, "QQ：", configProvider.qq().get(),
                ListItem.ITEM_ACTION_COPY, "复制"));
        items.add(new ListItem(R.mipmap.expansion_loading, "微信：", configProvider.weixin().get(),
                ListItem.ITEM_ACTION_COPY, "复制"));
        adapter.notifyDataSetChanged();
    }

    void back() {
        finish();
    }


    void onItemClick(ListItem item) {
        switch (item.getAction()) {
            case ListItem.ITEM_ACTION_CALL:
                // A runtime permission check is needed only from Android 6 (API 23) on; older
                // versions grant it at install time.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (ContextCompat.checkSelfPermission(getActivity(),
                            Manifest.permission.CALL_PHONE)
                            != PackageManager.PERMISSION_GRANTED) {

                        // The request is made and the method returns without dialing. After
                        // granting, the user has to tap the row again, because this method does
                        // not retry the call.
                        ActivityCompat.requestPermissions(getActivity(),
                                new String[]{Manifest.permission.CALL_PHONE}, 222);
                        return;

                    }
                }

                // ACTION_CALL dials without a confirmation screen. For example, the value 95589
                // becomes the URI tel:95589.
                Intent intent = new Intent(Intent.ACTION_CALL, Uri
                        .parse("tel:" + item.getValue()));

                startActivity(intent);

                break;
            case ListItem.ITEM_ACTION_COPY:
                // The QQ and WeChat rows use this branch, copying their configured value.
                UIHelper.copy(getActivity(), item.getValue());
                break;
            case ListItem.ITEM_ACTION_OPEN_WEB:
                UIHelper.openSystemWeb(getActivity(), item.getValue());
                break;
        }
    }

    @Override
    protected String getAnalyticsName() {
        return "关于我们页";
    }

    /**
     * One row of the list. The action code selects the onItemClick branch, actionName is the label
     * for that action, and imgId, title and value describe the row.
     */
    public class ListItem {

        /**
         * The three action codes that onItemClick switches on. Any other code makes a tap do
         * nothing.
         */
        public static final int ITEM_ACTION_OPEN_WEB = 1;
        public static final int ITEM_ACTION_COPY = 2;
        public static final int ITEM_ACTION_CALL = 3;

        private int imgId;
        private String title;
        private String value;
        private String actionName;
        private int action;

        public ListItem(int imgId, String title, String value, int action,
                        String actionName) {
            super();
            this.imgId = imgId;
            this.title = title;
            this.value = value;
            this.action = action;
            this.actionName = actionName;
        }

        public int getImgId() {
            return imgId;
        }

        public void setImgId(int imgId) {
            this.imgId = imgId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getActionName() {
            return actionName;
        }

        public void setActionName(String actionName) {
            this.actionName = actionName;
        }

        public int getAction() {
            return action;
        }

        public void setAction(int action) {
            this.action = action;
        }

    }

    /**
     * Each row view comes from HolderContactusListItem_, bound to the shared items list.
     */
    private class Adapter extends
            MyBaseAdapter<ListItem, MyBaseAdapterHolder<ListItem>> {

        public Adapter(Context context, List<ListItem> datas, Object extra) {
            super(context, datas, extra);
        }

        @Override
        public MyBaseAdapterHolder<ListItem> getHolder() {
            return HolderContactusListItem_.build(getContext());
        }

    }

}
