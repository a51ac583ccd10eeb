package com.wy.guandong.catalogue;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;

import com.wy.guandong.AppTestBase;
import com.wy.guandong.dao.ShopCartDao;

import org.junit.After;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

/** Types, waits and answers dialogs on the catalogue screens (home variants, life services, search). */
abstract class CatalogueTestBase extends AppTestBase {

    /** Logs out and empties the cart, which the app keeps beyond one screen. */
    @After
    @Override
    public void logout() {
        super.logout();
        ShopCartDao.getInstance().clear();
    }

    /** Presses Enter in the text field with the id, as the keyboard does. */
    protected void enter(int id, String text) {
        type(id, text);
        view(id).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        waitForBackground();
    }

    /** Lets the main looper's clock run on by the milliseconds, then waits for what that started. */
    protected static void later(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        waitForBackground();
    }

    /** Taps the button of the dialog that is showing (AlertDialog.BUTTON_POSITIVE or _NEGATIVE). */
    protected static void answerDialog(int which) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
        waitForBackground();
    }
}
