/*
 * Lets the user choose a power frequency for a camera from a fixed list. onCreate takes the
 * CameraBean, wires up the presenter and fills a vertical list from the strHz string array, and
 * tapping a row sends its index straight to the presenter. Each onStart opens a loading dialog and
 * starts the presenter; getCameraParamCallBack closes the dialog and marks the camera's current
 * mode as the selected row. OK sends the stored index again, shows a success message and closes
 * the screen.
 */
package com.rt.ui.activity.config;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.rt.other.adapter.PowAdapter;
import com.rt.other.bean.CameraBean;
import com.rt.other.bean.CameraParamsBean;
import com.rt.presenter.PowSetPresenter;
import com.rt.presenter.view.PowSetView;
import com.rt.ui.activity.BaseActivity;
import com.oblanor.R;

public class PowSetActivity extends BaseActivity implements PowSetView {

    ImageButton btnBack;
    RelativeLayout titleLayout;
    RecyclerView recycleView;
    RelativeLayout activityPowSet;
    ImageButton btnOk;

    CameraBean bean;
    PowSetPresenter presenter;
    PowAdapter adapter;

    /**
     * The index into strHz of the chosen frequency; it starts at 0 and is then set from the
     * camera's reported mode or from the last tapped row.
     */
    int position = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pow_set);
        ButterKnife.bind(this);

        bean = getIntent().getParcelableExtra("CameraBean");
        presenter = new PowSetPresenter(this);
        presenter.setBean(bean);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        recycleView.setLayoutManager(mLayoutManager);
        // The orientation is set after the manager is attached; vertical is also
        // LinearLayoutManager's default.
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        adapter = new PowAdapter(this);
        recycleView.setAdapter(adapter);

        adapter.setOnItemClickListener(new PowAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int index) {

                // A tap sends the setting at once instead of waiting for OK.
                position = index;
                presenter.setPowHz(position);

            }
        });

        String[] hzList = getResources().getStringArray(R.array.strHz);

        // Rows follow the array's order, so tapping the second row gives index 1, which is sent as
        // is.
        adapter.setList(hzList);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The dialog opens in onStart rather than onCreate, so it shows each time the screen
        // starts.
        this.showLoadDialog("");
        presenter.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        presenter.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.dettach();
    }


    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_ok:

                // position still holds the camera's reported mode if no row was tapped, so OK
                // without a tap sends the current mode back.
                presenter.setPowHz(position);
                Toast.makeText(PowSetActivity.this, R.string.set_succ, Toast.LENGTH_SHORT).show();

                finish();
                break;
        }
    }

    @Override
    public void cameraOffLineCallBack(int code) {
        Toast.makeText(PowSetActivity.this, R.string.camera_off_line, Toast.LENGTH_SHORT).show();
        this.cloaseLoadDialog();
        Intent intent = new Intent();
        intent.putExtra("state", code);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void getCameraParamCallBack(CameraParamsBean bean) {
        this.cloaseLoadDialog();
        Log.d("test", "mode=" + bean.getMode());
        position = bean.getMode();
        adapter.setCurrentIndex(bean.getMode());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onTimeOut() {
        this.cloaseLoadDialog();
    }

    @Override
    public Context getMyContext() {
        return PowSetActivity.this;
    }
}
