package com.wy.guandong.s8;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(ParameterizedRobolectricTestRunner.class)
public class ProbeS8Test extends S8TestBase {
    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static List<Object[]> names() {
        List<Object[]> l = new ArrayList<>();
        for (String n : "FuwuDetailFragment,HotProductFragment,HuodongFragment,MainNewsFragment,MainProduct2Fragment,MainProductFragment,MainShengFragment,MainShenghuo2Fragment,MainShenghuoFragment,MainZhekouFragment,NewProductGFragment,NewSing2Fragment,NewSingFragment,NewsDetailFragment,PLifeDetailFragment,ProductG2Fragment,ProductGFragment,ProductScoreFragment,ScoreFragment,ShenghuoDetailFragment,ShenghuoFragment,ShenghuoN3Fragment,SingFragment,SingListFragment,SousuoFragment,SousuoListFragment,VideoFragment,ZujiFragment,ZujiManagerFragment,jdashikeDetailoldFragment,shangpinDetail2Fragment,MainTwoFragment".split(",")) {
            l.add(new Object[]{n});
        }
        return l;
    }

    private final String n;

    public ProbeS8Test(String n) {
        this.n = n;
    }

    @Test
    public void probe() throws Exception {
        openMainAsUser1();
        try {
            Object b = Class.forName("com.wy.guandong.fragment." + n + "_").getMethod("builder").invoke(null);
            Fragment f = (Fragment) b.getClass().getMethod("build").invoke(b);
            push(f);
            System.out.println("PROBE OK " + n + " :: " + shown().replace('\n', '|'));
        } catch (Throwable t) {
            Throwable c = t;
            while (c.getCause() != null) c = c.getCause();
            System.out.println("PROBE FAIL " + n + " :: " + c);
            for (StackTraceElement e : c.getStackTrace()) {
                if (e.getClassName().startsWith("com.wy")) { System.out.println("   at " + e); }
            }
        }
    }
}
