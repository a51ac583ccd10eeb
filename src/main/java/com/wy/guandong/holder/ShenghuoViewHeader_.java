/*
 * Extends ShenghuoViewHeader with layout inflation, view and click binding, and thread dispatch
 * built on the AndroidAnnotations runtime. build() runs the constructor, which registers this
 * object with its own OnViewChangedNotifier, then calls onFinishInflate(), which inflates the
 * layout and has the notifier call onViewChanged() to assign the view fields, attach click
 * listeners and finally run init(). The two request methods are overridden to run the base
 * blocking calls on BackgroundExecutor, and the two result handlers are overridden to run the base
 * code on the UI thread through UiThreadExecutor. Because the data flow depends on these
 * overrides, setData() should only be called on an instance obtained from build().
 */
package com.wy.guandong.holder;

import android.content.Context;
import android.view.View;

import com.wy.guandong.R;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.Product;
import com.wy.guandong.provider.ConfigProvider_;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import retrofit.RetrofitError;

public final class ShenghuoViewHeader_
    extends ShenghuoViewHeader
    implements HasViews, OnViewChangedListener
{

    /**
     * Guards inflation so the layout is added once; any later onFinishInflate() call only reaches
     * the superclass.
     */
    private boolean alreadyInflated_ = false;
    /**
     * Holds this instance's listener registration; notifyViewChanged on it calls back
     * onViewChanged.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public ShenghuoViewHeader_(Context context) {
        super(context);
        // The superclass constructor has already set act and api, so init_ can run on a fully
        // constructed base.
        init_();
    }

    /**
     * Use this rather than the constructor, which does not inflate. This call inflates and binds
     * the views; setData() then starts the banner request.
     */
    public static ShenghuoViewHeader build(Context context) {
        ShenghuoViewHeader_ instance = new ShenghuoViewHeader_(context);
        // Calling onFinishInflate directly triggers inflation and binding, since this view is
        // created in code rather than from XML.
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // Inflates with this view as parent, so the layout's children become children of this
            // LinearLayout.
            inflate(getContext(), R.layout.lv_shenghuo_header, this);
            // Calls onViewChanged(this) synchronously, so every view field is set before build()
            // returns.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The static current notifier is swapped to this instance's own so the registration below
        // lands on it, then the previous one is restored for other views; ConfigProvider_ is also
        // created while this notifier is current.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        configProvider = new ConfigProvider_(getContext());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings({
        "unchecked",
        "TypeParameterUnusedInFormals"
    })
    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: a view of a different type fails with ClassCastException where the
        // result is assigned.
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup searches this view's inflated layout; ids absent from it give null fields.
        viewPager = hasViews.internalFindViewById(R.id.view_pager);
        list3 = hasViews.internalFindViewById(R.id.list3);
        list8 = hasViews.internalFindViewById(R.id.list8);
        list2 = hasViews.internalFindViewById(R.id.list2);
        list2_1 = hasViews.internalFindViewById(R.id.list2_1);
        list2_2 = hasViews.internalFindViewById(R.id.list2_2);
        list3_1 = hasViews.internalFindViewById(R.id.list3_1);
        list3_2 = hasViews.internalFindViewById(R.id.list3_2);
        list3_3 = hasViews.internalFindViewById(R.id.list3_3);
        list8_1 = hasViews.internalFindViewById(R.id.list8_1);
        list8_2 = hasViews.internalFindViewById(R.id.list8_2);
        list8_3 = hasViews.internalFindViewById(R.id.list8_3);
        list8_4 = hasViews.internalFindViewById(R.id.list8_4);
        list8_5 = hasViews.internalFindViewById(R.id.list8_5);
        list8_6 = hasViews.internalFindViewById(R.id.list8_6);
        list8_7 = hasViews.internalFindViewById(R.id.list8_7);
        list8_8 = hasViews.internalFindViewById(R.id.list8_8);
        {
            // Back button is optional; when the layout lacks btn_top_out no listener is set.
            View view = hasViews.internalFindViewById(R.id.btn_top_out);
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        ShenghuoViewHeader_.this.back();
                    }

                }
                );
            }
        }
        {
            // Tiles are wired by position: the first tile of any grid calls go1(), so list2_1,
            // list3_1 and list8_1 all open courses[0].
            View view = this.list8_1;
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        ShenghuoViewHeader_.this.go1();
                    }

                }
                );
            }
        }
        {
            View view = this.list3_1;
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        ShenghuoViewHeader_.this.go1();
                    }

                }
                );
            }
        }
        {
            View view = this.list2_1;
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        ShenghuoViewHeader_.this.go1();
                    }

                }
                );
            }
        }
        {
            // Second-position tiles of all three grids call go2().
            View view = this.list8_2;
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        ShenghuoViewHeader_.this.go2();
                    }

                }
                );
            }
        }
        {
            View view = this.list3_2;
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        ShenghuoViewHeader_.this.go2();
                    }

                }
                );
            }
        }
        {
            View view = this.list2_2;
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        ShenghuoViewHeader_.this.go2();
                    }

                }
                );
            }
        }
        {
            // Third-position tiles of the 3- and 8-tile grids call go3().
            View view = this.list8_3;
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        ShenghuoViewHeader_.this.go3();
                    }

                }
                );
            }
        }
        {
            View view = this.list3_3;
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        ShenghuoViewHeader_.this.go3();
                    }

                }
                );
            }
        }
        {
            // Positions four to eight exist only in the 8-tile grid and map to go4() through
            // go8().
            View view = this.list8_4;
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        ShenghuoViewHeader_.this.go4();
                    }

                }
                );
            }
        }
        {
            View view = this.list8_5;
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        ShenghuoViewHeader_.this.go5();
                    }

                }
                );
            }
        }
        {
            View view = this.list8_6;
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        ShenghuoViewHeader_.this.go6();
                    }

                }
                );
            }
        }
        {
            View view = this.list8_7;
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        ShenghuoViewHeader_.this.go7();
                    }

                }
                );
            }
        }
        {
            View view = this.list8_8;
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        ShenghuoViewHeader_.this.go8();
                    }

                }
                );
            }
        }
        // Runs last so every view is bound before init() uses them.
        init();
    }

    @Override
    void showGetCourseResultInUi3(final ApiResponse<Product> ar, final RetrofitError e) {
        // Posts to the UI thread with no delay; calling super skips this override, which would
        // otherwise post itself again forever.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ShenghuoViewHeader_.super.showGetCourseResultInUi3(ar, e);
            }

        }
        , 0);
    }

    @Override
    void showGetCourseResultInUi2(final ApiResponse<Product> ar, final RetrofitError e) {
        // Same UI-thread dispatch for the banner result, since it changes the pager's layout and
        // adapter.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ShenghuoViewHeader_.super.showGetCourseResultInUi2(ar, e);
            }

        }
        , 0);
    }

    @Override
    void getViewAsync() {
        // Runs the base blocking request on a background thread; the base already catches
        // RetrofitError, so only other throwables reach the default uncaught-exception handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    ShenghuoViewHeader_.super.getViewAsync();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(),e);
                }
            }

        }
        );
    }

    @Override
    void getViewpic() {
        // Same background dispatch for the tile request, with the same forwarding of unexpected
        // throwables.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    ShenghuoViewHeader_.super.getViewpic();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(),e);
                }
            }

        }
        );
    }

}
