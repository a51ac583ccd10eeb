/*
 * Builds the header of a shop list whose eight category buttons each post a ShopEvent carrying the
 * category number 1 to 8 and the value 1 on the default EventBus. setData() posts one CateEvent.
 * View lookup and click wiring come from the subclass ShopListViewHeader_, which calls init()
 * after binding.
 */
package com.wy.guandong.holder;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.wy.guandong.R;
import com.wy.guandong.api.ApiClient;
import com.wy.guandong.api.ApiService;
import com.wy.guandong.bean.Qianbao;
import com.wy.guandong.bean.Section;
import com.wy.guandong.event.CateEvent;
import com.wy.guandong.event.ShopEvent;
import com.wy.guandong.util.BitmapUtils;

import de.greenrobot.event.EventBus;

import java.util.List;

public class ShopListViewHeader extends LinearLayout {

    private Context c;
    private Activity act;
    private ApiService api;
    private ProgressDialog pd;
    private Qianbao qianbao;
    private DisplayImageOptions displayImageOptions;
    private int flag;
    private List<Section> sections;

    /**
     * The cast requires an Activity context, otherwise ClassCastException is thrown.
     */
    public ShopListViewHeader(Context context, int flag) {
        super(context);
        c = context;
        this.flag = flag;
        act = (Activity) context;
        api = ApiClient.getInstance().getService();
    }

    /**
     * Called by the subclass after views are bound.
     */
    void init() {
        BitmapUtils.getDrawableWH(this.getContext(), R.drawable.sign_button_toum);
        WindowManager wm = (WindowManager) this.getContext().getSystemService(Context.WINDOW_SERVICE);

    }

    public void setData(String[] ary) {

        // Each call posts a CateEvent with fixed arguments to every subscriber of the default bus.
        EventBus.getDefault().post(new CateEvent("",1,1));

    }

    void goclass01(){
        // Category buttons 1 to 8 differ only in the first ShopEvent argument.
        EventBus.getDefault().post(new ShopEvent(1,1));
    }
    void goclass02(){
        EventBus.getDefault().post(new ShopEvent(2,1));
    }
    void goclass03(){
        EventBus.getDefault().post(new ShopEvent(3,1));
    }
    void goclass04(){
        EventBus.getDefault().post(new ShopEvent(4,1));
    }
    void goclass05(){
        EventBus.getDefault().post(new ShopEvent(5,1));
    }
    void goclass06(){
        EventBus.getDefault().post(new ShopEvent(6,1));
    }
    void goclass07(){
        EventBus.getDefault().post(new ShopEvent(7,1));
    }
    void goclass08(){
        EventBus.getDefault().post(new ShopEvent(8,1));
    }



}
