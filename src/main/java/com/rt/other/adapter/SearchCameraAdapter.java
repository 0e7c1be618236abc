/*
 * Shows camera search results in a RecyclerView, one row per CameraBean, and passes taps on a
 * row's action label to a single registered listener. Results are appended with addCamera and
 * dropped with clearCamera. Neither method notifies the RecyclerView, so the owner must call a
 * notify method afterwards for the rows to change. When a row is bound, the action label's text,
 * color and visibility depend on whether the camera is already added and whether it has an update.
 */
package com.rt.other.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rt.other.bean.CameraBean;
import com.oblanor.R;

import java.util.ArrayList;

public class SearchCameraAdapter extends RecyclerView.Adapter<SearchCameraAdapter.MyViewHolder> {

    private Context mContext;
    /**
     * Backing rows in insertion order. The list is created in the constructor and is only modified
     * after that, so a row's position is its index here.
     */
    private ArrayList<CameraBean> list;
    /**
     * The single receiver for action-label taps. It may stay null, and then taps do nothing.
     */
    private MyOnClickListener myOnClickListener;
    private LayoutInflater inflater;

    public SearchCameraAdapter(Context context) {
        this.mContext = context;
        list = new ArrayList<>();
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Appends without notifying the adapter. Adding the same bean twice produces two rows.
     */
    public void addCamera(CameraBean cameraBean) {
        list.add(cameraBean);
    }

    /**
     * The size check only skips clearing an empty list. Like addCamera, this leaves notifying to
     * the caller.
     */
    public void clearCamera() {
        if (list.size() > 0) {
            list.clear();
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false lets the row take the parent's layout params,
        // while RecyclerView attaches the row itself.
        View view = inflater.inflate(R.layout.item_searchcamrea, parent, false);
        return new MyViewHolder(view);

    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // A null bean skips everything below, so the recycled holder keeps the text and visibility
        // from its last bind.
        final CameraBean bean = list.get(position);
        if (bean != null) {
            holder.tv_cameraId.setText("ID:" + bean.getStrDeviceID());
            // Each label is a localized resource string followed directly by the bean value, with
            // no separator added by the code.
            holder.tv_cameraModel.setText(mContext.getString(R.string.camera_model) + bean.getStrMac());
            holder.tv_cameraCompany.setText(mContext.getString(R.string.camera_company) + bean.getStrName());
            holder.tv_addUserName.setText(mContext.getString(R.string.camera_already_add) + bean.getStrRegister());
            // An added camera shows the edit label only when getUpdate is true and always shows
            // the registered-user row. A camera not yet added always shows the add label and hides
            // that row. Every case that shows the label also sets its color, so a recycled row
            // never keeps the wrong color.
            if (bean.getHavedAdd()) {// 已被添加
                holder.tv_addCamera.setText(R.string.camera_edit);
                if (bean.getUpdate()) {
                    holder.tv_addCamera.setVisibility(View.VISIBLE);
                    holder.tv_addCamera.setTextColor(Color.parseColor("#FF0033"));
                } else {
                    holder.tv_addCamera.setVisibility(View.GONE);
                }
                holder.tv_addUserName.setVisibility(View.VISIBLE);
            } else {
                holder.tv_addCamera.setText(R.string.camera_add);
                holder.tv_addCamera.setTextColor(Color.parseColor("#00AC6B"));
                holder.tv_addCamera.setVisibility(View.VISIBLE);
                holder.tv_addUserName.setVisibility(View.GONE);
            }
            // A new listener is created on each bind so that it captures this row's bean. The null
            // check runs at tap time, so a listener set after binding still receives taps.
            holder.tv_addCamera.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (myOnClickListener != null) {
                        myOnClickListener.onClick(bean);
                    }
                }
            });
        }
    }


    public MyOnClickListener getMyOnClickListener() {
        return myOnClickListener;
    }

    public void setMyOnClickListener(MyOnClickListener myOnClickListener) {
        this.myOnClickListener = myOnClickListener;
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * Looks up the row's five TextViews once per inflated view, so binding only sets values.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_cameraId;
        TextView tv_cameraModel;
        TextView tv_cameraCompany;
        TextView tv_addCamera;
        TextView tv_addUserName;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_cameraId = itemView.findViewById(R.id.tv_cameraId);
            tv_cameraCompany = itemView.findViewById(R.id.tv_cameraCompany);
            tv_addUserName = itemView.findViewById(R.id.tv_addUserName);
            tv_cameraModel = itemView.findViewById(R.id.tv_cameraModel);
            tv_addCamera = itemView.findViewById(R.id.tv_addCamera);
        }
    }

    public interface MyOnClickListener {
        void onClick(CameraBean bean);
    }

}
