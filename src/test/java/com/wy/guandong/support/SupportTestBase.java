package com.wy.guandong.support;

import android.widget.AdapterView;

import androidx.fragment.app.Fragment;

import com.wy.guandong.AppTestBase;

/** Opens ActMain as the program does, pushes the account, order, after-sales, feedback and web screens and taps their rows. */
abstract class SupportTestBase extends AppTestBase {

    /** ActMain with its home tab, then the screen on its stack as BaseFragment.startFragment puts it. */
    protected Fragment open(Fragment screen) {
        openMain();
        pushScreen(screen);
        return top();
    }

    /** Taps the first row of the screen's list that shows the text. */
    protected void clickRow(String text) {
        AdapterView<?> list = firstList(top().getView());
        layOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                list.performItemClick(list.getChildAt(i), list.getFirstVisiblePosition() + i, 0);
                settle();
                return;
            }
        }
        throw new AssertionError("no row shows " + text + ": " + texts(list));
    }
}
