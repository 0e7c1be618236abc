/*
 * Lists one camera's alarm log and opens, downloads or plays the media attached to each entry. The
 * camera comes from the CameraBean extra, or, when that extra is absent, from a device id in a
 * "data" bundle matched against the app-wide camera list. CameraAlarmLogPresenter loads the log
 * and pushes new alarms, download progress and offline changes back through CameraAlarmLogView
 * callbacks, which update the adapter. Clicks on picture and video entries follow separate paths,
 * and most of them require the camera's online state to be 10. Video downloads show a horizontal
 * ProgressDialog that the percent callbacks move forward and close.
 */
package com.rt.ui.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.rt.P2PApp;
import com.rt.other.adapter.CameraAlarmLogAdapter;
import com.rt.other.bean.AlarmLogBean;
import com.rt.other.bean.ApabilityBean;
import com.rt.other.bean.CameraBean;
import com.rt.other.bean.MediaBean;
import com.rt.other.bean.RecordFileBean;
import com.rt.other.utils.SystemUtils;
import com.rt.presenter.CameraAlarmLogPresenter;
import com.rt.presenter.view.CameraAlarmLogView;
import com.oblanor.R;

import java.util.ArrayList;
import java.util.Iterator;

public class CameraAlarmLogActivity extends BaseActivity implements CameraAlarmLogView {

    private final String TAG = "CameraAlarmLogActivity";

    ImageButton btnBack;
    TextView tvCameraPlace;
    RelativeLayout titleLayout;
    RelativeLayout activityCameraNotic;
    RecyclerView recycleView;


    CameraAlarmLogAdapter adapter;
    CameraAlarmLogPresenter presenter;

    CameraBean bean;
    ProgressDialog pDialog;
    /**
     * True only when the camera was found through the notification bundle. In that case back opens
     * MainActivity before finishing.
     */
    boolean isFromNotice = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_alarm_log);
        ButterKnife.bind(this);
        presenter = new CameraAlarmLogPresenter(this);
        bean = getIntent().getParcelableExtra("CameraBean");
        if (bean != null) {
            isFromNotice = false;
            presenter.setBean(bean);
            Log.d("test", "-----------did =" + bean.getStrDeviceID());
        } else {
            // With no CameraBean extra, this branch needs a "data" bundle to be present, since its
            // getString result is compared with each camera's device id.
            Bundle bundle = getIntent().getBundleExtra("data");
            String did = bundle.getString("did");
            ArrayList<CameraBean> list = P2PApp.getP2PApp().getList();
            if (list != null) {
                // A linear scan where the first camera with a matching device id wins. If none
                // matches, bean stays null and isFromNotice stays false.
                Iterator<CameraBean> iterator = list.iterator();
                while (iterator.hasNext()) {
                    CameraBean camera = iterator.next();
                    if (camera.getStrDeviceID().equals(did)) {
                        presenter.setBean(camera);
                        bean = camera;
                        isFromNotice = true;
                        break;
                    }
                }
            }
        }

        if (bean != null) {
            String report = getResources().getString(R.string.report);
            // The title reads as the report text followed by the camera's location in brackets.
            tvCameraPlace.setText(report + "(" + bean.getStrWhere() + ")");
        }
        // Passes the final bean again, which is null when no camera could be found.
        presenter.setBean(bean);
        // The loading dialog is closed by loadAlarmLogDatasCallBack or by onTimeOut.
        showLoadDialog("");
        presenter.loadAlarmLogDatas();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recycleView.setLayoutManager(manager);
        manager.setOrientation(OrientationHelper.VERTICAL);
        recycleView.setAdapter(adapter);
        recycleView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // The adapter is created and set on the list here; the click listener below and
        // checkAbility both use this instance.
        adapter = new CameraAlarmLogAdapter(this);
        recycleView.setAdapter(adapter);

        adapter.setOnItemClickListener(new CameraAlarmLogAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(AlarmLogBean alarmLog) {
                // Picture entries and all other media types take separate paths.
                if (alarmLog.getMediaType() == AlarmLogBean.MDEIA_TYPE_PIC) {
                    //如果已经下载了//或者收到设备告警时，正在下载图片
                    if (alarmLog.isDownLoaded() || alarmLog.isGettingPic()) {
                        Intent showIntent = new Intent(getApplication(), MediaShowActivity.class);
                        showIntent.putExtra("position", 0);
                        ArrayList<MediaBean> media = new ArrayList<>(10);
                        String name = alarmLog.getPicfileLocalPath();
                        String path = alarmLog.getPicfileLocalPath();
                        // Name and path are both the local file path; this class builds picture
                        // entries with type 1 and video entries with type 0.
                        MediaBean bean = new MediaBean(1, "", name, path);
                        media.add(bean);
                        showIntent.putExtra("list", media);
                        startActivity(showIntent);
                    } else {
                        // Any online state other than 10 counts as offline, so the click ends with
                        // a toast and no download starts.
                        if (CameraAlarmLogActivity.this.bean.getOnLineState() != 10) {
                            Toast.makeText(getMyContext(), R.string.camera_off_line, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        presenter.startDownLoadPic(alarmLog);
                    }
                } else {
                    if (CameraAlarmLogActivity.this.bean.getOnLineState() != 10) {
                        Toast.makeText(getMyContext(), R.string.camera_off_line, Toast.LENGTH_SHORT).show();
                        return;

                    }
                    String name;
                    Log.i(TAG, "onItemClick: " + alarmLog.getVideoFileLoaclPath());
                    // An empty local video path makes the entry play from the device's recording
                    // through TFCardVideoPlayActivity. Otherwise the local file opens in
                    // MediaShowActivity.
                    if (alarmLog.getVideoFileLoaclPath().equals("")) {
                        Intent intent = new Intent(getMyContext(), TFCardVideoPlayActivity.class);

                        RecordFileBean recordFile = new RecordFileBean();
                        recordFile.setDid(CameraAlarmLogActivity.this.bean.getStrDeviceID());
                        recordFile.setFileName(alarmLog.getPicName());
                        // File type and total time are both derived from the entry's picture name
                        // by RecordFileBean.
                        recordFile.setFileType(recordFile.getFileType(alarmLog.getPicName()));
                        recordFile.setFileTotalTime(recordFile.getFileTime(alarmLog.getPicName()));

                        intent.putExtra("RecordFileBean", recordFile);
                        intent.putExtra("CameraBean", CameraAlarmLogActivity.this.bean);
                        intent.putExtra("isFromeAlarmLog", true);
                        startActivity(intent);
                    } else {
                        Intent showIntent = new Intent(getApplication(), MediaShowActivity.class);
                        showIntent.putExtra("position", 0);
                        ArrayList<MediaBean> media = new ArrayList<>(10);
                        name = alarmLog.getVideoFileLoaclPath();
                        String path = alarmLog.getVideoFileLoaclPath();
                        MediaBean bean = new MediaBean(0, "", name, path);
                        media.add(bean);
                        showIntent.putExtra("list", media);
                        startActivity(showIntent);
                        Log.d(TAG, "---TYPE_VIDEO---filePath-------" + (name));
                    }
                }
            }

            @Override
            public void onDownLoadClick(AlarmLogBean alarmLog) {
                if (CameraAlarmLogActivity.this.bean.getOnLineState() != 10) {
                    Toast.makeText(getMyContext(), R.string.camera_off_line, Toast.LENGTH_SHORT).show();
                    return;
                }
                if (alarmLog.getMediaType() == AlarmLogBean.MDEIA_TYPE_VIDEO) {
                    openOptionDialog(alarmLog);
                }
            }
        });

        checkAbility();
    }

    private void checkAbility() {
        if (bean != null) {
            ApabilityBean ability = bean.getApabilityBean();
            if (ability != null && !ability.getP2pDevVersion().equals("") && (ability.getP2pDevVersion().compareTo("1.0.0.2") >= 0)
                    && (ability.getIsshowall() == 1 || ability.getAlarmvideo() == 1))
                adapter.setHaveVideoAlarm(true);
        }

    }

    /**
     * Cancel only closes the dialog. Download asks the presenter to fetch the file, and the result
     * comes back through startDownLoadFileStateCallBack.
     */
    private void openOptionDialog(final AlarmLogBean bean) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.select_mode_title).setMessage(bean.getPicName()).setNeutralButton(R.string.cancle, new
                DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).setNegativeButton(R.string.download, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                presenter.startDownLoadFile(bean);
            }
        }).show().setCanceledOnTouchOutside(false);
    }


    @Override
    protected void onStart() {
        super.onStart();
        presenter.onStart();
        // The list is redrawn on every start so that download states changed while the screen was
        // hidden are shown.
        if (adapter != null)
            adapter.notifyDataSetChanged();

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


    /**
     * Called by the generated binder for the back button.
     */
    public void onClick() {
        if (isFromNotice) {
            Intent i = new Intent(this, MainActivity.class);
            startActivity(i);
        }
        finish();
    }


    @Override
    public void loadAlarmLogDatasCallBack(ArrayList<AlarmLogBean> list) {
        // Replaces the whole adapter list with the loaded entries and closes the loading dialog.
        cloaseLoadDialog();
        adapter.setList(list);
    }

    @Override
    public void alarmCallBack(AlarmLogBean bean) {
        // Pushed alarms are added to the adapter one at a time.
        adapter.addItem(bean);
    }

    @Override
    public void cameraOffLineCallBack(int status) {
        // Stores the new state on the camera so that later clicks fail the online check.
        bean.setOnLineState(status);
        Toast.makeText(this, R.string.camera_off_line, Toast.LENGTH_SHORT).show();
    }


    @Override
    public void downLoadImageFinshCallBack(String pictureName) {
        // Tells the adapter which picture finished downloading, identified by its name.
        adapter.uploadDownLoadStatus(pictureName);
    }

    @Override
    public void onTimeOut() {
        cloaseLoadDialog();
    }

    /**
     * 开始下载视频
     */
    @Override
    public void startDownLoadFileStateCallBack(String did, String fileName, boolean isSuccess, int sizeFromServer) {
        if (isSuccess) {
            try {
                // A progress dialog opens only for names ending in avi or mp4. Its message holds
                // the file length that SystemUtils formats from the size the server sent.
                if (fileName.endsWith("avi") || fileName.endsWith("mp4")) {


                    openDownloadProgressDialog(fileName, getResources().getString(R.string.file_length) + SystemUtils.getLengthBySize(sizeFromServer));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(this, R.string.download_faile, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 下载百分比
     */
    @Override
    public void downLoadPercentCallBack(double percent, boolean isFinsh) {
        // Percent is truncated to an int for a bar whose maximum is 100, so 99.7 shows as 99.
        if (pDialog != null) {
            pDialog.setProgress((int) percent);
            if (isFinsh) {
                // Closing the dialog and refreshing the list are posted to the UI thread, so this
                // callback may arrive from any thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        pDialog.dismiss();
                        adapter.notifyDataSetChanged();
                        Toast.makeText(getApplication(), R.string.download_success, Toast.LENGTH_SHORT).show();
                    }
                });

            }
        } else
            Log.d("test", "downLoadPercentCallBack pDialog = null");
    }


    /**
     * 打开下载进度显示框
     */
    private void openDownloadProgressDialog(String title, String length) {
        // A new dialog is made for each download and replaces the one held in pDialog, which the
        // percent callbacks use.
        pDialog = new ProgressDialog(this);
        pDialog.setTitle(title + " " + getString(R.string.downloading));
        pDialog.setIndeterminate(false);
        pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        pDialog.setMessage(length);
        pDialog.setMax(100);
        pDialog.setCancelable(false);
        // A null number format hides the progress/max count text, leaving only the percentage.
        pDialog.setProgressNumberFormat(null);
        pDialog.setCanceledOnTouchOutside(false);
        // The user can leave the dialog only through this button, because cancel and outside touch
        // are disabled; pressing it dismisses the dialog and stops the presenter's download.
        pDialog.setButton(DialogInterface.BUTTON_NEGATIVE, this.getString(R.string.cancle),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        presenter.stopDownLoadFile();//中止下载
                    }
                });
        pDialog.show();
    }


    @Override
    public Context getMyContext() {
        return this;
    }

}
