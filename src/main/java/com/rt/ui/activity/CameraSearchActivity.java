/*
 * Runs the camera search screen. It reads the Wi-Fi ssid, the password and an optional CameraBean
 * from the starting intent and passes each one that is present to a CamearSearchPresenter. Each
 * camera the presenter reports is added to a RecyclerView list. The presenter is started and
 * stopped with the activity's onStart and onStop, the list is emptied on stop, and dettach is
 * called in onDestroy. Tapping a listed camera opens CameraAddActivity for a result. An OK result
 * from that screen, or the back button, ends this screen with RESULT_OK.
 */
package com.rt.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.rt.other.adapter.SearchCameraAdapter;
import com.rt.other.bean.CameraBean;
import com.rt.presenter.CamearSearchPresenter;
import com.rt.presenter.view.CamearSearchView;
import com.oblanor.R;

public class CameraSearchActivity extends BaseActivity implements CamearSearchView {
    ImageButton btnBack;
    RelativeLayout titleLayout;
    RelativeLayout proLayout;
    TextView tvSearchResult;
    RelativeLayout activitySearchCamera;
    RecyclerView recycleView;
    TextView tvSearchHelp;
    TextView tvTickCount;
    ImageView btnQrCode;


    CamearSearchPresenter presenter;
    SearchCameraAdapter adapter;
    int itemCount = 0;
    /**
     * The request code that marks CameraAddActivity results in onActivityResult.
     */
    int RQ_CODE = 12;
    CameraBean bean = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_search);
        ButterKnife.bind(this);
        // The progress layout starts hidden.
        proLayout.setVisibility(View.GONE);
        Intent intent = getIntent();
        String ssid = intent.getStringExtra("ssid");
        String pwd = intent.getStringExtra("pwd");
        try {
            // 获取配置设备的的参数
            bean = intent.getParcelableExtra("CameraBean");

        } catch (Exception e) {
            // A failed parcel read is only logged, so bean stays null and the screen still sets up
            // the search.
            e.printStackTrace();
        }

        // 初始化后台搜索设备的P层
        presenter = new CamearSearchPresenter(this);
        // 传递参数给搜索设备的后台
        if (pwd != null) {
            // Null extras are skipped, so the presenter keeps its own values for them.
            presenter.setPwd(pwd);
        }
        if (ssid != null) {
            presenter.setSsid(ssid);
        }
        if (bean != null) {
            presenter.setBean(bean);
        }

        // 初始化ui
        adapter = new SearchCameraAdapter(this);
        // The search_result format string starts the count at 0.
        tvSearchResult.setText(String.format(getString(R.string.search_result), 0));
        LinearLayoutManager llm = new LinearLayoutManager(this);
        recycleView.setLayoutManager(llm);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        recycleView.setAdapter(adapter);
        recycleView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        recycleView.setItemAnimator(new DefaultItemAnimator());
        // Tapping a row passes that row's bean to startAddCameraActivity. The parameter hides the
        // bean field of the same name.
        adapter.setMyOnClickListener(new SearchCameraAdapter.MyOnClickListener() {
            @Override
            public void onClick(CameraBean bean) {
                startAddCameraActivity(bean);
            }
        });
    }

    public void startAddCameraActivity(CameraBean bean) {
        Intent intent = new Intent(this, CameraAddActivity.class);
        intent.putExtra("CameraBean", bean);
        // The result comes back to onActivityResult under RQ_CODE.
        startActivityForResult(intent, RQ_CODE);
    }


    @Override
    protected void onStart() {
        super.onStart();
        presenter.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        presenter.onStop();
        // Stopping throws away the cameras found so far and redraws the empty list. The result
        // count text is not reset here.
        adapter.clearCamera();
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is detached after super.onDestroy, and this is the last call made to it.
        presenter.dettach();
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                // Back reports RESULT_OK to the caller even when nothing was added.
                setResult(Activity.RESULT_OK);
                finish();
                break;
            case R.id.btn_qrCode:
                // 获取wifi信息(如果获取不到，提示去连接WFi)
                String ssid = getIntent().getStringExtra("ssid");
                String pwd = getIntent().getStringExtra("pwd");
                if (ssid != null && pwd != null) {
                    Intent intent = new Intent(this, CameraQrCodecConfig.class);
                    intent.putExtra("ssid", ssid);
                    intent.putExtra("pwd", pwd);
                    startActivity(intent);
                } else {
                    Toast.makeText(this, R.string.ssid_or_pwd_null, Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override

    public void onTimeOut() {
        // A timeout only closes the loading dialog; cameras already found stay in the list.
        cloaseLoadDialog();
    }


    @Override
    public void tickingCallBack(final int tickCount) {
        // runOnUiThread lets the presenter call this from any thread. For example, a tickCount of
        // 30 shows "30 s".
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tvTickCount.setText(tickCount + " s");
            }
        });

    }

    @Override
    public void searchCameraCallBack(int size, CameraBean bean) {
        // This touches views directly, so it has to be called on the UI thread. size is the
        // presenter's count, not the adapter's; the adapter only gets this bean added.
        tvSearchResult.setText(String.format(getString(R.string.search_result), size));
        adapter.addCamera(bean);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void addCameraIsFullCallBack(boolean full) {
        if (full) {
            cloaseLoadDialog();
            // The message is filled with the number 8, and it is shown only when the presenter
            // reports the list is full.
            Toast.makeText(this, String.format(getString(R.string.camera_full), 8).toString(), Toast.LENGTH_SHORT)
                    .show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("test", "requestCode = " + requestCode + "  resultCode=" + resultCode);
        // Only an OK result from the add screen closes this screen and passes OK upward. Any other
        // result leaves the search screen open.
        if (requestCode == RQ_CODE && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    @Override
    public Context getMyContext() {
        // This gives the presenter a Context through the view interface.
        return this;
    }
}
