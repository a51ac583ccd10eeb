/*
 * Shows one saved delivery address in a list row and reacts to its controls according to flag.
 * bind stores the row's position, item, backing list and adapter so that the click handlers mod,
 * gaddress and delete can act on them later. Picking an address copies it into UserPrefsProvider_
 * through setconfig, posts a CateAddEvent and pops the current fragment; with flag 2, mod opens
 * the edit screen instead. delete asks for confirmation, deleteItemAsync calls the API, and
 * showDeleteItemResult clears the stored selection if needed, removes the item and refreshes the
 * adapter.
 */
package com.wy.guandong.holder;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.wy.guandong.ActMain;
import com.wy.guandong.adapter.MyBaseAdapterHolder;
import com.wy.guandong.api.ApiClient;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.api.ApiService;
import com.wy.guandong.bean.Address;
import com.wy.guandong.event.CateAddEvent;
import com.wy.guandong.fragment.AddressEditFragment_;
import com.wy.guandong.provider.UserPrefsProvider_;

import de.greenrobot.event.EventBus;

import java.util.List;

import retrofit.RetrofitError;

public class HolderAddressItem extends MyBaseAdapterHolder<Address> {

    /**
     * Not assigned in this class, so it must be set before bind or any handler runs; the view
     * fields below have the same precondition.
     */
    UserPrefsProvider_ userPrefsProvider;
    TextView order_receiver_name_content,order_receiver_mobile_content,order_receiver_addr_content;
    LinearLayout shangpin;
    Button btnmod;
    private int position;
    private Address item;
    /**
     * Snapshot taken when the delete dialog is confirmed, so the API call and the list removal
     * target that address even if bind later reassigns item.
     */
    private Address deletingItem;
    private BaseAdapter adapter;//adapt自帶refresh方法
    private Object extra;

    private List<Address>  list;
    /**
     * 2 is edit mode (label, and mod opens the editor), 3 makes mod only pop back, and any other
     * value means picking an address for use.
     */
    private int flag = 0;
    private Context context;
    private ListView listView;
    private Activity act;

    protected ApiService api;
    private int hid = 0 ;

    public HolderAddressItem(Context context,ListView listView,int flag,int hid) {
        super(context);
        this.context = context;
        this.listView = listView;
        // Requires an Activity context; any other Context throws ClassCastException during
        // construction.
        this.act = (Activity) context;
        this.flag = flag;
        this.hid = hid;
        if (api == null) {
            api = ApiClient.getInstance().getService();
        }
    }

    @Override
    public void bind(int position, Address item, List<Address>  list, BaseAdapter adapter, Object extra) {
        this.extra = extra;
        this.position = position;
        this.item = item;
        this.adapter = adapter;
        this.list = list;

        // Only the label changes here; the action taken on click is chosen in mod from the same
        // flag.
        if(flag == 2){
            btnmod.setText("修改");
        }else {
            btnmod.setText("选择");
        }

        order_receiver_name_content.setText(item.getUname());
        order_receiver_mobile_content.setText(item.getMobile());
        // The two address parts are joined with no separator, e.g. "A" and "B" show as "AB".
        order_receiver_addr_content.setText(item.getAddress1()+item.getAddress2());
    }

    /**
     * Click handler for btnmod.
     */
    void  mod(){
        if(flag == 2){
            ((ActMain) act).pushFragment(AddressEditFragment_.builder().addressob(item).build());
        }else if(flag == 3){
            Log.d("ceshiyixia",123+"" + this.flag);
            postconfig(item);
        }else {
            setconfig(item);
            // Listeners learn that the selection changed; the third argument 1 differs from the
            // 999 posted after the selected address is deleted.
            EventBus.getDefault().post(new CateAddEvent("", 1, 1) );
            if(act instanceof ActMain){
                ((ActMain)act).popFragment();
            }
        }
    }

    /**
     * Click handler for the row itself; unlike mod, flag 2 only pops back here instead of opening
     * the editor, and flag 3 does nothing.
     */
    void  gaddress(){
        Log.d("ceshiyixia",123+"" + this.flag);
        if(flag == 2){
            postconfig(item);
        }else if (flag == 3){

        }else {
            setconfig(item);
            EventBus.getDefault().post(new CateAddEvent("", 1, 1) );
            if(act instanceof ActMain){
                ((ActMain)act).popFragment();
            }
        }

    }

    public void setconfig(Address address){
        // Saves the address's id as rid, which showDeleteItemResult later compares to detect
        // deletion of the selected address.
        userPrefsProvider.edit().uname().put(address.getUname()).mobile().put(address.getMobile()).address2().put(address.getAddress2()).address1().put(address.getAddress1()).rid().put(address.getId()).psid2().put(address.getPsid()).apply();
        Log.d("ceshiyixia",address.getPsid()+"");
    }
    public void postconfig(Address address){
        if(act instanceof ActMain){
            ((ActMain)act).popFragment();
        }
    }

    void  delete(){
        if(item==null) return;
        // Captured now because the dialog callback runs later, after the row may have been rebound
        // to another item.
        final Address target = item;
        new AlertDialog.Builder(this.getContext()).setTitle("提示").setMessage("您确定删除该地址吗？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        deletingItem = target;
                        deleteItemAsync();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                }).create().show();
    }

    void deleteItemAsync() {
        try {
            // Blocking network call; either the response or the RetrofitError is passed on so the
            // result can be reported.
            ApiResponse<Address> ar = api.deladdress(deletingItem.getId());
            showDeleteItemResult(ar, null);
        } catch (RetrofitError e) {
            showDeleteItemResult(null, e);
        }
    }

    void showDeleteItemResult(final ApiResponse<Address> ar, final RetrofitError e) {
        // Success needs no error, ar reporting success, and at least one returned result.
        if (e == null && ar.isSuccess() && ar.getResults().size() >= 1) {
            Log.d("ceshiyixia",userPrefsProvider.rid().get()+"|"+ deletingItem.getId());
            // If the deleted address is the one stored as selected, the saved copy is blanked, rid
            // is reset to 0 and a CateAddEvent with 999 is posted.
            if(userPrefsProvider.rid().get() == deletingItem.getId()){
                userPrefsProvider.edit().uname().put("").mobile().put("").address2().put("").address1().put("").rid().put(0).apply();
                EventBus.getDefault().post(new CateAddEvent("", 1, 999) );
            }
            if(list.size()!=0){
                // Removes the address that the delete request was made for.
                list.remove(deletingItem);
            }
            // Refreshes the rows so they match list after the removal.
            adapter.notifyDataSetChanged();
        } else {
            String err = "";
            // A null e means the server answered but refused the delete, so its message is shown;
            // otherwise a generic network-failure toast is shown.
            if (e == null) {
                err = "删除失败: " + ar.getMsg();
            } else {
                err = "网络连接失败，请重试！";
            }
            Toast.makeText(act, err, Toast.LENGTH_SHORT).show();
        }
    }

}
