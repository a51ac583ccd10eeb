/*
 * A search screen that builds a spinner adapter from the plants_array resource and tracks the
 * selected entry's text in key. Back pops this fragment only when the host activity is an ActMain.
 */
package com.wy.guandong.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.wy.guandong.ActMain;
import com.wy.guandong.R;

public class SearchFragment extends BaseFragment {

	int cid;

	private String key="店铺";
	void init() {
		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(getActivity(),
				R.array.plants_array, android.R.layout.simple_spinner_item);

		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	}

	void back() {
		if(getActivity() instanceof ActMain)
		((ActMain)getActivity()).popFragment();
	}

	@Override
	protected String getAnalyticsName() {
		return "搜索页";
	}

	class SpinnerOnItemSelectListener implements AdapterView.OnItemSelectedListener {
		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
			// The chosen entry's text replaces key, overwriting its starting value.
			String str=parent.getItemAtPosition(pos).toString();
			key=str;
			System.out.println(str);
		}

		@Override
		public void onNothingSelected(AdapterView<?> arg0) {
			System.out.println("NothingSelected");
		}
	}
}
