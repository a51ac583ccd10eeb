/*
 * Subclass of LoginFrament2 that binds its views, wires click handlers and controls which thread
 * the login steps run on. onCreate registers it with a view-change notifier; onCreateView inflates
 * frag_login2 unless the parent supplies a view; onViewCreated then triggers onViewChanged, which
 * looks up views, attaches listeners and finally calls init(). loginAsync and loginAsync3 run
 * their parent versions on BackgroundExecutor, while showLoginResult and loginSuccess are moved to
 * the UI thread through UiThreadExecutor. Instances come from builder().
 */
package com.wy.guandong.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.github.barteksc.pdfviewer.PDFView;
import com.wy.guandong.R;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.User;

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

public final class LoginFrament2_
		extends LoginFrament2
		implements BeanHolder, HasViews, OnViewChangedListener
{

	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
	private View contentView_;
	private final Map<Class<?>, Object> beans_ = new HashMap<>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// This instance's notifier is swapped in while init_ registers the listener, then the
		// previous one is restored so that other registrations are unaffected.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
		init_(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	@Override
	public <T extends View> T internalFindViewById(int id) {
		// Before onCreateView or after onDestroyView this returns null, so lookups give null and
		// the null checks in onViewChanged skip the listeners.
		if (contentView_ == null) {
			return null;
		}
		return ((T) contentView_.findViewById(id));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		contentView_ = super.onCreateView(inflater, container, savedInstanceState);
		if (contentView_ == null) {
			// Inflates the layout only when the parent returned no view.
			contentView_ = inflater.inflate(R.layout.frag_login2, container, false);
		}
		return contentView_;
	}

	@Override
	public void onDestroyView() {
		// The parent runs first so its EventBus unregister happens while the fields are still set;
		// the view references are then cleared so the destroyed view is not kept.
		super.onDestroyView();
		contentView_ = null;
		btnLogin = null;
		ivtongyi = null;
		editAccount = null;
		pdfView = null;
		getyzm = null;
		btnlogin = null;
		yzm = null;
	}

	private void init_(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Fires after the view exists, which makes the lookups in onViewChanged resolve.
		onViewChangedNotifier_.notifyViewChanged(this);
	}

	public static FragmentBuilder_ builder() {
		return new FragmentBuilder_();
	}

	@Override
	public <T> T getBean(Class<T> name) {
		// An unregistered class gives null; the cast is unchecked.
		return ((T) beans_.get(name));
	}

	@Override
	public <T> void putBean(Class<T> name, T bean) {
		beans_.put(name, bean);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		btnLogin = ((Button) hasViews.internalFindViewById(R.id.btn_login));
		ivtongyi = ((ImageView) hasViews.internalFindViewById(R.id.iv_tongyi));
		editAccount = ((EditText) hasViews.internalFindViewById(R.id.edit_account));
		pdfView = ((PDFView) hasViews.internalFindViewById(R.id.pdfView));
		getyzm = ((Button) hasViews.internalFindViewById(R.id.getyzm));
		yzm = ((EditText) hasViews.internalFindViewById(R.id.yzm));
		View view_wxlogin = hasViews.internalFindViewById(R.id.wxlogin);
		View view_btn_top_out = hasViews.internalFindViewById(R.id.btn_top_out);
		View view_btn_top_out2 = hasViews.internalFindViewById(R.id.btn_top_out2);
		View view_go_yijian = hasViews.internalFindViewById(R.id.go_yijian);
		if (view_wxlogin!= null) {
			view_wxlogin.setOnClickListener(new View.OnClickListener() {


				@Override
				public void onClick(View view) {
					wxlogin();
				}

			}
			);
		}
		if (view_btn_top_out!= null) {
			view_btn_top_out.setOnClickListener(new View.OnClickListener() {


				@Override
				public void onClick(View view) {
					back();
				}

			}
			);
		}
		if (view_btn_top_out2!= null) {
			view_btn_top_out2.setOnClickListener(new View.OnClickListener() {


				@Override
				public void onClick(View view) {
					back2();
				}

			}
			);
		}
		if (btnLogin!= null) {
			btnLogin.setOnClickListener(new View.OnClickListener() {


				@Override
				public void onClick(View view) {
					login();
				}

			}
			);
		}
		if (getyzm!= null) {
			getyzm.setOnClickListener(new View.OnClickListener() {


				@Override
				public void onClick(View view) {
					getyzmmsg();
				}

			}
			);
		}
		if (view_go_yijian!= null) {
			view_go_yijian.setOnClickListener(new View.OnClickListener() {


				@Override
				public void onClick(View view) {
					goyijian();
				}

			}
			);
		}
		if (ivtongyi!= null) {
			ivtongyi.setOnClickListener(new View.OnClickListener() {


				@Override
				public void onClick(View view) {
					ty();
				}

			}
			);
		}
		// btnlogin and btnLogin point to the same button. This must come before init(), whose text
		// watchers dereference btnlogin.
		btnlogin = btnLogin;
		// Called last, once every field and listener is in place.
		init();
	}

	@Override
	void showLoginResult(final ApiResponse<User> ar, final RetrofitError e) {
		// A zero delay runs on the UI thread, so the background login calls can show dialogs and
		// toasts through this method.
		UiThreadExecutor.runTask("", new Runnable() {
			@Override
			public void run() {
				LoginFrament2_.super.showLoginResult(ar, e);
			}
		}, 0);
	}

	@Override
	void loginSuccess() {
		// Runs the parent's loginSuccess on the UI thread after a 300 ms delay.
		UiThreadExecutor.runTask("", new Runnable() {
			@Override
			public void run() {
				LoginFrament2_.super.loginSuccess();
			}
		}, 300);
	}

	@Override
	void loginAsync(final String account, final String pwd) {
		BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
			@Override
			public void execute() {
				try {
					LoginFrament2_.super.loginAsync(account, pwd);
				} catch (Throwable e) {
					// Throwables from the network call go to the thread's default
					// uncaught-exception handler instead of being lost inside the executor.
					Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
				}
			}
		});
	}

	@Override
	void loginAsync3(final int type) {
		BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
			@Override
			public void execute() {
				try {
					LoginFrament2_.super.loginAsync3(type);
				} catch (Throwable e) {
					Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
				}
			}
		});
	}

	public static class FragmentBuilder_
			extends FragmentBuilder<FragmentBuilder_, LoginFrament2>
	{


		@Override
		public LoginFrament2 build() {
			// The builder's collected arguments are set on a new instance of this subclass, so the
			// view binding and threading overrides apply.
			LoginFrament2_ fragment_ = new LoginFrament2_();
			fragment_.setArguments(args);
			return fragment_;
		}

	}

}
