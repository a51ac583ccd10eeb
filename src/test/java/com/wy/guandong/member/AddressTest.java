/*
 * Tests the address and bank-card screens reached from the member page. Addresses are added
 * through AddressEditFragment with its field checks and region picker, then edited and deleted
 * from their rows. Each change is counted in StandInServer's Address records. A second test posts
 * three addresses through ApiService and deletes two in quick succession. The card test checks
 * that btn_order is hidden for account 1, which already lists a card, while account 2 adds one
 * through CardEditFragment.
 */
package com.wy.guandong.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wy.guandong.R;
import com.wy.guandong.api.ApiClient;
import com.wy.guandong.api.ApiService;
import com.wy.guandong.fragment.AddressEditFragment;
import com.wy.guandong.fragment.AddressFragment;
import com.wy.guandong.fragment.CardEditFragment;
import com.wy.guandong.fragment.CardFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

public class AddressTest extends MemberTestBase {

    /** The list row (holder) that shows the text. */
    private View row(String text) {
        ViewGroup list = (ViewGroup) view(R.id.lsv_content);
        texts(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        // A missing row fails the test with the text in its message rather than returning null.
        throw new AssertionError(text + " not listed");
    }

    /** Clicks the view of the open dialog that shows the word. */
    private static void tapInDialog(View v, String word) {
        // The match is exact, so a view whose text merely contains the word is not clicked.
        if (v instanceof TextView && word.equals(((TextView) v).getText().toString())) {
            v.performClick();
        } else if (v instanceof ViewGroup) {
            // The walk covers the whole tree depth first and does not stop at a match, so every
            // matching view gets clicked.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                tapInDialog(((ViewGroup) v).getChildAt(i), word);
            }
        }
    }

    @Test
    public void addressesAreListedAddedEditedAndDeleted() {
        loginAs(1, "13800000001");
        openMember();
        click(R.id.dizhi);
        assertTrue(top() instanceof AddressFragment);
        assertTrue(texts(top().getView()).contains("广州市关东路1号"));

        click(R.id.btn_order);
        assertTrue(top() instanceof AddressEditFragment);
        type(R.id.clientName, "王小明");
        type(R.id.tel, "123");
        click(R.id.btnSave);
        // 123 fails the phone check, which comes before the region check.
        assertEquals("请输入正确的手机号", toast());
        type(R.id.tel, "13912345678");
        click(R.id.btnSave);
        assertEquals("请选择所在地区", toast());
        click(R.id.addressd);
        Dialog picker = ShadowDialog.getLatestDialog();
        // Confirming the picker as it opens fills the area with 北京市北京市东城区.
        tapInDialog(picker.getWindow().getDecorView(), "确定");
        assertEquals("北京市北京市东城区", ((TextView) view(R.id.addressd)).getText().toString());
        type(R.id.address, "幸福路8号");
        // This is the record count before saving. Saving adds one, and the delete below must bring
        // it back to this number.
        int stored = StandInServer.records("Address").size();
        click(R.id.btnSave);

        assertEquals(stored + 1, StandInServer.records("Address").size());
        assertTrue(top() instanceof AddressFragment);
        row("王小明").findViewById(R.id.btn_mod).performClick();
        // settle lets the edit screen open before its fields are read.
        settle();
        assertEquals("王小明", ((TextView) view(R.id.clientName)).getText().toString());
        // Popping the edit form returns to the list, so the same row's delete button can be used.
        main.popFragment();
        settle();

        row("王小明").findViewById(R.id.btn_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals(stored, StandInServer.records("Address").size());
        assertFalse(texts(top().getView()).contains("王小明"));
    }

    @Test
    public void twoAddressesDeletedOneRightAfterTheOtherAreTheOnesRemoved() {
        ApiService api = ApiClient.getInstance().getService();
        for (String name : new String[] {"赵一", "钱二", "孙三"}) {
            // Posts three addresses straight through the API before the screen opens, using the
            // phone of the account logged in below.
            api.postaddress(name, "13900000009", "广州市", name + "路", 0, 9, 1, "1", 1, "0");
        }
        loginAs(9, "13900000009");
        openMember();
        click(R.id.dizhi);

        // the second delete is confirmed before the first one's row has gone
        row("赵一").findViewById(R.id.btn_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForBackground();
        row("钱二").findViewById(R.id.btn_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();

        // Both deleted names must be gone and the third kept, so each delete removed the address
        // it was confirmed for.
        assertFalse(shown(), shown().contains("赵一"));
        assertFalse(shown(), shown().contains("钱二"));
        assertTrue(shown(), shown().contains("孙三"));
    }

    @Test
    public void bankCardIsListedAndAddedThroughTheForm() {
        loginAs(1, "13800000001");
        openMember();
        click(R.id.mmm);
        assertTrue(top() instanceof CardFragment);
        assertTrue(texts(top().getView()).contains("6222000000000001"));
        // Account 1 already lists a card, and btn_order stays hidden for it.
        assertEquals(View.GONE, view(R.id.btn_order).getVisibility());

        // Logging in as account 2 and reopening the member page reaches the card screen with
        // btn_order available.
        loginAs(2, "13800000002");
        openMember();
        click(R.id.mmm);
        click(R.id.btn_order);
        assertTrue(top() instanceof CardEditFragment);
        click(R.id.btnSave);
        assertEquals("请输入姓名", toast());
        type(R.id.name, "李四");
        type(R.id.id_number, "110101199202020022");
        type(R.id.card_ph, "13800000002");
        type(R.id.bank, "建设银行");
        type(R.id.banknum, "6217000000000002");
        click(R.id.btnSave);

        assertTrue(top() instanceof CardFragment);
        assertTrue(texts(top().getView()).contains("6217000000000002"));
        // Once one card is added, btn_order is hidden again.
        assertEquals(View.GONE, view(R.id.btn_order).getVisibility());
    }
}
