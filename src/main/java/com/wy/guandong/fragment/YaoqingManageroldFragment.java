/*
 * Two-tab screen that shows a QR code for a registration link built from the user id, the user's
 * U1 and U2 values, and a pager of two YaoqingListFragment lists with flag 1 and flag 2. init
 * draws the QR code, fills the labels, adds the fragments, binds the pager and opens the second
 * tab. t1 and t2 switch tabs and swap the label highlights. saveImage writes a bitmap through
 * FileUtils and reports the result with toasts on the UI thread, and onDestroy stops the timer
 * when one is set.
 */
package com.wy.guandong.fragment;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.zxing.WriterException;
import com.karics.library.zxing.encode.CodeCreator;
import com.viewpagerindicator.TabPageIndicator;
import com.wy.guandong.provider.LoginProvider;
import com.wy.guandong.util.FileUtils;
import com.wy.guandong.util.LightweightTimer;

import java.util.ArrayList;
import java.util.List;

public class YaoqingManageroldFragment extends BaseFragment {

    private String[] titles = {"消费详情", "注册人员"};
    private Adapter adapter;

    private List<Fragment> frags = new ArrayList<Fragment>();

    TabPageIndicator tabPageIndicator;

    ViewPager pager;

    TextView tvo1;

    TextView tvo2;

    TextView tvprice;

    TextView tvallprice;

    ImageView tgimg;


    /**
     * Holds the QR bitmap shown in tgimg.
     */
    Bitmap bitmap;



    void init() {

        adapter = new Adapter(getChildFragmentManager());

        try {
            // The user id is appended to the link. If encoding throws WriterException, the trace
            // is printed and init goes on with tgimg left empty.
            bitmap = CodeCreator.createQRCode("http://app.example/mobile/reg.php?id=" + LoginProvider.getInstance().getUserId());
            tgimg.setImageBitmap(bitmap);

        } catch (WriterException e) {
            e.printStackTrace();
        }
        tvallprice.setText(LoginProvider.getInstance().getUser().getU2());
        tvprice.setText(LoginProvider.getInstance().getUser().getU1());


        int userId = LoginProvider.getInstance().getUserId();


        // Insertion order sets the tab positions: index 0 (flag 1) sits under the first title and
        // index 1 (flag 2) under the second.
        frags.add(YaoqingListFragment_.builder().flag(1).build());
        frags.add(YaoqingListFragment_.builder().flag(2).build());

        pager.setAdapter(adapter);
        tabPageIndicator.setViewPager(pager);
        // Opens on the second tab. This only works after setViewPager has linked the indicator to
        // the pager.
        tabPageIndicator.setCurrentItem(1);
    }


    /**
     * Selects tab 0, with tvo1 orange and tvo2 grey. t2 below does the reverse.
     */
    void t1() {

        tabPageIndicator.setCurrentItem(0);

        tvo1.setBackgroundColor(Color.parseColor("#F27D00"));
        tvo2.setBackgroundColor(Color.parseColor("#eeeeee"));
    }

    void t2() {

        tabPageIndicator.setCurrentItem(1);

        tvo1.setBackgroundColor(Color.parseColor("#eeeeee"));
        tvo2.setBackgroundColor(Color.parseColor("#F27D00"));
    }


    @Override
    public void onDestroy() {
        // The timer is stopped only if it exists.
        if (timer != null) {
            timer.stop();
        }
        super.onDestroy();
    }


    void back() {

        finish();
    }

    @Override
    protected String getAnalyticsName() {
        return "订单管理选项卡页";
    }

    private class Adapter extends FragmentPagerAdapter {

        public Adapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            return frags.get(i);
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }


    }


    private LightweightTimer timer;

    public void saveImage(final Bitmap bmp) {

        try {
            // A null bitmap shows the failure toast without calling FileUtils.
            if (bmp != null) {
                FileUtils.savePhoto(getActivity(), bmp, new FileUtils.SaveResultCallback() {


                    @Override
                    public void onSavedSuccess() {
                        // The toast is posted through runOnUiThread so it shows on the main thread
                        // whichever thread runs the callback.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(getActivity(), "保存成功", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }

                    @Override
                    public void onSavedFailed() {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(getActivity(), "保存失败", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                });
            } else {
                Toast.makeText(getActivity(), "保存失败", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Toast.makeText(getActivity(), "保存失败", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }


    }

    /**
     * 由类型和当前时间构建交易标识
     */
    private String buildTransaction(final String type) {
        // Without a type the id is the bare millisecond count. For example, type "img" at 12345 ms
        // gives "img12345".
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }


}
