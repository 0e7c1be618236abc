/*
 * Lets the user set a camera's location text ("where"), either typed or copied from one of five
 * preset buttons, and then saves it. The camera comes from the launching Intent. OK stores the
 * text in the bean, updates the camera's database row through DataBaseHelper, and returns the
 * changed bean to the caller as an OK result.
 */
package com.rt.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.rt.P2PApp;
import com.rt.model.DataBaseHelper;
import com.rt.other.bean.CameraBean;
import com.oblanor.R;

public class CameraNameSetActivity extends BaseActivity {
    ImageButton btnBack;
    RelativeLayout titleLayout;
    EditText etCameraWhere;
    Button btnAdd1;
    Button btnAdd2;
    Button btnAdd3;
    Button btnAdd4;
    Button btnAdd5;
    TextView btnOk;

    CameraBean bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_name_set);
        ButterKnife.bind(this);
        bean = getIntent().getParcelableExtra("CameraBean");
        // With no bean, the screen stays open but OK does nothing, so only back leaves it.
        if (bean == null)
            Toast.makeText(this, R.string.addCameraError, Toast.LENGTH_SHORT).show();

    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_ok:
                hideSoftInput(view);
                if (bean != null) {
                    // The text is saved exactly as typed, including when it is empty.
                    String where = etCameraWhere.getText().toString();
                    bean.setStrWhere(where);
                    // The device id is passed in two argument positions, alongside the bean's
                    // name, user, password and new location.
                    DataBaseHelper.getInstance(P2PApp.getP2PApp()).updateCamera(bean.getStrDeviceID(), bean.getStrName(), bean.getStrDeviceID(), bean.getUser(), bean.getPwd(), bean.getStrWhere());
                    Toast.makeText(this,R.string.set_succ,Toast.LENGTH_LONG).show();
                    Intent intent = new Intent();
                    intent.putExtra("CameraBean", bean);
                    // The caller reads the updated bean from the "CameraBean" extra.
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
            case R.id.btn_back:
                hideSoftInput(view);
                // No result is set, so the caller receives a cancelled result.
                finish();
                break;
            case R.id.btn_add1:
                // Each preset replaces the whole field with its button label.
                etCameraWhere.setText(btnAdd1.getText());
                break;
            case R.id.btn_add2:
                etCameraWhere.setText(btnAdd2.getText());
                break;
            case R.id.btn_add3:
                etCameraWhere.setText(btnAdd3.getText());
                break;
            case R.id.btn_add4:
                etCameraWhere.setText(btnAdd4.getText());
                break;
            case R.id.btn_add5:
                etCameraWhere.setText(btnAdd5.getText());
                break;
        }
    }
}
