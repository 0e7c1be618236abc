/*
 * Runs the QR scanner that CameraNetWorkConfigActivity names as its capture activity, with a torch
 * switch and manual entry of a device ID. CaptureManager drives the DecoratedBarcodeView: it is
 * set up from the launching intent and saved state, starts a decode, and receives the activity's
 * lifecycle calls, so camera use follows pause, resume and destroy. The torch button toggles on
 * isLightOn, which only the torch callbacks update. Manual entry builds a CameraBean holding just
 * the typed ID, opens CameraAddActivity directly and closes the scanner.
 */
package com.rt.ui.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.rt.other.bean.CameraBean;
import com.rt.other.utils.SystemUtils;
import com.oblanor.R;

public class CameraQrCodecScanActivity extends BaseActivity implements DecoratedBarcodeView.TorchListener,View.OnClickListener {

    DecoratedBarcodeView mDBV;
    /**
     * Created in onCreate, which runs before every lifecycle method that forwards to it.
     */
    private CaptureManager captureManager;
    Button btnSwitch;
    ImageButton btnBack;
    TextView tvCameraPlace;
    RelativeLayout titleLayout;
    ImageButton btnScanByHand;
    ImageButton btnClose;
    EditText etCameraId;
    TextView tvNext;
    LinearLayout layoutScanByhand;
    /**
     * Mirrors the torch state as last reported by onTorchOn and onTorchOff, not by button taps.
     */
    private boolean isLightOn = false;
    @Override
    protected void onPause() {
        super.onPause();
        captureManager.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        captureManager.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        captureManager.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        captureManager.onSaveInstanceState(outState);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The barcode view gets each key first; only keys it does not consume reach the default
        // handling.
        return mDBV.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_qr_codec_scan);

        mDBV = findViewById(R.id.dbv_custom);
        btnSwitch = findViewById(R.id.btn_switch);
        btnBack= findViewById(R.id.btn_back);
        tvCameraPlace= findViewById(R.id.btn_switch);
        titleLayout= findViewById(R.id.titleLayout);

        btnScanByHand= findViewById(R.id.btn_scanByHand);
        btnClose= findViewById(R.id.btn_close);
        etCameraId= findViewById(R.id.et_cameraId);
        tvNext= findViewById(R.id.tv_next);
        layoutScanByhand= findViewById(R.id.layout_scanByhand);
        mDBV.setTorchListener(this);
        tvNext.setOnClickListener(this);
        btnClose.setOnClickListener(this);
        btnBack.setOnClickListener(this);
        btnScanByHand.setOnClickListener(this);
        // if the device does not have flashlight in its camera,
        // then remove the switch flashlight button...
        if (!hasFlash()) {
            btnSwitch.setVisibility(View.GONE);
        }

        captureManager = new CaptureManager(this, mDBV);
        // Reads the scan options set by the caller's IntentIntegrator, such as the prompt and
        // orientation lock, and restores state after recreation; decode then waits for a code.
        captureManager.initializeFromIntent(getIntent(), savedInstanceState);
        captureManager.decode();

        btnSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            // The switch acts on the state from the last torch callback, so a tap before any
            // callback turns the torch on.
            if(isLightOn)
                mDBV.setTorchOff();
            else
                mDBV.setTorchOn();
            }
        });
        SystemUtils.verifyCameraPermissions(this);
    }

    @Override
    public void onTorchOn() {
        Toast.makeText(this, "torch on", Toast.LENGTH_LONG).show();
        isLightOn=true;
    }

    @Override
    public void onTorchOff() {
        Toast.makeText(this, "torch off", Toast.LENGTH_LONG).show();
        isLightOn=false;
    }

    private boolean hasFlash() {
        return getApplicationContext().getPackageManager()
                .hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_scanByHand:
                // The scan-by-hand button toggles the manual entry panel, while the close button
                // below only hides it.
                layoutScanByhand.setVisibility(layoutScanByhand.getVisibility()==View.VISIBLE?View.GONE:View.VISIBLE);
                break;
            case R.id.tv_next:
                // An empty ID shows a toast and returns, keeping the scanner open.
                if(etCameraId.getText().length()<=0){
                    Toast.makeText(this,R.string.input_empty_text,Toast.LENGTH_SHORT).show();
                    return;
                }
                String deviceID=etCameraId.getText().toString();
                CameraBean bean=new CameraBean();
                // Unlike a scanned JSON code, manual entry fills only the device ID, so the bean's
                // other fields keep their defaults.
                bean.setStrDeviceID(deviceID);
                Intent intent=new Intent(this,CameraAddActivity.class);
                intent.putExtra("CameraBean",bean);
                // Started with startActivity, so no request code ties CameraAddActivity's result
                // back here, and finish closes the scanner at once.
                startActivity(intent);
                finish();
                break;
            case R.id.btn_close:
                layoutScanByhand.setVisibility(View.GONE);
                break;
        }
    }
}
