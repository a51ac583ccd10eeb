/*
 * Subclass of ShouhouListFragment that uses AndroidAnnotations to wire its views, arguments and
 * threading. onCreate registers this object on its own view notifier and copies lid and keywords
 * from the arguments before the base onCreate runs. onCreateView keeps the root view, and
 * onViewCreated fires the notifier, which calls onViewChanged to bind the base fields, attach
 * click handlers and call init. Each overridden method either posts the base implementation to the
 * UI thread or runs it on BackgroundExecutor. FragmentBuilder_ writes lid and keywords into the
 * arguments bundle that onCreate reads back.
 */
package com.wy.guandong.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wy.guandong.R;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.Car;
import com.wy.guandong.bean.Common;
import com.wy.guandong.bean.Leibie_i;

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

public final class ShouhouListFragment_
		extends ShouhouListFragment implements BeanHolder, HasViews, OnViewChangedListener {
	/**
	 * The builder and injectFragmentArguments_ both use these constants, so the keys written and
	 * the keys read stay the same.
	 */
	public static final String LID_ARG = "lid";
	public static final String KEYWORDS_ARG = "keywords";
	/**
	 * Set in onCreateView and cleared in onDestroyView; while it is null, internalFindViewById
	 * returns null for every id.
	 */
	private View contentView_;
	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
	/**
	 * Backing store for BeanHolder, with one bean per class key; a second putBean for the same
	 * class replaces the first.
	 */
	private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The static notifier is swapped so that registerOnViewChangedListener inside init_
		// attaches to this fragment's own notifier; the previous notifier is restored afterwards,
		// so later registrations go to it and not to this one.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
		// Arguments are injected before super.onCreate, so lid and keywords already hold their
		// values when the base onCreate runs.
		init_(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	/**
	 * Lookup used by onViewChanged; before onCreateView or after onDestroyView it returns null,
	 * and the null checks there then skip the wiring.
	 */
	public <T extends View> T internalFindViewById(int id) {
		View view = contentView_;
		if (view == null) {
			return null;
		}
		return (T) view.findViewById(id);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// A view returned by the base class takes precedence; fragment_list is inflated only when
		// it returns null.
		contentView_ = super.onCreateView(inflater, container, savedInstanceState);
		if (contentView_ == null) {
			contentView_ = inflater.inflate(R.layout.fragment_list, container, false);
		}
		return contentView_;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Dropping the view references lets the destroyed hierarchy be released while the fragment
		// instance lives on; a new view rebinds them through onViewChanged.
		contentView_ = null;
		kf = null;
		tvqiche = null;
		tvqiche2 = null;
		tvqiche3 = null;
		tvqiche4 = null;
		btntopout = null;

		tvtitle = null;
		cart04 = null;
		lv2 = null;

	}

	private void init_(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		injectFragmentArguments_();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Runs only once the view exists, so internalFindViewById can find children of
		// contentView_.
		onViewChangedNotifier_.notifyViewChanged(this);
	}

	public static ShouhouListFragment_.FragmentBuilder_ builder() {
		return new FragmentBuilder_();
	}

	@SuppressWarnings("unchecked")
	public <T> T getBean(Class<T> clazz) {
		return (T) beans_.get(clazz);
	}

	public <T> void putBean(Class<T> clazz, T bean) {
		beans_.put(clazz, bean);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {

		// Binds fields declared in the base class; any id missing from the inflated layout leaves
		// its field null.
		kf = (LinearLayout) hasViews.internalFindViewById(R.id.kefu);
		tvqiche = (ImageView) hasViews.internalFindViewById(R.id.tv_qiche);
		tvqiche2 = (ImageView) hasViews.internalFindViewById(R.id.tv_qiche2);
		tvqiche3 = (ImageView) hasViews.internalFindViewById(R.id.tv_qiche3);
		tvqiche4 = (ImageView) hasViews.internalFindViewById(R.id.tv_qiche4);
		btntopout = (Button) hasViews.internalFindViewById(R.id.btn_top_out);
		tvtitle = (TextView) hasViews.internalFindViewById(R.id.tv_title);
		cart04 = (TextView) hasViews.internalFindViewById(R.id.cart04);
		lv2 = (GridView) hasViews.internalFindViewById(R.id.lv2);

		// These three views serve only as click targets, so they are kept in locals and not in
		// fields.
		View view_tvqichex = hasViews.internalFindViewById(R.id.tv_qichex);
		View view_tvqichex2 = hasViews.internalFindViewById(R.id.tv_qichex2);
		View view_tvqichex3 = hasViews.internalFindViewById(R.id.tv_qichex3);
		View view_b = btntopout;

		View view_c = tvqiche;

		View view_c1 = tvqiche2;

		View view_c11 = tvqiche3;

		View view_c111 = tvqiche4;

		View view_d = cart04;

		// Each click target forwards to one base method: tv_qiche and tv_qichex call tvqiche(),
		// tv_qiche2 and tv_qichex2 call tvqichex(), tv_qiche3 and tv_qichex3 call tvqichex3(),
		// tv_qiche4 calls tvqichex4(), and btn_top_out calls back().
		if (view_b != null) {
			view_b.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					ShouhouListFragment_.this.back();
				}
			});
		}

		if (view_c != null) {
			view_c.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					ShouhouListFragment_.this.tvqiche();
				}
			});
		}
		if (view_tvqichex != null) {
			view_tvqichex.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					ShouhouListFragment_.this.tvqiche();
				}
			});
		}

		if (view_c1 != null) {
			view_c1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					ShouhouListFragment_.this.tvqichex();
				}
			});
		}
		if (view_tvqichex2 != null) {
			view_tvqichex2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					ShouhouListFragment_.this.tvqichex();
				}
			});
		}
		if (view_c11 != null) {
			view_c11.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					ShouhouListFragment_.this.tvqichex3();
				}
			});
		}
		if (view_tvqichex3 != null) {
			view_tvqichex3.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					ShouhouListFragment_.this.tvqichex3();
				}
			});
		}
		if (view_c111 != null) {
			view_c111.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					ShouhouListFragment_.this.tvqichex4();
				}
			});
		}

		// cart04 is a TextView, but clicking it calls pwdmod().
		if (view_d != null) {
			view_d.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					ShouhouListFragment_.this.pwdmod();
				}
			});
		}

		// init runs last, after every field is bound and every listener is set, so it can rely on
		// them.
		init();
	}

	private void injectFragmentArguments_() {
		Bundle args_ = getArguments();
		// A field keeps its current value when the bundle or the key is absent; the key check
		// matters for lid, because getInt returns 0 for a missing key.
		if (args_ != null) {
			if (args_.containsKey(LID_ARG)) {
				lid = args_.getInt(LID_ARG);
			}
			if (args_.containsKey(KEYWORDS_ARG)) {
				keywords = args_.getString(KEYWORDS_ARG);
			}
		}
	}

	@Override
	void goproduct(final int lid) {
		// Each UI-thread wrapper posts the base implementation with delay 0, so the base method
		// can be called from a background thread and still touch views.
		UiThreadExecutor.runTask("", new Runnable() {
			@Override
			public void run() {
				ShouhouListFragment_.super.goproduct(lid);
			}
		}, 0);
	}

	@Override
	void showGetCourseResultInUi2(final ApiResponse<Leibie_i> ar, final RetrofitError e) {
		UiThreadExecutor.runTask("", new Runnable() {
			@Override
			public void run() {
				ShouhouListFragment_.super.showGetCourseResultInUi2(ar, e);
			}
		}, 0);
	}

	@Override
	void showGetCourseResultInUi(final ApiResponse<Car> ar, final RetrofitError e) {
		UiThreadExecutor.runTask("", new Runnable() {
			@Override
			public void run() {
				ShouhouListFragment_.super.showGetCourseResultInUi(ar, e);
			}
		}, 0);
	}

	@Override
	void showGetCourseResultInUil(final ApiResponse<Leibie_i> ar, final RetrofitError e) {
		UiThreadExecutor.runTask("", new Runnable() {
			@Override
			public void run() {
				ShouhouListFragment_.super.showGetCourseResultInUil(ar, e);
			}
		}, 0);
	}

	@Override
	void gophone() {
		UiThreadExecutor.runTask("", new Runnable() {
			@Override
			public void run() {
				ShouhouListFragment_.super.gophone();
			}
		}, 0);
	}

	@Override
	void goshop() {
		UiThreadExecutor.runTask("", new Runnable() {
			@Override
			public void run() {
				ShouhouListFragment_.super.goshop();
			}
		}, 0);
	}

	@Override
	void showRegisterResult2(final ApiResponse<Common> ar, final RetrofitError e) {
		UiThreadExecutor.runTask("", new Runnable() {
			@Override
			public void run() {
				ShouhouListFragment_.super.showRegisterResult2(ar, e);
			}
		}, 0);
	}

	@Override
	void getCourseAsync2() {
		// Each background wrapper queues the base method on BackgroundExecutor and returns at
		// once; any Throwable is passed to the default uncaught-exception handler, so it is not
		// lost in the pool thread.
		BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
			public void execute() {
				try {
					ShouhouListFragment_.super.getCourseAsync2();
				} catch (Throwable e) {
					Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
				}
			}
		});
	}

	@Override
	void getCourseAsync() {
		BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
			public void execute() {
				try {
					ShouhouListFragment_.super.getCourseAsync();
				} catch (Throwable e) {
					Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
				}
			}
		});
	}

	@Override
	void getCourseAsyncl() {
		BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
			public void execute() {
				try {
					ShouhouListFragment_.super.getCourseAsyncl();
				} catch (Throwable e) {
					Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
				}
			}
		});
	}

	@Override
	void getmNoLimit() {
		BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
			public void execute() {
				try {
					ShouhouListFragment_.super.getmNoLimit();
				} catch (Throwable e) {
					Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
				}
			}
		});
	}

	@Override
	void guanbi() {
		BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
			public void execute() {
				try {
					ShouhouListFragment_.super.guanbi();
				} catch (Throwable e) {
					Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
				}
			}
		});
	}

	/**
	 * The eight arguments are captured as finals and passed unchanged to the base method on the
	 * background thread.
	 */
	@Override
	void TijiaoAsync(final String name, final String cp, final String ph, final String picpath1,
			final String picpath2, final String picpath3, final String picpath4, final String bxz) {

		BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
			public void execute() {
				try {
					ShouhouListFragment_.super.TijiaoAsync(

							name, cp, ph, picpath1, picpath2, picpath3, picpath4, bxz);
				} catch (Throwable e) {
					Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
				}
			}
		});
	}

	/**
	 * Example: builder().lid(3).keywords("x").build() returns a ShouhouListFragment_ whose
	 * arguments hold lid 3 and keywords "x", and injectFragmentArguments_ copies these into the
	 * fields during onCreate.
	 */
	public static class FragmentBuilder_
			extends FragmentBuilder<ShouhouListFragment_.FragmentBuilder_, ShouhouListFragment> {

		@Override
		public ShouhouListFragment build() {
			ShouhouListFragment_ fragment_ = new ShouhouListFragment_();
			fragment_.setArguments(args);
			return fragment_;
		}

		public ShouhouListFragment_.FragmentBuilder_ lid(int lid) {
			args.putInt(LID_ARG, lid);
			return this;
		}

		public ShouhouListFragment_.FragmentBuilder_ keywords(String keywords) {
			args.putString(KEYWORDS_ARG, keywords);
			return this;
		}
	}
}
