package com.wy.guandong.member;

import androidx.fragment.app.Fragment;

import com.wy.guandong.AppTestBase;
import com.wy.guandong.R;

/** Opens the member tab of ActMain and reads what the member centre's screens show. */
abstract class MemberTestBase extends AppTestBase {

    /** ActMain with its home tab, then the member tab (MainFragment's fifth tab). */
    protected Fragment openMember() {
        openMain();
        main.findViewById(R.id.cn05).performClick();
        settle();
        return top();
    }
}
