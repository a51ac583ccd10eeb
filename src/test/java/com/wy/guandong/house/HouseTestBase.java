package com.wy.guandong.house;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.wy.guandong.AppTestBase;

import java.time.Duration;

/** Reads the rows and records that the house screens show. */
abstract class HouseTestBase extends AppTestBase {

    /** Runs what the main looper has due within the next milliseconds. */
    protected static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The row view that the first list under the view of the given id shows at the position (header rows not counted). */
    protected View row(int id, int position) {
        AdapterView<?> list = firstList(view(id));
        int at = position + (list instanceof ListView ? ((ListView) list).getHeaderViewsCount() : 0);
        return list.getAdapter().getView(at, null, list);
    }

    /** The record that the first list under the view of the given id shows at the position (header rows not counted). */
    protected Object item(int id, int position) {
        Adapter adapter = firstList(view(id)).getAdapter();
        return adapter instanceof HeaderViewListAdapter
                ? ((HeaderViewListAdapter) adapter).getWrappedAdapter().getItem(position) : adapter.getItem(position);
    }
}
