/*
 * Lists the user's saved cards. init registers with EventBus, attaches an adapter over the courses
 * list and loads data with api.getCard. CardFragment_ runs getDatas and postconfig on a background
 * thread and runs showGetAddressResultInUi on the UI thread. Any CateEvent, such as the one posted
 * after saving a card, triggers a reload. When the server returns one or more cards, the list
 * contents are replaced and the order button is hidden.
 */
package com.wy.guandong.fragment;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.wy.guandong.ActMain;
import com.wy.guandong.adapter.MyBaseAdapter;
import com.wy.guandong.adapter.MyBaseAdapterHolder;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.Address;
import com.wy.guandong.event.CateEvent;
import com.wy.guandong.holder.HolderCardItem_;
import com.wy.guandong.provider.LoginProvider;
import com.wy.guandong.provider.UserPrefsProvider_;
import com.wy.guandong.widget.MyButton;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;

public class CardFragment extends BaseFragment {

    ListView lv;
    LinearLayout alllist;
    RelativeLayout ccc;

    MyButton btnorder;



    private Adapter adapter;

    UserPrefsProvider_ userPrefsProvider;

    /**
     * Backing list handed to the adapter; it is changed in place with clear and addAll, so the
     * adapter keeps seeing the same list object.
     */
    private List<Address> courses = new ArrayList<>();
    /**
     * Filled from fragment arguments before init and defaulting to 0; both are passed to every row
     * holder, and hid is also sent by postconfig.
     */
    int hid = 0, flag = 0;

    void init() {
        // Registration happens here and unregistration in onDestroyView, so the subscription
        // follows each view lifecycle, because init runs again whenever the view is recreated.
        EventBus.getDefault().register(this);

        adapter = new Adapter(getActivity(), courses, null);
        lv.setAdapter(adapter);
        getDatas();
    }


    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    void back(){
        if (getActivity() instanceof ActMain) {
            ((ActMain) getActivity()).popFragment();
        }
    }

    void doorder(){
        // Opens the edit screen without an Address, so only the phone field starts filled.
        startFragment(CardEditFragment_.builder().build(), true);
    }


    /**
     * EventBus delivers to methods with this name on the main thread; every CateEvent reloads the
     * list.
     */
    public void onEventMainThread(CateEvent event) {
        getDatas();
    }

    protected void getDatas() {
        try {
            ApiResponse<Address> ar = api.getCard(LoginProvider.getInstance().getUserId());
            showGetAddressResultInUi(ar, null);

        } catch (RetrofitError e) {
            showGetAddressResultInUi(null, e);
        }
    }

    /**
     * A failed call or an empty result changes nothing: the list keeps its previous rows and the
     * order button keeps its visibility.
     */
    void showGetAddressResultInUi(ApiResponse<Address> ar, RetrofitError e) {
        if (e == null && ar.isSuccess()) {
            if (ar.getResults().size() > 0) {
                courses.clear();
                courses.addAll(ar.getResults());
                adapter.notifyDataSetChanged();
                btnorder.setVisibility(View.GONE);
            }
        }
    }


    public void setconfig(Address cs) {


        // Writes the chosen card's fields to preferences in a single editor and commits them
        // together with apply.
        userPrefsProvider.edit()
                .uname().put(cs.getUname())
                .mobile().put(cs.getMobile())
                .address2().put(cs.getAddress2())
                .address1().put(cs.getAddress1())
                .rid().put(cs.getId())
                .psid2().put(cs.getPsid())
                .apply();

        Log.d("ceshiyixia", "" + cs.getPsid());
    }


    public void postconfig(Address c) {

        // Blocking call whose response is ignored; CardFragment_ runs it on a background thread.
        api.posthdlog(c.getId(),LoginProvider.getInstance().getUserId(), hid);

    }


    private class Adapter
            extends MyBaseAdapter<Address, MyBaseAdapterHolder<Address>> {

        public Adapter(Context context, List<Address> datas, Object extra) {
            super(context, datas, extra);
        }

        @Override
        public MyBaseAdapterHolder<Address> getHolder() {
            // Each row holder receives the fragment's flag and hid values.
            return HolderCardItem_.build(getContext(), lv, flag, hid);
        }

    }

    @Override
    protected String getAnalyticsName() {
        return "地址页";
    }
}
