/*
 * Adds a camera from a typed or scanned device id and password by calling
 * CamearSearchPresenter.addCameraToDB2 directly and acting on its integer result. The QR button
 * starts a zxing scan. onActivityResult parses the scanned content into tempBean, then copies the
 * id and password into the edit fields, and confirm reads the fields back into the same bean. The
 * presenter's onStart, onStop and dettach follow the activity lifecycle, and the search and tick
 * callbacks do nothing here.
 */
package com.rt.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.rt.other.bean.CameraBean;
import com.rt.presenter.CamearSearchPresenter;
import com.rt.presenter.view.CamearSearchView;
import com.oblanor.R;

import org.json.JSONException;
import org.json.JSONObject;

public class CameraAddByHandActivity extends BaseActivity implements CamearSearchView {
    private static final int QR_HEIGHT = 250;
    private static final int QR_WIDTH = 250;
    /**
     * This request code is checked in onActivityResult when the result is not a scan; a RESULT_OK
     * under this code closes the screen.
     */
    private static final int RQ_CODE = 13;
    @Bind(R.id.btn_back)
    ImageButton btnBack;
    @Bind(R.id.titleLayout)
    RelativeLayout titleLayout;
    @Bind(R.id.tv_cameraId)
    TextView tvCameraId;
    @Bind(R.id.et_did)
    EditText etDid;
    @Bind(R.id.et_pwd)
    EditText etPwd;
    @Bind(R.id.btn_ok)
    Button btnOk;
    @Bind(R.id.btn_qrCode)
    Button btnQrCode;
    private boolean isHaveAdd = false;


    /**
     * This bean is shared between a scan and a confirm, so values from the last scan persist until
     * confirm overwrites them.
     */
    CameraBean tempBean = new CameraBean();

    CamearSearchPresenter presenter;//presenter

    //wifi管理器
    WifiManager wifiManager;
    //SSID

    String ssid;
    //密码
    String pwd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_add_by_hand);
        ButterKnife.bind(this);

        wifiManager = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);

        presenter = new CamearSearchPresenter(this);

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

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_ok:
                hideSoftInput(view);
                String did = etDid.getText().toString();
                // Only the device id is required; an empty password is passed on as "".
                if (did.equals("")) {
                    Toast.makeText(this, R.string.input_empty_text, Toast.LENGTH_SHORT).show();
                    return;
                }
                String pwd = etPwd.getText().toString();
                tempBean.setStrDeviceID(did);
                tempBean.setPwd(pwd);
                // The name is fixed here, so any strName taken from a scan is replaced at save
                // time.
                tempBean.setStrName("WIFICAM");
                // addCameraToDB2 answers synchronously: 1 means saved, and the screen closes with
                // RESULT_OK; 0 means the id is already stored; any other value leaves the screen
                // open with no message.
                int result = presenter.addCameraToDB2(tempBean);
                if (result == 1) {
                    setResult(RESULT_OK);
                    finish();
                } else if (result == 0) {
                    Toast.makeText(CameraAddByHandActivity.this, R.string.camera_already_add, Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.btn_qrCode:
                // Starts a scan of any barcode format in CameraQrCodecScanActivity, with an empty
                // prompt and unlocked orientation; the content comes back through
                // onActivityResult.
                IntentIntegrator integrator = new IntentIntegrator(this);
                integrator.setDesiredBarcodeFormats(IntentIntegrator.ALL_CODE_TYPES);
                integrator.setPrompt("");//底部的提示文字，设为""可以置空
                integrator.setOrientationLocked(false);//扫描方向不锁定
                integrator.setCaptureActivity(CameraQrCodecScanActivity.class);
                integrator.initiateScan(); // 初始化扫描
                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //处理扫描结果（在界面上显示）
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (result != null) {
            String scanResult = result.getContents();
            Log.d("test", "ScanResult length=" + (scanResult == null ? 0 : scanResult.length()));
            if (!TextUtils.isEmpty(scanResult)) {
                try {
                    // Five keys are required and strWhere is optional, defaulting to "". The
                    // setters run only after every read succeeds, so a missing key applies none of
                    // the JSON values.
                    JSONObject obj = new JSONObject(scanResult);
                    String mac = obj.getString("strMac");
                    String name = obj.getString("strName");
                    String deviceId = obj.getString("strDeviceID");
                    String user = obj.getString("user");
                    String pwd = obj.getString("pwd");
                    String where = "";
                    if (obj.has("strWhere")) {
                        where = obj.getString("strWhere");
                    }
                    tempBean.setStrMac(mac);
                    tempBean.setStrName(name);
                    tempBean.setStrDeviceID(deviceId);
                    tempBean.setUser(user);
                    tempBean.setPwd(pwd);
                    tempBean.setStrWhere(where);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Non-JSON content, or JSON missing a required key, is taken whole as the
                    // device id. For example, scanning plain text ABC123 sets the id to ABC123 and
                    // leaves the earlier mac, name and password in tempBean.
                    tempBean.setStrDeviceID(scanResult);//直接设置为did
                }

                // Both fields are filled from tempBean, so the user can still edit them before
                // pressing confirm.
                etDid.setText(tempBean.getStrDeviceID());
                etPwd.setText(tempBean.getPwd());
            } else {

                // An empty or cancelled scan only shows a toast and leaves tempBean unchanged.
                Toast.makeText(CameraAddByHandActivity.this, getString(R.string.scan_faile), Toast.LENGTH_SHORT).show();
            }
        }else if(requestCode == RQ_CODE && resultCode == RESULT_OK){
            finish();
        }

    }

    @Override
    public void searchCameraCallBack(int state, CameraBean bean) {

    }

    @Override
    public void tickingCallBack(int cntDown) {

    }

    @Override
    public void addCameraIsFullCallBack(boolean isFull) {
        if (isFull) {
            cloaseLoadDialog();
            // The literal 8 fills the placeholder in the camera_full format string.
            Toast.makeText(this, String.format(getString(R.string.camera_full), 8).toString(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onTimeOut() {

    }

    @Override
    public Context getMyContext() {
        return this;
    }
}
