/*
 * Fetches the city list for the logged-in user on a worker thread and shows the names in a list.
 * names is the adapter's backing list, so the UI thread refills it and calls notifyDataSetChanged,
 * and a tapped position indexes straight into it. tvState reports loading, failure, an empty list
 * or the prompt to choose.
 */
package com.wy.guandong.CitySelect;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.wy.guandong.R;
import com.wy.guandong.api.ApiClient;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.City;
import com.wy.guandong.provider.LoginProvider;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;

/**
 * Lists the cities the server serves (act=citylist) and returns the tapped one's name as the
 * "change01" extra. Back returns no data.
 */
public class CityPickerActivity extends Activity implements AdapterView.OnItemClickListener {

    private final List<String> names = new ArrayList<String>();
    private ArrayAdapter<String> adapter;
    private TextView tvState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_picker);
        tvState = (TextView) findViewById(R.id.tv_state);
        ListView lv = (ListView) findViewById(R.id.lv);
        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(this);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvState.setText("正在加载...");
        new Thread(new Runnable() {
            @Override
            public void run() {
                ApiResponse<City> ar = null;
                try {
                    // Runs off the UI thread because the call blocks. A RetrofitError becomes a
                    // null response, which showCities reports as a failure.
                    ar = ApiClient.getInstance().getService().getCity(LoginProvider.getInstance().getUserId());
                } catch (RetrofitError e) {
                    ar = null;
                }
                final ApiResponse<City> result = ar;
                // Views may only be touched on the UI thread, so the response is handed back
                // through runOnUiThread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showCities(result);
                    }
                });
            }
        }).start();
    }

    private void showCities(ApiResponse<City> ar) {
        // Three cases count as failure: no response, a response not marked as success, or one
        // without results.
        if (ar == null || !ar.isSuccess() || ar.getResults() == null) {
            tvState.setText("加载失败");
            return;
        }
        // Cleared first, so a second load replaces the names instead of adding to them.
        names.clear();
        for (City city : ar.getResults()) {
            names.add(city.getName());
        }
        adapter.notifyDataSetChanged();
        tvState.setText(names.isEmpty() ? "暂无城市" : "请选择城市");
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent data = new Intent();
        // position maps straight onto names because the adapter displays that same list in the
        // same order.
        data.putExtra("change01", names.get(position));
        setResult(RESULT_OK, data);
        finish();
    }
}
