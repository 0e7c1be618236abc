/*
 * Shows a camera's current network configuration. onCreate reads the CameraBean from the launching
 * intent, gives it to the presenter, opens a loading dialog and asks for the network parameters.
 * getNetWorkCallBack closes the dialog and fills the address, gateway, DNS, port and mask fields.
 * The offline and timeout callbacks also close the dialog, and the presenter's start, stop and
 * detach follow the activity lifecycle.
 */
package com.rt.ui.activity.config;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.rt.other.bean.CameraBean;
import com.rt.other.bean.NetWorkBean;
import com.rt.presenter.NetWorkWireLessSetPresenter;
import com.rt.presenter.view.NetWorkWireLessSetView;
import com.rt.ui.activity.BaseActivity;
import com.oblanor.R;

public class NetWork_WireLessSetActivity extends BaseActivity implements NetWorkWireLessSetView {

    ImageButton btnBack;
    ImageButton btnOk;
    RelativeLayout titleLayout;
    TextView tvIpConfigType;
    RelativeLayout layoutIpConfigType;
    TextView tvIpAddress;
    TextView tvIpSubnetMask;
    TextView tvIpGateWay;
    TextView tvIpDnsType;
    TextView tvIpDnsFirst;
    TextView tvIpDnsSecond;
    TextView tvIpPort;

    CameraBean bean;
    NetWorkWireLessSetPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_net_work_wire_less_set);
        ButterKnife.bind(this);

        bean = getIntent().getParcelableExtra("CameraBean");
        presenter = new NetWorkWireLessSetPresenter(this);
        presenter.setBean(bean);

        // The dialog opens before the request and stays until getNetWorkCallBack,
        // cameraOffLineCallBack or onTimeOut closes it.
        this.showLoadDialog("");
        presenter.getNetWorkParam();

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
                break;
            case R.id.layout_ipConfigType:
                break;
        }
    }

    @Override
    public void getNetWorkCallBack(NetWorkBean bean) {
        Log.d("test", bean.toString());

        // The dialog closes before the fields are filled, so a slow update of the fields does not
        // keep the screen blocked.
        this.cloaseLoadDialog();
        tvIpAddress.setText(bean.getIpaddr());
        tvIpGateWay.setText(bean.getGateway());
        tvIpDnsFirst.setText(bean.getDns1());
        tvIpDnsSecond.setText(bean.getDns2());
        // The port is an int, so it is joined with an empty string to make text; passing the int
        // alone would select the setText overload that treats it as a string resource id.
        tvIpPort.setText(bean.getPort() + "");
        tvIpSubnetMask.setText(bean.getNetmask());
    }

    @Override
    public void cameraOffLineCallBack(int code) {
        Toast.makeText(NetWork_WireLessSetActivity.this, R.string.camera_off_line, Toast.LENGTH_SHORT).show();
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
    public Context getMyContext() {

        return NetWork_WireLessSetActivity.this;
    }
}
