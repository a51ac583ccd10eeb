/*
 * Handles the about screen: init prepares image display options that show one placeholder image
 * for empty, failed and in-progress loads, and the navigation methods either finish the screen or
 * open a page in a Web2Fragment.
 */
package com.wy.guandong.fragment;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.wy.guandong.MyApplication;
import com.wy.guandong.R;
import com.wy.guandong.provider.ConfigProvider_;
import com.wy.guandong.widget.RoundedImageView;

public class Member3Fragment extends BaseFragment
{

    /**
     * Set and cleared by the subclass that binds views, so it is null outside the view's lifetime.
     */
    RoundedImageView avatar;

    ConfigProvider_ configProvider;

    private DisplayImageOptions displayImageOptions;


    void init()
    {
        // Starts from the application's default options and sets all three placeholder states to
        // the same mipmap.
        displayImageOptions = MyApplication.getDefaultImageOptions()
                .showImageForEmptyUri(R.mipmap.expansion_loading)
                .showImageOnFail(R.mipmap.expansion_loading)
                .showImageOnLoading(R.mipmap.expansion_loading)
                .build();
    }


    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }

    void ab()
    {
        // Opens a Web2Fragment built with a fixed address and title; the flag passed to
        // startFragment is true here as in webx1 and webx2.
        startFragment(Web2Fragment_.builder().url("http://www.app.example/api/aboutlist.php").title("详情").build(), true);
    }

    void back()
    {
        finish();
    }

    void webx1()
    {
        startFragment(Web2Fragment_.builder().url("http://www.app.example/mobile/aboutus.php?id=81").title("服务协议").build(), true);
    }

    void webx2()
    {
        startFragment(Web2Fragment_.builder().url("http://www.app.example/api/help.php?type=6").title("隐私政策").build(), true);
    }

    @Override
    protected String getAnalyticsName()
    {
        return "关于我们页";
    }
}
