/*
 * Adds view binding, click wiring, provider setup and thread dispatch on top of Member4Fragment
 * for the fragment_member4 screen. During onCreate it installs its own change notifier, creates
 * three providers and registers itself as a listener. onCreateView keeps the root view in
 * contentView_, and onViewCreated fires the notifier, which calls onViewChanged to bind the view
 * fields, attach click listeners and call init(). Three result methods are moved onto the main
 * thread and getuse() onto a background thread, and onDestroyView drops every bound reference so
 * the next view creation binds fresh ones.
 */
package com.wy.guandong.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wy.guandong.R;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.User;
import com.wy.guandong.provider.ConfigProvider_;
import com.wy.guandong.provider.TaocanProvider_;
import com.wy.guandong.provider.UserPrefsProvider_;
import com.wy.guandong.widget.RoundedImageView;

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

public final class Member4Fragment_
  extends Member4Fragment
  implements BeanHolder, HasViews, OnViewChangedListener
{

  /**
   * Collects the listeners registered while onCreate runs; onViewCreated fires it once the root
   * view exists.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  /**
   * Per-instance bean store keyed by class: storing a second bean for the same class replaces the
   * first, and a lookup for an unknown class returns null.
   */
  private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object> ();
  /**
   * Root view, set in onCreateView and cleared in onDestroyView; while it is null every id lookup
   * returns null.
   */
  private View contentView_;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // replaceNotifier makes this fragment's notifier the current one and returns the previous one,
    // so the registration done in init_ lands on onViewChangedNotifier_.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier
        .replaceNotifier(onViewChangedNotifier_);
    // Runs before super.onCreate, so the providers are already assigned and the listener
    // registered when the parent's onCreate executes.
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    // Restores the earlier notifier so that later registrations made elsewhere do not attach to
    // this fragment.
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  /**
   * The cast to T is unchecked: asking for the wrong view type compiles but fails with
   * ClassCastException where the result is assigned.
   */
  public <T extends View> T internalFindViewById(final int id) {
    View view = contentView_;
    if (view == null) {
      return null;
    }
    return (T) view.findViewById(id);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // A non-null view from the parent is kept; only when it returns null is fragment_member4
    // inflated with attachToRoot false, since the fragment host adds the returned view itself.
    contentView_ = super.onCreateView(inflater, container, savedInstanceState);
    if (contentView_ == null) {
      contentView_ = inflater.inflate(R.layout.fragment_member4, container, false);
    }
    return contentView_;
  }

  @Override
  public void onDestroyView() {
    // References are cleared after the parent's teardown so the fragment holds nothing from the
    // destroyed hierarchy; onViewChanged assigns them again when a new view is created.
    super.onDestroyView();
    contentView_ = null;
    gomen = null;
    tvuid = null;
    tvnum = null;
    ivorder1 = null;
    ivorder2 = null;
    ivorder4 = null;
    ivorder3 = null;
    ivorder5 = null;
    ivorderx1 = null;
    ivorderx2 = null;
    ivorderx3 = null;
    ivorderx4 = null;
    ivorderx5 = null;
    myyuer = null;
    myyongjin = null;
    textv004 = null;
    guanli = null;
    jf = null;
    avatar = null;
  }

  /**
   * Called from onCreate, when getActivity() already returns the host, so each provider is built
   * with that activity. Registering this listener on the notifier that onCreate swapped in is what
   * later makes onViewCreated reach onViewChanged.
   */
  private void init_(Bundle savedInstanceState) {
    TaocanProvider = new TaocanProvider_(getActivity());
    configProvider = new ConfigProvider_(getActivity());
    userPrefsProvider = new UserPrefsProvider_(getActivity());
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  @Override
  public void onViewCreated(final View view, final Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Passes this fragment as the HasViews source, so every lookup in onViewChanged searches
    // contentView_, which onCreateView set just before.
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  /**
   * Entry point for creating instances with arguments; see FragmentBuilder_.
   */
  public static FragmentBuilder_ builder() {
    return new FragmentBuilder_();
  }

  @SuppressWarnings("unchecked")
  public <T extends Object> T getBean(Class<T> beanClass) {
    // Unchecked cast: a bean stored under a class is returned as that class, and null comes back
    // when nothing was stored.
    return (T) beans_.get(beanClass);
  }

  public <T> void putBean(Class<T> beanClass, T bean) {
    beans_.put(beanClass, bean);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // Each field gets null when its id is missing from the layout, and a view of a different type
    // throws ClassCastException at its cast.
    gomen = ((TextView) hasViews.internalFindViewById(R.id.gomen));
    tvuid = ((TextView) hasViews.internalFindViewById(R.id.tv_uid));
    tvnum = ((TextView) hasViews.internalFindViewById(R.id.tv_num));
    ivorder1 = ((ImageView) hasViews.internalFindViewById(R.id.iv_order1));
    ivorder2 = ((ImageView) hasViews.internalFindViewById(R.id.iv_order2));
    ivorder4 = ((ImageView) hasViews.internalFindViewById(R.id.iv_order4));
    ivorder3 = ((ImageView) hasViews.internalFindViewById(R.id.iv_order3));
    ivorder5 = ((ImageView) hasViews.internalFindViewById(R.id.iv_order5));
    ivorderx1 = ((TextView) hasViews.internalFindViewById(R.id.iv_orderx1));
    ivorderx2 = ((TextView) hasViews.internalFindViewById(R.id.iv_orderx2));
    ivorderx3 = ((TextView) hasViews.internalFindViewById(R.id.iv_orderx3));
    ivorderx4 = ((TextView) hasViews.internalFindViewById(R.id.iv_orderx4));
    ivorderx5 = ((TextView) hasViews.internalFindViewById(R.id.iv_orderx5));
    myyuer = ((TextView) hasViews.internalFindViewById(R.id.myyuer));
    myyongjin = ((TextView) hasViews.internalFindViewById(R.id.myyongjin));
    textv004 = ((TextView) hasViews.internalFindViewById(R.id.textv004));
    guanli = ((LinearLayout) hasViews.internalFindViewById(R.id.guanli));
    jf = ((TextView) hasViews.internalFindViewById(R.id.myjifen));
    avatar = ((RoundedImageView) hasViews.internalFindViewById(R.id.avatar));
    // These views are held only locally, long enough to attach click listeners, and are not kept
    // as fields.
    View view_tuandui = hasViews.internalFindViewById(R.id.tuandui);
    View view_out = hasViews.internalFindViewById(R.id.btn_top_out);
    View view_jfmyorder = hasViews.internalFindViewById(R.id.jfmyorder);
    View view_jfmyorder2 = hasViews.internalFindViewById(R.id.jfmyorder2);
    View view_jfmyorder3 = hasViews.internalFindViewById(R.id.jfmyorder3);
    View view_jfmyorder4 = hasViews.internalFindViewById(R.id.jfmyorder4);
    View view_tixian = hasViews.internalFindViewById(R.id.tixian);
    View view_tixian2 = hasViews.internalFindViewById(R.id.tixian2);
    View view_zhuanzcha = hasViews.internalFindViewById(R.id.zhuanzcha);
    View view_tixancha = hasViews.internalFindViewById(R.id.tixancha);
    View view_shezhi = hasViews.internalFindViewById(R.id.shezhi);
    View view_myorder = hasViews.internalFindViewById(R.id.myorder);
    View view_tuiguang = hasViews.internalFindViewById(R.id.tuiguang);
    View view_myjifenx = hasViews.internalFindViewById(R.id.myjifenx);
    View view_jifen001 = hasViews.internalFindViewById(R.id.jifen001);
    View view_jifen002 = hasViews.internalFindViewById(R.id.jifen002);
    View view_jifen003 = hasViews.internalFindViewById(R.id.jifen003);
    View view_myyuerx = hasViews.internalFindViewById(R.id.myyuerx);
    View view_myyongjinx = hasViews.internalFindViewById(R.id.myyongjinx);
    View view_dingdancha = hasViews.internalFindViewById(R.id.dingdancha);
    View view_xiaoxi = hasViews.internalFindViewById(R.id.xiaoxi);
    View view_mmm = hasViews.internalFindViewById(R.id.mmm);
    View view_yinsi = hasViews.internalFindViewById(R.id.yinsi);   
    View view_kefu = hasViews.internalFindViewById(R.id.kefu);
    // Every listener is attached only when its view was found, so a layout without one of these
    // ids just leaves that action unwired instead of failing.
    if (view_tuandui!= null) {
      view_tuandui.setOnClickListener(new OnClickListener() {

        public void onClick(View view) {
          tudui();
        }
      });
    }
    if (view_out!= null) {
      view_out.setOnClickListener(new OnClickListener() {

        public void onClick(View view) {
          back();
        }
      });
    }
    if (view_jfmyorder!= null) {
      view_jfmyorder.setOnClickListener(new OnClickListener() {

        public void onClick(View view) {
          jfmyorder();
        }
      });
    }
    if (view_jfmyorder2!= null) {
      view_jfmyorder2.setOnClickListener(new OnClickListener() {

        public void onClick(View view) {
          jfmyorder2();
        }
      });
    }
    if (view_jfmyorder3!= null) {
      view_jfmyorder3.setOnClickListener(new OnClickListener() {

        public void onClick(View view) {
        	jfmyorder3();
        }
      });
    }
    if (view_jfmyorder4!= null) {
      view_jfmyorder4.setOnClickListener(new OnClickListener() {

        public void onClick(View view) {
        	jfmyorder4();
        }
      });
    }
    if (view_tixian!= null) {
      view_tixian.setOnClickListener(new OnClickListener() {

        public void onClick(View view) {
          tixian();
        }
      });
    }
    if (view_tixian2!= null) {
        view_tixian2.setOnClickListener(new OnClickListener() {

          public void onClick(View view) {
            tixian2();
          }
        });
      }
    if (view_zhuanzcha!= null) {
      view_zhuanzcha.setOnClickListener(new OnClickListener() {

        public void onClick(View view) {
          zhuanzcha();
        }
      });
    }
    if (view_tixancha!= null) {
      view_tixancha.setOnClickListener(new OnClickListener() {

        public void onClick(View view) {
         tixancha();
        }
      });
    }
    // Of the bound order images, only ivorder3, ivorder4 and ivorder5 get listeners here; ivorder1
    // and ivorder2 are bound without one.
    if (ivorder3!= null) {
      ivorder3.setOnClickListener(new OnClickListener() {

        public void onClick(View view) {
          order3();
        }
      });
    }
    if (ivorder4!= null) {
      ivorder4.setOnClickListener(new OnClickListener() {

        public void onClick(View view) {
          order4();
        }
      });
    }
    if (ivorder5!= null) {
      ivorder5.setOnClickListener(new OnClickListener() {

        public void onClick(View view) {
       order5();
        }
      });
    }
    if (view_shezhi!= null) {
      view_shezhi.setOnClickListener(new OnClickListener() {

        public void onClick(View view) {
          goshezhi();
        }
      });
    }
    if (view_myorder!= null) {
      view_myorder.setOnClickListener(new OnClickListener() {

        public void onClick(View view) {
          myorder();
        }
      });
    }
    if (view_tuiguang!= null) {
      view_tuiguang.setOnClickListener(new OnClickListener() {

        public void onClick(View view) {
          tg();
        }
      });
    }
    // Several actions have two triggers: jf and myjifenx both call myjifen(), myyuer and myyuerx
    // both call myyuer(), myyongjin and myyongjinx both call myyongjin(), and avatar and tvuid
    // both call upavatar().
    if (jf!= null) {
      jf.setOnClickListener(new OnClickListener() {

        public void onClick(View view) {
          myjifen();
        }
      });
    }
    if (view_myjifenx!= null) {
      view_myjifenx.setOnClickListener(new OnClickListener() {

        public void onClick(View view) {
          myjifen();
        }
      });
    }
    if (view_jifen001!= null) {
        view_jifen001.setOnClickListener(new OnClickListener() {

          public void onClick(View view) {
            jifen001();
          }
        });
      }
    if (view_jifen002!= null) {
        view_jifen002.setOnClickListener(new OnClickListener() {

          public void onClick(View view) {
            jifen002();
          }
        });
      }
    if (view_jifen003!= null) {
        view_jifen003.setOnClickListener(new OnClickListener() {

          public void onClick(View view) {
        	  jifen003();
          }
        });
      }
    
    if (myyuer!= null) {
      myyuer.setOnClickListener(new OnClickListener() {

        public void onClick(View view) {
       myyuer();
        }
      });
    }
    if (view_myyuerx!= null) {
        view_myyuerx.setOnClickListener(new OnClickListener() {

          public void onClick(View view) {
         myyuer();
          }
        });
      }
    if (myyongjin!= null) {
      myyongjin.setOnClickListener(new OnClickListener() {

        public void onClick(View view) {
       myyongjin();
        }
      });
    }
    if (view_myyongjinx!= null) {
        view_myyongjinx.setOnClickListener(new OnClickListener() {

          public void onClick(View view) {
         myyongjin();
          }
        });
      }
    if (view_dingdancha!= null) {
      view_dingdancha.setOnClickListener(new OnClickListener() {

        public void onClick(View view) {
        dingdancha();
        }
      });
    }
    if (avatar!= null) {
        avatar.setOnClickListener(new OnClickListener() {

          public void onClick(View view) {
        	upavatar();
          }
        });
      }
    if (tvuid!= null) {
        tvuid.setOnClickListener(new OnClickListener() {

          public void onClick(View view) {
        	upavatar();
          }
        });
      }
    if (view_xiaoxi!= null) {
    	view_xiaoxi.setOnClickListener(new OnClickListener() {

          public void onClick(View view) {
        	  goxiaoxi();
          }
        });
      }
    if (view_mmm!= null) {
    	view_mmm.setOnClickListener(new OnClickListener() {

          public void onClick(View view) {
        	  gommm();
          }
        });
      }
    if (view_yinsi!= null) {
    	view_yinsi.setOnClickListener(new OnClickListener() {

          public void onClick(View view) {
        	  yinsi();
          }
        });
      }
    if (view_kefu!= null) {
    	view_kefu.setOnClickListener(new OnClickListener() {

          public void onClick(View view) {
        	  kf();
          }
        });
      }
    if (gomen!= null) {
    	gomen.setOnClickListener(new OnClickListener() {

          public void onClick(View view) {	  
        	  login2();      	  
          }
        });
      }
    // Called last, after every field is bound and every listener attached, so init() sees the
    // complete view state.
    init();
  }

  @Override
  void showLoginResult(final ApiResponse<User> ar, final RetrofitError e) {
    // The arguments are final so the Runnable can capture them; the parent's method runs on the
    // main thread with zero delay, whichever thread called this override.
    UiThreadExecutor.runTask("", new Runnable() {


			@Override
			public void run() {
				Member4Fragment_.super.showLoginResult(ar, e);
			}
    }, 0);
  }

  @Override
  void showGetDataInUiThread(final ApiResponse<User> ar, final RetrofitError e) {
    // Same main-thread hand-off as showLoginResult, with the same captured response and error.
    UiThreadExecutor.runTask("", new Runnable() {


			@Override
			public void run() {
				Member4Fragment_.super.showGetDataInUiThread(ar, e);
			}
    }, 0);
  }

  @Override
  void showGetDataResult(final ApiResponse<User> ar, final RetrofitError e) {
    // Same main-thread hand-off again, for the parent's showGetDataResult.
    UiThreadExecutor.runTask("", new Runnable() {


			@Override
			public void run() {
				Member4Fragment_.super.showGetDataResult(ar, e);
			}
    }, 0);
  }

  @Override
  void getuse() {
    // Runs the parent's getuse() as a background task with zero delay, so the caller returns at
    // once and any result must reach the screen through the main-thread methods above.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


			@Override
			public void execute() {
		        // The executor would otherwise absorb a failure; any Throwable is handed to the
		        // thread's default uncaught-exception handler with the background thread as its
		        // source.
		        try {
		        	Member4Fragment_.super.getuse();
		        } catch (Throwable e) {
		            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(),e);
		        }
			}
    });
  }

  /**
   * Builder whose build() returns this subclass rather than the plain parent, so the binding and
   * thread dispatch above apply to fragments it creates.
   */
  public static class FragmentBuilder_
      extends FragmentBuilder<FragmentBuilder_, Member4Fragment> {


    @Override
    public Member4Fragment build() {
      Member4Fragment_ fragment_ = new Member4Fragment_();
      // Attaches the arguments collected by the builder before the fragment is handed out, so they
      // are in place when it is later added to an activity.
      fragment_.setArguments(args);
      return fragment_;
    }
  }

}
