/*
 * Runs a ten-second LAN camera search and reports the results to a view. The constructor registers
 * with EventBus, and dettach unregisters. startSearch starts the native search and a one-second
 * countdown that stops the search at zero. searchCallBack receives device Bundles on the main
 * thread, keeps only PPRT devices and reports each MAC once. Each reported camera is enriched with
 * the row already stored for its device ID. addCameraToDB and addCameraToDB2 store a camera, but
 * only while fewer than 8 are stored and the ID is new.
 */
package com.rt.presenter;

import android.content.Context;
import android.database.Cursor;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.util.Log;

import com.rt.P2PApp;
import com.rt.model.DataBaseHelper;
import com.rt.model.RTNativeCaller;
import com.rt.other.bean.CameraBean;
import com.rt.presenter.view.CamearSearchView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CamearSearchPresenter extends BasePresenter<CamearSearchView> {

	/**
	 * Codes 0 to 9 that getAuthMode returns for the security of the phone's connected network.
	 */
	private byte AuthModeOpen = 0;
	private byte AuthModeShared = 1;
	private byte AuthModeAutoSwitch = 2;
	private byte AuthModeWPA = 3;
	private byte AuthModeWPAPSK = 4;
	private byte AuthModeWPANone = 5;
	private byte AuthModeWPA2 = 6;
	private byte AuthModeWPA2PSK = 7;
	private byte AuthModeWPA1WPA2 = 8;
	private byte AuthModeWPA1PSKWPA2PSK = 9;

	/**
	 * Credentials set by the screen; startSearch only logs when either one is missing.
	 */
	String ssid;
	String pwd;
	/**
	 * Camera added in this session; search results with the same device ID are flagged for update.
	 */
	CameraBean bean;


	int tickCount;
	Timer timer;
	TimerTask timerTask;

	/**
	 * Read by the timer task; it hides BasePresenter.isStop, so the task reads this field.
	 */
	boolean isStop = false;
	DataBaseHelper dataBaseHelper;

	/**
	 * MACs already reported, so each device reaches the view once per search; onStop clears it.
	 */
	ArrayList<String> foundMacs;

	public CamearSearchPresenter(CamearSearchView view) {
		super(view);
		EventBus.getDefault().register(this);
		dataBaseHelper = DataBaseHelper.getInstance(P2PApp.getP2PApp());
		foundMacs = new ArrayList<>(15);
	}



	public void startSearch() {
		getAuthMode();

		if (ssid == null || pwd == null) {
			Log.e("test", "ssid==null or pwd==null");
		}

		// The old timer and task are cancelled before new ones are made, so only one countdown
		// runs.
		RTNativeCaller.RTStartSearch();
		if (timer != null) {
			timer.cancel();
		}
		if (timerTask != null) {
			timerTask.cancel();
		}
		// Trace: the first run after 1 s drops the count to 9 and reports 9. After 10 s it reaches
		// 0, the timer and native search stop, and 0 is still reported.
		tickCount = 10;
		timer = new Timer();
		timerTask = new TimerTask() {
			@Override
			public void run() {
				if (isStop) {
					timer.cancel();
					return;
				}
				tickCount--;
				if (tickCount < 1) {
					timer.cancel();
					RTNativeCaller.RTStopSearch();
				}
				// Runs on the Timer's own thread, so the view receives it off the UI thread.
				mView.tickingCallBack(tickCount);
			}
		};
		timer.schedule(timerTask, 1000, 1000);
	}

	@Override
	public void onStart() {
		// Stopping first restarts a search that may still be running from a clean state.
		RTNativeCaller.RTStopSearch();
		startSearch();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void searchCallBack(Bundle bundle) {
		String callBackType = bundle.getString("CallBackType");
		if (callBackType == null) {
			return;
		}
		Log.d("callBackType", "onMsgCallBack: " + callBackType);
		// Only Bundles whose CallBackType is call_back_type_camera_search are handled; others, and
		// those with no type, are ignored.
		if (callBackType.equals("call_back_type_camera_search")) {
			String strMac = bundle.getString("mac");
			String strName = bundle.getString("devName");
			String strDeviceID = bundle.getString("devDid");
			String strIpAddr = bundle.getString("ipAddr");
			bundle.getInt("port");

			// Devices whose ID does not begin with PPRT are dropped before the MAC check.
			String didPrefix = strDeviceID.substring(0, 4);
			if (!didPrefix.equals("PPRT")) {
				return;
			}

			// These locals hide the field pwd and hold only the stored credentials.
			String user = "";
			String pwd = "";
			if (!foundMacs.contains(strMac)) {

				foundMacs.add(strMac);
				CameraBean bean = new CameraBean(strMac, strName, strDeviceID, strIpAddr);

				Cursor cursor = dataBaseHelper.fetchCamera(strDeviceID);
				// A stored row marks the camera as added and replaces the broadcast name with the
				// stored name. It also supplies the user (column 3), password (column 4) and
				// location (column 5).
				if (cursor != null && cursor.getCount() > 0) {
					bean.setHavedAdd(true);
					String strName_last = cursor.getString(1);
					user = cursor.getString(3);
					pwd = cursor.getString(4);
					String strWhere_last = cursor.getString(5);

					bean.setStrName(strName_last);
					bean.setUser(user);
					bean.setPwd(pwd);
					bean.setHavedAdd(true);
					bean.setStrWhere(strWhere_last);
					bean.setPreViewing(false);

					// 如果是 本次添加的摄像头 则加上此标志。
					if (this.bean!=null) {
						if (bean.getStrDeviceID().equals(this.bean.getStrDeviceID())) {
							bean.setUpdate(true);
						}
					}

				} else {
					bean.setHavedAdd(false);
				}

				if (cursor!=null) {
					cursor.close();
				}

				// The count is the number of distinct MACs seen since the last onStop.
				int size = foundMacs.size();
				mView.searchCameraCallBack(size, bean);
			}
		}
	}

	/**
	 * 添加到数据库
	 * 
	 * @param bean
	 * @return
	 */
	public boolean addCameraToDB(CameraBean bean) {

		// 先查询数据库里面有多少个摄像头
		Cursor cursor = dataBaseHelper.fetchAllCameras();
		if (cursor != null) {
			// With 8 or more cameras stored, the view is told the list is full and nothing is
			// written. A null cursor skips this limit.
			if (cursor.getCount() >= 8) {
				mView.addCameraIsFullCallBack(true);
				cursor.close();
				return false;
			}
			cursor.close();
		}

		Cursor fetchCamera = dataBaseHelper.fetchCamera(bean.getStrDeviceID());
		if (fetchCamera != null) {
			// A known device ID marks the bean as added and returns false, the same result as a
			// full list.
			if (fetchCamera.getCount() >= 1) {
				bean.setHavedAdd(true);
				fetchCamera.close();
				Log.d("test", "is haved add " + bean.toString());
				return false;
			} else {
				fetchCamera.close();
				dataBaseHelper.createCamera(bean.getStrName(), bean.getStrDeviceID(), bean.getUser(), bean.getPwd(),
						bean.getStrWhere(), bean.getStrMac(), bean.getStrIpAddr());
				Log.d("test", "haved success " + bean.toString());
				return true;
			}
		} else {
			// With no cursor returned, the camera is inserted without a duplicate check.
			dataBaseHelper.createCamera(bean.getStrName(), bean.getStrDeviceID(), bean.getUser(), bean.getPwd(),
					bean.getStrWhere(), bean.getStrMac(), bean.getStrIpAddr());
			Log.d("test", "haved success " + bean.toString());
			return true;
		}

	}


	/**
	 * 添加到数据库
	 *
	 * @return -1 if the list is full (8 cameras), 0 if already added, 1 on success
	 */
	public int addCameraToDB2(CameraBean bean) {

		// Same checks and inserts as addCameraToDB, but the result tells a full list apart from a
		// duplicate.
		Cursor cursor = dataBaseHelper.fetchAllCameras();
		if (cursor != null) {
			if (cursor.getCount() >= 8) {
				mView.addCameraIsFullCallBack(true);
				cursor.close();
				return -1;
			}
			cursor.close();
		}

		Cursor fetchCamera = dataBaseHelper.fetchCamera(bean.getStrDeviceID());
		if (fetchCamera != null) {
			if (fetchCamera.getCount() >= 1) {
				bean.setHavedAdd(true);
				fetchCamera.close();
				Log.d("test", "is haved add " + bean.toString());
				return 0;
			} else {
				fetchCamera.close();
				dataBaseHelper.createCamera(bean.getStrName(), bean.getStrDeviceID(), bean.getUser(), bean.getPwd(),
						bean.getStrWhere(), bean.getStrMac(), bean.getStrIpAddr());
				Log.d("test", "haved success " + bean.toString());
				return 1;
			}
		} else {
			dataBaseHelper.createCamera(bean.getStrName(), bean.getStrDeviceID(), bean.getUser(), bean.getPwd(),
					bean.getStrWhere(), bean.getStrMac(), bean.getStrIpAddr());
			Log.d("test", "haved success " + bean.toString());
			return 1;
		}

	}
	
	/**
	 * 获取手机连接的wifi 的加密方式
	 * 
	 * @return
	 */
	private byte getAuthMode() {
		byte cipher = 0;
		int nret = 0;
		// Matches the connected SSID against the last scan results. Disabled Wi-Fi, an empty SSID
		// or no matching entry all give 0.
		WifiManager wifi = (WifiManager) mView.getMyContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		if (!(wifi.isWifiEnabled())) {
			return (byte) nret;
		}
		String connectedSSID = wifi.getConnectionInfo().getSSID();// 获取当前连接wifi名称

		// getSSID can return the name in quotes while ScanResult.SSID is bare, so surrounding
		// quotes are removed before comparing.
		int strSize = connectedSSID.length();
		if (strSize == 0) {
			return (byte) nret;
		} else if (connectedSSID.startsWith("\"") && connectedSSID.endsWith("\"")) {// 如果出现双引号
			// 去掉前后双引号
			connectedSSID = connectedSSID.substring(1, strSize - 1);
		}
		List<ScanResult> scanResults = wifi.getScanResults();
		int results = scanResults.size();
		for (int i = 0; i < results; i++) {
			ScanResult result = scanResults.get(i);

			if (result.SSID.equals(connectedSSID)) {
				boolean bWpaPsk = result.capabilities.contains("WPA-PSK");
				boolean bWpa2Psk = result.capabilities.contains("WPA2-PSK");
				boolean bWpaEap = result.capabilities.contains("WPA-EAP");
				boolean bWpa2Eap = result.capabilities.contains("WPA2-EAP");
				boolean bWep = result.capabilities.contains("WEP");
				// WEP is checked first and maps to 0. Example: [WPA-PSK-CCMP][WPA2-PSK-CCMP][ESS]
				// contains both PSK tags and gives 9; [WPA2-EAP-CCMP] gives 6.
				if (bWep) {
					cipher = AuthModeOpen;
					nret = cipher;
					return (byte) nret;
				}
				if (bWpaPsk && bWpa2Psk) {
					cipher = AuthModeWPA1PSKWPA2PSK;
					nret = cipher;
					return (byte) nret;
				} else if (bWpa2Psk) {
					cipher = AuthModeWPA2PSK;
					nret = cipher;
					return (byte) nret;
				} else if (bWpaPsk) {
					cipher = AuthModeWPAPSK;
					nret = cipher;
					return (byte) nret;
				} else if (bWpaEap && bWpa2Eap) {
					cipher = AuthModeWPA1WPA2;
					nret = cipher;
					return (byte) nret;
				} else if (bWpa2Eap) {
					cipher = AuthModeWPA2;
					nret = cipher;
					return (byte) nret;
				} else if (bWpaEap) {
					cipher = AuthModeWPA;
					nret = cipher;
					return (byte) nret;
				} else {
					// A matching entry with no known tag does not return, so a later entry with
					// the same SSID can still set the code.
					cipher = AuthModeOpen;
					nret = cipher;
				}
			}
		}
		return (byte) nret;
	}


	@Override
	public void onStop() {
		// Clearing the list lets every device be reported again on the next search.
		if (foundMacs!=null&&foundMacs.size()>0) {
			foundMacs.clear();
		}
		if (timer!=null) {
			timer.cancel();
		}
		if (timerTask!=null) {
			timerTask.cancel();
		}
		RTNativeCaller.RTStopSearch();
	}

	@Override
	public void dettach() {
		super.dettach();
		// The native search is stopped and the EventBus registration made in the constructor is
		// released.
		RTNativeCaller.RTStopSearch();
		EventBus.getDefault().unregister(this);
	}

	public String getSsid() {
		return ssid;
	}

	public void setSsid(String ssid) {
		this.ssid = ssid;
	}

	public String getPwd() {
		return pwd;
	}

	public void setPwd(String pwd) {
		this.pwd = pwd;
	}

	public CameraBean getBean() {
		return bean;
	}

	public void setBean(CameraBean bean) {
		this.bean = bean;
	}
}
