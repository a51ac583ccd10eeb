/*
 * A placeholder panel that shows a progress bar, an image and a text line for one of several
 * states, each with its own text and image kept in a map keyed by state code. init() must run only
 * after img, loadingBarView and tv are assigned, because it ends by switching to loading. It fills
 * the map, enables click handling and then shows the loading state. Each state method sets the
 * code and redraws through updateUI, while success() only hides the panel. A click in the error
 * state, or in the empty or custom state when allowed, becomes a reload request passed to the
 * listener.
 */
package com.wy.guandong.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.HashMap;

/**
 * 空View
 */
public class CenterLoadingView extends LinearLayout implements View.OnClickListener{

    public static final int STATE_INIT = -1;//初始状态
    public static final int STATE_LOADING = 0;//加载中
    public static final int STATE_EMPTY = 1;//无数据
    public static final int STATE_ERROR = 2;//获取数据错误
    public static final int STATE_SUCCESS = 90;//成功
    public static final int STATE_CUSTOM = 99;//自定义状态

    ImageView img;

    ProgressBar loadingBarView;

    TextView tv;

    private CenterReloadListener reloadListener;
    /**
     * By default the empty state reloads on click, and the custom state does not until
     * setAllowCustomReload(true) is called.
     */
    private boolean isAllowEmptyReload = true;
    private boolean isAllowCustomReload = false;


    /**
     * Current state code; it starts at STATE_INIT and success() resets it there.
     */
    private int state = STATE_INIT;

    /**
     * custom loading state
     */
    private HashMap<Integer, State> states = new HashMap<Integer, State>();

    public CenterLoadingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public CenterLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CenterLoadingView(Context context) {
        super(context);
    }

    void init() {
        setOnClickListener(this);
        states.put(STATE_INIT, new State(""));
        states.put(STATE_EMPTY, new State("当前没有数据"));
        states.put(STATE_ERROR, new State("获取失败，点击重试!"));
        states.put(STATE_LOADING, new State("正在加载中..."));
        // empty, error, loading and custom each select a code that has an entry here, so updateUI
        // always finds a State for them.
        states.put(STATE_CUSTOM, new State("自定义..."));
        loading();
    }


    public int getState(){
        return this.state;
    }

    /**
     * Hides the whole view without calling updateUI, so isLoading() turns false and clicks do
     * nothing until another state is set.
     */
    public void success(){
        state = STATE_INIT;
        setVisibility(View.GONE);
    }

    public void setReloadListener(CenterReloadListener reloadListener) {
        this.reloadListener = reloadListener;
    }

    public boolean isLoading() {
        return state == STATE_LOADING;
    }

    public void empty() {
        this.state = STATE_EMPTY;
        updateUI();

    }

    public void error() {
        this.state = STATE_ERROR;
        updateUI();
    }

    public void loading() {
        this.state = STATE_LOADING;
        updateUI();
    }

    public void custom() {
        this.state = STATE_CUSTOM;
        updateUI();
    }

    public CenterLoadingView setAllowCustomReload(boolean isReload){
        isAllowCustomReload = isReload;
        return this;
    }
    public CenterLoadingView setAllowEmptyReload(boolean ifReload) {
        isAllowEmptyReload = ifReload;
        return this;
    }

    /**
     * Overrides the text and image of a state already in the map and ignores unknown codes, so it
     * only works after init has filled the map. An empty or null desc hides the text view for that
     * state, and imgRes 0 hides the image. The change shows on the next updateUI, not at once.
     */
    public CenterLoadingView setState(int state, String desc, int imgRes) {
        if (states.containsKey(state)) {
            State cs = states.get(state);
            cs.setText(desc);
            cs.setImageResId(imgRes);
            cs.setDisplayText(!TextUtils.isEmpty(desc));
        }
        return this;
    }

    private void updateUI() {
        // Skipped in the layout editor preview.
        if (isInEditMode()) {
            return;
        }
        Log.d(CenterLoadingView.class.getName(),this.state+" ");
        setVisibility(View.VISIBLE);
        loadingBarView.setVisibility(this.state == STATE_LOADING ? VISIBLE : GONE);
        State cs = states.get(state);
        if(state==STATE_CUSTOM){
            loadingBarView.setVisibility(GONE);
        }
        // Resource id 0 means no image, which is every state's default until setState gives one.
        img.setVisibility(cs.getImageResId() > 0 ? VISIBLE : GONE);
        if(cs.getImageResId()>0){
            img.setImageResource(cs.getImageResId());
        }
        tv.setVisibility(!cs.isDisplayText() ? GONE : VISIBLE);
        tv.setText(cs.getText());
    }

    @Override
    public void onClick(View view) {
        // Example: in the empty state with isAllowEmptyReload true, a click shows loading and
        // calls onCenterEmptyReload; with it false, the click does nothing.
        if (state == STATE_ERROR
                || (isAllowEmptyReload && state == STATE_EMPTY)
                || (isAllowCustomReload && state == STATE_CUSTOM)) {
            // The old state is kept so the right listener method is chosen after the switch to
            // loading. The custom state is not switched, so its content stays on screen while the
            // listener runs.
            int currentState = this.state;
            if(currentState!=STATE_CUSTOM) {
                this.state = STATE_LOADING;
                updateUI();
            }
            // The loading display appears even when no listener is set.
            if (reloadListener != null) {
                if (currentState == STATE_ERROR) {
                    reloadListener.onCenterErrorReload();
                } else if (currentState == STATE_EMPTY) {
                    reloadListener.onCenterEmptyReload();
                }else if(currentState == STATE_CUSTOM){
                    reloadListener.onCenterCustomReload();
                }
            }
        }
    }

    public static interface CenterReloadListener {
        void onCenterEmptyReload();

        void onCenterErrorReload();

        void onCenterCustomReload();
    }

    /**
     * Per-state display settings: the text, an image resource where 0 means none, and whether the
     * text view is shown.
     */
    private class State {

        public State(String text) {
            this.text = text;
        }

        /**
         * is gone TextView if invisible
         */
        private boolean isDisplayText = true;
        private int imageResId;
        private String text = "";

        public boolean isDisplayText() {
            return isDisplayText;
        }

        public void setDisplayText(boolean isDisplayText) {
            this.isDisplayText = isDisplayText;
        }

        public int getImageResId() {
            return imageResId;
        }

        public void setImageResId(int imageResId) {
            this.imageResId = imageResId;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }
    }
}
