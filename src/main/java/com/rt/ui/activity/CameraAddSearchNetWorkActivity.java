/*
 * Searches the local network for cameras and lets the user add one. Wi-Fi name, password and an
 * optional camera come in through the intent and are handed to CamearSearchPresenter. The
 * presenter reports back through the CamearSearchView callbacks: found cameras, a countdown, a
 * timeout and a full-list signal. Each onStart clears the old results and starts the search twice,
 * first at once and again 500 ms later. onStop cancels the pending restart, stops the presenter
 * and empties the list. Tapping a result asks the presenter to store it, and a stored camera
 * closes the screen with RESULT_OK.
 */
package com.rt.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.rt.other.adapter.SearchCameraAdapter;
import com.rt.other.bean.CameraBean;
import com.rt.other.bean.WifiScanBean;
import com.rt.presenter.CamearSearchPresenter;
import com.rt.presenter.view.CamearSearchView;
import com.rt.ui.wedget.MyDialog;
import com.oblanor.R;

import java.util.ArrayList;

/**
 *
 * 自动搜索添加摄像头
 */

public class CameraAddSearchNetWorkActivity extends BaseActivity implements CamearSearchView {
    /**
     * Filled by ButterKnife.bind in onCreate through the generated ViewBinder, so they must not be
     * touched before that call.
     */
    ImageButton btnBack;
    RelativeLayout titleLayout;
    TextView tvTickCount;
    RelativeLayout proLayout;
    TextView tvSearchResult;
    RecyclerView recycleView;


    SearchCameraAdapter adapter;
    CamearSearchPresenter presenter;
    boolean isShowDialog = false;
    ArrayList<WifiScanBean> tempWifiScanBeans = null;
    WifiScanBean currentWifiBean = null;
    CameraBean bean = null;
    static final int RQ_CODE = 12;
    /**
     * Cameras found in the current search round. Its size decides whether the no-result Wi-Fi
     * dialog appears when the countdown hits zero. It is cleared on each onStart and onStop and
     * set to null in onDestroy.
     */
    ArrayList<CameraBean> tempBeans = new ArrayList<>(20);
    MyDialog Mdialog;
    /**
     * Keeps the delayed restart posted in onStart, so that onStop can remove that exact Runnable.
     */
    Runnable searchAgain;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_add_search_net_work);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        String ssid = intent.getStringExtra("ssid");
        String pwd = intent.getStringExtra("pwd");
        proLayout.setVisibility(View.GONE);
        // A failing parcel read is only logged, which leaves bean null and means no camera is
        // passed to the presenter.
        try {
            bean = intent.getParcelableExtra("CameraBean");

        } catch (Exception e) {
            e.printStackTrace();
        }


        presenter = new CamearSearchPresenter(this);
        // Each extra is passed on only when present, so a missing value leaves the presenter's own
        // default in place.
        if (pwd != null) {
            presenter.setPwd(pwd);
        }
        if (ssid != null) {
            presenter.setSsid(ssid);
        }
        if (bean != null) {
            presenter.setBean(bean);
        }

        adapter = new SearchCameraAdapter(this);

        // The result counter starts at 0 and is later overwritten with the count the presenter
        // reports.
        tvSearchResult.setText(String.format(getString(R.string.search_result), 0));

        LinearLayoutManager manager = new LinearLayoutManager(this);
        recycleView.setLayoutManager(manager);
        manager.setOrientation(OrientationHelper.VERTICAL);
        recycleView.setAdapter(adapter);
        recycleView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        recycleView.setItemAnimator(new DefaultItemAnimator());

        adapter.setMyOnClickListener(new SearchCameraAdapter.MyOnClickListener() {
            @Override
            public void onClick(CameraBean bean) {
                // 1 means the camera was stored, so the caller gets RESULT_OK and this screen
                // closes. 0 means it was already added and only shows a toast. Any other value
                // does nothing here.
                int result = presenter.addCameraToDB2(bean);
                if (result == 1) {
                    setResult(RESULT_OK);
                    finish();
                }
                else if (result == 0)
                    Toast.makeText(getMyContext(), R.string.camera_already_add, Toast.LENGTH_SHORT).show();
            }
        });

    }


    @Override
    protected void onStart() {
        super.onStart();
        // Old results are dropped so that a previous round cannot hide the no-result dialog at the
        // end of this one.
        if (tempBeans != null)
            tempBeans.clear();
        presenter.onStart();
        try {
            showLoadDialog("");
            // 延迟后再次启动搜索
            btnBack.postDelayed(searchAgain = new Runnable() {
                @Override
                public void run() {
                    presenter.onStart();
                }
            }, 500);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        // The pending restart is removed before the presenter stops, so no search can restart
        // after the screen has stopped.
        btnBack.removeCallbacks(searchAgain);
        presenter.onStop();
        // The adapter is emptied so that the next onStart shows only cameras found in the new
        // round.
        adapter.clearCamera();
        adapter.notifyDataSetChanged();

        if (tempBeans != null)
            tempBeans.clear();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.dettach();

        tempBeans = null;
    }


    @Override
    public void onTimeOut() {
        cloaseLoadDialog();
    }

    @Override
    public void tickingCallBack(final int tickCount) {
        // The view work is posted to the UI thread, so the presenter may deliver ticks from any
        // thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tvTickCount.setText(tickCount + " s");
                Log.d("test",  tickCount + " s");

                // When the count reaches 0 the loading dialog closes, and if no camera was found
                // in this round the Wi-Fi hint dialog opens.
                if (tickCount == 0) {
                    cloaseLoadDialog();
                    if (tempBeans.size() <= 0)
                        DialogShow();
                }
            }
        });


    }



    @Override
    public void searchCameraCallBack(int searchCount, CameraBean bean) {
        // Views are changed directly here without runOnUiThread, so this callback depends on being
        // called on the UI thread.
        cloaseLoadDialog();
        // A null bean only closes the loading dialog. The shown count is the presenter's
        // searchCount, not the size of tempBeans.
        if (bean != null) {
            tempBeans.add(bean);
            tvSearchResult.setText(String.format(getString(R.string.search_result), searchCount));
            adapter.addCamera(bean);
            adapter.notifyDataSetChanged();
        }
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("test", "requestCode = " + requestCode + "  resultCode=" + resultCode);
        // Only a child started with RQ_CODE that returns RESULT_OK closes this screen, and it
        // passes the same result on to the caller.
        if (requestCode == RQ_CODE && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }


    @Override
    public void addCameraIsFullCallBack(boolean isFull) {
        if (isFull) {
            cloaseLoadDialog();
            // The camera_full text is formatted with the number 8.
            Toast.makeText(this, String.format(getString(R.string.camera_full), 8).toString(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Called by the generated binder when the back button is tapped.
     */
    public void onClick() {
        finish();
    }


    /**
     * Shows a fixed-width hint dialog whose single button opens the system Wi-Fi settings and then
     * dismisses the dialog.
     */
    private void DialogShow(){
        //提示框dialog
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);

        View dialogView = LayoutInflater.from(this).inflate(R.layout.camera_addsearch_network_dialog,null);
        TextView yes = dialogView.findViewById(R.id.dialog_yes);

        final Dialog dialog = builder.create();
        dialog.show();
        // The inflated view replaces the window's content after show(), and the builder is given
        // no title, message or buttons.
        dialog.getWindow().setContentView(dialogView);
        dialog.setCanceledOnTouchOutside(false);
        //获取屏幕的宽度来设置dialog大小
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();

        // The dialog takes 86% of the screen width; for example, 1080 px gives 1080 × 0.86 =
        // 928.8, cast down to 928.
        params.width = (int) (screenWidth * 0.86);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.addsearch_yuanjiao);
        dialog.getWindow().setAttributes(params);

        yes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent wifiSettingsIntent = new Intent("android.settings.WIFI_SETTINGS");
                        startActivity(wifiSettingsIntent);
                        dialog.dismiss();

                    }
                }
        );
    }

    @Override
    public Context getMyContext() {
        return this;
    }
}
