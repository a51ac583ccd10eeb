/*
 * A header view whose eight category handlers each post a MendianEvent on the default EventBus,
 * carrying their own index 1 to 8 as the first value and 1 as the second. Layout inflation and
 * click wiring are done by MendainListViewHeader_, which calls the goclass methods from its
 * listeners and calls init once the views are bound. setData ignores its argument and only posts a
 * CateEvent.
 */
package com.wy.guandong.holder;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.wy.guandong.R;
import com.wy.guandong.api.ApiClient;
import com.wy.guandong.api.ApiService;
import com.wy.guandong.bean.Qianbao;
import com.wy.guandong.bean.Section;
import com.wy.guandong.event.CateEvent;
import com.wy.guandong.event.MendianEvent;
import com.wy.guandong.util.BitmapUtils;

import de.greenrobot.event.EventBus;

import java.util.List;

public class MendainListViewHeader extends LinearLayout {

    private DisplayImageOptions displayImageOptions;

    private ProgressDialog pd;
    private Context c;

    private Qianbao qianbao;
    private Activity act;

    private int flag;

    private ApiService api;

    void init() {
        BitmapUtils.getDrawableWH(getContext(),
                R.drawable.sign_button_toum);
    }

    public MendainListViewHeader(Context context,
                                 int flag) {
        super(context);
        this.c = context;
        this.flag = flag;
        // The cast throws ClassCastException if the header is built with a context that is not an
        // Activity.
        act = (Activity) context;
        api = ApiClient.getInstance().getService();
    }

    /**
     * The array is never read; every call posts the same CateEvent with an empty name and both
     * numbers set to 1.
     */
    public void setData(String[] ary) {
        EventBus.getDefault().post(new CateEvent("", 1, 1));
    }

    /**
     * Called from the click listener on R.id.goclass01; goclass02 to goclass08 follow the same
     * pattern with their own index.
     */
    void goclass01() {
        EventBus.getDefault().post(new MendianEvent(1, 1));
    }

    void goclass02() {
        EventBus.getDefault().post(new MendianEvent(2, 1));
    }

    void goclass03() {
        EventBus.getDefault().post(new MendianEvent(3, 1));
    }

    void goclass04() {
        EventBus.getDefault().post(new MendianEvent(4, 1));
    }

    void goclass05() {
        EventBus.getDefault().post(new MendianEvent(5, 1));
    }

    void goclass06() {
        EventBus.getDefault().post(new MendianEvent(6, 1));
    }

    void goclass07() {
        EventBus.getDefault().post(new MendianEvent(7, 1));
    }

    void goclass08() {
        EventBus.getDefault().post(new MendianEvent(8, 1));
    }

    private List<Section> sections;
}
