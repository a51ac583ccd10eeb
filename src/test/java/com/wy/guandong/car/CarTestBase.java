package com.wy.guandong.car;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.wy.guandong.AppTestBase;

/** Taps inside the rows of the car, insurance and fuel screens. */
abstract class CarTestBase extends AppTestBase {

    /** Taps the view with viewId inside row position of the list (or grid) with the id. */
    protected void clickInRow(View root, int listId, int position, int viewId) {
        AdapterView<?> list = firstList(root.findViewById(listId));
        position += list instanceof ListView ? ((ListView) list).getHeaderViewsCount() : 0;
        list.getAdapter().getView(position, null, list).findViewById(viewId).performClick();
        waitForBackground();
    }
}
