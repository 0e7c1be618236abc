/*
 * Shows the camera security menu. It keeps the CameraBean from its intent and passes it on, under
 * the same "CameraBean" key, to CameraMoveAlarmActivity or CameraIoAlarmActivity depending on
 * which row is tapped. Back just closes the screen.
 */
package com.rt.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rt.other.bean.CameraBean;
import com.oblanor.R;

public class CameraSecurityActivity extends BaseActivity {

    ImageButton btnBack;
    RelativeLayout titleLayout;
    TextView tvVmdState;
    RelativeLayout layoutCameraVmdSet;
    RelativeLayout layoutCameraIoAlarmSet;
    RelativeLayout activityCameraSecurity;
    CameraBean bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_security);
        ButterKnife.bind(this);
        // If the extra is absent, bean is null and null is what gets passed on.
        bean = getIntent().getParcelableExtra("CameraBean");
    }


    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.layout_cameraVmdSet:
                Intent intent = new Intent(this, CameraMoveAlarmActivity.class);
                intent.putExtra("CameraBean", bean);
                startActivity(intent);
                break;
            case R.id.layout_cameraIoAlarmSet:
                // This reuses the intent variable declared in the case above, because all cases of
                // a switch share one scope.
                intent = new Intent(this, CameraIoAlarmActivity.class);
                intent.putExtra("CameraBean", bean);
                startActivity(intent);
                break;
        }
    }
}
