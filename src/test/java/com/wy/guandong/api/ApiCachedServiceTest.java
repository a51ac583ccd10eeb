/*
 * Calls ApiClient's service directly, without any screen, and checks that it is an
 * ApiCachedService whose replies follow the StandInServer records. Paged product lists come from
 * the server. After the server stops, a product page fetched earlier is still answered. An
 * unfetched page, the fuel list after only the car list was fetched, and a repeated vote all fail
 * with a NETWORK error. Each offline test restarts the server in finally, so later tests of the
 * class still reach it.
 */
package com.wy.guandong.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.google.gson.JsonObject;
import com.wy.guandong.AppTestBase;
import com.wy.guandong.bean.Product;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;
import standin.StandInServer;

public class ApiCachedServiceTest extends AppTestBase {

    private ApiResponse<Product> productPage(ApiService api, int page) {
        // Page size 2 and fixed filters, so repeated calls for the same page send identical
        // requests.
        return api.getProduct(page, 2, 0, 0, 0, 0, null, 0, null, null, null, null, 0);
    }

    private static List<String> titles(ApiResponse<Product> response) {
        List<String> titles = new ArrayList<>();
        for (Product p : response.getResults()) {
            titles.add(p.getTitle());
        }
        return titles;
    }

    @Test
    public void productListComesFromTheServerRecordsPageByPage() {
        ApiService api = ApiClient.getInstance().getService();
        List<JsonObject> stored = StandInServer.records("Product");

        ApiResponse<Product> first = productPage(api, 1);
        ApiResponse<Product> second = productPage(api, 2);

        assertTrue(api instanceof ApiCachedService);
        assertTrue(first.isSuccess());
        assertEquals(stored.size(), first.getCount());
        List<String> expected = new ArrayList<>();
        for (JsonObject record : stored) {
            expected.add(record.get("title").getAsString());
        }
        List<String> both = titles(first);
        both.addAll(titles(second));
        // Pages 1 and 2 of two rows each must be the first four stored titles in order, so at
        // least four Product records must be seeded.
        assertEquals(expected.subList(0, 4), both);
    }

    @Test
    public void cacheAnswersFirstPageWhileServerIsDownAndLaterPagesFail() throws Exception {
        ApiService api = ApiClient.getInstance().getService();
        ApiResponse<Product> online = productPage(api, 1);
        // From here any product reply must come from the cache.
        StandInServer.stop();
        try {
            ApiResponse<Product> offline = productPage(api, 1);
            assertEquals(titles(online), titles(offline));
            try {
                productPage(api, 2);
                fail("page 2 has no cached copy");
            } catch (RetrofitError e) {
                assertEquals(RetrofitError.Kind.NETWORK, e.getKind());
            }
        } finally {
            // Same port, since the JVM's proxy properties still point there.
            StandInServer.start(standInPort());
        }
    }

    @Test
    public void cacheNeverAnswersTheFuelListWithTheCarList() throws Exception {
        ApiService api = ApiClient.getInstance().getService();
        api.getCar(1, 2, 0, null, null, null, null, null, null, 0, 0, 0, 0);
        StandInServer.stop();
        try {
            api.getJiayou(1, 2, 0, null, null, null, null, null);
            fail("the fuel list has no cached copy");
        } catch (RetrofitError e) {
            assertEquals(RetrofitError.Kind.NETWORK, e.getKind());
        } finally {
            StandInServer.start(standInPort());
        }
    }

    @Test
    public void voteSentWhileTheServerIsDownFailsEvenAfterAnEarlierVote() throws Exception {
        ApiService api = ApiClient.getInstance().getService();
        // This earlier successful identical vote must not be replayed from the cache below.
        assertTrue(api.setToupiao(1, 1, "").isSuccess());
        StandInServer.stop();
        try {
            api.setToupiao(1, 1, "");
            fail("no vote reached the server");
        } catch (RetrofitError e) {
            assertEquals(RetrofitError.Kind.NETWORK, e.getKind());
        } finally {
            StandInServer.start(standInPort());
        }
    }
}
