/*
 * Wires CheDetailFragment into Android. It copies Bundle arguments into the fields, inflates
 * frag_che_detail, finds views and click targets, and then calls init(). It also moves
 * getDataAsync onto a background executor and showGetDataInUiThread onto the main thread. Call
 * order matters: onCreate registers this class as view listener and injects arguments, and
 * onViewCreated then fires onViewChanged, which binds views before init() runs. Callers create the
 * fragment with its arguments through FragmentBuilder_.
 */
package com.wy.guandong.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.wy.guandong.R;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.Car;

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

public final class CheDetailFragment_ extends CheDetailFragment implements HasViews, OnViewChangedListener, BeanHolder {

	/**
	 * Bundle keys shared by the builder's setters and injectFragmentArguments_, so both sides must
	 * use the same strings.
	 */
	public final static String PRODUCT_ID_ARG = "productId";
	public final static String UID_ARG = "uid";
	public final static String FLAG_ARG = "flag";
	public final static String PKID_ARG = "pkid";
	private View contentView_;
	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
	private final Map<Class<?>, Object> beans_ = new HashMap<>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The notifier is swapped in only around init_, so registerOnViewChangedListener records
		// this fragment in onViewChangedNotifier_; the previous notifier is restored afterwards.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
		init_(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	@Override
	@SuppressWarnings({"unchecked", "TypeParameterUnusedInFormals"})
	public <T extends View> T internalFindViewById(int id) {
		// Returns null before onCreateView or after onDestroyView, which leaves the matching
		// fields null.
		return contentView_ == null? null : (T) contentView_.findViewById(id);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		contentView_ = super.onCreateView(inflater, container, savedInstanceState);
		// Falls back to inflating the layout when the superclass supplies no view.
		if (contentView_ == null) {
			contentView_ = inflater.inflate(R.layout.frag_che_detail, container, false);
		}
		return contentView_;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Dropping the view references after super.onDestroyView keeps this fragment from holding
		// the destroyed view tree.
		contentView_ = null;
		tvTitle = null;
		head_frame = null;
		cart04 = null;
		cart03 = null;
		child_frame = null;
	}

	private void init_(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		injectFragmentArguments_();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Triggers onViewChanged, so views are bound only once the view exists.
		onViewChangedNotifier_.notifyViewChanged(this);
	}

	public static CheDetailFragment_.FragmentBuilder_ builder() {
		return new CheDetailFragment_.FragmentBuilder_();
	}

	@Override
	@SuppressWarnings({"unchecked", "TypeParameterUnusedInFormals"})
	public <T> T getBean(Class<T> beanClass) {
		// Beans are stored one per class; a later putBean for the same class replaces the earlier
		// one.
		return (T) beans_.get(beanClass);
	}

	@Override
	public <T> void putBean(Class<T> beanClass, T bean) {
		beans_.put(beanClass, bean);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		tvTitle = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
		head_frame = ((FrameLayout) hasViews.internalFindViewById(R.id.head_frame));
		cart04 = ((TextView) hasViews.internalFindViewById(R.id.cart04));
		cart03 = ((TextView) hasViews.internalFindViewById(R.id.cart03));
		child_frame = ((FrameLayout) hasViews.internalFindViewById(R.id.child_frame));
		View view_btn_top_out = hasViews.internalFindViewById(R.id.btn_top_out);
		// A layout without btn_top_out simply gets no back handler.
		if (view_btn_top_out!= null) {
			view_btn_top_out.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					back();
				}
			}
			);
		}
		if (cart03 != null) {
			cart03.setOnClickListener(new View.OnClickListener() {


				@Override
				public void onClick(View view) {
					gotel();
				}
			}
			);
		}
		// Runs last because init uses head_frame and the other fields bound above.
		init();
	}

	private void injectFragmentArguments_() {
		Bundle args_ = getArguments();
		if (args_!= null) {
			// Only keys present in the Bundle overwrite fields; absent ones keep their declared
			// defaults, for example uid stays 0.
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

	@Override
	void showGetDataInUiThread(final ApiResponse<Car> ar, final RetrofitError e) {
		// Posts the base method to the main thread with no delay.
		UiThreadExecutor.runTask("", new Runnable() {


			@Override
			public void run() {
				CheDetailFragment_.super.showGetDataInUiThread(ar, e);
			}
		}
		, 0);
	}

	@Override
	void getDataAsync() {
		// The base method's network call runs off the main thread. RetrofitError is handled there,
		// and any other Throwable goes to the default uncaught-exception handler.
		BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


			@Override
			public void execute() {
				try {
					CheDetailFragment_.super.getDataAsync();
				} catch (Throwable e) {
					Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
				}
			}
		}
		);
	}

	public static class FragmentBuilder_
		extends FragmentBuilder<FragmentBuilder_, CheDetailFragment> {


		@Override
		public CheDetailFragment build() {
			// Each build creates a new instance carrying the accumulated arguments; for example,
			// builder().productId(12).flag(1).build() yields productId 12 and flag 1, with uid and
			// pkid at 0.
			CheDetailFragment_ fragment_ = new CheDetailFragment_();
			fragment_.setArguments(args);
			return fragment_;
		}

		/**
		 * Setters return this so that calls can be chained.
		 */
		public CheDetailFragment_.FragmentBuilder_ productId(int productId) {
			args.putInt(PRODUCT_ID_ARG, productId);
			return this;
		}

		public CheDetailFragment_.FragmentBuilder_ uid(int uid) {
			args.putInt(UID_ARG, uid);
			return this;
		}

		public CheDetailFragment_.FragmentBuilder_ flag(int flag) {
			args.putInt(FLAG_ARG, flag);
			return this;
		}

		public CheDetailFragment_.FragmentBuilder_ pkid(int pkid) {
			args.putInt(PKID_ARG, pkid);
			return this;
		}
	}
}
