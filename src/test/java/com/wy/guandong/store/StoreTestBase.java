package com.wy.guandong.store;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.wy.guandong.AppTestBase;

import java.time.Duration;

import standin.StandInServer;

/** Reads and taps what the store and set-meal screens show and checks what they stored. */
abstract class StoreTestBase extends AppTestBase {

    /** Lets the main looper's clock run on by the given time, for work posted with a delay. */
    protected static void after(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        waitForBackground();
    }

    /** Clicks the view of the given id under the view (a row, a page), as click(int) does on the top screen. */
    protected void click(View in, int id) {
        in.findViewById(id).performClick();
        settle();
    }

    /** The row at the position of the list, laid out as the list shows it. */
    protected static View row(ListView list, int position) {
        shadowOf(list).populateItems();
        return list.getChildAt(position + list.getHeaderViewsCount());
    }

    /** The page of a pager screen's tabs at the position. */
    protected Fragment page(int position) {
        return top().getChildFragmentManager().getFragments().get(position);
    }

    protected static boolean stored(String kind, String field, String value) {
        for (JsonObject r : StandInServer.records(kind)) {
            if (r.has(field) && r.get(field).getAsString().equals(value)) {
                return true;
            }
        }
        return false;
    }
}
