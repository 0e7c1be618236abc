/*
 * Shows one camera's alarm log and downloads the media its entries refer to. loadAlarmLogDatas
 * reads the stored log on an AsyncTask, keeps the first 100 rows the query returns and deletes the
 * rest. EventBus messages add live alarms, track the camera's online state, and report when a
 * download starts or fails. The raw bytes of a video download arrive through the RTNativeCallBack
 * stream listener registered in the constructor and are written to outputStream. A video download
 * runs in this order: startDownLoadFile opens the local file and asks the device for it, a
 * download-state message supplies the total size, and stream chunks fill the file until an end
 * flag or stopDownLoadFile closes it.
 */
package com.rt.presenter;

import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;

import com.rt.model.DataBaseHelper;
import com.rt.model.RTNativeCallBack;
import com.rt.model.RTNativeCaller;
import com.rt.other.bean.AlarmLogBean;
import com.rt.other.bean.CameraBean;
import com.rt.other.common.ContentCommon;
import com.rt.other.utils.SystemUtils;
import com.rt.other.utils.Utils;
import com.rt.presenter.view.CameraAlarmLogView;
import com.oblanor.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CameraAlarmLogPresenter extends BasePresenter<CameraAlarmLogView> {

    DataBaseHelper dataBaseHelper;
    CameraBean bean;
    AsyncTask asyncTask;


    /**
     * Once true, stream chunks are discarded until startDownLoadFile clears it again.
     */
    boolean isStopDownLoad = false;
    /**
     * Byte total from the latest download-state message; a value of zero suppresses progress
     * reports.
     */
    int currentDownLoadTotalFileSize = 0;
    int currentDownLoadFileSize = 0;
    /**
     * Chunks are dropped until one with end flag 2 arrives, so data received before it never
     * reaches the file.
     */
    boolean isHaveDownLoadFileHead = false;
    /**
     * Open from startDownLoadFile until that download ends; set to null after a normal finish or a
     * stop.
     */
    FileOutputStream outputStream;
    /**
     * Remote path on the device, used both to start and to stop the transfer.
     */
    String currentDownLoadFile;
    /**
     * Local path of the file being written; it is deleted on failure or stop and passed on when
     * the download finishes.
     */
    String saveFileName;

    public CameraAlarmLogPresenter(CameraAlarmLogView view) {
        super(view);
        dataBaseHelper = DataBaseHelper.getInstance(view.getMyContext());
        EventBus.getDefault().register(this);
        registerVideoStream();
    }

    private void registerVideoStream() {
        RTNativeCallBack.getInstance(mView.getMyContext()).setOnVideoStream(new RTNativeCallBack.OnVideoStream() {

            @Override
            public void VideoStreamBack(String did, String fileName, byte[] buf, int len, int endFlag) {
                if (isStopDownLoad) {
                    Log.d("test", "isStopDownLoad len=" + len + "   endFlag=" + endFlag);
                    return;
                }
                // End flag 2 marks the header chunk, which is written like a middle chunk (state
                // 1); chunks are accepted only from then on.
                int state = endFlag;
                if(state==2){
                    isHaveDownLoadFileHead=true;
                    state=1;
                }
                if(!isHaveDownLoadFileHead){
                    Log.d("test", "isHaveDownLoadFileHead =" + isHaveDownLoadFileHead);
                    return;
                }
                try {
                    // Counted before writing, so a write that throws still advances the progress
                    // count.
                    currentDownLoadFileSize += len;
                    outputStream.write(buf, 0, len);
                    // State 0 is the last chunk: the file is closed and the count is forced to the
                    // total so the report reads exactly 100.
                    if (state == 0) {
                        outputStream.flush();
                        outputStream.close();
                        outputStream = null;
                        currentDownLoadFileSize = currentDownLoadTotalFileSize;
                    }

                    // Without a known total no progress or finish is reported, although the bytes
                    // are still written.
                    if (currentDownLoadTotalFileSize == 0) return;
                    // state 1 means more data follows
                    boolean isDownLoadFinish = state == 1 ? false : true;
                    // Example: 51200 of 204800 bytes reports 25.0 with finish false; any state
                    // other than 1 reports finish true.
                    mView.downLoadPercentCallBack(currentDownLoadFileSize * 1.0 / currentDownLoadTotalFileSize * 100,
                            isDownLoadFinish);
                    if (isDownLoadFinish) {
                        // SystemUtils.mediaFrush receives the saved path once the download has
                        // finished.
                        if (saveFileName != null) {
                            SystemUtils.mediaFrush(mView.getMyContext(), saveFileName);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }


    public void loadAlarmLogDatas() {
        // Requires setBean to have run first; without a camera nothing is loaded.
        if(bean==null){
            Log.d("test","loadDBData but bean is NULL");
            return;
        }
        asyncTask = new AsyncTask<Void, Void, ArrayList<AlarmLogBean>>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected ArrayList<AlarmLogBean> doInBackground(Void... params) {
                ArrayList<AlarmLogBean> alarmLogs = new ArrayList<AlarmLogBean>(100);
                Cursor cursor = null;
                try {
                    // The reads, deletions and read-flag update share one transaction, which
                    // commits only if no exception is thrown before setTransactionSuccessful.
                    dataBaseHelper.getWritableDatabase().beginTransaction();
                    cursor = dataBaseHelper.queryAllAlarmLog(bean.getStrDeviceID());
                    if (cursor != null) {
                        int count = 0;
                        while (cursor.moveToNext()) {
                            count++;
                            // Rows after the hundredth, in query order, are deleted instead of
                            // being shown.
                            if (count <= 100) {
                                String createTime = cursor.getString(cursor.getColumnIndex("createtime"));
                                String content = cursor.getString(cursor.getColumnIndex("content"));
                                String picName = cursor.getString(cursor.getColumnIndex("filepath"));
                                int isReadState = cursor.getInt(cursor.getColumnIndex("isRead"));

                                // This local bean shadows the presenter's CameraBean, which is why
                                // the presenter's camera is reached below through
                                // CameraAlarmLogPresenter.this.bean.
                                AlarmLogBean bean = new AlarmLogBean();
                                bean.setContent(content);
                                bean.setCreatetime(createTime);
                                bean.setCamName(CameraAlarmLogPresenter.this.bean.getStrName());
                                bean.setPicName(picName);
                                bean.setDid(CameraAlarmLogPresenter.this.bean.getStrDeviceID());
                                bean.setOldVersion(false);
                                // An isRead value of 1 means read; any other value means unread.
                                bean.setRead(isReadState == 1 ? true : false);
                                // The string "NULL" in filepath marks an entry without media;
                                // names with any other ending keep AlarmLogBean's default media
                                // type.
                                if (picName.equals("NULL")) {
                                    bean.setMediaType(AlarmLogBean.MDEIA_TYPE_NONE);
                                } else if (picName.endsWith("jpg") || picName.endsWith("png")) {
                                    bean.setMediaType(AlarmLogBean.MDEIA_TYPE_PIC);
                                } else if (picName.endsWith("avi") || picName.endsWith("mp4")) {
                                    bean.setMediaType(AlarmLogBean.MDEIA_TYPE_VIDEO);
                                }
                                alarmLogs.add(bean);
                            } else {
                                // entries beyond the first 100 are removed together with their files
                                String createTime = cursor.getString(cursor.getColumnIndex("createtime"));
                                String content = cursor.getString(cursor.getColumnIndex("content"));
                                // Here bean is the presenter's CameraBean again, because the local
                                // AlarmLogBean exists only inside the branch above.
                                dataBaseHelper.delAlarmLog(bean.getStrDeviceID(), createTime);

                                String picName = cursor.getString(cursor.getColumnIndex("filepath"));
                                // The snapshot file name is built from the device id, an
                                // underscore and the Utils.formatUrl form of the stored path.
                                File file = new File(ContentCommon.PHONE_SNAPSHOT_PATH + bean.getStrDeviceID() + "_" + Utils.formatUrl(picName));
                                if (file.exists()) {
                                    Log.d("test", "delete picname=" + file.getAbsolutePath());
                                    file.delete();
                                }
                            }
                        }
                        cursor.close();
                        // Every entry for this camera is marked read after loading, while the
                        // returned beans still carry their earlier read state.
                        dataBaseHelper.updateAllAlarmToReadState(bean.getStrDeviceID());
                    }
                    dataBaseHelper.getWritableDatabase().setTransactionSuccessful();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Closes the cursor if an exception skipped the close above.
                    if (cursor != null && !cursor.isClosed()) {
                        cursor.close();
                    }
                    // endTransaction rolls back unless setTransactionSuccessful was reached, so a
                    // failure midway keeps the deleted rows.
                    try {
                        if (dataBaseHelper != null)
                            dataBaseHelper.getWritableDatabase().endTransaction();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return alarmLogs;
            }

            @Override
            protected void onPostExecute(ArrayList<AlarmLogBean> alarmLogBeen) {
                super.onPostExecute(alarmLogBeen);
                // Runs on the main thread and passes the list on only when both the list and the
                // view are present.
                if(alarmLogBeen!=null && mView!=null){
                    mView.loadAlarmLogDatasCallBack(alarmLogBeen);
                }
            }
        }.execute();
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }


    /**
     * Priority 1 delivers Bundles here before subscribers of lower priority.
     */
    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void onMsgCallBack(Bundle mBundle) {
        String mType = mBundle.getString("CallBackType");
        if (mType == null) {
            Log.d("test", "MainPreenter msgCallBack");
            return;
        }
        if (mType.equals("call_back_type_video_alert")) {
            String did = mBundle.getString("did");
            // bean is dereferenced without a null check, so setBean must have run before this
            // message arrives.
            if (did.equals(bean.getStrDeviceID())) {
                Date date = new Date();
                // The time recorded is when the phone received the message.
                SimpleDateFormat dateformat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String createtime = dateformat.format(date);
                String picName = mBundle.getString("picName");
                int alarmType = mBundle.getInt("alarmType");
                String content = "";
                // Extended and plain motion alarms share one text, as do extended and plain GPIO
                // alarms; types not listed here give empty content.
                if (alarmType == RTNativeCallBack.AlarmType.MOTION_ALARM_EX) {
                    content = mView.getMyContext().getResources().getString(R.string.alarm_motion);
                } else if (alarmType == RTNativeCallBack.AlarmType.GPIO_ALARM_EX) {
                    content = mView.getMyContext().getResources().getString(R.string.alarm_gpio);
                } else if (alarmType == RTNativeCallBack.AlarmType.MOTION_ALARM) {
                    content = mView.getMyContext().getResources().getString(R.string.alarm_motion);
                } else if (alarmType == RTNativeCallBack.AlarmType.GPIO_ALARM) {
                    content = mView.getMyContext().getResources().getString(R.string.alarm_gpio);
                } else if (alarmType == RTNativeCallBack.AlarmType.SCHDEULE_ALARM) {
                    content = mView.getMyContext().getResources().getString(R.string.alarm_schdeule);
                } else if (alarmType == RTNativeCallBack.AlarmType.CONTROL_ALARM) {
                    content = mView.getMyContext().getResources().getString(R.string.alarm_control);
                } else if (alarmType == RTNativeCallBack.AlarmType.HUMI_ALARM) {
                    content = mView.getMyContext().getResources().getString(R.string.alarm_humi);
                } else if (alarmType == RTNativeCallBack.AlarmType.PM25_ALARM) {
                    content = mView.getMyContext().getResources().getString(R.string.alarm_pm25);
                } else if (alarmType == RTNativeCallBack.AlarmType.SMOKE_ALARM) {
                    content = mView.getMyContext().getResources().getString(R.string.alarm_smoke);
                } else if (alarmType == RTNativeCallBack.AlarmType.SOUND_ALARM) {
                    content = mView.getMyContext().getResources().getString(R.string.alarm_sound);
                }
                AlarmLogBean bean = new AlarmLogBean();
                bean.setContent(content);
                bean.setCreatetime(createtime);
                bean.setCamName(this.bean.getStrName());
                bean.setDid(this.bean.getStrDeviceID());
                bean.setPicName(picName);
                bean.setOldVersion(false);
                bean.setRead(false);
                if (picName.equals("NULL")) {
                    bean.setMediaType(AlarmLogBean.MDEIA_TYPE_NONE);
                } else if (picName.endsWith("jpg") || picName.endsWith("png")) {
                    bean.setMediaType(AlarmLogBean.MDEIA_TYPE_PIC);
                } else if (picName.endsWith("avi") || picName.endsWith("mp4")) {
                    bean.setMediaType(AlarmLogBean.MDEIA_TYPE_VIDEO);
                }

                // The new entry goes only to the view; in this path the database is touched just
                // to mark the existing entries read.
                dataBaseHelper.updateAllAlarmToReadState(this.bean.getStrDeviceID());
                mView.alarmCallBack(bean);
            }
        } else if (mType.contains("call_back_type_camera_state")) {
            int msgParam = mBundle.getInt("type");
            String did = mBundle.getString("did");
            int state = mBundle.getInt("state");
            if (!bean.getStrDeviceID().equals(did)) return;

            // Only a change of state has an effect: an open download is stopped and the view is
            // told; a repeated identical state is ignored.
            if (bean.getOnLineState() != state) {
                bean.setOnLineState(state);
                if (!isStopDownLoad && outputStream != null) {
                    stopDownLoadFile();
                }
                mView.cameraOffLineCallBack(state);
            }
        } else if (mType.equals("call_back_type_alarm_picture")) {
            String filename = mBundle.getString("filename");
            Log.d("test", "filename" + filename);
            mView.downLoadImageFinshCallBack(filename);
        } else if (mType.equals("call_back_type_download_file_state")) {
            String did = mBundle.getString("did");
            String fileName = mBundle.getString("filename");
            int state = mBundle.getInt("state");
            int type = mBundle.getInt("type");
            int fileSize = mBundle.getInt("fileSize");
            // Each download-state message resets the byte count and sets the total that stream
            // progress is divided by.
            this.currentDownLoadTotalFileSize = fileSize;
            currentDownLoadFileSize = 0;
            Log.d("test", "fileSize=" + fileSize);
            // In this message state 1 means the download failed, whereas in the stream a flag of 1
            // means more data follows.
            if (state == 1) {
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            // Only the part after the last slash is reported to the view.
            String saveFile = fileName.substring(fileName.lastIndexOf("/") + 1);
            boolean isSuccess = state == 1 ? false : true;
            if (!isSuccess) {
                // A failed download removes its partial local file.
                if (saveFileName != null) {
                    File saveFile1 = new File(saveFileName);
                    if (saveFile1.exists()) {
                        saveFile1.delete();
                    }
                }
            }
            mView.startDownLoadFileStateCallBack(did, saveFile, isSuccess, fileSize);
        }
    }

    /**
     * Opens the local file before asking the device to send, because stream chunks are written
     * straight into outputStream; any exception ends the method with only a stack trace.
     */
    public void startDownLoadFile(AlarmLogBean alarmLog) {
        try {
            currentDownLoadFileSize = 0;
            isHaveDownLoadFileHead = false;

            File record_File = new File(ContentCommon.PHONE_RECORD_PATH);
            if (!record_File.exists()) {
                if (!record_File.mkdirs()) {
                    Log.d("test", "文件夹创建失败");
                    return;
                }
            }
            // Local name is the record path, the device id, '_' and the remote name after its last
            // slash; for example, device ABC with sd/rec/x.mp4 gives PHONE_RECORD_PATH +
            // "ABC_x.mp4".
            String saveFile1 = alarmLog.getPicName().substring(alarmLog.getPicName().lastIndexOf("/") + 1);
            String saveFile = ContentCommon.PHONE_RECORD_PATH + this.bean.getStrDeviceID() + "_" + saveFile1;
            String type = saveFile.substring(saveFile.lastIndexOf(".") + 1);
            saveFileName = getFileSaveName(saveFile, type);
            Log.d("test", "saveFileName file =" + saveFileName);
            outputStream = new FileOutputStream(new File(saveFileName));

            // The remote name is sent with the /bin/vs/sd/rec/ prefix, which is added when it is
            // missing.
            if (!alarmLog.getPicName().startsWith("/bin/vs/sd/rec/")) {
                currentDownLoadFile = "/bin/vs/sd/rec/" + alarmLog.getPicName();
            } else {
                currentDownLoadFile = alarmLog.getPicName();
            }
            // Cleared only after the stream is open, so any accepted chunk has a file to go to.
            isStopDownLoad = false;
            Log.d("test", "currentDown file =" + currentDownLoadFile);
            RTNativeCaller.RTStartDownLoadVideo(bean.getStrDeviceID(), currentDownLoadFile);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests a picture from the device; unlike a video download, it opens no local stream and
     * sends the stored name unchanged.
     */
    public void startDownLoadPic(AlarmLogBean bean) {
        currentDownLoadFileSize = 0;
        isHaveDownLoadFileHead = false;

        File record_File = new File(ContentCommon.PHONE_SNAPSHOT_PATH);
        if (!record_File.exists()) {
            if (!record_File.mkdirs()) {
                Log.d("test", "文件夹创建失败");
                return;
            }
        }
        currentDownLoadFile = bean.getPicName();
        Log.d("test", "downLoad file =" + currentDownLoadFile);
        RTNativeCaller.RTStartDownLoadPicture(this.bean.getStrDeviceID(), currentDownLoadFile);
    }

    /**
     * If x.mp4 exists, tries x(1).mp4 through x(4).mp4 and returns the first that does not exist;
     * if all exist, x(4).mp4 is returned and opening it overwrites that file. replace also changes
     * every occurrence of ".mp4" in the path.
     */
    private String getFileSaveName(String file, String type) {
        String saveFile = file;
        File saveFile1 = new File(file);

        if (saveFile1.exists()) {
            for (int i = 1; i < 5; i++) {
                saveFile = file.replace("." + type, "(" + i + ")." + type);
                saveFile1 = new File(saveFile);
                if (!saveFile1.exists()) {
                    break;
                }
            }
        }
        return saveFile;
    }

    public void stopDownLoadFile() {
        // The stop flag makes any chunks still arriving be discarded.
        isStopDownLoad = true;
        isHaveDownLoadFileHead = true;
        Log.d("test", "stopDownLoadFile=" + currentDownLoadFile);
        RTNativeCaller.RTStopDownLoadVideo(bean.getStrDeviceID(), currentDownLoadFile);
        if (outputStream != null) {
            try {
                outputStream.flush();
                outputStream.close();
                outputStream = null;
                // A stopped download leaves no partial file behind.
                File file1 = new File(saveFileName);
                if (file1.exists()) {
                    file1.delete();
                    Log.d("test", "delete File =" + file1.getAbsolutePath());
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Must be called before loading or before any message arrives, since those paths read bean.
     */
    public void setBean(CameraBean bean) {
        this.bean = bean;
    }

    @Override
    public void dettach() {
        super.dettach();
        // Pairs with the register call in the constructor.
        EventBus.getDefault().unregister(this);
    }
}
