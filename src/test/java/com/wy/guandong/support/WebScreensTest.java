/*
 * Checks the web screens: the sign-up page and its form, the insurance page and its form, the
 * share page's script bridge, and the car detail's HTML content with its image viewer.
 * ShadowWebView exposes the loaded URL, the WebViewClient and the JavaScript interfaces, so tests
 * fire onPageFinished and call bridge methods directly. Form tests submit through fill and compare
 * the last stored record using fields.
 */
package com.wy.guandong.support;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.wy.guandong.PhotoBrowserActivity;
import com.wy.guandong.R;
import com.wy.guandong.SimpleActivity;
import com.wy.guandong.fragment.CarDetailFragment_;
import com.wy.guandong.fragment.KefuListFragment;
import com.wy.guandong.fragment.Web3Fragment;
import com.wy.guandong.fragment.Web3Fragment_;
import com.wy.guandong.fragment.Web4Fragment_;
import com.wy.guandong.fragment.Web9Fragment;
import com.wy.guandong.fragment.Web9Fragment_;
import com.wy.guandong.fragment.WebFragment;
import com.wy.guandong.other.MJavascriptInterface;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import standin.StandInServer;

public class WebScreensTest extends SupportTestBase {

    /**
     * Passed as the url argument to the web screen builders.
     */
    private static final String PAGE = "http://ccc.site.example/api/aboutus3.php?id=82";

    @Test
    public void signUpPageShowsItsPageOnceLoadedAndBackClosesIt() {
        open(Web3Fragment_.builder().url(PAGE).title("报名").build());
        WebView webView = (WebView) view(R.id.webview2);
        ShadowWebView web = shadowOf(webView);
        assertEquals(PAGE, web.getLastLoadedUrl());
        assertTrue(texts(view(R.id.center_loading_view)).contains("正在读取详情..."));
        // Robolectric's WebView does not fire page callbacks itself, so onPageFinished is called
        // by hand to hide the loading view.
        web.getWebViewClient().onPageFinished(webView, PAGE);
        assertEquals(View.GONE, view(R.id.center_loading_view).getVisibility());

        click(R.id.btn_top_out);
        assertFalse(top() instanceof Web3Fragment);
    }

    @Test
    public void signUpFormSendsTheNameAddressAndPhoneOfTheUser() {
        loginAs(1, "13800000001");
        open(Web3Fragment_.builder().url(PAGE).title("报名").build());
        click(R.id.cart04);
        Dialog form = ShadowDialog.getLatestDialog();
        form.findViewById(R.id.bt_touzi3).performClick();
        assertEquals("请输入姓名", toast());

        // The third field on this form is the address, which is stored under cp in the record.
        fill(form, "张三", "13800000001", "关东路1号");
        settle();
        assertFalse(form.isShowing());
        List<JsonObject> sent = StandInServer.records("upbaoming2");
        // fields prints "-" for absent names, so a missing field shows in the failure text instead
        // of throwing.
        assertEquals("{uid=1, name=张三, cp=关东路1号, ph=13800000001}", fields(sent.get(sent.size() - 1), "uid", "name", "cp", "ph"));
    }

    @Test
    public void insurancePageShowsItsOwnPageAndOpensCustomerService() {
        open(Web4Fragment_.builder().url(PAGE).title("车险").build());
        // The insurance screen is given the page with id=82 yet loads id=83.
        assertEquals("http://ccc.site.example/api/aboutus3.php?id=83",
                shadowOf((WebView) view(R.id.webview2)).getLastLoadedUrl());
        click(R.id.kefu);
        assertTrue(top() instanceof KefuListFragment);
    }

    @Test
    public void insuranceFormSendsThePlateAndThePickedPicture() {
        loginAs(1, "13800000001");
        // Opened without url or title; the form works without them.
        open(Web4Fragment_.builder().build());
        click(R.id.cart04);
        Dialog form = ShadowDialog.getLatestDialog();
        form.findViewById(R.id.uppic1).performClick();
        ShadowActivity shadowMain = shadowOf(main);
        // uppic1 starts SimpleActivity for a result. receiveResult hands back change01 as the
        // picked file, which lands in picpath1 while picpath2 stays empty.
        Intent picker = shadowMain.getNextStartedActivityForResult().intent;
        assertEquals(SimpleActivity.class.getName(), picker.getComponent().getClassName());
        shadowMain.receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("change01", "up1.jpg"));
        settle();

        // An empty plate is refused with the toast. The same dialog is then refilled and
        // submitted.
        fill(form, "张三", "13800000001", "");
        assertEquals("请输入车牌号", toast());
        fill(form, "张三", "13800000001", "粤A12345");
        settle();
        assertFalse(form.isShowing());
        List<JsonObject> sent = StandInServer.records("upbaoming");
        assertEquals("{uid=1, cp=粤A12345, ph=13800000001, picpath1=up1.jpg, picpath2=}",
                fields(sent.get(sent.size() - 1), "uid", "cp", "ph", "picpath1", "picpath2"));
    }

    @Test
    public void sharePageSharesOnItsFirstCallAndEntersTheDraw() throws Exception {
        loginAs(1, "13800000001");
        open(Web9Fragment_.builder().url(PAGE).title("分享").build());
        final Web9Fragment.JavaScriptinterface page = (Web9Fragment.JavaScriptinterface)
                shadowOf((WebView) view(R.id.webview2)).getJavascriptInterface("android");
        // the page's script calls in on the WebView's own thread, not the main one
        final AtomicReference<Throwable> failed = new AtomicReference<>();
        // fxhaoyou runs on a separate named thread and any throwable is captured, so a failure
        // there surfaces in assertNull instead of being lost with the thread.
        Thread bridge = new Thread(() -> {
            try {
                page.fxhaoyou();
            } catch (Throwable e) {
                failed.set(e);
            }
        }, "JavaBridge");
        bridge.start();
        // join waits for the bridge call to end, then settle runs whatever it posted to the main
        // thread.
        bridge.join();
        settle();
        assertNull(failed.get());
        List<JsonObject> sent = StandInServer.records("choujiang");
        // The draw record gets id 1 and type 0.
        assertEquals("{id=1, type=0}", fields(sent.get(sent.size() - 1), "id", "type"));
    }

    @Test
    public void carDetailShowsItsContentWhoseImagesOpenTheViewer() {
        open(CarDetailFragment_.builder().productId(3).build());
        WebFragment content = null;
        // Keeps the last WebFragment among the child fragments. If there is none, content stays
        // null and getView throws.
        for (Fragment f : top().getChildFragmentManager().getFragments()) {
            content = f instanceof WebFragment ? (WebFragment) f : content;
        }
        WebView webView = content.getView().findViewById(R.id.webview);
        ShadowWebView web = shadowOf(webView);
        String image = "http://img.example/upload/image/car3.jpg";
        // The product's HTML is loaded with the image given a full-width style.
        assertEquals("<p>车况良好</p><img style='width:100%' src=\"" + image + "\">",
                web.getLastLoadDataWithBaseURL().data);

        // After the page finishes, a javascript: URL is loaded that wires images to
        // window.imagelistener.openImage. Calling that interface starts PhotoBrowserActivity with
        // the image list and the current image.
        web.getWebViewClient().onPageFinished(webView, null);
        assertTrue(web.getLastLoadedUrl().contains("window.imagelistener.openImage"));
        ((MJavascriptInterface) web.getJavascriptInterface("imagelistener")).openImage(image);
        Intent viewer = shadowOf(main).getNextStartedActivity();
        assertEquals(PhotoBrowserActivity.class.getName(), viewer.getComponent().getClassName());
        assertArrayEquals(new String[]{image}, viewer.getStringArrayExtra("imageUrls"));
        assertEquals(image, viewer.getStringExtra("curImageUrl"));
    }

    /** Types the name, phone and third field (address or plate) into the form and sends it. */
    private static void fill(Dialog form, String name, String phone, String third) {
        ((TextView) form.findViewById(R.id.et_name)).setText(name);
        ((TextView) form.findViewById(R.id.et_ph)).setText(phone);
        ((TextView) form.findViewById(R.id.et_cp)).setText(third);
        form.findViewById(R.id.bt_touzi3).performClick();
    }

    private static String fields(JsonObject record, String... names) {
        // Joins the named members in order, with "-" for absent ones. For example, names uid and
        // ph on a record with only uid 1 give "{uid=1, ph=-}".
        StringBuilder out = new StringBuilder();
        for (String name : names) {
            out.append(out.length() == 0 ? "{" : ", ").append(name).append('=')
                    .append(record.has(name) ? record.get(name).getAsString() : "-");
        }
        return out.append('}').toString();
    }
}
