/*
 * Footer view for a paged list that shows a progress bar and a line of text for the current load
 * state: initial, loading, no more data, error or custom. Callers move it between states with
 * loading(), empty(), error(), custom() and reset(), each of which goes through updateUI();
 * success() instead hides the whole view. updateUI() looks up the text for the current state in
 * the states map. A tap in a reloadable state switches to loading and reports to the
 * FootReloadListener. init() must have run, with the child views bound, before any state call.
 */
package com.wy.guandong.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.HashMap;

/**
 * 功能：通用foot类
 */
public class FootLoadingView extends LinearLayout implements View.OnClickListener {
    /**
     * Initial and default state; only reset() returns to it, and canLoading() is true only here.
     */
    private static final int STATE_INIT = -1;
    public static final int STATE_LOADING = 0;
    public static final int STATE_NO_MORE = 1;
    public static final int STATE_ERROR = 2;
    public static final int STATE_CUSTOM = 99;

    public FootLoadingView(Context context) {
        super(context);
    }

    public FootLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FootLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    ProgressBar loadingBarView;
    TextView tv;

    /**
     * Both flags start false, so by default only the error state reacts to a tap.
     */
    private boolean isAllowEmptyReload = false;
    private boolean isAllowCustomReload = false;//是否允许自定义下的重新加载
    private int state = STATE_INIT;


    /**
     * Display settings for one state; isDisplayText starts true and is cleared by setState() when
     * the new text is empty or null.
     */
    private class State {
        private boolean isDisplayText = true;
        private String text = "";

        public State(String text) {
            this.text = text;
        }

        public boolean isDisplayText() {
            return isDisplayText;
        }

        public void setDisplayText(boolean displayText) {
            isDisplayText = displayText;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }
    }

    private HashMap<Integer, State> states = new HashMap<>();

    /**
     * Fills the map with default text for the five states; until this runs the map is empty, so
     * setState() changes nothing and updateUI() finds no State.
     */
    void init() {
        setOnClickListener(this);
        states.put(STATE_INIT, new State("正在加载中..."));
        states.put(STATE_NO_MORE, new State("已无更多"));
        states.put(STATE_ERROR, new State("获取失败，点击重试!"));
        states.put(STATE_LOADING, new State("正在加载中..."));
        states.put(STATE_CUSTOM, new State("自定义..."));
    }

    /**
     * Hides the footer; any later state call shows it again because updateUI() sets VISIBLE.
     */
    public void success() {
        setVisibility(View.GONE);
    }

    public interface FootReloadListener {
        void onFootErrorReload();

        void onFootEmptyReload();
    }

    private FootReloadListener reloadListener;// 重新加载接口

    public void setReloadListener(FootReloadListener listener) {
        reloadListener = listener;
    }

    public boolean isLoading() {
        return state == STATE_LOADING;
    }

    public void empty() {
        state = STATE_NO_MORE;
        updateUI();
    }

    public void error() {
        state = STATE_ERROR;
        updateUI();
    }

    public void loading() {
        state = STATE_LOADING;
        updateUI();
    }

    public void custom() {
        state = STATE_CUSTOM;
        updateUI();
    }

    /**
     * Returns this so calls can be chained with setAllowEmptyReload() and setState().
     */
    public FootLoadingView setAllowCustomReload(boolean isAllow) {
        isAllowCustomReload = isAllow;
        return this;
    }

    /**
     * 允许获取到空数据的时候，点击重新加载数据
     */
    public FootLoadingView setAllowEmptyReload(boolean isAllow) {
        isAllowEmptyReload = isAllow;
        return this;
    }

    /**
     * 更新默认状态显示的文字
     */
    public FootLoadingView setState(int state, String text) {
        // Only states already in the map are changed, so an unknown code is ignored; an empty or
        // null text hides the text view for that state.
        if (states.containsKey(state)) {
            State s = states.get(state);
            s.setText(text);
            s.setDisplayText(!TextUtils.isEmpty(text));
        }
        return this;
    }

    private void updateUI() {
        // Skipped in a layout editor preview, leaving the view as laid out.
        if (isInEditMode()) return;
        Log.d(FootLoadingView.class.getName(), state + " ");
        setVisibility(View.VISIBLE);
        // The progress bar shows only while loading; for example error() hides it and shows the
        // retry text.
        loadingBarView.setVisibility(state == STATE_LOADING ? View.VISIBLE : View.GONE);
        State s = states.get(state);
        if (state == STATE_CUSTOM)
            loadingBarView.setVisibility(View.GONE);
        tv.setVisibility(s.isDisplayText() ? View.VISIBLE : View.GONE);
        tv.setText(s.getText());
    }

    @Override
    public void onClick(View v) {
        // A tap reloads from ERROR always, and from NO_MORE or CUSTOM only when the matching allow
        // flag is set; in LOADING or INIT it does nothing.
        if (state == STATE_ERROR || (isAllowEmptyReload && state == STATE_NO_MORE) || (isAllowCustomReload && state == STATE_CUSTOM)) {//出错或空数据都可以获取接口
            // Saved because state is overwritten next, and it picks which callback fires.
            int previousState = state;
            // Being in LOADING before the callback makes further taps do nothing until the caller
            // sets a new state.
            state = STATE_LOADING;
            updateUI();

            if (reloadListener != null) {
                // A CUSTOM reload loads again as a NO_MORE one does.
                if (previousState == STATE_ERROR)
                    reloadListener.onFootErrorReload();
                else if (previousState == STATE_NO_MORE || previousState == STATE_CUSTOM)
                    reloadListener.onFootEmptyReload();
            }
        }
    }

    public void reset() {
        state = STATE_INIT;
        updateUI();
    }

    /**
     * True only after reset() or before any state call, so the caller can start a load once.
     */
    public boolean canLoading() {
        return state == STATE_INIT;
    }
}
