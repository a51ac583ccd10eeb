/*
 * Fills the settings page from the logged-in user and opens related pages on demand. init sets the
 * version, name, phone and avatar. The handlers clear the image caches, open the about, password,
 * payment-password, feedback, order and login pages, and confirm logout. init writes to the view
 * fields, so they must be assigned before it runs.
 */
package com.wy.guandong.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.wy.guandong.MyApplication;
import com.wy.guandong.R;
import com.wy.guandong.bean.User;
import com.wy.guandong.provider.ConfigProvider_;
import com.wy.guandong.provider.LoginProvider;
import com.wy.guandong.widget.RoundedImageView;

/**
 * Settings page of the member centre (opened from Member4Fragment): the user's name, phone and
 * avatar, the app version, clearing the image cache, passwords, feedback, orders and logout.
 */
public class Member2Fragment extends BaseFragment
{

    TextView gomen, gotel, tvzz, vbanben;

    View qlhc;

    RoundedImageView avatar;

    LinearLayout kefu2;

    ConfigProvider_ configProvider;

    private DisplayImageOptions displayImageOptions;


    void init()
    {
        // The same placeholder image is used for loading, failure and an empty URI, built on the
        // application's default options.
        displayImageOptions = MyApplication.getDefaultImageOptions()
                .showImageForEmptyUri(R.mipmap.expansion_loading)
                .showImageOnFail(R.mipmap.expansion_loading)
                .showImageOnLoading(R.mipmap.expansion_loading)
                .build();
        vbanben.setText("V" + LoginFrament.getLocalVersion(getContext()));
        if (LoginProvider.getInstance().isLogin()) {
            User user = LoginProvider.getInstance().getUser();
            // A null or empty name falls back to the user's uid.
            gomen.setText(user.getName() == null || user.getName().equals("") ? user.getUid() : user.getName());
            gotel.setText(user.getPh());
            // A null or empty picture name shows the bundled user icon. Any other value is
            // appended to the server's upload path and loaded through ImageLoader.
            if (user.getPic() == null || user.getPic().equals("")) {
                avatar.setImageResource(R.drawable.user);
            } else {
                ImageLoader.getInstance().displayImage("http://app.example/uppic/" + user.getPic(), avatar, displayImageOptions);
            }
        } else {
            // When logged out, the page shows a login prompt and the default icon. The phone text
            // is left as it was.
            gomen.setText("请登录");
            avatar.setImageResource(R.drawable.user);
        }
    }

    void ql_hc()
    {
        // Both the memory cache and the disk cache are cleared, not just one of them.
        ImageLoader.getInstance().clearMemoryCache();
        ImageLoader.getInstance().clearDiscCache();
        Toast.makeText(getActivity(), "清除成功", Toast.LENGTH_SHORT).show();
    }

    void ab()
    {
        startFragment(Web2Fragment_.builder().url("http://app.example/api/aboutus.php?id=7&type=2").title("关于我们").build(), true);
    }

    void back()
    {
        finish();
    }

    void mima()
    {
        startFragment(PwdFingFragment_.builder().build(), false);
    }

    void paymima()
    {
        startFragment(MypwdAddFragment_.builder().flag(2).build(), false);
    }

    void gofankui()
    {
        startFragment(FankuiaddFragment_.builder().build(), false);
    }

    void myorder()
    {
        startFragment(OrdersManagerFragment_.builder().build(), false);
    }

    void gotoLogin()
    {
        startFragment(LoginFrament_.builder().build(), false);
    }

    void logout()
    {
        // Nothing changes until the user confirms, and cancelling just closes the dialog.
        // Confirming logs out, shows a toast and closes this page.
        new AlertDialog.Builder(getActivity()).setMessage("是否退出当前账户？").setPositiveButton("退出", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                LoginProvider.getInstance().logout();
                Toast.makeText(getActivity(), "退出登录成功", Toast.LENGTH_SHORT).show();
                finish();
            }
        }).setNegativeButton("取消", null).create().show();
    }

    @Override
    protected String getAnalyticsName()
    {
        return "设置页";
    }
}
