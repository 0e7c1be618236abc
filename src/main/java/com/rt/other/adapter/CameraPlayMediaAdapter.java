/*
 * Shows local pictures and videos as a grid of thumbnails, each loaded by ImageLoader from its
 * file path, with a play icon over anything that is not an image. Rows are tagged with their
 * position, and click and long-click pass that position to listeners typed from LocalFileAdapter.
 * Each MediaBean carries a selection flag that selectItem, selectItemAll and getSelectItem toggle,
 * set and collect. setList, addItem and cleanItems change the list without notifying, so the
 * caller triggers the redraw.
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

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.rt.other.bean.MediaBean;
import com.oblanor.R;

import java.util.ArrayList;
import java.util.LinkedList;

public class CameraPlayMediaAdapter extends RecyclerView.Adapter<CameraPlayMediaAdapter.MyViewHolder> implements View.OnClickListener, View.OnLongClickListener {
    private Context mContext;
    private LinkedList<MediaBean> list;
    private LayoutInflater inflater;
    private int update_position = 0;
    private LocalFileAdapter.OnItemClickListener mOnItemClickListener = null;
    private LocalFileAdapter.OnItemLongClickListener mOnItemLongClickListener = null;
    /**
     * Loading, empty and failed states all show the launcher icon, and thumbnails are cached in
     * memory only, at two bytes per pixel.
     */
    private DisplayImageOptions options;

    public CameraPlayMediaAdapter(Context context) {
        this.mContext = context;
        list = new LinkedList<>();
        inflater = (LayoutInflater) this.mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.ic_launcher)
                .showImageForEmptyUri(R.mipmap.ic_launcher)
                .showImageOnFail(R.mipmap.ic_launcher)
                .cacheInMemory(true)
                .cacheOnDisk(false)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }

    /**
     * Copies the entries into the adapter's own list, so later changes to the passed list do not
     * affect it.
     */
    public void setList(ArrayList<MediaBean> list) {
        this.list.clear();
        this.list.addAll(list);
        update_position = -1;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_camera_play, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        view.setOnClickListener(this);
        view.setOnLongClickListener(this);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        MediaBean mediaBean = this.list.get(position);
        ImageLoader.getInstance().displayImage("file://" + mediaBean.getFilePath(), holder.iv_Thumbnail, options, null);    //设置视频缩略图
        // The boxed position is what onClick and onLongClick cast back to int.
        holder.itemView.setTag(position);
        if (mediaBean.getType() == MediaBean.TYPE_IMAGE) {
            holder.iv_videoPlay.setVisibility(View.GONE);
        } else {
            holder.iv_videoPlay.setVisibility(View.VISIBLE);
        }
    }

    public void setmOnItemLongClickListener(LocalFileAdapter.OnItemLongClickListener onItemLongClickListener) {
        this.mOnItemLongClickListener = onItemLongClickListener;
    }

    @Override
    public void onClick(View v) {
        Log.d("test", "----onClick----");
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(v, (int) v.getTag());
        }
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_Thumbnail;
        ImageView iv_videoPlay;

        public MyViewHolder(View itemView) {
            super(itemView);
            iv_Thumbnail = itemView.findViewById(R.id.iv_Thumbnail);
            iv_videoPlay = itemView.findViewById(R.id.iv_videoPlay);
        }
    }

    /**
     * Returns a new list holding the same beans, so callers can add or remove entries without
     * changing the adapter's list.
     */
    public ArrayList<MediaBean> getList() {
        ArrayList<MediaBean> arrayList = new ArrayList<>(this.list.size());
        arrayList.addAll(list);
        return arrayList;
    }

    /**
     * Appends at the end without notifying, so the new thumbnail appears only after the caller
     * refreshes.
     */
    public void addItem(MediaBean bean) {
        list.add(bean);
        update_position = list.size();
    }

    /**
     * Returns true only when a listener exists, so the long press counts as handled only then.
     */
    @Override
    public boolean onLongClick(View v) {
        if (mOnItemLongClickListener != null) {
            mOnItemLongClickListener.onItemLongClick(v, (int) v.getTag());
        }
        return mOnItemLongClickListener != null;
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(View view, int position);
    }

    public void cleanItems() {
        list.clear();
    }

    public void setOnItemClickListener(LocalFileAdapter.OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Flips one bean's selection flag and redraws; a position at or past the end is ignored.
     */
    public void selectItem(int position) {
        if (position < this.list.size()) {
            MediaBean bean = this.list.get(position);
            if (bean.isSelect()) {
                bean.setSelect(false);
            } else {
                bean.setSelect(true);
            }
            notifyDataSetChanged();
        }
    }

    public void selectItemAll(boolean isSelect) {
        for (MediaBean bean : this.list) {
            bean.setSelect(isSelect);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * Collects the selected beans in list order, and an empty result means nothing is selected.
     */
    public ArrayList<MediaBean> getSelectItem() {
        ArrayList<MediaBean> selectList = new ArrayList<MediaBean>();
        for (MediaBean bean : this.list) {
            if (bean.isSelect()) {
                selectList.add(bean);
            }
        }
        return selectList;
    }
}
