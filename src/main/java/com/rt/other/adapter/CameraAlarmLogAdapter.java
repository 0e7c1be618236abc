/*
 * Shows a camera's alarm log as a RecyclerView list, where each row is either a text-only event or
 * a picture or video event whose preview comes from files already saved on the phone.
 * onBindViewHolder checks the snapshot and recording folders on each bind. It writes what it finds
 * back into the AlarmLogBean (downloaded flag, local paths, bound position), so the beans also
 * carry cached file state. Clicks go through one onClick that reads the bean from the view tag and
 * hands it to the registered OnItemClickListener. addItem and uploadDownLoadStatus let the caller
 * push new events and finished downloads, and each triggers a refresh.
 */
package com.rt.other.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.rt.other.bean.AlarmLogBean;
import com.rt.other.common.ContentCommon;
import com.rt.other.utils.Utils;
import com.oblanor.R;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class CameraAlarmLogAdapter extends RecyclerView.Adapter<CameraAlarmLogAdapter.MyViewHolder> implements View.OnClickListener {
    /**
     * Newest events sit at index 0 because addItem inserts at the head, and a LinkedList makes
     * that insert cheap.
     */
    List<AlarmLogBean> list = null;
    /**
     * When true, text-only rows replace their own content with the alarm_motion_info string.
     */
    private boolean isHaveVideoAlarm = false;

    CameraAlarmLogAdapter.OnItemClickListener mOnItemClickListener = null;
    LayoutInflater layoutInflater;
    Context context;
    private DisplayImageOptions options;

    public CameraAlarmLogAdapter(Context context) {
        this.layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
        this.list = new LinkedList<>();
        // Loading, empty and failed states all show the same default album image. Images are kept
        // in memory only, and RGB_565 uses two bytes per pixel instead of four, which lowers the
        // memory each thumbnail takes.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.album_photo_default_item)
                .showImageForEmptyUri(R.mipmap.album_photo_default_item)
                .showImageOnFail(R.mipmap.album_photo_default_item)
                .cacheInMemory(true)
                .cacheOnDisk(false)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = layoutInflater.inflate(R.layout.item_alarm_log, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(v);
        // Both clickable views share this adapter as listener; onClick tells them apart by view id
        // and gets the bean from the tag set in onBindViewHolder.
        myViewHolder.alarm_log_pic_content.setOnClickListener(this);
        myViewHolder.btnDownLoad.setOnClickListener(this);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        AlarmLogBean alarmLogBean = list.get(position);
        // The position is stored so onClick can refresh just this row with notifyItemChanged after
        // it starts a picture fetch.
        alarmLogBean.setPosition(position);
        // Rows are recycled, so every text, tag and visibility below is set on each bind rather
        // than only when it differs from the layout default.
        holder.content.setLines(1);
        holder.content.setText(alarmLogBean.getContent());
        holder.createTime.setText(alarmLogBean.getCreatetime());
        holder.camName.setText(alarmLogBean.getCamName());
        holder.alarm_log_pic_content.setTag(alarmLogBean);
        holder.btnDownLoad.setTag(alarmLogBean);

        // The literal string "NULL" marks an event with no media; such rows go to the else branch
        // and show only the text block.
        if (!alarmLogBean.getPicName().equals("NULL")) {
            // The snapshot path is PHONE_SNAPSHOT_PATH + device id + "_" + the formatted media
            // name with an avi or mp4 ending swapped for jpg, so a video event looks for its still
            // image under the same name.
            StringBuilder stringBuilder = new StringBuilder(ContentCommon.PHONE_SNAPSHOT_PATH);
            stringBuilder.append(alarmLogBean.getDid());
            stringBuilder.append("_");
            String picName = alarmLogBean.getPicName();
            if (picName.endsWith("avi")) {
                stringBuilder.append(Utils.formatUrl(picName.replace("avi", "jpg")));
            } else if (alarmLogBean.getPicName().endsWith("mp4")) {
                stringBuilder.append(Utils.formatUrl(picName.replace("mp4", "jpg")));
            } else {
                stringBuilder.append(Utils.formatUrl(picName));
            }
            File file = new File(stringBuilder.toString());
            // Whether the snapshot exists on disk sets the downloaded flag on every bind, so a
            // file saved since the last bind is picked up on the next refresh.
            if (file.exists()) {
                alarmLogBean.setDownLoaded(true);
                alarmLogBean.setPicfileLocalPath(file.getAbsolutePath());
                ImageLoader.getInstance().displayImage("file://" + file.getAbsolutePath(), holder.alermPic, options, null);
            } else {
                alarmLogBean.setDownLoaded(false);
                holder.alermPic.setImageResource(R.mipmap.album_photo_default_item);
            }
            holder.alarm_log_pic_content.setVisibility(View.VISIBLE);
            holder.ll_log.setVisibility(View.GONE);
            if (alarmLogBean.getMediaType() == AlarmLogBean.MDEIA_TYPE_PIC) {      //图片
                holder.alermPic.setVisibility(View.VISIBLE);
                holder.alermVideo.setVisibility(View.GONE);
                holder.tvVideoTime.setVisibility(View.GONE);
                holder.btnDownLoad.setVisibility(View.GONE);
            } else if (alarmLogBean.getMediaType() == AlarmLogBean.MDEIA_TYPE_VIDEO) {     //视频
                // For a video the picture slot is shown only once its snapshot is on disk;
                // otherwise it starts hidden and may be filled from the recording below.
                if (alarmLogBean.isDownLoaded()) {
                    holder.alermPic.setVisibility(View.VISIBLE);
                } else {
                    holder.alermPic.setVisibility(View.GONE);
                }
                holder.alermVideo.setVisibility(View.VISIBLE);
                holder.tvVideoTime.setVisibility(View.VISIBLE);
                // An empty local video path means the recording has not been found yet, so the
                // record folder is checked. Once the file is found, its path is kept in the bean
                // and later binds skip the file check.
                if (alarmLogBean.getVideoFileLoaclPath().equals("")) {
                    String fileP = alarmLogBean.getPicName();
                    // Only the part after the last '/' is used, so a media name such as
                    // "dir/x.mp4" is looked for as PHONE_RECORD_PATH + device id + "_x.mp4".
                    String fileName = fileP.substring(fileP.lastIndexOf("/") + 1);    //截取文件名字
                    String path = ContentCommon.PHONE_RECORD_PATH + alarmLogBean.getDid() + "_" + fileName;//视频文件路径
                    File vdieoFile = new File(path);
                    if (vdieoFile.exists()) {
                        alarmLogBean.setVideoFileLoaclPath(vdieoFile.getAbsolutePath());
                        // The recording itself is handed to ImageLoader as the thumbnail source
                        // only when no snapshot is already showing.
                        if (holder.alermPic.getVisibility() == View.GONE) {
                            ImageLoader.getInstance().displayImage("file://" + vdieoFile.getAbsolutePath(), holder.alermPic, options, null);//加载缩略图
                            holder.alermPic.setVisibility(View.VISIBLE);
                        }
                        holder.btnDownLoad.setVisibility(View.GONE);
                    } else {
                        // With no local recording the download button is shown, and its click
                        // reaches onDownLoadClick.
                        holder.btnDownLoad.setVisibility(View.VISIBLE);
                        if (holder.alermPic.getVisibility() == View.GONE) {
                            holder.alermPic.setVisibility(View.GONE);
                        }
                    }
                } else {
                    if (holder.alermPic.getVisibility() == View.GONE) {
                        ImageLoader.getInstance().displayImage("file://" + alarmLogBean.getVideoFileLoaclPath(), holder.alermPic, options, null);//加载缩略图
                        holder.alermPic.setVisibility(View.VISIBLE);
                    }
                    holder.btnDownLoad.setVisibility(View.GONE);
                }
                // The duration comes from the media name, so a name whose fifth "_" part is
                // "15.mp4" shows "00:15".
                String videoTime = "00:" + getFileTime(alarmLogBean.getPicName());
                holder.tvVideoTime.setText(videoTime);
            }
        } else {
            holder.alarm_log_pic_content.setVisibility(View.GONE);
            holder.ll_log.setVisibility(View.VISIBLE);
            holder.btnDownLoad.setVisibility(View.GONE);
            if (isHaveVideoAlarm) {
                holder.content.setText(context.getString(R.string.alarm_motion_info));
            }
        }

        // The new-event badge is shown for every unread event.
        if (alarmLogBean.isRead()) {
            holder.ivIsNew.setVisibility(View.GONE);
        } else {
            holder.ivIsNew.setVisibility(View.VISIBLE);
        }

        // The spinner follows the bean's fetching flag, which onClick sets and
        // uploadDownLoadStatus clears.
        if(alarmLogBean.isGettingPic()){
            holder.progressBar.setVisibility(View.VISIBLE);
        }else{
            holder.progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * Splits the path on "_", takes the fifth part and parses the text before its first dot. For
     * example, "a_b_c_d_15.mp4" gives a, b, c, d, "15.mp4" and returns 15. Fewer than five parts
     * or a non-numeric prefix throws inside the try, and the method returns -1.
     */
    public int getFileTime(String filePath) {
        String temp[];
        String timeL;
        int returnTime = -1;

        try {
            temp = filePath.split("_");

            timeL = temp[4];
            Log.d("test", "temp[2]=" + temp[4]);

            String timeArr[] = timeL.split("\\.");
            returnTime = Integer.parseInt(timeArr[0]);
        } catch (Exception e) {
            e.printStackTrace();
            returnTime = -1;
        }

        return returnTime;
    }

    /**
     * Looks up the row's child views once so each bind can use them directly.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView camName;
        TextView content;
        TextView createTime;
        TextView tvVideoTime;
        ImageView ivIsNew;
        ImageView alermPic;
        ImageView alermVideo;
        ImageView btnDownLoad;
        ProgressBar progressBar;
        LinearLayout ll_log;
        RelativeLayout alarm_log_pic_content;

        public MyViewHolder(View itemView) {
            super(itemView);
            camName = itemView.findViewById(R.id.alarm_log_cam_name);
            content = itemView.findViewById(R.id.alarm_log_content);
            createTime = itemView.findViewById(R.id.alarm_log_time);
            tvVideoTime = itemView.findViewById(R.id.tv_videoTime);
            ivIsNew = itemView.findViewById(R.id.iv_isNew);
            alermPic = itemView.findViewById(R.id.alarm_pic);
            alermVideo = itemView.findViewById(R.id.alarm_video);
            alermVideo = itemView.findViewById(R.id.alarm_video);
            btnDownLoad = itemView.findViewById(R.id.btn_downLoad);
            progressBar = itemView.findViewById(R.id.progressBar);
            alarm_log_pic_content = itemView.findViewById(R.id.alarm_log_pic_content);
            ll_log = itemView.findViewById(R.id.ll_log);
        }
    }

    /**
     * Copies the given beans into the existing list, replacing its contents, and redraws every
     * row.
     */
    public void setList(ArrayList<AlarmLogBean> alarmLogBeans) {
        list.clear();
        list.addAll(alarmLogBeans);
        notifyDataSetChanged();
    }

    /**
     * Either inserts the event at the head or merges it into the current head. If both creation
     * times, parsed as "yyyy-MM-dd HH:mm:ss", are less than 5000 ms apart, only the head's media
     * name and type are replaced: 3 seconds apart merges, while 6 seconds apart adds a new row. An
     * empty list gets the event at index 0.
     */
    public void addItem(AlarmLogBean alarmLogBean) {
        if (list != null) {    // 使用第一条的事件更新时间
            if (list.size() > 0) {
                AlarmLogBean firstAlarmLogBean = list.get(0);   //获取第一条报警信息
                if (firstAlarmLogBean != null) {
                    long staartTime;
                    long endTime;
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    try {
                        staartTime = sdf.parse(alarmLogBean.getCreatetime()).getTime();
                        endTime = sdf.parse(firstAlarmLogBean.getCreatetime()).getTime();
                        long timeDiff = staartTime - endTime;
                        if (Math.abs(timeDiff) < 5000) {        //差值5秒内更新一条记录的主题和视频状态
                            firstAlarmLogBean.setPicName(alarmLogBean.getPicName());
                            firstAlarmLogBean.setMediaType(alarmLogBean.getMediaType());
                        } else{
                            list.add(0, alarmLogBean);
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                list.add(0, alarmLogBean);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Marks the first event whose media name ends with fileName as downloaded and no longer
     * fetching, then refreshes so its spinner hides and the next bind finds the file.
     */
    public void uploadDownLoadStatus(String fileName){
        for(AlarmLogBean alarmLogBean:list){
            if(alarmLogBean.getPicName().endsWith(fileName)){
                alarmLogBean.setDownLoaded(true);
                alarmLogBean.setGettingPic(false);
                notifyDataSetChanged();
                break;
            }
        }
    }

    public void setOnItemClickListener(CameraAlarmLogAdapter.OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(AlarmLogBean alarmLogBean);

        void onDownLoadClick(AlarmLogBean alarmLogBean);
    }

    public boolean isHaveVideoAlarm() {
        return isHaveVideoAlarm;
    }

    public void setHaveVideoAlarm(boolean haveVideoAlarm) {
        isHaveVideoAlarm = haveVideoAlarm;
    }

    /**
     * Nothing happens without a registered listener, and a view with no bean tag only logs an
     * error.
     */
    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            AlarmLogBean alarmLogBean = (AlarmLogBean) v.getTag();
            if (alarmLogBean != null) {
                if (v.getId() == R.id.alarm_log_pic_content) {
                    mOnItemClickListener.onItemClick(alarmLogBean);
                    // After the click is reported, a picture that is neither on disk nor already
                    // being fetched is flagged as fetching and its row redrawn to show the
                    // spinner. Later taps on the same row then skip this step.
                    if(alarmLogBean.getMediaType() == AlarmLogBean.MDEIA_TYPE_PIC){
                        if(!alarmLogBean.isDownLoaded() && !alarmLogBean.isGettingPic()){
                            alarmLogBean.setGettingPic(true);
                            notifyItemChanged(alarmLogBean.getPosition());
                        }
                    }
                } else if (v.getId() == R.id.btn_downLoad) {
                    mOnItemClickListener.onDownLoadClick(alarmLogBean);
                }
            } else {
                Log.e("test", "alarmLogBean is NULL");
            }
        }
    }
}
