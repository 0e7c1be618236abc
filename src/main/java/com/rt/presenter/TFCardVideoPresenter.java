/*
 * Drives a camera's memory-card playback screen: it asks the device for the days that have
 * recordings, pages through a day's recording list, and downloads a chosen recording into a local
 * file. Requests go out through RTNativeCaller, and replies come back two ways. Bundle events
 * arrive through EventBus in onMsgCallBack, and raw download bytes arrive in the OnVideoStream
 * callback registered by the constructor. A download shares its state across startDownLoadFile,
 * the download-state event, the stream callback and stopDownLoadFile: the open stream, byte
 * counters, header flag and stop flag. setBean must be called before any request, since every
 * request reads the device ID from bean.
 */
package com.rt.presenter;

import android.os.Bundle;
import android.util.Log;

import com.rt.model.RTNativeCallBack;
import com.rt.model.RTNativeCaller;
import com.rt.other.bean.CameraBean;
import com.rt.other.bean.RecordFileBean;
import com.rt.other.common.ContentCommon;
import com.rt.other.utils.SystemUtils;
import com.rt.presenter.view.TFCardView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TFCardVideoPresenter extends BasePresenter<TFCardView> {

    /**
     * Number of entries requested per page, sent with every file-list request.
     */
    static final int pageSize = 100;
    CameraBean bean;
    TFCardView mView;

    int page = 3;
    int fileType = 3;//默认录像文件类型

    /**
     * True until the first file-list reply of a fresh query is handled; it decides whether the
     * view gets an empty first callback or a file record.
     */
    boolean isFirstCallBack = true;//是否第一次回调
    /**
     * Largest total (minus one) seen since getRecordFilesByDate last reset it; read back through
     * getFileTotalCount.
     */
    int fileTotalCount = 0;//总文件数量
    int currentPage = 1;
    boolean isLoadMore = false;

    /**
     * Set by stopDownLoadFile and cleared by startDownLoadFile; while true, the stream callback
     * drops all incoming bytes.
     */
    boolean isStopDownLoad = false;
    FileOutputStream outputStream;
    int currentDownLoadTotalFileSize = 0;
    int currentDownLoadFileSize = 0;
    String currentDownLoadFile;//当前下载的设备端文件
    String saveFileName;//保存文件的名字
    /**
     * Bytes are written only after a chunk with end flag 2 has set this; startDownLoadFile clears
     * it so leftover chunks from an earlier transfer are skipped.
     */
    boolean isHaveDownLoadFileHead = false;

    long startTime;
    long endTime;

    /**
     * One slot per possible bit of the device's calendar mask; refilled on each calendar reply and
     * handed to the view as is.
     */
    int [] calendars = new int[32];

    /**
     * Registration with EventBus here must be paired with dettach, which unregisters; otherwise
     * the presenter keeps receiving Bundle events after its view is gone.
     */
    public TFCardVideoPresenter(TFCardView mView){
        super(mView);
        this.mView = mView;
        EventBus.getDefault().register(this);
        registerVideoStream();
    }

    /**
     * 注册视频流回调
     */
    private void registerVideoStream() {
        //开始监听下载的数据
        RTNativeCallBack.getInstance(mView.getMyContext()).setOnVideoStream(new RTNativeCallBack.OnVideoStream() {
            @Override
            public void VideoStreamBack(String did, String filename, byte[] data, int len, int ieEndFlag) {
                // After a stop, late chunks may still arrive from the native side and must not
                // reach the closed stream.
                if(isStopDownLoad){
                    Log.d("test","isStopDownLoad len="+len+"   endFlag="+ieEndFlag);
                    return;
                }
                //头信息类型解析
                if(ieEndFlag == 2){
                    //有头信息
                    ieEndFlag = 1;
                    // End flag 2 marks the chunk carrying the header; it is rewritten to 1 so the
                    // rest of this method treats it as a middle chunk.
                    isHaveDownLoadFileHead = true;
                }

                // Chunks before the header chunk are ignored, so a download counts only bytes from
                // the header on.
                if(!isHaveDownLoadFileHead) {
                    Log.d("test","isHaveDownLoadFileHead ="+isHaveDownLoadFileHead);
                    return;
                }

                try {
                    // The chunk is counted before it is written, so if the write throws, the
                    // counter is already ahead of the file.
                    currentDownLoadFileSize += len;
                    outputStream.write(data, 0, len);
                    // End flag 0 is the last chunk: the stream is closed and nulled, and the
                    // counter is forced to the total so the reported percent is exactly 100.
                    if (ieEndFlag == 0) {
                        outputStream.flush();
                        outputStream.close();
                        outputStream = null;
                        currentDownLoadFileSize = currentDownLoadTotalFileSize;
                    }
                    // With no total from the download-state event the percent cannot be computed,
                    // so no progress is reported.
                    if(currentDownLoadTotalFileSize == 0){
                        return;
                    }
                    // Only end flag 1 (including the rewritten header flag 2) means more data
                    // follows; any other value is reported as finished.
                    boolean isDownLoadFinish = true;
                    if(ieEndFlag !=1){
                        isDownLoadFinish = true;
                    }else{
                        isDownLoadFinish = false;
                    }

                    // Example: 250 of 1000 bytes gives 25.0; the 1.0 factor keeps the division in
                    // floating point.
                    double dPercent = (currentDownLoadFileSize * 1.0/currentDownLoadTotalFileSize*100);
                    mView.downLoadPercentCallBack(dPercent,isDownLoadFinish);
                    // Rescanning the saved file once it is complete lets the phone's gallery show
                    // it.
                    if(isDownLoadFinish&&saveFileName!=null){
                        //下载结束，立即刷新图库
                        SystemUtils.mediaFrush(mView.getMyContext(),saveFileName);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 获取卡片中某一天的所有录像文件列表
     */
    private void getRecordFilesByDataAndPage(int year,int month,int date,int page) {
        // The month argument is zero-based, so index 0 is formatted as 01; the window spans
        // 00:00:00 to 23:59:59 of that day as yyyyMMddHHmmss.
        String startTimeStr = String.format("%04d%02d%02d%02d%02d%02d",year,month+1,date,0,0,0);
        String endTimeStr = String.format("%04d%02d%02d%02d%02d%02d",year,month+1,date,23,59,59);
        Log.d("test","startTimeStr"+startTimeStr+"   endTimeStr="+endTimeStr);
        setTimeOut();
        // setTimeOut is armed before each request; the file-list branch of onMsgCallBack cancels
        // it.
        RTNativeCaller.RTGetSDCardRecordFileList(bean.getStrDeviceID(),startTimeStr,endTimeStr,page,fileType,pageSize);
    }

    private void getRecordFilesByDataAndPageNew(int year,int month,int date,int page,int decodeFlag) {
        String startTimeStr = String.format("%04d%02d%02d%02d%02d%02d",year,month+1,date,0,0,0);
        String endTimeStr = String.format("%04d%02d%02d%02d%02d%02d",year,month+1,date,23,59,59);
        Log.d("test","startTimeStr"+startTimeStr+"   endTimeStr="+endTimeStr);
        setTimeOut();
        RTNativeCaller.RTGetSDCardRecordFileListNew(bean.getStrDeviceID(),startTimeStr,endTimeStr,page,fileType,pageSize,decodeFlag);
    }

    /**
     * 获取卡片中录像日期
     * @param month
     */
    public void getRecCalendar(int month) {
        Log.d("test","month = "+month);
        // The device expects a one-based month, so the zero-based month gets 1 added.
        RTNativeCaller.RTGetSDRecordCalendar(bean.getStrDeviceID(),month+1);
    }

    /**
     * 获取卡片中某一天的所有录像文件列表
     */
    public void getRecordFilesByDate(int year,int month,int day) {
        // Resets paging and the stored total so a new day's query starts from page 1 with a
        // first-callback reply.
        currentPage = 1;
        fileTotalCount = 0;
        isFirstCallBack = true;
        getRecordFilesByDataAndPageNew(year,month,day,currentPage,0);
    }


    /**
     * 页面滑动底部加载更多
     */
    public void getMoreRecordFiles(int year,int month,int day){
        // Advances to the next page; isLoadMore makes onMsgCallBack report counts for this reply
        // as well.
        currentPage++;
        isFirstCallBack = false;
        isLoadMore = true;
        getRecordFilesByDataAndPageNew(year,month,day,currentPage,0);

    }


    /**
     * SD卡文件列表等回调
     */
    @Subscribe(priority = 1,threadMode = ThreadMode.MAIN)
    public void onMsgCallBack(Bundle bundle) {
        // Every Bundle posted on EventBus reaches this subscriber; the CallBackType string selects
        // the branch, and unknown types fall through without effect.
        String type = bundle.getString("CallBackType");
        if (type == null) {
            Log.d("test", "MainPreenter msgCallBack");
            return;
        }
        if (type.equals("call_back_type_file_list")) {//文件列表
            // A file-list reply arrived, so the timeout armed by the request is cancelled.
            cancleTimeout();
            //文件名称
            String did = bundle.getString("did");
            String filename = bundle.getString("filename");
            //文件大小
            int nFileSize = bundle.getInt("nFileSize");
            //本日起始时间
            int fileDayStartTiem = bundle.getInt("fileDayStartTime");
            //本日结束时间
            int fileDayEndTime = bundle.getInt("fileDayEndTime");
            //总时长 s
            int fileTotalTime = bundle.getInt("fileTotalTime");
            //返回的文件数目
            int fileCount = bundle.getInt("fileCount");

            //文件总数量
            int fileTotalCount = bundle.getInt("fileTotalCount");

            //首次请求只回调空结果，加载更多时回调文件数据
            if(isFirstCallBack){
                // On a first reply both branches pass null, so the view receives no record from
                // it, whatever the total.
                if(fileTotalCount ==0){

                    mView.getRecordFilesCallBack(isFirstCallBack,null);
                }else{
                    mView.getRecordFilesCallBack(isFirstCallBack,null);
                }
            }else{
                // On later replies a record is built from the reply fields, unless the device
                // reports a total of zero.
                if(fileTotalCount!=0){
                    mView.getRecordFilesCallBack(isFirstCallBack,new RecordFileBean(did,filename,nFileSize,fileDayStartTiem,fileDayEndTime,fileTotalTime,fileCount,fileTotalCount));
                }else{
                    mView.getRecordFilesCallBack(isFirstCallBack,null);
                }
            }

            // Counts are reported only for a first reply or a load-more reply; both flags are
            // cleared afterwards, so further replies update the list but not the counts.
            if(isFirstCallBack||isLoadMore) {
                Log.d("test","fileCount="+fileCount+"  fileTotalCount="+fileTotalCount);
                // First replies report one fewer file than received, load-more replies the full
                // count, and a negative value is clamped to 0. Example: first reply fileCount 5,
                // total 12 gives 4 and 11; load-more fileCount 5 gives 5.
                int resultFileCount = fileCount - 1;
                if(resultFileCount<0){
                    resultFileCount = 0;
                }else{
                    if(isFirstCallBack){
                        resultFileCount = fileCount - 1;
                    }else{
                        resultFileCount = fileCount;
                    }
                }
                // The local fileTotalCount shadows the field, hence the this. qualifier when
                // storing the larger value.
                int resultTotalCount = fileTotalCount - 1;
                if(resultTotalCount<0){
                    resultTotalCount = 0;
                }
                //记录最大的文件总数
                if(this.fileTotalCount < resultTotalCount){
                    this.fileTotalCount = resultTotalCount;
                }
                mView.getRecordFilesCount(resultFileCount, resultTotalCount,isFirstCallBack,isLoadMore);
                isFirstCallBack = false;
                isLoadMore = false;
            }
        } else if (type.contains("call_back_type_camera_state")) {
            //摄像头在线/离线状态改变
            int result = bundle.getInt("type");
            String did = bundle.getString("did");
            int state = bundle.getInt("state");

            // Events for other devices are ignored.
            if (!bean.getStrDeviceID().equals(did)) {
                return;
            }

            // A repeated state is ignored; only a change is stored and reported to the view.
            if (bean.getOnLineState() == state) {
                return;
            } else {
                bean.setOnLineState(state);
                // A state change while a download is writing stops it, which also deletes the
                // partial file.
                if (!isStopDownLoad && outputStream != null) {
                    stopDownLoadFile();
                }
                mView.cameraOffLineCallBack(state);
            }
        }else if(type.equals("call_back_type_download_file_state")){
            //开始下载文件回调
            //文件名称
            String did = bundle.getString("did");
            String filename = bundle.getString("filename");
            int state = bundle.getInt("state");
            int downLoadType = bundle.getInt("type");
            int fileSize = bundle.getInt("fileSize");
            // The announced size becomes the percent denominator, and the received counter
            // restarts at 0.
            currentDownLoadTotalFileSize = fileSize;
            currentDownLoadFileSize = 0;
            Log.d("test","fileSize="+fileSize);
            // State 1 means the device refused the file; the stream is closed but left non-null,
            // and the view is told the start failed.
            if(state == 1){//文件错误直接关闭
                if(outputStream!=null) {
                    try {
                        outputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            // Only the part after the last slash is passed to the view; a name without a slash is
            // passed whole.
            String name = filename.substring(filename.lastIndexOf("/")+1);

            mView.startDownLoadFileStateCallBack(did,name,state==1?false:true,fileSize);

        }else if(type.equals("call_back_type_record_calendar")) {
            //录像日历
            int result = bundle.getInt("calendar");
            // Bit i of the mask marks day i+1. Example: mask 5 (bits 0 and 2) sets calendars[0] to
            // 1 and calendars[2] to 3, leaving the rest 0.
            for(int i=0;i<32;i++){
                calendars[i] = 0;
                int c = 1<<i & result;
                if(c>0){
                    calendars[i] = i+1;
                }
            }

            mView.getRecordCalendarCallBack(calendars);

        }
    }

    /**
     * 下载某个文件
     * @param bean
     */
    public void startDownLoadFile(RecordFileBean bean){
        // Any failure here, such as a file that cannot be opened, is only printed, and no download
        // request is sent.
        try {
            currentDownLoadFileSize = 0;
            isHaveDownLoadFileHead = false;
            File file = new File(ContentCommon.PHONE_RECORD_PATH);
            if (!file.exists()) {
                if(!file.mkdirs()){
                    Log.d("test","文件夹创建失败");
                    return;
                }
            }
            String fileName = bean.getFileName();
            String baseName = fileName.substring(fileName.lastIndexOf("/") + 1);

            // The local name is the device ID, an underscore and the base file name, inside the
            // phone's record folder.
            String path = ContentCommon.PHONE_RECORD_PATH +this.bean.getStrDeviceID()+"_"+ baseName;
            String suffix = path.substring(path.lastIndexOf(".")+1);
            saveFileName = getFileSaveName(path,suffix);

            Log.d("test","downLoad file ="+saveFileName);

            // The output stream must exist before the native request, because data chunks are
            // written to it as soon as they arrive.
            outputStream = new FileOutputStream(new File(saveFileName));
            // File names from the list may be relative; the device path prefix is added when it is
            // missing.
            if (!bean.getFileName().startsWith("/bin/vs/sd/rec/")) {
                currentDownLoadFile = "/bin/vs/sd/rec/" + bean.getFileName();
            } else {
                currentDownLoadFile = bean.getFileName();
            }

            // Cleared just before the request so incoming chunks are not dropped.
            isStopDownLoad = false;

            RTNativeCaller.RTStartDownLoadVideo(this.bean.getStrDeviceID(),currentDownLoadFile);

        }catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * 下载图片
     * @param bean
     */
    public void startDownLoadPic(RecordFileBean bean){

        currentDownLoadFileSize = 0;
        isHaveDownLoadFileHead = false;
        File file = new File(ContentCommon.PHONE_SNAPSHOT_PATH);
        if (!file.exists()) {
            if(!file.mkdirs()){
                Log.d("test","文件夹创建失败");
                return;
            }
        }

        currentDownLoadFile = bean.getFileName();

        RTNativeCaller.RTStartDownLoadPicture(this.bean.getStrDeviceID(),currentDownLoadFile);
    }

    /**
     * 文件如果存在命名加（1）
     * @param path
     * @param suffix
     * @return
     */
    private String getFileSaveName(String path,String suffix){
        // Returns the path unchanged when no file exists there.
        String savePath = path;

        //判断文件是否存在
        File file = new File(path);
        //如果存在
        if(file.exists()){
            //按（）增加下载序号
            for (int i=1; i < 5; i++){
                // Example: "x.mp4" is tried as "x(1).mp4" up to "x(4).mp4"; replace changes every
                // occurrence of the dot plus suffix in the path.
                savePath = path.replace("."+suffix,"("+i+")."+suffix);

                file = new File(savePath);
                if(!file.exists()){
                    //文件不存在直接返回
                    return savePath;
                }
            }
        }
        // Reached when the path was free or all four numbered names exist; in the latter case the
        // "(4)" name is returned.
        return savePath;
    }

    /**
     * 暂停下载文件
     */
    public void stopDownLoadFile(){
        // Setting the stop flag first makes the stream callback drop any chunks that arrive while
        // the stream is being closed.
        isStopDownLoad = true;
        // Setting this flag here means a later chunk would not be held back by the header check,
        // but the stop flag still blocks it.
        isHaveDownLoadFileHead = true;
        Log.d("test","stopDownLoadFile");
        RTNativeCaller.RTStopDownLoadVideo(bean.getStrDeviceID(),currentDownLoadFile);
        if(outputStream!=null){
            try {
                outputStream.flush();
                outputStream.close();
                outputStream = null;
                //停止下载删除文件
                File file = new File(saveFileName);
                if(file.exists()){
                    file.delete();
                    Log.d("test","delete File ="+file.getAbsolutePath());
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void dettach() {
        super.dettach();
        // Unregistering here balances the registration in the constructor.
        EventBus.getDefault().unregister(this);
    }

    public CameraBean getBean() {
        return bean;
    }

    public int getFileTotalCount() {
        return fileTotalCount;
    }

    public void setBean(CameraBean bean) {
        this.bean = bean;
    }

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }
}
