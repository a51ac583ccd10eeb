/*
 * Adds AndroidAnnotations wiring to jdashikeDetailoldFragment. A builder packs four int arguments
 * into a Bundle, and onCreate copies them into the parent's fields and registers this fragment for
 * view-change callbacks. onCreateView supplies the root view, and onViewCreated triggers
 * onViewChanged, which looks up the views, attaches click handlers and then calls the parent's
 * init. commonAsync and commonAsync2 run the parent's work on a background executor, while
 * showCommonResult and showCommonResult2 are posted back to the UI thread. onDestroyView clears
 * the view references that onViewChanged sets.
 */
package com.wy.guandong.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.wy.guandong.R;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.Common;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import retrofit.RetrofitError;

public final class jdashikeDetailoldFragment_
	extends jdashikeDetailoldFragment
	implements BeanHolder, HasViews, OnViewChangedListener
{

	/**
	 * Root view returned by onCreateView. internalFindViewById searches only inside it, and it is
	 * null before the view is created and after onDestroyView.
	 */
	private View contentView_;
	public static final String PRODUCT_ID_ARG = "productId";
	public static final String UID_ARG = "uid";
	public static final String FLAG_ARG = "flag";
	public static final String PKID_ARG = "pkid";
	/**
	 * Notifier owned by this fragment. Listeners registered while it is the current notifier
	 * receive the notifyViewChanged call made in onViewCreated.
	 */
	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
	/**
	 * Registry keyed by class. putBean replaces an earlier bean of the same class, and getBean
	 * returns null for a class that was never put.
	 */
	private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The swap must bracket init_ so that registerOnViewChangedListener lands on this
		// fragment's notifier. The previous notifier is restored afterwards.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
		// Arguments are injected before super.onCreate, so the parent's onCreate already sees
		// productId, uid, flag and pkid.
		init_(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

    /**
     * Returns null instead of throwing when no view exists yet, which lets the null checks in
     * onViewChanged skip missing views. The cast is unchecked, so a wrong T fails only at the
     * caller.
     */
    public <T extends View> T internalFindViewById(int id) {
        View view = contentView_;
        if (view == null) {
            return null;
        }
        return ((T) view.findViewById(id));
    }

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The parent may supply its own view. act_detailold is inflated only when the parent
        // returns null, and it is not attached to container because the framework adds it.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.act_detailold, container, false);
        }
        return contentView_;
    }

	@Override
	public void onDestroyView() {
		super.onDestroyView();
        // Dropping the view references lets the old hierarchy be collected while the fragment
        // instance lives on. onViewChanged reassigns them when a new view is created.
        contentView_ = null;
        recyclerView = null;
        left = null;
        title = null;
        right = null;
        icon = null;
        titleBar = null;
        titlel = null;
        titler = null;
        titlem = null;
        title_button = null;
        cart01 = null;
        md001 = null;
        cart02 = null;
        cart03 = null;
        cart04 = null;
        cart05 = null;
    }

	private void init_(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
	    super.onViewCreated(view, savedInstanceState);
		// Calls onViewChanged on each registered listener, here this fragment, after the parent
		// has handled the view.
		onViewChangedNotifier_.notifyViewChanged(this);
	}

	public static FragmentBuilder_ builder() {
		return new FragmentBuilder_();
	}

	@SuppressWarnings("unchecked")
	public <T> T getBean(Class<T> beanClass) {
		return ((T) beans_.get(beanClass));
	}

	public <T> void putBean(Class<T> beanClass, T bean) {
		beans_.put(beanClass, bean);
	}

	public void onViewChanged(HasViews hasViews) {
		// A lookup yields null when the layout lacks that id. The field then stays null and no
		// click listener is attached to it.
		recyclerView = ((LRecyclerView) hasViews.internalFindViewById(R.id.recycler_view));
		left = ((TextView) hasViews.internalFindViewById(R.id.left));
		title = ((TextView) hasViews.internalFindViewById(R.id.title));
		right = ((TextView) hasViews.internalFindViewById(R.id.right));
		icon = ((ImageView) hasViews.internalFindViewById(R.id.icon));
		titleBar = ((RelativeLayout) hasViews.internalFindViewById(R.id.title_bar));
		titlel = ((TextView) hasViews.internalFindViewById(R.id.titlel));
		titler = ((TextView) hasViews.internalFindViewById(R.id.titler));
		titlem = ((TextView) hasViews.internalFindViewById(R.id.titlem));
		title_button = ((LinearLayout) hasViews.internalFindViewById(R.id.button));
		cart01 = ((ImageView) hasViews.internalFindViewById(R.id.cart01));
		md001 = ((ImageView) hasViews.internalFindViewById(R.id.md001));
		cart02 = ((ImageView) hasViews.internalFindViewById(R.id.cart02));
		cart03 = ((TextView) hasViews.internalFindViewById(R.id.cart03));
		cart04 = ((TextView) hasViews.internalFindViewById(R.id.cart04));
		cart05 = ((TextView) hasViews.internalFindViewById(R.id.cart05));
		// These two views are needed only for their click handlers, so they are kept as locals
		// rather than fields.
		View view_btn_top_out = hasViews.internalFindViewById(R.id.btn_top_out);
		View view_btn_hongbao = hasViews.internalFindViewById(R.id.btn_hongbao);
		if (view_btn_top_out!= null) {
			view_btn_top_out.setOnClickListener(new View.OnClickListener() {


				public void onClick(View view) {
					back();
				}

			}
			);
		}
		if (view_btn_hongbao!= null) {
			view_btn_hongbao.setOnClickListener(new View.OnClickListener() {


				public void onClick(View view) {
					hongbao();
				}

			}
			);
		}
		if (cart05!= null) {
			cart05 .setOnClickListener(new View.OnClickListener() {


				public void onClick(View view) {
					duihuan();
				}

			}
			);
		}
		if (cart04!= null) {
			cart04 .setOnClickListener(new View.OnClickListener() {


				public void onClick(View view) {
					gobuy2();
				}

			}
			);
		}
		if (cart02!= null) {
			cart02 .setOnClickListener(new View.OnClickListener() {


				public void onClick(View view) {
					cart02();
				}

			}
			);
		}
		if (md001!= null) {
			md001 .setOnClickListener(new View.OnClickListener() {


				public void onClick(View view) {
					md1();
				}

			}
			);
		}
		if (cart01!= null) {
			cart01 .setOnClickListener(new View.OnClickListener() {


				public void onClick(View view) {
					shoucang();
				}

			}
			);
		}
		if (cart03!= null) {
			cart03 .setOnClickListener(new View.OnClickListener() {


				public void onClick(View view) {
					gobuy();
				}

			}
			);
		}
        // init runs last, after every field is bound and every listener is set, so it can rely on
        // the views found above.
        this.init();
	}

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        // An absent key leaves the field at the parent's value. For example, a builder that sets
        // only productId(5) leaves uid, flag and pkid unchanged.
        if (args_!= null) {
            if (args_.containsKey(PRODUCT_ID_ARG)) {
                productId = args_.getInt(PRODUCT_ID_ARG);
            }
            if (args_.containsKey(UID_ARG)) {
                uid = args_.getInt(UID_ARG);
            }
            if (args_.containsKey(FLAG_ARG)) {
                flag = args_.getInt(FLAG_ARG);
            }
            if (args_.containsKey(PKID_ARG)) {
                pkid = args_.getInt(PKID_ARG);
            }
        }
    }

	void showCommonResult(final ApiResponse<Common> ar, final RetrofitError e) {
		// Posts to the UI thread with no delay, so the parent's handler can touch views even when
		// it is called from a background task.
		UiThreadExecutor.runTask("", new Runnable() {


			public void run() {
				jdashikeDetailoldFragment_.super.showCommonResult(ar, e);
			}

		}
		, 0);
	}

	void showCommonResult2(final ApiResponse<Common> ar, final RetrofitError e) {
		UiThreadExecutor.runTask("", new Runnable() {


			public void run() {
				jdashikeDetailoldFragment_.super.showCommonResult2(ar, e);
			}

		}
		, 0);
	}

	void commonAsync(final int flag, final int stype, final int id) {
		// Runs the parent's work off the UI thread. Any Throwable is passed to the default
		// uncaught-exception handler instead of being swallowed by the executor.
		BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0 , "") {


			public void execute() {
				try {
					jdashikeDetailoldFragment_.super.commonAsync(flag, stype, id);
				} catch (Throwable e) {
					Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
				}
			}

		}
		);
	}

	/**
	 * Same background dispatch as commonAsync, forwarding the single id to the parent's method.
	 */
	void commonAsync2(final int id) {
		BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0 , "") {


			public void execute() {
				try {
					jdashikeDetailoldFragment_.super.commonAsync2(id);
				} catch (Throwable e) {
					Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
				}
			}

		}
		);
	}

	/**
	 * Chained setters fill args, and build attaches them to a new instance of this subclass so
	 * that the injection in onCreate finds them. For example,
	 * builder().productId(5).uid(9).build() yields arguments productId=5 and uid=9.
	 */
	public static class FragmentBuilder_
		extends FragmentBuilder<FragmentBuilder_, jdashikeDetailoldFragment>
	{


		@Override
		public jdashikeDetailoldFragment build() {
			// Creates the subclass even though the declared return type is the parent, because
			// only the subclass performs the argument injection and view binding.
			jdashikeDetailoldFragment_ fragment_ = new jdashikeDetailoldFragment_();
			fragment_.setArguments(args);
			return fragment_;
		}

		public FragmentBuilder_ productId(int productId) {
			args.putInt(PRODUCT_ID_ARG, productId);
			return this;
		}

		public FragmentBuilder_ uid(int uid) {
			args.putInt(UID_ARG, uid);
			return this;
		}

		public FragmentBuilder_ flag(int flag) {
			args.putInt(FLAG_ARG, flag);
			return this;
		}

		public FragmentBuilder_ pkid(int pkid) {
			args.putInt(PKID_ARG, pkid);
			return this;
		}

	}

}
