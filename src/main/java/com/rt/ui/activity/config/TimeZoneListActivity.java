/*
 * Shows the zone strings from R.array.strTimeZone as a vertical list with dividers. When a row is
 * tapped, it returns that row's position as the "selectIndex" extra with RESULT_OK and closes.
 * TimeSetActivity looks that position up in the same array, so the array's order defines what an
 * index means. Back closes without setting a result, so the caller gets Android's default
 * RESULT_CANCELED.
 */
package com.rt.ui.activity.config;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.rt.other.adapter.TimeZoneAdapter;
import com.oblanor.R;

public class TimeZoneListActivity extends AppCompatActivity {

    TimeZoneAdapter adapter;

    ImageButton btnBack;
    RelativeLayout titleLayout;

    RecyclerView recycleView;


    /**
     * -1 until a row is tapped; it is only sent as part of the result.
     */
    int selectIndex = -1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time_zone_list);
        ButterKnife.bind(this);

        adapter = new TimeZoneAdapter(this);
        LinearLayoutManager manager = new LinearLayoutManager(TimeZoneListActivity.this);
        recycleView.setLayoutManager(manager);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));


        //获取列表
        String[] timeZones = getResources().getStringArray(R.array.strTimeZone);
        // The adapter gets the raw array, so list positions line up one to one with array indexes.
        adapter.setList(timeZones);
        recycleView.setAdapter(adapter);

        adapter.notifyDataSetChanged();


        adapter.setOnItemClickListener(new TimeZoneAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position is an index into strTimeZone, not a zone id, and the caller depends
                // on that.
                selectIndex = position;
                Log.d("test", "onItemClick=" + position);
                Intent intent = new Intent();
                intent.putExtra("selectIndex", selectIndex);
                setResult(RESULT_OK, intent);
                finish();
            }
        });


    }

    /**
     * Closes without calling setResult.
     */
    public void onClick() {
        finish();
    }
}
