/*
 * Shows a menu of three ways to add a camera and opens the chosen screen with
 * startActivityForResult. When any of those screens returns RESULT_OK, this menu passes RESULT_OK
 * on to its own caller and finishes, so a successful add closes the whole chain of screens.
 */
package com.rt.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oblanor.R;

public class CameraAddMenuActivity extends BaseActivity{
	@Bind(R.id.btn_back)
	ImageButton btnBack;
	
	@Bind(R.id.titleLayout)
	RelativeLayout  titleLayout;
	
	@Bind(R.id.layout_cameraConfigDeviceWifiInfo)
	RelativeLayout  layoutCameraConfigDeviceWifiInfo;
	
	@Bind(R.id.layout_cameraSearch)
	RelativeLayout  layoutCameraSearch;
	
	@Bind(R.id.layout_cameraAddByHand) 
	RelativeLayout  layoutCameraAddByHand;
	/**
	 * One request code shared by all three child screens, so their results cannot be told apart by
	 * code.
	 */
	private  static final int requestCode = 20;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_camera_add_menu);
		ButterKnife.bind(this);
		
	}
	
	@OnClick({R.id.btn_back, R.id.layout_cameraConfigDeviceWifiInfo, R.id.layout_cameraSearch, R.id.layout_cameraAddByHand})
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
			case R.id.btn_back:
				CameraAddMenuActivity.this.finish();
				break;
			case R.id.layout_cameraConfigDeviceWifiInfo:
				intent = new Intent(CameraAddMenuActivity.this,CameraAddConfigDeviceWifiInfoActivity.class);
				startActivityForResult(intent, requestCode);
				break;
			case R.id.layout_cameraSearch:
				intent = new Intent(CameraAddMenuActivity.this,CameraAddSearchNetWorkActivity.class);
				startActivityForResult(intent, requestCode);
				break;
			case R.id.layout_cameraAddByHand: 
				intent = new Intent(CameraAddMenuActivity.this,CameraAddByHandActivity.class);
				startActivityForResult(intent, requestCode);
				break;
			default:
				break;
		}
	}
	
	@Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("test", "requestCode = " + requestCode
                + "  resultCode=" + resultCode);
        // Any child that returns RESULT_OK ends the menu; other results, e.g. backing out of a
        // child, leave it open.
        if(requestCode==requestCode){
        	if(resultCode == RESULT_OK){
        		this.setResult(RESULT_OK);
        		this.finish();
        	}
        }
	}

	@OnClick(R.id.layout_cameraAddByHand)
	public void onClick() {
	}
}
