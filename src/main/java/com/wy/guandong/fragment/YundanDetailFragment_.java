/*
 * onCreate reads orderId from the arguments before super.onCreate, so the superclass sees the
 * value from its own onCreate on. onCreateView keeps the superclass view or inflates
 * fragment_bandede, and onViewCreated makes the notifier call onViewChanged, which binds the back
 * button and calls init. getDataAsync is overridden to run the superclass body on the background
 * executor, and showGetDataInUiThread to run its superclass body on the main thread, so the
 * superclass can fetch on one thread and show the ApiResponse or RetrofitError on the other.
 */
package com.wy.guandong.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wy.guandong.R;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.Orders;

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

/**
 * Generated subclass: it injects the orderId argument, binds the back button, and runs the
 * background and UI-thread methods on their executors.
 */
public final class YundanDetailFragment_ extends YundanDetailFragment implements HasViews, OnViewChangedListener, BeanHolder {

	public final static String ORDER_ID_ARG = "orderId";
	private View contentView_;
	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
	private final Map<Class<?>, Object> beans_ = new HashMap<>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Restored after super.onCreate so that only the registration made during this creation
		// reaches this fragment's notifier.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
		init_(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	@Override
	@SuppressWarnings({"unchecked", "TypeParameterUnusedInFormals"})
	public <T extends View> T internalFindViewById(int id) {
		return contentView_ == null? null : (T) contentView_.findViewById(id);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		contentView_ = super.onCreateView(inflater, container, savedInstanceState);
		if (contentView_ == null) {
			contentView_ = inflater.inflate(R.layout.fragment_bandede, container, false);
		}
		return contentView_;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Nulled so internalFindViewById returns null until the next onCreateView.
		contentView_ = null;
	}

	private void init_(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		injectFragmentArguments_();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		onViewChangedNotifier_.notifyViewChanged(this);
	}

	public static YundanDetailFragment_.FragmentBuilder_ builder() {
		return new YundanDetailFragment_.FragmentBuilder_();
	}

	@Override
	@SuppressWarnings({"unchecked", "TypeParameterUnusedInFormals"})
	public <T> T getBean(Class<T> beanClass) {
		return (T) beans_.get(beanClass);
	}

	@Override
	public <T> void putBean(Class<T> beanClass, T bean) {
		beans_.put(beanClass, bean);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		View view_btn_top_out = hasViews.internalFindViewById(R.id.btn_top_out);
		if (view_btn_top_out != null) {
			view_btn_top_out.setOnClickListener(new View.OnClickListener() {


				@Override
				public void onClick(View view) {
					back();
				}
			}
			);
		}
		init();
	}

	private void injectFragmentArguments_() {
		Bundle args_ = getArguments();
		if (args_!= null) {
			// Without the key the field keeps the value it already had.
			if (args_.containsKey(ORDER_ID_ARG)) {
				orderId = args_.getInt(ORDER_ID_ARG);
			}
		}
	}

	@Override
	void showGetDataInUiThread(final ApiResponse<Orders> ar, final RetrofitError e) {
		UiThreadExecutor.runTask("", new Runnable() {


			@Override
			public void run() {
				// YundanDetailFragment_.super reaches the superclass body; calling the method
				// plainly would hit this override and post again without end.
				YundanDetailFragment_.super.showGetDataInUiThread(ar, e);
			}
		}
		, 0);
	}

	@Override
	void getDataAsync() {
		BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


			@Override
			public void execute() {
				try {
					// As above, the qualified super call runs the real work instead of queueing
					// this override again.
					YundanDetailFragment_.super.getDataAsync();
				} catch (Throwable e) {
					// Anything thrown on the worker thread goes to the default uncaught handler,
					// as it would if thrown outside the executor.
					Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
				}
			}
		}
		);
	}

	public static class FragmentBuilder_
		extends FragmentBuilder<FragmentBuilder_, YundanDetailFragment> {


		@Override
		public YundanDetailFragment build() {
			YundanDetailFragment_ fragment_ = new YundanDetailFragment_();
			fragment_.setArguments(args);
			return fragment_;
		}

		/**
		 * Writes under the key that injectFragmentArguments_ reads; for example
		 * builder().orderId(42).build() gives a fragment whose orderId is 42 once onCreate runs.
		 */
		public YundanDetailFragment_.FragmentBuilder_ orderId(int orderId) {
			args.putInt(ORDER_ID_ARG, orderId);
			return this;
		}
	}
}
