/*
 * Main screen that keeps its own back stack of fragments in the single container R.id.frame.
 * Pushing adds the new fragment and hides the one below it; popping shows the one below and
 * removes the top. The `fragments` stack and the `directions` map must change together, because a
 * pop picks its animations from the entry its push stored. The back key is handled in order:
 * app-wide back listeners, then a pop, then a press-twice-to-exit check. Touch events go to
 * registered listeners first, and static helpers set the status bar's transparency, colour and
 * padding.
 */
package com.wy.guandong;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.ieclipse.af.app.SystemBarTintManager;

import com.wy.guandong.fragment.MainFragment;
import com.wy.guandong.fragment.MainFragment_;
import com.wy.guandong.fragment.OrdersManagerFragment_;
import com.wy.guandong.provider.CityProvider_;
import com.wy.guandong.provider.ConfigProvider_;
import com.wy.guandong.provider.UserPrefsProvider_;
import com.wy.guandong.util.NotchPhoneUtils;
import com.wy.guandong.util.StatusBarUtil;
import com.wy.guandong.util.Update2Manager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Stack;

public class ActMain extends BaseFragmentActivity {
    /**
     * Transition kinds stored in `directions`: NONE pops with no animation, HOR slides in from the
     * right, VER rises from the bottom.
     */
    public static final int FRAGMENT_TRANSITION_TYPE_NONE = 0;
    public static final int FRAGMENT_TRANSITION_TYPE_HOR = 1;
    public static final int FRAGMENT_TRANSITION_TYPE_VER = 2;

    public interface MyTouchListener {
        boolean onTouchEvent(MotionEvent event);
    }

    FrameLayout frame, frame2;
    RelativeLayout mRlall;
    UserPrefsProvider_ prefs;
    CityProvider_ cityProvider;
    ConfigProvider_ configProvider;
    private View contentViewGroup;

    private Boolean isNotch = false;
    private int type;

    /**
     * Maps a pushed fragment's hashCode to its transition kind. An entry is added on push and
     * removed on pop, so it only holds fragments above the bottom of the stack.
     */
    private HashMap<Integer, Integer> directions = new HashMap<Integer, Integer>();

    public FragmentManager fragmentManager;
    /**
     * The bottom entry is always mainFragment, and popFragment never removes it.
     */
    private Stack<Fragment> fragments = new Stack<Fragment>();

    private MainFragment mainFragment;
    public String curFragmentTag = "";
    private long exitTime;//退出时间

    /**
     * Launch mode read from the intent extra "flag". A value of 2 opens the orders screen straight
     * after the main fragment.
     */
    private int flag = 0;
    private ArrayList<MyTouchListener> myTouchListeners = new ArrayList<MyTouchListener>();
    /**
     * Static handle to the live activity. It is cleared in onDestroy only when it still points at
     * this object, so a newer instance keeps its own reference.
     */
    public static ActMain instance;

    MyApplication app;

    /**
     * Seeds the stack with mainFragment and replaces the container's content with it, then runs
     * the update check. It needs configProvider to be set already, because checkvi reads from it.
     */
    void init() {
        instance = this;
        app = (MyApplication) getApplication();

        flag = getIntent().getIntExtra("flag", 0);
        mainFragment = MainFragment_.builder().build();
        fragments.add(mainFragment);
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction ft = manager.beginTransaction();
        ft.replace(R.id.frame, mainFragment).commitAllowingStateLoss();

        checkvi();

        if (flag == 2) {
            goorder();
        }
    }

    /**
     * Pushes the orders fragment with needAnimation false, so it rises from the bottom (VER) and
     * slides back down when popped.
     */
    void goorder() {
        pushFragment(OrdersManagerFragment_.builder().did(1).f(1).build(), false);
    }

    void checkvi() {

        // The updater gets the app URL from configProvider. Resource and IO failures are only
        // printed, so a failed check never stops startup.
        Update2Manager mUpdate2Manager = new Update2Manager(ActMain.this, configProvider.appurl().get());
        try {
            mUpdate2Manager.checkUpdate2();
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (instance == this) {
            instance = null;
        }
    }

    // 后退
    public void popFragment() {
        // With one fragment or none left, nothing is popped. This keeps mainFragment on screen.
        if (fragments.size() <= 1)
            return;
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
        Fragment cur = fragments.pop();
        Fragment prev = fragments.peek();

        int inAnim = R.anim.none;
        int outAnim = R.anim.none;
        // The stored kind is unboxed here, so every fragment above the bottom must have been
        // pushed through a method that writes its direction. Pop animations mirror the push: HOR
        // zooms the previous fragment back in while the top slides out to the right, and VER
        // slides the top down to the bottom.
        switch (directions.get(cur.hashCode())) {
            case FRAGMENT_TRANSITION_TYPE_HOR:
                inAnim = R.anim.zoom_in_center;
                outAnim = R.anim.slide_out_right;
                break;

            case FRAGMENT_TRANSITION_TYPE_VER:
                inAnim = R.anim.none;
                outAnim = R.anim.slide_to_bottom;
                break;

            default:
                break;
        }
        getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(inAnim, outAnim)
                .show(prev).remove(cur)
                .commit();
        // Drops the entry so the map does not grow with fragments that have already been removed.
        directions.remove(cur.hashCode());
    }

    public void pushFragment(Fragment baseFragment) {
        pushFragment(baseFragment, true);
    }

    public void pushFragmentNoAnimation(Fragment baseFragment) {
        // Records NONE so the later pop also runs without animation. Unlike pushFragment, this
        // method does not skip fragments that are already added.
        directions.put(baseFragment.hashCode(), FRAGMENT_TRANSITION_TYPE_NONE);
        Fragment prev = fragments.peek();
        fragments.push(baseFragment);
        getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(R.anim.none, R.anim.none)
                .add(R.id.frame, baseFragment)
                .hide(prev)
                .commit();
    }

    public void pushFragment(Fragment baseFragment, boolean needAnimation) {
        // A fragment that is already attached is ignored, which stops it being pushed twice.
        if (baseFragment.isAdded())
            return;
        // true gives HOR (slide in from the right, the previous fragment zooms out), and false
        // gives VER (rise from the bottom, the previous fragment stays still).
        int type = needAnimation ? FRAGMENT_TRANSITION_TYPE_HOR : FRAGMENT_TRANSITION_TYPE_VER;
        directions.put(baseFragment.hashCode(), type);
        Fragment prev = fragments.peek();
        int inAnim = needAnimation ? R.anim.slide_in_right : R.anim.slide_from_bottom_to_top;
        int outAnim = needAnimation ? R.anim.zoom_out_center : R.anim.none;
        fragments.push(baseFragment);
        getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(inAnim, outAnim)
                .add(R.id.frame, baseFragment)
                .hide(prev)
                .commitAllowingStateLoss();
        return;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When any back listener is registered, all of them are called and the key is consumed
        // without popping a fragment.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            List<MyApplication.OnBackPressedListener> backPressedListeners = app.getBackPressedListeners();
            if (backPressedListeners != null && backPressedListeners.size() > 0) {
                for (MyApplication.OnBackPressedListener backPressedListener : backPressedListeners) {
                    backPressedListener.onBackPressed();
                }
                return true;
            } else {
                Log.d("back", fragments.size() + "");
                if (fragments.size() > 1) {
                    popFragment();
                    return true;
                } else {
                    // exitTime starts at 0, so the first press always shows the toast. Example:
                    // first press at t, second press at t+1500 makes 1500 <= 2000, so the toast is
                    // cancelled and the activity finishes. A second press at t+2500 shows the
                    // toast again.
                    if ((System.currentTimeMillis() - exitTime) > 2000) {
                        toast = Toast.makeText(ActMain.this,
                                "再按一次退出程序!", Toast.LENGTH_SHORT);
                        toast.show();
                        exitTime = System.currentTimeMillis();

                    } else {
                        toast.cancel();
                        finish();
                    }
                    return true;
                }

            }

        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {//音量加
            // When the preference is on, the volume keys are swallowed so the system volume does
            // not change. Otherwise they fall through to the default handling.
            if (prefs.useVolumnKeyForwardOrBack().get() == true) {
                return true;
            }
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {//音量减
            if (prefs.useVolumnKeyForwardOrBack().get() == true) {

                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private Toast toast;

    public void showtab(int s) {

        mainFragment.showTab(s);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Passes the notch flag, type and root layout to the utility before the framework
        // processes the new configuration.
        NotchPhoneUtils.onConfigurationChanged(ActMain.this, isNotch, type, mRlall);
        super.onConfigurationChanged(newConfig);
    }

    public void registerMyTouchListener(MyTouchListener myTouchListener) {
        myTouchListeners.add(myTouchListener);
    }

    public void unRegisterMyTouchListener(MyTouchListener myTouchListener) {
        myTouchListeners.remove(myTouchListener);
    }

    /**
     * Every registered listener sees the event first, and their return values are ignored, so
     * normal dispatch always follows. Listeners must not register or unregister from inside
     * onTouchEvent, because the list is being iterated at that moment.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        for (MyTouchListener listener : myTouchListeners) {
            listener.onTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 全透状态栏
     */
    protected void setStatusBarFullTransparent() {
        // On 5.0 and later, the content is laid out under the status bar and the bar itself is
        // drawn transparent. On 4.4 the only option available is the translucent flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//21表示5.0
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                            View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//19表示4.4
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * 沉浸式状态栏
     */
    protected void setHalfTransparent() {
        // Same layout-under-the-bar flags as the fully transparent mode. The difference is that it
        // keeps FLAG_TRANSLUCENT_STATUS instead of setting a transparent colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//21表示5.0
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//19表示4.4
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * Takes a resolved colour value, not a resource id, and does nothing below 5.0.
     */
    public static void setStatusBarColor2(Activity activity, int statusColor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.setStatusBarColor(statusColor);
        }

    }

    /**
     * 更改状态栏颜色
     *
     * @param activity         要改变的Activity
     * @param colorResId      颜色
     */
    public static void setStatusBarColor(Activity activity, int colorResId) {
        // On 5.0 and later, the translucent flag is cleared so the window's own status bar colour
        // shows. On 4.4, SystemBarTintManager draws the tint instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();

            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(activity.getResources().getColor(colorResId));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//19表示4.4
            SystemBarTintManager mTintManager = new SystemBarTintManager(activity);
            mTintManager.setStatusBarTintEnabled(true);
            mTintManager.setStatusBarTintResource(colorResId);
        }
    }

    /**
     * 为你提供fitsSystemWindows属性
     */
    protected void setFitSystemWindow(boolean fitSystemWindow) {
        // Caches the first child of the content view. This must run after the content view is set;
        // otherwise getChildAt(0) returns nothing.
        if (contentViewGroup == null) {
            contentViewGroup = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        }
        contentViewGroup.setFitsSystemWindows(fitSystemWindow);
    }

    /** 解决 DrawerLayout + setTranslucentStatus(true) 后MainContent显示到状态栏后面的问题 */
    protected void setDrawerLayoutFitSystemWindow() {
        // Only acts on 4.4, where a translucent status bar lets DrawerLayout content slide under
        // it.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.KITKAT) {
            return;
        }
        int statusBarHeight = getStatusHeight(this);
        if (contentViewGroup == null) {
            contentViewGroup = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        }
        if (contentViewGroup instanceof DrawerLayout) {
            DrawerLayout drawerLayout = (DrawerLayout) contentViewGroup;
            drawerLayout.setClipToPadding(true);
            drawerLayout.setFitsSystemWindows(false);
            // Each drawer child gets top padding equal to the status bar height, so its content
            // starts below the bar.
            for (int i = 0, count = drawerLayout.getChildCount(); i < count; i++) {
                View childView = drawerLayout.getChildAt(i);
                childView.setFitsSystemWindows(false);
                childView.setPadding(0, statusBarHeight, 0, 0);
            }
        }
    }

    /**
     * Looks up the system dimen "status_bar_height" and returns it in pixels. It returns 0 when
     * the resource is not found.
     */
    public static int getStatusHeight(Context context) {
        int statusHeight = 0;
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusHeight = resources.getDimensionPixelSize(resourceId);
        }
        return statusHeight;
    }

}
