/*
 * Lists cameras as cards showing name, place, connection state, an alarm marker, a cached snapshot
 * and a recording-status icon. The list is filled with setCameras or addCamera, and each update
 * method finds a camera by device ID, changes one field on its bean and redraws only that row.
 * Every clickable view in a card is tagged with its CameraBean during binding, so the single
 * onClick hands the listener both the pressed view and its camera. Two flags decide whether the
 * message and video buttons appear on the cards.
 */
package com.rt.other.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rt.other.bean.CameraBean;
import com.rt.other.bean.SDRecordParamBean;
import com.rt.other.common.ContentCommon;
import com.oblanor.R;

import java.io.File;
import java.util.ArrayList;

public class MainAdapter extends RecyclerView.Adapter<MainAdapter.MyViewHolder> implements View.OnClickListener {

    private Context mContext;
    private ArrayList<CameraBean> list;
    private LayoutInflater inflater;

    /**
     * When true, the default, onBindViewHolder shows the video button; when false it removes it.
     * hideMessageIcon works the same way for the message button.
     */
    private boolean hideVideoIcon = true;
    private boolean hideMessageIcon = true;

    public void addCamera(CameraBean bean) {
        list.add(bean);
    }

    /**
     * Keeps the caller's list itself, so later changes through either reference are shared; no
     * notification is sent.
     */
    public void setCameras(ArrayList<CameraBean> list) {
        this.list = list;
    }

    /**
     * Only the first camera whose device ID equals the parameters' did receives them, and only
     * that row is redrawn; this method does not check the list for null as the other updaters do.
     */
    public void setSDRecordParamBean(SDRecordParamBean sdRecordParamBean) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getStrDeviceID().equals(sdRecordParamBean.getDid())) {
                list.get(i).setSDRecordParamBean(sdRecordParamBean);
                notifyItemChanged(i);
                break;
            }
        }
    }

    /**
     * Stores the connection state on the first matching camera and redraws that row; an unknown ID
     * changes nothing.
     */
    public void updataCameraState(String dID, int state) {
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getStrDeviceID().equals(dID)) {
                    list.get(i).setOnLineState(state);
                    notifyItemChanged(i);
                    break;
                }
            }
        }
    }

    /**
     * Any count above zero makes the alarm marker show on the next bind.
     */
    public void updataCameraAlarmCount(String dID, int count) {
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getStrDeviceID().equals(dID)) {
                    list.get(i).setNotReadAlarmCount(count);
                    notifyItemChanged(i);
                    break;
                }
            }
        }
    }

    /**
     * Marks the camera as previewing, which makes onBindViewHolder hide its snapshot, preview
     * button, progress bar and offline panel.
     */
    public void setHideCameraPreview(String dID) {
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getStrDeviceID().equals(dID)) {
                    list.get(i).setPreViewing(true);
                    notifyItemChanged(i);
                    break;
                }
            }
        }
    }


    public interface OnItemClickListener {
        void onItemClick(View view, CameraBean bean);
    }

    private OnItemClickListener mOnItemClickListener = null;

    public MainAdapter(Context context) {
        mContext = context;
        list = new ArrayList<>(10);
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // All seven clickable views share this adapter as listener, so the receiver must tell them
        // apart by the view it is given.
        View view = inflater.inflate(R.layout.item_main, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        holder.btn_message.setOnClickListener(this);
        holder.btn_videoInfo.setOnClickListener(this);
        holder.btn_share.setOnClickListener(this);
        holder.mTextureViewContainer.setOnClickListener(this);
        holder.btn_cameraPreview.setOnClickListener(this);
        holder.btn_CameraSet.setOnClickListener(this);
        holder.tv_connectAgain.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        CameraBean bean = list.get(position);
        holder.tv_cameraPlace.setText(bean.getStrWhere());
        holder.tv_cameraName.setText(bean.getStrName());
        // A previewing card only hides its snapshot and overlays; the state, alarm and button
        // updates below are skipped for it.
        if (bean.getPreViewing()) {
            holder.iv_preView.setVisibility(View.GONE);
            holder.btn_cameraPreview.setVisibility(View.GONE);
            holder.progressBar.setVisibility(View.GONE);
            holder.layout_OffLine.setVisibility(View.GONE);
            Log.d("test", "getPreViewing");
        } else {
            // The snapshot is a JPEG named after the device ID in the thumbnail directory, decoded
            // synchronously on the calling thread; a missing file shows a fixed placeholder.
            File file = new File(ContentCommon.PHONE_DEVICE_Thumbnail_PAHT + bean.getStrDeviceID() + ".jpg");
            holder.iv_preView.setVisibility(View.VISIBLE);
            if (file.exists()) {
                holder.iv_preView.setImageBitmap(BitmapFactory.decodeFile(file.getAbsolutePath()));
            } else {
                holder.iv_preView.setImageResource(R.mipmap.black_top_xx);
            }
            // 判断设备状态，显示状态
            if (bean.getOnLineState() == 0 || bean.getOnLineState() == 2
                    || bean.getOnLineState() == 10) {
                holder.layout_OffLine.setVisibility(View.GONE);
            } else {
                holder.layout_OffLine.setVisibility(View.VISIBLE);
            }

            // Together with the check above: state 0 shows the progress bar, 2 shows none of the
            // three, 10 shows the preview button, and any other state, such as 1, shows the
            // offline panel alone.
            if (bean.getOnLineState() == 10) {
                holder.btn_cameraPreview.setVisibility(View.VISIBLE);
            } else {
                holder.btn_cameraPreview.setVisibility(View.GONE);
            }
            if (bean.getOnLineState() == 0) {
                holder.progressBar.setVisibility(View.VISIBLE);
            } else {
                holder.progressBar.setVisibility(View.GONE);
            }

            // The state is used directly as an index into the strDeviceState array, so it must be
            // below the array's length; a negative state leaves the previous text in place.
            if (bean.getOnLineState() >= 0)
                holder.tv_cameraState.setText(mContext.getResources().getStringArray(R.array.strDeviceState)[bean.getOnLineState()]);

            if (bean.getNotReadAlarmCount() > 0) {
                holder.iv_alarm.setVisibility(View.VISIBLE);
            } else {
                holder.iv_alarm.setVisibility(View.GONE);
            }

            // Visibility follows the flag as it stands: false removes the button and true shows
            // it.
            if (!hideVideoIcon) {
                holder.btn_videoInfo.setVisibility(View.GONE);
            } else {
                holder.btn_videoInfo.setVisibility(View.VISIBLE);
            }
            if (!hideMessageIcon) {
                holder.btn_message.setVisibility(View.GONE);
            } else {
                holder.btn_message.setVisibility(View.VISIBLE);
            }
        }

        //将CameraBean保存在各控件的Tag中，以便点击时进行获取
        holder.btn_message.setTag(bean);
        holder.btn_videoInfo.setTag(bean);
        holder.btn_share.setTag(bean);
        holder.mTextureViewContainer.setTag(bean);
        holder.btn_cameraPreview.setTag(bean);
        holder.btn_CameraSet.setTag(bean);
        holder.tv_connectAgain.setTag(bean);
        // The recording icon depends on the SD parameters only when they belong to this camera;
        // otherwise, and when their did is null, the plain history icon shows.
        // getSDRecordParamBean must not return null here.
        if (bean.getSDRecordParamBean().getDid() == null ? false : bean.getSDRecordParamBean().getDid().equals(bean.getStrDeviceID())) {
            // Status 0 gives the plain icon. Otherwise a zero free or total size, or free above
            // 300, gives history_g and anything else history_y: with status 1 and total 1000, free
            // 200 gives history_y and free 500 gives history_g.
            if (bean.getSDRecordParamBean().getRecord_sd_status() == 0) {
                holder.btn_videoInfo.setImageResource(R.mipmap.history);
            } else if (bean.getSDRecordParamBean().getSdfree() == 0 || bean.getSDRecordParamBean().getSdtotal() == 0
                    || bean.getSDRecordParamBean().getSdfree() > 300) {
                holder.btn_videoInfo.setImageResource(R.mipmap.history_g);
            } else {
                holder.btn_videoInfo.setImageResource(R.mipmap.history_y);
            }
        } else {
            holder.btn_videoInfo.setImageResource(R.mipmap.history);
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }


    @Override
    public void onClick(View v) {
        Log.d("test", "----onClick----");
        //注意这里使用getTag方法获取CameraBean
        if (mOnItemClickListener != null) {
            // The tag is the CameraBean set in onBindViewHolder, so the listener learns which
            // camera the pressed button belongs to.
            mOnItemClickListener.onItemClick(v, (CameraBean) v.getTag());
        }
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_cameraPlace;
        TextView tv_cameraName;
        TextView tv_cameraState;
        ImageView btn_videoInfo;
        ImageView btn_message;
        ImageView btn_share;
        ImageView btn_cameraPreview;
        ImageView iv_preView;
        RelativeLayout mTextureViewContainer;
        TextureView textureView;
        ProgressBar progressBar;
        ImageView btn_CameraSet;
        ImageView iv_alarm;
        RelativeLayout layout_OffLine;
        TextView tv_connectAgain;

        public MyViewHolder(View item) {
            super(item);
            tv_cameraPlace = item.findViewById(R.id.tv_cameraPlace);
            tv_cameraName = item.findViewById(R.id.tv_cameraName);
            btn_videoInfo = item.findViewById(R.id.btn_videoInfo);
            btn_message = item.findViewById(R.id.btn_message);
            btn_share = item.findViewById(R.id.btn_share);
            btn_cameraPreview = item.findViewById(R.id.btn_cameraPreview);
            iv_preView = item.findViewById(R.id.iv_preView);
            progressBar = item.findViewById(R.id.progressBar);
            mTextureViewContainer = item.findViewById(R.id.surface_container);
            textureView = item.findViewById(R.id.textureView);
            // The texture view starts hidden, and this adapter never shows it.
            textureView.setVisibility(View.GONE);
            btn_CameraSet = item.findViewById(R.id.btn_CameraSet);
            iv_alarm = item.findViewById(R.id.iv_alarm);
            tv_cameraState = item.findViewById(R.id.tv_cameraState);

            tv_connectAgain = item.findViewById(R.id.tv_connectAgain);
            // setFlags replaces all paint flags with underline alone, which is why anti-aliasing
            // is switched back on next.
            tv_connectAgain.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            tv_connectAgain.getPaint().setAntiAlias(true);
            tv_connectAgain.setText(R.string.refresh);

            layout_OffLine = item.findViewById(R.id.layout_OffLine);
        }
    }

    /**
     * Affects only rows bound afterwards; visible cards change after notifyDataSetChanged.
     */
    public void setHideMessageIcon(boolean hideMessageIcon) {
        this.hideMessageIcon = hideMessageIcon;
    }

    public void setHideVideoIcon(boolean hideVideoIcon) {
        this.hideVideoIcon = hideVideoIcon;
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

}
