/*
 * Hosts five tab pages as child fragments inside R.id.frame and switches between them. init
 * recovers any fragments the child fragment manager already holds under tags tab0 to tab4, then
 * shows the current tab. showTab routes to one of cn01 to cn05, which restyle the five icons and
 * labels, set currentTab and call showCurrentFragment. That method creates a missing page on first
 * use, then shows only the current page and hides the rest, and activity results are forwarded to
 * the current page.
 */
package com.wy.guandong.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.wy.guandong.R;

/*主页面fragment 选项卡*/
public class MainFragment extends BaseFragment {
	/**
	 * Nothing here assigns these view fields, so they must be bound before showTab runs; cn01 to
	 * cn05 dereference all of them.
	 */
	TextView tvtext1, tvtext2, tvtext3, tvtext4, tvtext5;
	ImageView img1, img2, img3, img4, img5;
	FrameLayout frameLayout;
	ViewGroup tabContainer;
	private Button[] tabs;
	private Fragment[] frags;
	/**
	 * Index into frags, 0 to 4; it starts at 0, so init shows the first page.
	 */
	private int currentTab = 0;

	void init() {
		initFrags();
	}

	private void initFrags() {
		frags = new Fragment[5];
		for (int i = 0; i < frags.length; i++) {
			// Reusing fragments the manager already holds under these tags avoids adding a second
			// copy of a page on top of a restored one.
			frags[i] = getChildFragmentManager().findFragmentByTag("tab" + i);
		}
		showCurrentFragment();
	}

	public int getCurrentTab() {
		return currentTab;
	}

	public void showTab(int tabId) {
		// Selecting the tab already shown does nothing; an id outside 0 to 4 still updates
		// currentTab but matches no case, so nothing is restyled or shown.
		if (tabId == currentTab) {
			return;
		}
		currentTab = tabId;
		switch (tabId) {
		case 0:
			cn01();
			break;
		case 1:
			cn02();
			break;
		case 2:
			cn03();
			break;
		case 3:
			cn04();
			break;
		case 4:
			cn05();
			break;
		}
	}

	/**
	 * The chosen tab's label turns #AA1F1F and the others #AAAAAA; currentTab is set here as well,
	 * so these methods work when called directly and not only through showTab.
	 */
	void cn01() {
		img1.setImageResource(R.mipmap.gdnew_s1);
		img2.setImageResource(R.mipmap.gdnew_t1);
		img3.setImageResource(R.mipmap.gdnew_z1);
		img4.setImageResource(R.mipmap.gdnew_z1);
		img5.setImageResource(R.mipmap.gdnew_w1);
		tvtext1.setTextColor(Color.parseColor("#AA1F1F"));
		tvtext2.setTextColor(Color.parseColor("#AAAAAA"));
		tvtext3.setTextColor(Color.parseColor("#AAAAAA"));
		tvtext4.setTextColor(Color.parseColor("#AAAAAA"));
		tvtext5.setTextColor(Color.parseColor("#AAAAAA"));
		currentTab = 0;

		showCurrentFragment();
	}

	void cn02() {
		img1.setImageResource(R.mipmap.gdnew_s2);
		img2.setImageResource(R.mipmap.gdnew_t);
		img3.setImageResource(R.mipmap.gdnew_z1);
		img4.setImageResource(R.mipmap.gdnew_g1);
		img5.setImageResource(R.mipmap.gdnew_w1);
		tvtext1.setTextColor(Color.parseColor("#AAAAAA"));
		tvtext2.setTextColor(Color.parseColor("#AA1F1F"));
		tvtext3.setTextColor(Color.parseColor("#AAAAAA"));
		tvtext4.setTextColor(Color.parseColor("#AAAAAA"));
		tvtext5.setTextColor(Color.parseColor("#AAAAAA"));
		currentTab = 1;

		showCurrentFragment();
	}

	void cn03() {
		img1.setImageResource(R.mipmap.gdnew_s2);
		img2.setImageResource(R.mipmap.gdnew_t1);
		img3.setImageResource(R.mipmap.gdnew_z2);
		img4.setImageResource(R.mipmap.gdnew_z1);
		img5.setImageResource(R.mipmap.gdnew_w1);
		tvtext1.setTextColor(Color.parseColor("#AAAAAA"));
		tvtext2.setTextColor(Color.parseColor("#AAAAAA"));
		tvtext3.setTextColor(Color.parseColor("#AA1F1F"));
		tvtext4.setTextColor(Color.parseColor("#AAAAAA"));
		tvtext5.setTextColor(Color.parseColor("#AAAAAA"));
		currentTab = 2;

		showCurrentFragment();
	}

	void cn04() {
		img1.setImageResource(R.mipmap.gdnew_s2);
		img2.setImageResource(R.mipmap.gdnew_t1);
		img3.setImageResource(R.mipmap.gdnew_z1);
		img4.setImageResource(R.mipmap.gdnew_z2);
		img5.setImageResource(R.mipmap.gdnew_w1);
		tvtext1.setTextColor(Color.parseColor("#AAAAAA"));
		tvtext2.setTextColor(Color.parseColor("#AAAAAA"));
		tvtext3.setTextColor(Color.parseColor("#AAAAAA"));
		tvtext4.setTextColor(Color.parseColor("#AA1F1F"));
		tvtext5.setTextColor(Color.parseColor("#AAAAAA"));
		currentTab = 3;

		showCurrentFragment();
	}

	void cn05() {
		img1.setImageResource(R.mipmap.gdnew_s2);
		img2.setImageResource(R.mipmap.gdnew_t1);
		img3.setImageResource(R.mipmap.gdnew_z1);
		img4.setImageResource(R.mipmap.gdnew_z1);
		img5.setImageResource(R.mipmap.gdnew_w2);
		tvtext1.setTextColor(Color.parseColor("#AAAAAA"));
		tvtext2.setTextColor(Color.parseColor("#AAAAAA"));
		tvtext3.setTextColor(Color.parseColor("#AAAAAA"));
		tvtext4.setTextColor(Color.parseColor("#AAAAAA"));
		tvtext5.setTextColor(Color.parseColor("#AA1F1F"));
		currentTab = 4;

		showCurrentFragment();
	}

	// Creates the current tab's fragment on first use, then shows it and hides the others
	private void showCurrentFragment() {
		Fragment frag = frags[currentTab];
		if (frag == null) {
			switch (currentTab) {
			case 0:
				frag = MainTwo2Fragment_.builder().build();
				break;
			case 1:
				frag = TouPiaoFragment_.builder().build();
				break;
			case 2:
				frag = TvFragment_.builder().build();
				break;
			case 3:
				frag = ZhiboFragment_.builder().build();
				break;

			case 4:
				frag = MemberFragment_.builder().build();
				break;

			}

			// The new page is added under the tag "tab" plus its index, for example tab3, which is
			// the same tag initFrags looks up.
			getChildFragmentManager().beginTransaction().add(R.id.frame, frag, "tab" + currentTab).commit();
			frags[currentTab] = frag;
		}

		// A second transaction toggles visibility for each page created so far; null slots are
		// skipped because those pages were never added.
		FragmentTransaction trans = getChildFragmentManager().beginTransaction();
		for (int i = 0; i < frags.length; i++) {
			Fragment fragment = frags[i];
			if (fragment == null) {
				continue;
			}
			if (currentTab == i) {
				trans.show(fragment);
			} else {
				trans.hide(fragment);
			}
		}
		trans.commit();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Masking with 0xffff keeps only the low 16 bits before forwarding, so 0x10005 reaches the
		// page as 5; frags[currentTab] is non-null here because showCurrentFragment already filled
		// it.
		frags[currentTab].onActivityResult(requestCode & 0xffff, resultCode, data);
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected String getAnalyticsName() {
		return "主页面(多选项卡)";
	}

}
