package com.wy.guandong.wallet;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.wy.guandong.AppTestBase;
import com.wy.guandong.R;
import com.wy.guandong.fragment.MemberFragment;

import org.robolectric.shadows.ShadowAlertDialog;

/** Taps into the wallet screens from the member tab and answers their password dialog. */
abstract class WalletTestBase extends AppTestBase {

    /** Opens the member tab of the home screen and taps one of its entries. */
    protected void tapInMemberTab(int id) {
        main.findViewById(R.id.cn05).performClick();
        waitForBackground();
        for (Fragment tab : top().getChildFragmentManager().getFragments()) {
            if (tab instanceof MemberFragment) {
                tab.getView().findViewById(id).performClick();
            }
        }
        waitForBackground();
    }

    /** Types the password into the open password dialog and submits it. */
    protected void submitPassword(String password) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(password);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitForBackground();
    }
}
