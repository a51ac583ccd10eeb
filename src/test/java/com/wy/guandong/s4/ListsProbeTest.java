package com.wy.guandong.s4;

import com.wy.guandong.R;
import com.wy.guandong.fragment.*;

import org.junit.Test;

public class ListsProbeTest extends S4TestBase {

    @Test
    public void probe() {
        openMainAs(1);
        push(QianbaoListFragment_.builder().cid(1).build());
        System.out.println("QB1: " + texts(top().getView()));
        click(R.id.ll_select2);
        System.out.println("QB2: " + texts(top().getView()));
        push(ScoreListFragment_.builder().build());
        System.out.println("SCORE: " + texts(top().getView()));
        push(TixianListFragment_.builder().build());
        System.out.println("TX: " + texts(top().getView()));
        push(YuerListFragment_.builder().cid(1).build());
        System.out.println("YUER: " + texts(top().getView()));
        push(DingdanChaFragment_.builder().build());
        System.out.println("DD: " + texts(top().getView()));
        push(YongjinListManagerFragment_.builder().did(0).build());
        System.out.println("YJ: " + texts(top().getView()));
        click(R.id.ll_o2);
        push(TixianEditFragment_.builder().flag(1).build());
        System.out.println("TE: " + texts(top().getView()));
        click(R.id.btnSave);
        System.out.println("TE toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        push(Tixian2EditFragment_.builder().flag(1).build());
        System.out.println("TE2: " + texts(top().getView()));
        click(R.id.tv_xq);
        System.out.println("TE2xq: " + texts(top().getView()));
    }
}
