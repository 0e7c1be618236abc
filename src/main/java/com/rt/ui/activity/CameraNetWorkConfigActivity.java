/*
 * Collects a Wi-Fi name and password for camera setup and hands them to a search screen, or lets
 * the user scan a QR code to go straight to adding a camera. On start it pre-fills the fields from
 * the phone's current connection and from the password saved for that name. Next saves the pair
 * and starts the search screen, passing on any CameraBean this screen was given, while a scan
 * result is parsed into a CameraBean for the add screen. Both child screens are started with
 * RQ_CODE, and an OK result from either closes this screen. The presenter is started and stopped
 * with the activity and detached on destroy.
 */
package com.rt.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.rt.other.bean.CameraBean;
import com.rt.other.utils.SharedPreferencesUtils;
import com.rt.presenter.WireLessConfigPresenter;
import com.rt.presenter.view.WireLessConfigView;
import com.oblanor.R;

import org.json.JSONException;
import org.json.JSONObject;

public class CameraNetWorkConfigActivity extends BaseActivity implements WireLessConfigView {
    WifiManager wifiManager;
    ImageButton btnBack;
    RelativeLayout activityWireLessConfig;
    RelativeLayout titleLayout;
    RelativeLayout scanLayout;
    EditText etSsid;
    TextView tvKnowMore;
    EditText etPwd;
    Button btnNext;
    /**
     * Copies of the field contents, rewritten on each start and on each Next tap.
     */
    String ssid;
    String pwd;

    WireLessConfigPresenter presenter;
    /**
     * Shared request code for the search and add screens, so an OK result from either lands in the
     * same finish branch of onActivityResult.
     */
    static final int RQ_CODE = 13;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_network_config);
        ButterKnife.bind(this);
        //1、获取wifimanager对象
        wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        presenter=new WireLessConfigPresenter( this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        try {
            // Android reports the SSID wrapped in double quotes, so they are stripped: a network
            // named Home comes back with quotes and is shown as Home, which is also the key for
            // the saved password.
            ssid = wifiManager.getConnectionInfo().getSSID().toString().replace("\"", "");
            etSsid.setText(ssid);
            etPwd.setText(SharedPreferencesUtils.getWifiPwd(this, ssid));
        } catch (Exception e) {
            e.printStackTrace();
        }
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
    public void onTimeOut() {
        cloaseLoadDialog();
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_next:
                Intent intent = new Intent(this, CameraSearchActivity.class);
                ssid = etSsid.getText().toString();
                pwd = etPwd.getText().toString();
                intent.putExtra("ssid", ssid);
                intent.putExtra("pwd", pwd);
                // Saving under the SSID lets a later onStart pre-fill this password when the phone
                // is on the same network.
                SharedPreferencesUtils.setWifiPwd(this, ssid, pwd);
                // The cast picks the Parcelable overload of putExtra; if no CameraBean extra was
                // passed in, a null extra is forwarded.
                if (getIntent() != null)
                    intent.putExtra("CameraBean", (Parcelable) getIntent().getParcelableExtra("CameraBean"));
                // Started for a result so the search screen can close this one by returning
                // RESULT_OK.
                startActivityForResult(intent, RQ_CODE);
                break;
            case R.id.scanLayout:
                // The scan runs in CameraQrCodecScanActivity and its outcome comes back through
                // onActivityResult below.
                IntentIntegrator integrator = new IntentIntegrator(this);
                integrator
                        .setDesiredBarcodeFormats(IntentIntegrator.ALL_CODE_TYPES)
                        .setPrompt(getString(R.string.search_title2))//底部的提示文字，设为""可以置空
                        .setOrientationLocked(false)
                        .setCaptureActivity(CameraQrCodecScanActivity.class)
                        .initiateScan(); // 初始化扫描
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        //获取解析结果
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
        if (result != null) {
            String scanRet = result.getContents();
            Log.d("test", "ScanResult=" + scanRet);
            if (!TextUtils.isEmpty(scanRet)) {
                CameraBean bean = new CameraBean();
                try {
                    // All six keys are read before any setter runs, so if the text is not JSON or
                    // lacks any key the bean keeps only the raw text as its device ID; a scan of
                    // ABC123 yields a bean with device ID ABC123 and nothing else.
                    JSONObject jsonObject = new JSONObject(scanRet);
                    String strMac = jsonObject.getString("strMac");
                    String strName = jsonObject.getString("strName");
                    String strDeviceID = jsonObject.getString("strDeviceID");
                    String strUser = jsonObject.getString("user");
                    String pwd = jsonObject.getString("pwd");
                    String strWhere = jsonObject.getString("strWhere");
                    bean.setStrMac(strMac);
                    bean.setStrName(strName);
                    bean.setStrDeviceID(strDeviceID);
                    bean.setUser(strUser);
                    bean.setPwd(pwd);
                    bean.setStrWhere(strWhere);
                } catch (JSONException e) {
                    e.printStackTrace();
                    bean.setStrDeviceID(scanRet);
                }
                Intent intent1 = new Intent(this, CameraAddActivity.class);
                intent1.putExtra("CameraBean", bean);
                startActivityForResult(intent1, RQ_CODE);
            } else {
                Toast.makeText(this, getString(R.string.scan_faile), Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == RQ_CODE && resultCode == Activity.RESULT_OK) {
            finish();
        }

    }
}
