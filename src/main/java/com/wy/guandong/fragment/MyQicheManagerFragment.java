/*
 * Shows a four-page ViewPager driven by a TabPageIndicator, with a custom header of four labels
 * and underlines that mirrors the selected page. init() builds the child fragments in page order,
 * attaches the adapter, hands page-change events to this class and opens page type. Each page
 * selection runs t1 to t4 to restyle the header and records flag as the 1-based page number.
 * Pressing Enter in the search field opens a CheListN3Fragment with the trimmed text and the
 * current flag, but only while flag is 1 or 2. The view fields are bound by
 * MyQicheManagerFragment_ before init() is called.
 */
package com.wy.guandong.fragment;

import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.viewpagerindicator.TabPageIndicator;
import com.wy.guandong.R;
import com.wy.guandong.provider.LoginProvider;
import com.wy.guandong.util.LightweightTimer;

import java.util.ArrayList;
import java.util.List;

public class MyQicheManagerFragment extends BaseFragment
  implements ViewPager.OnPageChangeListener
{

  /**
   * View references assigned in MyQicheManagerFragment_.onViewChanged and set to null in its
   * onDestroyView.
   */
  EditText etsearch;

  TextView tvfw;

  TextView tvkecheng;

  TextView tvline01;

  TextView tvline02;

  TextView tvline03;

  TextView tvline04;

  TextView tvmulu;

  TextView tvpinglun;
  private Adapter adapter;

  ViewPager pager;
  /**
   * 1-based number of the selected page, updated in onPageSelected and read by the search key
   * listener; starts at 1.
   */
  int flag = 1;

  TabPageIndicator tabPageIndicator;
  /**
   * 0-based page opened by init(); the default 1 opens the second page, and a "type" argument can
   * override it.
   */
  int type = 1;
  /**
   * Its length sets the adapter's page count, so it must match the four fragments added in init()
   * or getItem fails on a missing index.
   */
  private String[] titles = new String[] { "新车", "二手车", "车保险", "用车服务" };
  private List<Fragment> frags = new ArrayList<>();
  private LightweightTimer timer;

  void init()
  {
    // The child fragment manager makes the pages belong to this fragment rather than to the
    // activity.
    this.adapter = new Adapter(getChildFragmentManager());
    LoginProvider.getInstance().getUserId();
    // Adding order fixes page positions 0 to 3, matching the order of titles.
    this.frags.add(CheListN2Fragment_.builder().flag(1).build());
    this.frags.add(CheListN2esFragment_.builder().flag(2).build());
    this.frags.add(Web2Fragment_.builder().url("http://ccc.scenic-app.example/api/aboutus3.php?id=83").title("车保险").type(999).build());
    this.frags.add(CheListN2fuwuFragment_.builder().build());
    // The page list is filled before the adapter is attached, so getItem can serve every position
    // getCount reports.
    this.pager.setAdapter(this.adapter);
    this.tabPageIndicator.setViewPager(this.pager);
    // The indicator now forwards page events here, which is what drives flag and the header
    // styling through onPageSelected.
    this.tabPageIndicator.setOnPageChangeListener(this);
    this.tabPageIndicator.setCurrentItem(this.type);
    this.etsearch.setOnKeyListener(new View.OnKeyListener()
    {
      public boolean onKey(View v, int keyCode, KeyEvent event)
      {
        // Reacting only to ACTION_DOWN keeps one Enter press from opening the results fragment
        // twice.
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN)
        {
          String keyword = MyQicheManagerFragment.this.etsearch.getText().toString().trim();
          // Example: on the second page with text " abc " this opens CheListN3Fragment with
          // keyword "abc" and flag 2; on the third or fourth page (flag 3 or 4) nothing opens.
          if ((MyQicheManagerFragment.this.flag == 1) || (MyQicheManagerFragment.this.flag == 2))
            MyQicheManagerFragment.this.startFragment(CheListN3Fragment_.builder().keyword(keyword).flag(MyQicheManagerFragment.this.flag).build(), false);
        }
        // Returning false leaves the key event unconsumed, so the EditText still processes it.
        return false;
      }
    });
  }

  public void onDestroy()
  {
    if (this.timer != null)
      this.timer.stop();
    super.onDestroy();
  }

  protected String getAnalyticsName()
  {
    return "订单管理选项卡页";
  }

  /**
   * Selects page 0 and applies the header pattern shared with t2 to t4: the chosen label gets
   * toast_color2 at 22sp and its underline toast_color2, every other label black at 16sp with a
   * white underline.
   */
  void t1()
  {
    this.tabPageIndicator.setCurrentItem(0);
    this.tvkecheng.setTextColor(getResources().getColor(R.color.toast_color2));
    this.tvmulu.setTextColor(getResources().getColor(R.color.black));
    this.tvpinglun.setTextColor(getResources().getColor(R.color.black));
    this.tvfw.setTextColor(getResources().getColor(R.color.black));
    this.tvkecheng.setTextSize(22.0F);
    this.tvmulu.setTextSize(16.0F);
    this.tvpinglun.setTextSize(16.0F);
    this.tvfw.setTextSize(16.0F);
    this.tvline01.setBackgroundColor(getResources().getColor(R.color.toast_color2));
    this.tvline02.setBackgroundColor(getResources().getColor(R.color.white));
    this.tvline03.setBackgroundColor(getResources().getColor(R.color.white));
    this.tvline04.setBackgroundColor(getResources().getColor(R.color.white));
    this.etsearch.setVisibility(View.VISIBLE);
  }

  void t2()
  {
    this.tabPageIndicator.setCurrentItem(1);
    this.tvkecheng.setTextColor(getResources().getColor(R.color.black));
    this.tvmulu.setTextColor(getResources().getColor(R.color.toast_color2));
    this.tvpinglun.setTextColor(getResources().getColor(R.color.black));
    this.tvfw.setTextColor(getResources().getColor(R.color.black));
    this.tvkecheng.setTextSize(16.0F);
    this.tvmulu.setTextSize(22.0F);
    this.tvpinglun.setTextSize(16.0F);
    this.tvfw.setTextSize(16.0F);
    this.tvline01.setBackgroundColor(getResources().getColor(R.color.white));
    this.tvline02.setBackgroundColor(getResources().getColor(R.color.toast_color2));
    this.tvline03.setBackgroundColor(getResources().getColor(R.color.white));
    this.tvline04.setBackgroundColor(getResources().getColor(R.color.white));
    this.etsearch.setVisibility(View.VISIBLE);
  }

  void t3()
  {
    this.tabPageIndicator.setCurrentItem(2);
    this.tvkecheng.setTextColor(getResources().getColor(R.color.black));
    this.tvmulu.setTextColor(getResources().getColor(R.color.black));
    this.tvpinglun.setTextColor(getResources().getColor(R.color.toast_color2));
    this.tvfw.setTextColor(getResources().getColor(R.color.black));
    this.tvkecheng.setTextSize(16.0F);
    this.tvmulu.setTextSize(16.0F);
    this.tvpinglun.setTextSize(22.0F);
    this.tvfw.setTextSize(16.0F);
    this.tvline01.setBackgroundColor(getResources().getColor(R.color.white));
    this.tvline02.setBackgroundColor(getResources().getColor(R.color.white));
    this.tvline03.setBackgroundColor(getResources().getColor(R.color.toast_color2));
    this.tvline04.setBackgroundColor(getResources().getColor(R.color.white));
    // The search field is hidden only on the third page, the same page where the key listener
    // ignores searches.
    this.etsearch.setVisibility(View.GONE);
  }

  void t4()
  {
    this.tabPageIndicator.setCurrentItem(3);
    // Label order here differs from the other styling methods, but the resulting colors follow the
    // same pattern.
    this.tvkecheng.setTextColor(getResources().getColor(R.color.black));
    this.tvpinglun.setTextColor(getResources().getColor(R.color.black));
    this.tvmulu.setTextColor(getResources().getColor(R.color.black));
    this.tvfw.setTextColor(getResources().getColor(R.color.toast_color2));
    this.tvkecheng.setTextSize(16.0F);
    this.tvmulu.setTextSize(16.0F);
    this.tvpinglun.setTextSize(16.0F);
    this.tvfw.setTextSize(22.0F);
    this.tvline01.setBackgroundColor(getResources().getColor(R.color.white));
    this.tvline02.setBackgroundColor(getResources().getColor(R.color.white));
    this.tvline03.setBackgroundColor(getResources().getColor(R.color.white));
    this.tvline04.setBackgroundColor(getResources().getColor(R.color.toast_color2));
    this.etsearch.setVisibility(View.VISIBLE);
  }

  void back()
  {
    finish();
  }

  public void onPageScrollStateChanged(int state)
  {
  }

  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
  {
    Log.d("ccc", position + "");
  }

  /**
   * Example: position 2 runs t3 and sets flag to 3; any position outside 0 to 3 leaves flag
   * unchanged.
   */
  public void onPageSelected(int position)
  {
    if (position == 0)
    {
      t1();
      this.flag = 1;
    }
    if (position == 1)
    {
      t2();
      this.flag = 2;
    }
    if (position == 2)
    {
      t3();
      this.flag = 3;
    }
    if (position == 3)
    {
      t4();
      this.flag = 4;
    }
  }

  /**
   * Reads the outer fragment's arrays on each call, so the page count and pages reflect titles and
   * frags at that moment.
   */
  private class Adapter extends FragmentPagerAdapter
  {
    public Adapter(FragmentManager fm)
    {
      super(fm);
    }

    public int getCount()
    {
      return MyQicheManagerFragment.this.titles.length;
    }

    public Fragment getItem(int position)
    {
      return MyQicheManagerFragment.this.frags.get(position);
    }

    public CharSequence getPageTitle(int position)
    {
      return MyQicheManagerFragment.this.titles[position];
    }
  }
}
