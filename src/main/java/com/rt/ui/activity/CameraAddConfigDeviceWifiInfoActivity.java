/*
 * Collects the phone's Wi-Fi credentials for a camera and then searches the local network for it.
 * onStart fills in the current SSID and its saved password, or warns when Wi-Fi is off. Pressing
 * next stores the password, shows the SSID and password as a QR image, hands them to
 * CamearSearchPresenter and starts the search once the user confirms a dialog. The presenter
 * reports back through the CamearSearchView callbacks: each newly found camera is collected in
 * tempCameraBeans and counted in one shared dialog, and a countdown that ends with nothing found
 * offers a retry.
 */
package com.rt.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.google.zxing.qrcode.QRCodeWriter;
import com.rt.other.bean.CameraBean;
import com.rt.other.utils.SharedPreferencesUtils;
import com.rt.other.utils.SystemUtils;
import com.rt.presenter.CamearSearchPresenter;
import com.rt.presenter.view.CamearSearchView;
import com.oblanor.R;

import java.util.ArrayList;
import java.util.Hashtable;

import org.json.JSONException;
import org.json.JSONObject;

public class CameraAddConfigDeviceWifiInfoActivity extends BaseActivity implements CamearSearchView{
	private boolean isHaveAdd = false;//是否有搜索到已添加过的摄像头
	/**
	 * Request code for CameraAddActivity; a RESULT_OK returned under it finishes this screen in
	 * onActivityResult.
	 */
	private final static int RQ_CODE=13;
	/**
	 * Width and height in pixels of both the QR bit matrix and the Bitmap built from it, so the
	 * pixel array holds 250 * 250 = 62500 entries.
	 */
	private final static int QR_WIDTH = 250;  
	private final static int QR_HEIGHT = 250;
	
	WifiManager wifiManager;
	
	/**
	 * Created in onCreate with this activity as its view; its onStart and onStop follow this
	 * activity's, and dettach runs in onDestroy.
	 */
	CamearSearchPresenter presenter;

	/**
	 * Filled only by searchCameraCallBack and emptied by either button of the result dialog.
	 */
	ArrayList<CameraBean> tempCameraBeans=new ArrayList<CameraBean>(10);//存放LAN中搜索到的未添加CAMERA
	
	/**
	 * openSearchCameraDialog creates this dialog once and sets the flag; while the flag is set,
	 * later finds only update its message.
	 */
	AlertDialog dialog=null;
	boolean isShowDialog=false;
	
	@Bind(R.id.btn_back)
	ImageButton btnBack;
	
	@Bind(R.id.titleLayout)
	RelativeLayout titleLayout;
	
	@Bind(R.id.et_ssid)
	EditText etSsid;
	
	@Bind(R.id.et_pwd)
	EditText etPwd;
	
	@Bind(R.id.btn_next)
	Button btnNext;
	
	@Bind(R.id.btn_progress)
	ProgressBar btnProgress;
	
	@Bind(R.id.iv_scan)
	ImageView ivScan;

	String ssid;
	String pwd;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_camera_add_config_device_wifi_info);
		ButterKnife.bind(this);
		// Taken from the application context, so the manager is not tied to this activity's
		// lifetime.
		wifiManager = (WifiManager)getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		presenter=new CamearSearchPresenter(CameraAddConfigDeviceWifiInfoActivity.this);
		etPwd.requestFocus();
	}
	
	@Override
	protected  void onStart()
	{
		super.onStart();
		presenter.onStart();
		// This block runs on every start, so after the user comes back from the Wi-Fi settings
		// screen opened below, the SSID and saved password are read again; any exception is only
		// printed.
		try {
			//判断wifi是否打开
			if (wifiManager.isWifiEnabled()) 
			{
				// getSSID returns the name wrapped in double quotes, e.g. "Home" becomes Home
				// after the replace, and that bare name is the key for the stored password.
				ssid = wifiManager.getConnectionInfo().getSSID().toString().replace("\"", "");
				etSsid.setText(ssid);
				etPwd.setText(SharedPreferencesUtils.getWifiPwd(CameraAddConfigDeviceWifiInfoActivity.this, ssid));
				
				String ipAddress = SystemUtils
						.intToIp(wifiManager.getConnectionInfo().getIpAddress());
				//判断是否是摄像头所建的的
				if (ipAddress.equals("192.168.234.1")) {
					// OK opens the system Wi-Fi settings and cancel finishes this activity;
					// setCanceledOnTouchOutside(false) stops outside touches from dismissing the
					// warning.
					new AlertDialog.Builder(this)
							.setTitle(R.string.warn)
							.setMessage(R.string.wifi_error)
							.setPositiveButton(
									R.string.ok,
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(
												DialogInterface dialog,
												int which) {
											Intent wifiSettingsIntent = new Intent("android.settings.WIFI_SETTINGS");
											startActivity(wifiSettingsIntent);
										}
									})
							.setNeutralButton(
									R.string.cancle,
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(
												DialogInterface dialog,
												int which) {
											CameraAddConfigDeviceWifiInfoActivity.this.finish();
										}
									}).show()
							.setCanceledOnTouchOutside(false);
				}
			}else {
					// Same two-button warning when Wi-Fi is off; the edit boxes are left as they
					// were.
					new AlertDialog.Builder(this).setTitle(R.string.warn)
						.setMessage(R.string.wifi_close_warn).
						setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								Intent wifiSettingsIntent = new Intent("android.settings.WIFI_SETTINGS");
								startActivity(wifiSettingsIntent);
							}

						}).setNeutralButton(R.string.cancle,new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								CameraAddConfigDeviceWifiInfoActivity.this.finish();
							}
						}).show().setCanceledOnTouchOutside(false);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	protected void  onStop()
	{
		super.onStop();
		presenter.onStop();
	}
	
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		presenter.dettach();
	}
	@Override
	public Context getMyContext() {
		return this;
	}

	@OnClick({R.id.btn_back, R.id.btn_next})
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			this.finish();
			break;
		case R.id.btn_next:
			hideSoftInput(v);
			ssid=etSsid.getText().toString();
			pwd=etPwd.getText().toString();
			// Storing the password under the typed SSID lets the next onStart on the same network
			// fill it back in.
			SharedPreferencesUtils.setWifiPwd(CameraAddConfigDeviceWifiInfoActivity.this, ssid, pwd);
			isHaveAdd=false;//初始化
			// Newline-separated payload, e.g. ssid Home and pwd abc give
			// QRcode=wifi\nwifie_ssid=Home\nwifi_key=abc\n; it is never empty, so createQRImage
			// does not return early for it.
			String barcode="QRcode=wifi\nwifie_ssid="+ssid+"\nwifi_key="+pwd+"\n";
			createQRImage(barcode);
			// The presenter gets the credentials before any search; startSearch is called only
			// from this dialog's OK button below.
			presenter.setPwd(pwd);
			presenter.setSsid(ssid);

			// An invisible button receives no clicks, so next cannot be pressed again; only the
			// timeout dialog's OK makes it visible again.
			btnNext.setVisibility(View.INVISIBLE);
			btnProgress.setVisibility(View.VISIBLE);
			new AlertDialog.Builder(CameraAddConfigDeviceWifiInfoActivity.this)
			.setTitle(R.string.app_set)
			.setMessage(R.string.camera_config_device_wifi_info_explain2).
			setPositiveButton(R.string.i_know, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					//开始搜索局域网摄像头
					presenter.startSearch();
				}

			}).show().setCanceledOnTouchOutside(false);
			break;
		default:
			break;
		}
	}
	
	public void createQRImage(String url)  
	{  
	   try  
	   {  
	        //判断内容合法性  
	        if (url == null || "".equals(url) || url.length() < 1)  
	        {  
	           return;  
	       }  
	       // A null or empty input returns above without touching ivScan. The UTF-8 hint lets
	       // non-ASCII SSIDs and passwords be encoded in the QR content.
	       Hashtable<EncodeHintType, String> hints = new Hashtable<EncodeHintType, String>();  
	       hints.put(EncodeHintType.CHARACTER_SET, "utf-8");  
	       BitMatrix bitMatrix = new QRCodeWriter().encode(url,  
	       BarcodeFormat.QR_CODE, QR_WIDTH, QR_HEIGHT, hints);  
	       // Row-major ARGB array: the module at column x, row y goes to index y * 250 + x, e.g.
	       // x=3, y=2 lands at 503.
	       int[] pixels = new int[QR_WIDTH * QR_HEIGHT];  
	       //下面这里按照二维码的算法，逐个生成二维码的图片，  
	       //两个for循环是图片横列扫描的结果  
		   for (int y = 0; y < QR_HEIGHT; y++) {  
			   for (int x = 0; x < QR_WIDTH; x++) {  
				   if (bitMatrix.get(x, y)) {  
					   // 0xff000000 is opaque black for a set module, 0xffffffff opaque white
					   // otherwise.
					   pixels[y * QR_WIDTH + x] = 0xff000000;  
				   } else {  
					   pixels[y * QR_WIDTH + x] = 0xffffffff;  
				   }  
			   }  
			}  
			//生成二维码图片的格式，使用ARGB_8888  
			Bitmap bitmap = Bitmap.createBitmap(QR_WIDTH, QR_HEIGHT, Bitmap.Config.ARGB_8888);  
			bitmap.setPixels(pixels, 0, QR_WIDTH, 0, 0, QR_WIDTH, QR_HEIGHT);  
			ivScan.setImageBitmap(bitmap);  
		    
	   }  
		catch (WriterException e)  
	   {  
	       // An encoding failure is only printed, and ivScan keeps whatever image it had.
	       e.printStackTrace();  
	   }  
	}  
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 扫描二维码/条码回传
		IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
		if (scanResult != null) {
			// 处理解码内容
			String scanContent = scanResult.getContents();
			Log.d("test", "ScanResult received");
			if (!TextUtils.isEmpty(scanContent)) {
				CameraBean bean = new CameraBean();
				try {
					// All six keys are read before any setter runs, so if the text is not JSON or
					// any key is missing, the bean gets only the raw text as its device ID.
					JSONObject json = new JSONObject(scanContent);
					String strMac = json.getString("strMac");
					String strName = json.getString("strName");
					String strDeviceID = json.getString("strDeviceID");
					String user = json.getString("user");
					String pwd = json.getString("pwd");
					String strWhere = json.getString("strWhere");
					bean.setStrMac(strMac);
					bean.setStrName(strName);
					bean.setStrDeviceID(strDeviceID);
					bean.setUser(user);
					bean.setPwd(pwd);
					bean.setStrWhere(strWhere);
				} catch (JSONException e) {
					e.printStackTrace();
					bean.setStrDeviceID(scanContent);
				}
				// Either way the bean goes to CameraAddActivity, and its RESULT_OK under RQ_CODE
				// closes this screen.
				final Intent addCamearIntent=new Intent(this,CameraAddActivity.class);
				addCamearIntent.putExtra("CameraBean",bean);
				startActivityForResult(addCamearIntent, RQ_CODE);   
			} else {
				Toast.makeText(this, getString(R.string.scan_faile), Toast.LENGTH_SHORT).show();
			}
		} else {
			if (requestCode == RQ_CODE) {
				//添加摄像头成功，退出此活动
				if (resultCode == RESULT_OK) {
					this.finish();
				}
			}
		}
	}
	
	@Override
	public void tickingCallBack(int ticking) {
		// Ticks above zero are ignored; only the end of the countdown is acted on.
		if (ticking <= 0) {
			cloaseLoadDialog();
			// Posted to the UI thread; when at least one new camera was collected, nothing is
			// shown here because the result dialog already lists the count.
			runOnUiThread(new Runnable() {
				public void run() {
					if(tempCameraBeans.size()==0){
						Toast.makeText(getApplication(),
								R.string.time_out, Toast.LENGTH_SHORT)
						.show();
						new AlertDialog.Builder(CameraAddConfigDeviceWifiInfoActivity.this.getMyContext()).setTitle(R.string.camera_add)
						.setMessage(CameraAddConfigDeviceWifiInfoActivity.this.getString(R.string.camera_search_faile_title)).
						setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// OK restores the next button so the user can try again; cancel
								// closes the activity.
								btnProgress.setVisibility(View.GONE);
								btnNext.setVisibility(View.VISIBLE);		
							}
						}).setNeutralButton(R.string.cancle,new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								CameraAddConfigDeviceWifiInfoActivity.this.finish();
							}
						}).show();
					}
				}
			});	
		}
	}

	@Override
	public void onTimeOut() {
	}

	@Override
	public void searchCameraCallBack(int size, final CameraBean bean) {	
		// Cameras already added are dropped, and the count shown comes from tempCameraBeans rather
		// than the size argument, e.g. a third new camera makes the dialog read 3.
		if(!bean.getHavedAdd()){
			tempCameraBeans.add(bean);
			openSearchCameraDialog(tempCameraBeans.size());
		}
	}
	
	/**
	 * Creates the result dialog on the first find and only rewrites its message on later finds, so
	 * a single dialog shows the running count.
	 */
	private void openSearchCameraDialog(int deviceSize){
		String message = String.format(
				getString(R.string.search_result), deviceSize);
		
		if (!isShowDialog) {
			isShowDialog=true;
			AlertDialog.Builder builder = new AlertDialog.Builder(CameraAddConfigDeviceWifiInfoActivity.this);
			dialog=builder.setTitle(R.string.camera_add)
					.setMessage(message)
					.setPositiveButton(R.string.ok,
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									// OK passes every collected camera to the presenter's
									// addCameraToDB, then returns RESULT_OK, which also makes
									// CameraAddMenuActivity finish.
									for(int i=0;i<tempCameraBeans.size();i++){
										presenter.addCameraToDB(tempCameraBeans.get(i));
									}
									tempCameraBeans.clear();
									isShowDialog = false;
									CameraAddConfigDeviceWifiInfoActivity.this.setResult(RESULT_OK);
									CameraAddConfigDeviceWifiInfoActivity.this.finish();
								}
							})
					.setNeutralButton(R.string.cancle,
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									// Cancel drops the collected cameras without saving them and
									// finishes without setting a result.
									tempCameraBeans.clear();//清除临时存放
									isShowDialog = false;
									CameraAddConfigDeviceWifiInfoActivity.this.finish();
								}
							}).create();
			Window window = dialog.getWindow();
			WindowManager.LayoutParams lp = window.getAttributes();
			// A dim amount of 0 leaves the screen behind the dialog undarkened.
			window.setDimAmount(0);
			lp.y = -250;
			dialog.show();
			dialog.setCanceledOnTouchOutside(false);
		} else {
			isShowDialog = true;
			dialog.setMessage(message);
		}
		
	}
	@Override
	public void addCameraIsFullCallBack(boolean isFull){
		// Only a full result has an effect: the loading dialog closes and a toast built from the
		// camera_full format with the value 8 is shown.
		if(isFull){
			cloaseLoadDialog();
			Toast.makeText(CameraAddConfigDeviceWifiInfoActivity.this,
					String.format(getString(R.string.camera_full), 8).toString(), Toast.LENGTH_SHORT).show();
		}
	}
}
