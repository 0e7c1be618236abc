/*
 * Lets the user pick a Wi-Fi network name and password for a camera and send them to it. onCreate
 * shows the phone's current SSID, takes the CameraBean from the launching intent, hands it to the
 * presenter and asks for the camera's own Wi-Fi settings, whose callback then overwrites the shown
 * name. Tapping the name row opens LanWifiListActivity to pick a network, and OK sends the name
 * and password through the presenter behind a loading dialog. The success, offline or timeout
 * callback closes that dialog, and the presenter's start, stop and detach follow the activity
 * lifecycle.
 */
package com.rt.ui.activity.config;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.rt.other.bean.CameraBean;
import com.rt.other.bean.WifiBean;
import com.rt.other.bean.WifiScanBean;
import com.rt.presenter.NetWorkLanSetPresneter;
import com.rt.presenter.view.NetWorkLanSetView;
import com.rt.ui.activity.BaseActivity;
import com.oblanor.R;

//局域网 网络设置
public class NetWork_LanSetActivity extends BaseActivity implements NetWorkLanSetView {

    /**
     * The same code starts the Wi-Fi list and matches its result in onActivityResult.
     */
    static final int requestCode_WifiList = 13;

    /**
     * These view fields are filled by the view binder during ButterKnife.bind and set to null on
     * unbind.
     */
    ImageButton btnBack;

    RelativeLayout titleLayout;
    TextView tvSsid;
    RelativeLayout layoutWifiName;
    EditText etPwd;
    Button btnOk;

    /**
     * The camera passed in by the launching screen, forwarded both to the presenter and to the
     * Wi-Fi list screen.
     */
    CameraBean bean;
    NetWorkLanSetPresneter presneter;

    InputMethodManager imm;
    WifiManager wifiManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_net_work_lan_set);
        ButterKnife.bind(this);

        imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);

        wifiManager = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
        // getSSID returns a plain network name wrapped in double quotes, so removing them turns
        // "Home" with quotes into Home for display.
        String ssid = wifiManager.getConnectionInfo().getSSID().toString();
        ssid = ssid.replace("\"", "");

        tvSsid.setText(ssid);
        bean = getIntent().getParcelableExtra("CameraBean");
        // The bean is given to the presenter before the first request, so it is already set when
        // getWifiParams runs.
        presneter = new NetWorkLanSetPresneter(this);
        presneter.setBean(bean);

        presneter.getWifiParams();

    }

    @Override
    protected void onStart() {
        super.onStart();
        presneter.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        presneter.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presneter.dettach();
    }

    /**
     * One handler is shared by the three bound views, and it branches on the view id.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                // Hides the keyboard the password field may have opened before the screen closes.
                if (imm != null)
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                finish();
                break;
            case R.id.layout_wifiName:
                Intent intent = new Intent(NetWork_LanSetActivity.this, LanWifiListActivity.class);
                intent.putExtra("CameraBean", bean);
                startActivityForResult(intent, requestCode_WifiList);
                break;
            case R.id.btn_ok:
                // The name sent is whatever the label shows at that moment: the phone's SSID, the
                // camera's reported SSID, or one picked from the list, whichever was set last.
                String ssid = tvSsid.getText().toString();
                String pwd = etPwd.getText().toString();
                // The dialog stays up until setWifiParamsCallBack, cameraOffLineCallBack or
                // onTimeOut closes it.
                this.showLoadDialog("");
                presneter.setWifiParams(ssid, pwd);
                break;

        }
    }

    @Override
    public void getWifiParamsCallBack(WifiBean bean) {
        tvSsid.setText(bean.getSsid());
    }

    @Override
    public void setWifiParamsCallBack(boolean isOK) {
        this.cloaseLoadDialog();
        // On success the screen closes; on failure it stays open with the entered values so the
        // user can try again.
        if (isOK) {
            Toast.makeText(NetWork_LanSetActivity.this, R.string.set_succ, Toast.LENGTH_SHORT).show();
            finish();
        } else {
            Toast.makeText(NetWork_LanSetActivity.this, R.string.set_faile, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void cameraOffLineCallBack(int code) {
        Toast.makeText(NetWork_LanSetActivity.this, R.string.camera_off_line, Toast.LENGTH_SHORT).show();
        this.cloaseLoadDialog();
        Intent intent = new Intent();
        intent.putExtra("state", code);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onTimeOut() {
        this.cloaseLoadDialog();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("test", "requestCode=" + requestCode + "  resultCode=" + resultCode);
        switch (requestCode) {
            case requestCode_WifiList:
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        // A missing WifiScanBean makes getSsid throw, which is caught here, so the
                        // shown name stays as it was.
                        try {
                            WifiScanBean bean = data.getParcelableExtra("WifiScanBean");
                            tvSsid.setText(bean.getSsid());

                            // Makes the password field focusable once a network has been picked.
                            etPwd.setFocusable(true);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    // Cancelled list results go on to the base class.
                    super.onActivityResult(requestCode, resultCode, data);
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    @Override
    public Context getMyContext() {
        return NetWork_LanSetActivity.this;
    }
}
