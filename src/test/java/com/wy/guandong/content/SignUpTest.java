/*
 * Drives the sign-up form opened from the home screen. Missing or wrong fields are refused with
 * their own toasts, checked in the order name, phone, then region. A complete form must be sent
 * with the user id, after which the main fragment is back on top.
 */
package com.wy.guandong.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.github.gzuliyujiang.wheelpicker.entity.CityEntity;
import com.github.gzuliyujiang.wheelpicker.entity.CountyEntity;
import com.github.gzuliyujiang.wheelpicker.entity.ProvinceEntity;
import com.google.gson.JsonObject;
import com.wy.guandong.R;
import com.wy.guandong.fragment.BaomingFrament;
import com.wy.guandong.fragment.MainFragment;

import org.junit.Test;

import java.util.List;

import standin.StandInServer;

public class SignUpTest extends ContentTestBase {

    @Test
    public void signUpChecksItsFieldsThenSendsTheForm() {
        loginAs(1);
        openMain();
        click(R.id.iv_pintuan);
        assertTrue(top() instanceof BaomingFrament);

        click(R.id.btn_login);
        assertEquals("请输入姓名", toast());
        type(R.id.edit_name, "赵六");
        // A five-digit phone number fails the check, while the 11-digit number typed next passes
        // it.
        type(R.id.edit_ph, "12345");
        click(R.id.btn_login);
        assertEquals("请输入正确的手机号", toast());
        type(R.id.edit_ph, "13900000006");
        click(R.id.btn_login);
        assertEquals("请选择省份城市", toast());

        ((BaomingFrament) top()).onAddressPicked(new ProvinceEntity("广东"), new CityEntity("广州"), new CountyEntity("天河"));
        assertEquals("广东/广州", ((TextView) view(R.id.txt_city)).getText().toString());
        click(R.id.btn_login);

        assertEquals("已提交", toast());
        List<JsonObject> sent = StandInServer.records("Baoming");
        // The last Baoming record is taken as the form this test sent.
        JsonObject form = sent.get(sent.size() - 1);
        assertEquals("赵六", form.get("name").getAsString());
        assertEquals("13900000006", form.get("ph").getAsString());
        assertEquals("广州", form.get("chengshi").getAsString());
        assertEquals("1", form.get("uid").getAsString());
        assertTrue(top() instanceof MainFragment);
    }
}
