/*
 * Plays a one-shot fly-to animation. A caller-supplied view is laid over the current activity at
 * the start view's window position, moved toward the end view (optionally shrinking), and then
 * removed. Instances come from Builder, which checks arguments and holds the defaults. startAnim
 * reads both views' window positions, replaces the target's vertical coordinate with positiontemp
 * and, when an animView is set, calls setAnim. setAnim adds a full-size overlay to the decor view
 * and builds the animation set, with a duration sized from the travel distance. On completion it
 * tears the overlay down and calls the AnimListener.
 */
package com.wy.guandong.util;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

import com.wy.guandong.R;

import java.lang.ref.WeakReference;
import java.util.Objects;

public class AnimManager {
    /**
     * SMALL only translates; BIG_CIRCLE also shrinks the view to a tenth of its size.
     */
    public enum AnimModule {
        SMALL, BIG_CIRCLE
    }

    /**
     * A new overlay LinearLayout is created on each setAnim call and removed from the decor view
     * when the animation ends.
     */
    private ViewGroup animMaskLayout;// 动画层
    /**
     * Held weakly, so it does not keep the activity alive. with() must be called before startAnim,
     * or getActivity dereferences null.
     */
    private WeakReference<Activity> mActivity;// activity
    private final View startView; // 动画开始View
    private final View endView; // 动画结束View
    private long time; // 动画总时间
    /**
     * Multiplier applied to time. Exactly 1 means it is recomputed from the travel distance, and
     * the computed value then replaces it for later runs.
     */
    private double scale;
    private AnimListener mListener;
    private View animView;   // 动画View
    /**
     * Window y coordinate used as the vertical target in place of the end view's own y.
     */
    private int positiontemp;
    private final String imageUrl;
    private float animWidth;
    private float animHeight;
    private AnimModule animModule = AnimModule.SMALL;

    AnimManager(Builder builder) {
        this.mActivity = builder.activity;
        this.startView = builder.startView;
        this.endView = builder.endView;
        this.positiontemp = builder.positiontemp;
        this.time = builder.time;
        this.mListener = builder.listener;
        this.animView = builder.animView;
        this.imageUrl = builder.imageUrl;
        this.scale = builder.scale;
        this.animWidth = builder.animWidth;
        this.animHeight = builder.animHeight;
        this.animModule = builder.animModule;
    }

    private AnimManager() {
        this(new Builder());
    }

    public void startAnim() {
        // Builder setters reject null, but a view that was never set stays null and is caught
        // here.
        if (startView == null || endView == null) {
            throw new NullPointerException("startView or endView must not null");
        }
        int[] start_location = new int[2];
        int[] end_location = new int[2];
        startView.getLocationInWindow(start_location);
        endView.getLocationInWindow(end_location);
        end_location[1] = positiontemp;
        if (animView != null) {
            setAnim(start_location, end_location);
        } else if (!TextUtils.isEmpty(imageUrl)) {
            //todo  加载图片
        }

    }

    private void setAnim(int[] start_location, int[] end_location) {
        setAnim(animView, start_location, end_location);
    }

    private void setAnim(final View v, int[] start_location, int[] end_location) {
        animMaskLayout = this.createAnimLayout(getActivity());
        // ViewGroup.addView throws if v already has a parent, so the animView must be detached
        // before this call.
        animMaskLayout.addView(v);
        final View view = addViewToAnimLayout(v, start_location);
        // Example: start x 100, end x 500 and end width 80 give endX = 400 + 40 = 440, which aims
        // at the end view's horizontal centre.
        int endX = end_location[0] - start_location[0] + endView.getMeasuredWidth() / 2;// v_des移动的坐标x
        // With start y 1200 and positiontemp 300, endY = -900 + 10 = -890, so the view moves up.
        int endY = end_location[1] - start_location[1] + 10; // v_des移动的坐标y 的偏移值
        TranslateAnimation translateAnimationx = new TranslateAnimation(0, endX, 0, 0);// X 轴的动画
        translateAnimationx.setInterpolator(new AccelerateInterpolator());
        translateAnimationx.setRepeatCount(0);// 动画重复执行的次数
        translateAnimationx.setFillAfter(true);
        TranslateAnimation translateAnimationy = new TranslateAnimation(0, 0, 0, endY);// Y 轴的动画
        translateAnimationy.setInterpolator(new AccelerateInterpolator());
        translateAnimationy.setRepeatCount(0);// 动画重复执行的次数
        translateAnimationx.setFillAfter(true);

        // false keeps each child's own interpolator instead of one shared by the set.
        AnimationSet set = new AnimationSet(false);

        set.setFillAfter(false);

        if (animModule == AnimModule.BIG_CIRCLE) {
            // 底下加缩放动画
            ScaleAnimation scaleAnimation = new ScaleAnimation(1f, 0.1f, 1f, 0.1f);
            // The scale pivots on the view's top-left corner, which is the ScaleAnimation default,
            // so the view shrinks toward that corner while moving.
            scaleAnimation.setInterpolator(new AccelerateInterpolator());
            scaleAnimation.setRepeatCount(0);// 动画重复执行的次数
            scaleAnimation.setFillAfter(true);
            set.addAnimation(scaleAnimation);
        }

        set.addAnimation(translateAnimationy);
        set.addAnimation(translateAnimationx);
        // Example: if ScreenUtils reports 1080 by 1920, the diagonal is about 2203. Travel from
        // (100,1200) to (500,300) is about 985, so scale becomes about 0.447.
        if (scale == 1) {
            double screenWidth = Math.pow(ScreenUtils.getScreenWidth(), 2.0);
            double screenHeight = Math.pow(ScreenUtils.getScreenHeight(), 2.0);
            double length = Math.sqrt(screenWidth + screenHeight);
            double StartLeghht = Math.abs(Math.sqrt(Math.pow(start_location[0] - end_location[0], 2.0) + Math.pow(start_location[1] - end_location[1], 2.0)));
            scale = StartLeghht / length;
        }
        // The duration never drops below 1000 ms. With time 1000 and scale 0.447 it stays 1000;
        // with time 3000 it becomes 1341.
        long finalTime = time * scale < 1000 ? 1000 : (long) (time * scale);
        set.setDuration(finalTime);

        view.startAnimation(set);
        set.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                // The view is made visible only here, so it may be passed in hidden.
                v.setVisibility(View.VISIBLE);
                if (mListener != null) {
                    mListener.setAnimBegin(AnimManager.this);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Clears and detaches the overlay before notifying, so the listener sees the
                // window without it.
                v.setVisibility(View.GONE);
                animMaskLayout.removeAllViews();
                ((ViewGroup) getActivity().getWindow().getDecorView()).removeView(animMaskLayout);
                if (mListener != null) {
                    mListener.setAnimEnd(AnimManager.this);
                }
            }
        });
    }

    public void stopAnim() {
        // Before startAnim the overlay is null and this does nothing. Afterwards it removes only
        // the overlay's children.
        if (animMaskLayout != null && animMaskLayout.getChildCount() > 0) {
            animMaskLayout.removeAllViews();
        }
    }

    private ViewGroup createAnimLayout(Activity mainActivity) {
        ViewGroup rootView = (ViewGroup) mainActivity.getWindow().getDecorView();
        LinearLayout animLayout = new LinearLayout(mainActivity);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        animLayout.setLayoutParams(lp);
        animLayout.setId(R.id.decode);
        animLayout.setBackgroundResource(android.R.color.transparent);
        rootView.addView(animLayout);
        return animLayout;
    }


    /**
     * Places the view by margins inside the full-size overlay, so its left and top equal the
     * window coordinates of the start view.
     */
    private View addViewToAnimLayout(final View vg, int[] pos) {
        int x = pos[0];
        int y = pos[1];
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = x;
        lp.topMargin = y;
        vg.setLayoutParams(lp);
        return vg;
    }

    /**
     * Returns the new value, which applies from the next startAnim. Unlike Builder.time it accepts
     * 0 or less, which still gives 1000 ms because of the floor in setAnim.
     */
    public long setTime(long time) {
        return this.time = time;
    }

    private Activity getActivity() {
        return mActivity.get();
    }

    public void setOnAnimListener(AnimListener listener) {
        this.mListener = listener;
    }

    /**
     * Defaults are the SMALL module, time 1000 ms, scale 1 (distance-based duration), and width
     * and height 25.
     */
    public static final class Builder {
        private AnimModule animModule = AnimModule.SMALL;

        public Builder animModule(AnimModule animModule) {
            this.animModule = animModule;
            return this;
        }

        WeakReference<Activity> activity;// activity
        View startView; // 动画开始View
        View endView; // 动画结束View
        int positiontemp;
        long time = 1000; // 动画总时间
        AnimListener listener;
        View animView;   // 动画View
        String imageUrl;
        double scale = 1d;
        float animWidth;
        float animHeight;

        public Builder() {
            animHeight = 25;
            animWidth = 25;
        }

        public Builder with(Activity activity) {
            this.activity = new WeakReference<>(activity);
            return this;
        }

        public Builder startView(View startView) {
            // The view setters and listener reject null at once with a NullPointerException.
            this.startView = Objects.requireNonNull(startView, "startView is null");
            return this;
        }

        public Builder endView(View endView) {
            this.endView = Objects.requireNonNull(endView, "endView is null");
            return this;
        }

        public Builder positiontemp(int positiontemp) {
            this.positiontemp = positiontemp;
            return this;
        }

        public Builder animView(View animView) {
            this.animView = Objects.requireNonNull(animView, "animView is null");
            return this;
        }

        public Builder listener(AnimListener listener) {
            this.listener = Objects.requireNonNull(listener, "listener is null");
            return this;
        }

        public Builder imageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
            return this;

        }

        public Builder time(long time) {
            // Only the time, width and height setters range-check; scale and positiontemp accept
            // any value.
            if (time <= 0) {
                throw new IllegalArgumentException("time must be greater than zero");
            }
            this.time = time;
            return this;
        }

        public Builder scale(double scale) {
            this.scale = scale;
            return this;
        }

        public Builder animWidth(float animWidth) {
            if (animWidth <= 0) {
                throw new IllegalArgumentException("width must be greater than zero");
            }

            this.animWidth = animWidth;
            return this;
        }

        public Builder animHeight(float animHeight) {
            if (animHeight <= 0) {
                throw new IllegalArgumentException("height must be greater than zero");
            }

            this.animHeight = animHeight;
            return this;
        }

        public AnimManager build() {
            return new AnimManager(this);
        }
    }

    /**
     * setAnimBegin runs when the animation starts, after the view is shown. setAnimEnd runs after
     * the overlay has been removed.
     */
    public interface AnimListener {
        void setAnimBegin(final AnimManager animManager);

        void setAnimEnd(final AnimManager animManager);

    }
}
