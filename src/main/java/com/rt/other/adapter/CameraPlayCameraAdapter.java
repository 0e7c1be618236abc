/*
 * Lists the user's cameras as thumbnails in a RecyclerView and marks which one is being previewed.
 * Each row shows a saved thumbnail file or a fallback image, a play icon when the camera's
 * previewing flag is set, and a state label unless its online state equals 10. The preview flags
 * live in the CameraBean objects. updataCameraPrwState sets the flag on the chosen camera and
 * remembers it, and updataCamerasPrwState then clears the flag on all others, so the two are
 * called in that order. Row clicks pass the bound CameraBean to the listener.
 */
package com.rt.other.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.rt.other.bean.CameraBean;
import com.rt.other.common.ContentCommon;
import com.oblanor.R;

import java.io.File;
import java.util.ArrayList;

public class CameraPlayCameraAdapter extends RecyclerView.Adapter<CameraPlayCameraAdapter.MyViewHolder> implements View.OnClickListener {
    private Context mContext;
    private ArrayList<CameraBean> list;
    private LayoutInflater inflater;
    /**
     * The camera last chosen for preview; updataCamerasPrwState compares device ids against it, so
     * it must be set before that call.
     */
    private CameraBean cameraBean;

    private CameraPlayCameraAdapter.OnItemClickListener mOnItemClickListener = null;

    public CameraPlayCameraAdapter(Context context) {
        this.mContext = context;
        list = new ArrayList<>(10);
        inflater = (LayoutInflater) this.mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_camera_play_camera, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        myViewHolder.itemView.setOnClickListener(this);
        return myViewHolder;
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later changes to that list show after
     * the next notify.
     */
    public void setList(ArrayList<CameraBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Sets the previewing flag on the first camera with the same device id and redraws that row.
     * Without a match, rPosition stays at the list size and no flag changes.
     */
    public void updataCameraPrwState(CameraBean cameraBean) {
        this.cameraBean = cameraBean;
        if (this.list != null) {
            int rPosition = this.list.size();
            for (int i = 0; i < this.list.size(); i++) {
                CameraBean preCamerabean = this.list.get(i);
                if (preCamerabean.getStrDeviceID().equals(cameraBean.getStrDeviceID())) {
                    rPosition = i;
                    preCamerabean.setPreViewing(true);
                    break;
                }
            }

            notifyItemChanged(rPosition);
        }
    }

    /**
     * Clears the previewing flag on every camera whose id differs from the remembered one, leaving
     * it as the only flagged entry, and redraws all rows.
     */
    public void updataCamerasPrwState() {
        if (this.list != null) {
            for (int i = 0; i < this.list.size(); i++) {
                CameraBean preCamerabean = this.list.get(i);
                if (!preCamerabean.getStrDeviceID().equals(cameraBean.getStrDeviceID())) {
                    preCamerabean.setPreViewing(false);
                }
            }

            notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        CameraBean cameraBean = this.list.get(position);
        File file = new File(ContentCommon.PHONE_DEVICE_Thumbnail_PAHT + cameraBean.getStrDeviceID() + ".jpg");
        holder.imageView.setVisibility(View.VISIBLE);
        // A missing thumbnail file falls back to a built-in image; an existing one is decoded on
        // the calling thread.
        if (file.exists()) {
            holder.imageView.setImageBitmap(BitmapFactory.decodeFile(file.getAbsolutePath()));
        } else {
            holder.imageView.setImageResource(R.mipmap.black_top_xx);
        }

        if (cameraBean.getPreViewing()) {
            holder.iv_play.setVisibility(View.VISIBLE);
        } else {
            holder.iv_play.setVisibility(View.GONE);
        }

        if (cameraBean.getOnLineState() != 10) {
            holder.tv_cameraState.setVisibility(View.VISIBLE);
        } else {
            holder.tv_cameraState.setVisibility(View.GONE);
        }

        // The bean is stored as the tag so onClick can hand it to the listener without a position
        // lookup.
        holder.itemView.setTag(cameraBean);
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public void onClick(View v) {
        Log.d("test", "----onClick----");
        if (mOnItemClickListener != null) {
            CameraBean cameraBean = (CameraBean) v.getTag();
            mOnItemClickListener.onItemClick(v, cameraBean);
        }
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        ImageView iv_play;
        TextView tv_cameraState;

        public MyViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageView);
            iv_play = itemView.findViewById(R.id.iv_play);
            tv_cameraState = itemView.findViewById(R.id.tv_cameraState);
        }
    }

    public CameraPlayCameraAdapter.OnItemClickListener getmOnItemClickListener() {
        return mOnItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, CameraBean cameraBean);
    }

    public void setmOnItemClickListener(CameraPlayCameraAdapter.OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public CameraBean getCameraBean() {
        return cameraBean;
    }

    public void setCameraBean(CameraBean cameraBean) {
        this.cameraBean = cameraBean;
    }
}
