/*
 * Reads the caller tag and the current index from the intent, fills a CameraSecurityAdapter with
 * the matching string array and marks the current row. It finishes on the first row tap, returning
 * that position. Back finishes without setResult, so the caller gets RESULT_CANCELED.
 */
package com.rt.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.oblanor.R;
import com.rt.other.adapter.CameraSecurityAdapter;
import com.rt.other.adapter.TimeZoneAdapter;

/**
 * Picks one value from a list for the alarm screens: the motion sensitivity (R.array.strLevel) when
 * started by CameraMoveAlarmActivity, the I/O input state (R.array.strAlarmState) when started by
 * CameraIoAlarmActivity. Extra "openStatus" marks the current value; the tapped index goes back as
 * "selectIndex" with RESULT_OK.
 */
public class AlarmLevelListActivity extends BaseActivity implements View.OnClickListener {

    RecyclerView recycleView;
    TextView tvTitle;
    CameraSecurityAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alarm_level_list);
        recycleView = findViewById(R.id.recycleView);
        tvTitle = findViewById(R.id.tv_title);
        findViewById(R.id.btn_back).setOnClickListener(this);

        String from = getIntent().getStringExtra("activity");
        String[] items;
        // Any other or missing "activity" extra falls back to the sensitivity list.
        if ("CameraIoAlarmActivity".equals(from)) {
            items = getResources().getStringArray(R.array.strAlarmState);
            tvTitle.setText(R.string.ui_alarm_state_title);
        } else {
            items = getResources().getStringArray(R.array.strLevel);
            tvTitle.setText(R.string.ui_alarm_level_title);
        }
        // This is -1 when the extra is missing, and the value is passed to the adapter unchanged.
        int openStatus = getIntent().getIntExtra("openStatus", -1);
        Log.d("test", "AlarmLevelList activity=" + from + "  openStatus=" + openStatus);

        adapter = new CameraSecurityAdapter(this);
        adapter.setList(items);
        adapter.setCurrentIndex(openStatus);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleView.setLayoutManager(manager);
        recycleView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        recycleView.setAdapter(adapter);

        // The listener type is TimeZoneAdapter's interface, which is what CameraSecurityAdapter's
        // setter takes.
        adapter.setOnItemClickListener(new TimeZoneAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Log.d("test", "onItemClick=" + position);
                Intent intent = new Intent();
                // The position indexes into items, so a tap on the third row returns selectIndex
                // 2.
                intent.putExtra("selectIndex", position);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_back) {
            finish();
        }
    }
}
