/*
 * A header that shows the logged-in user's total score. The generated ScoreViewHeader_ inflates
 * its layout, binds tvzscore and then calls init() to fill it.
 */
package com.wy.guandong.holder;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.wy.guandong.R;
import com.wy.guandong.api.ApiClient;
import com.wy.guandong.api.ApiService;
import com.wy.guandong.bean.Qianbao;
import com.wy.guandong.bean.Section;
import com.wy.guandong.provider.LoginProvider;
import com.wy.guandong.util.BitmapUtils;

import java.util.List;

public class ScoreViewHeader extends LinearLayout {
    private ProgressDialog pd;

    private ApiService api;
    private Activity act;

    private Context context;
    private int flag;

    private Qianbao qianbao;

    private List<Section> sections;

    private DisplayImageOptions displayImageOptions;

    TextView tvzscore;

    /**
     * context must be an Activity, since it is cast to one here.
     */
    public ScoreViewHeader(Context context, int flag) {
        super(context);
        this.context = context;
        this.flag = flag;
        this.act = (Activity) context;
        this.api = ApiClient.getInstance().getService();
    }


    void init() {
        BitmapUtils.getDrawableWH(getContext(), R.drawable.sign_button_toum);



        // Requires tvzscore to be bound and a user to be available from LoginProvider; the score
        // becomes text through string concatenation.
        tvzscore.setText("" + LoginProvider.getInstance().getUser().getZscore());

    }


    public void setData(String[] ary) {

    }
}
