/*
 * Shows progress while the camera switches to the Wi-Fi network sent from NetWorkConfigActivity.
 * The presenter is built with the CameraBean from the intent and reports progress percentages,
 * then the camera's connection status. If the camera is connected, the app goes straight to
 * MainActivity. If not, a failure dialog appears whose only button also opens MainActivity with
 * the same CameraBean. The presenter is started and stopped with the activity and detached on
 * destroy.
 */
package com.rt.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rt.other.bean.CameraBean;
import com.rt.presenter.SetWifiStatePresenter;
import com.rt.presenter.view.SetWifiStateView;
import com.oblanor.R;

public class SetWifiStateActivity extends BaseActivity implements SetWifiStateView {

    private final String TAG = "SetWifiStateActivity";

    private CameraBean mBean;

    SetWifiStatePresenter presenter;

    TextView mTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_wifi_state);
        ButterKnife.bind(this);

        mBean = getIntent().getParcelableExtra("CameraBean");
        // Created in onCreate because onStart calls into the presenter right after.
        presenter = new SetWifiStatePresenter(this,mBean);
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
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.dettach();
    }

    @Override
    public Context getMyContext() {
        return this;
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    public void onClick(View view){
        if (view.getId() == R.id.btn_back) {
            this.finish();
        }
    }

    @Override
    public void onTimeOut() {

    }

    @Override
    public void onRefreshTimer(int progress) {
        // Progress is shown as a percentage: 40 becomes "40%".
        mTime.setText(progress+"%");
    }

    @Override
    public void onCameraStatus(boolean isConnected) {
        if (isConnected){
            Intent intent = new Intent(this,MainActivity.class);
            intent.putExtra("CameraBean",mBean);
            startActivity(intent);
            finish();
        }else {
           // No retry is offered here; the dialog's only action leads to the main screen.
           showConfigFailDialog();
        }
    }

    private void showConfigFailDialog(){
        final AlertDialog dialog = new AlertDialog.Builder(this)
                .create();
        View view = LayoutInflater.from(this)
                .inflate(R.layout.dialog_item, null);
        TextView title= view.findViewById(R.id.rt_title);
        title.setText(R.string.config_faile);
        TextView message = view.findViewById(R.id.rt_message);
        message.setText(R.string.wifi_set_succeed_info);
        view.findViewById(R.id.rt_Cancel).setVisibility(View.GONE);
        view.findViewById(R.id.rt_OK).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both outcomes end on MainActivity with the same CameraBean, and this screen
                // finishes before the dialog is dismissed.
                Intent intent=new Intent(SetWifiStateActivity.this,MainActivity.class);
                intent.putExtra("CameraBean",mBean);
                startActivity(intent);
                finish();
                dialog.dismiss();
            }
        });

        dialog.show();
        dialog.getWindow().setContentView(view);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.addsearch_yuanjiao);
        dialog.setCanceledOnTouchOutside(false);

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int mScreenWidth = dm.widthPixels;

        WindowManager.LayoutParams params = dialog.getWindow().getAttributes(); //获取window的属性
        // Same sizing as the notice on the previous screen: 86% of the screen width, truncated to
        // whole pixels.
        params.width = (int) (mScreenWidth * 0.86);
        dialog.getWindow().setAttributes(params);

    }

}
