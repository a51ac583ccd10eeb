package com.wy.guandong.promotion;

import android.view.View;
import android.widget.AdapterView;

import androidx.fragment.app.Fragment;

import com.wy.guandong.AppTestBase;
import com.wy.guandong.R;

/** Opens the flash-sale, prize, coupon, member and task screens in ActMain as the program does and taps their rows. */
abstract class PromotionTestBase extends AppTestBase {

    /** ActMain with its home tab, a stored user logged in (user 1 by default), then the screen pushed on its stack. */
    protected Fragment open(Fragment screen) {
        return openAs(1, "13800000001", screen);
    }

    protected Fragment openAs(int id, String phone, Fragment screen) {
        loginAs(id, phone);
        openMain();
        pushScreen(screen);
        return top();
    }

    /** Clicks the row of the screen's pull-to-refresh list that shows this text. */
    protected void clickRow(String text) {
        AdapterView<?> list = firstList(view(R.id.pull_to_refresh_listview));
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (texts(row).contains(text)) {
                list.performItemClick(row, i, i);
                settle();
                return;
            }
        }
        throw new AssertionError("no row shows " + text);
    }
}
