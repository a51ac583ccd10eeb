package com.wy.guandong.s2;

import static org.junit.Assert.assertTrue;

import com.wy.guandong.R;
import com.wy.guandong.fragment.ProductFragment;

import org.junit.Test;

public class ProductListFragmentTest extends S2TestBase {

    @Test
    public void homeShopEntryListsTheStoredProducts() {
        openMain();
        main.findViewById(R.id.tv_shangpin).performClick();
        waitForBackground();

        assertTrue(top() instanceof ProductFragment);
        String shown = texts(top().getView());
        assertTrue(shown, shown.contains("关东烧饼") && shown.contains("￥12.0") && shown.contains("实木茶几"));
    }
}
