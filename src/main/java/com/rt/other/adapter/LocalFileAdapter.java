/*
 * Shows a grid of local media files split into sections: header rows carry a title and span the
 * whole grid width, and every other row shows a thumbnail, a label and overlay markers. Callers
 * fill it with setList or addItem, toggle selection flags on the shared MediaBean objects through
 * selectItem and selectItemAll, and read the chosen beans back with getSelectItem. Clicks and long
 * clicks on thumbnail rows all reach this adapter, which reads the row position from the view tag
 * set during binding and forwards it to the registered listener.
 */
package com.rt.other.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.rt.other.bean.MediaBean;
import com.oblanor.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;

public class LocalFileAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener, View.OnLongClickListener {
    private Context mContext;
    /**
     * Backing store for every row, headers included, in display order; RecyclerView positions
     * index straight into it.
     */
    private LinkedList<MediaBean> list;
    private LayoutInflater inflater;
    private OnItemClickListener mOnItemClickListener = null;
    private OnItemLongClickListener mOnItemLongClickListener = null;
    /**
     * Built once and reused for every thumbnail: decoded images are cached in memory but not on
     * disk, EXIF orientation is applied, and RGB_565 takes 2 bytes per pixel instead of the 4 of
     * ARGB_8888. The same placeholder shows while loading, for an empty path and on failure.
     */
    private DisplayImageOptions options = null;

    public LocalFileAdapter(Context context) {
        mContext = context;
        list = new LinkedList<MediaBean>();
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.default_pic_icon)
                .showImageForEmptyUri(R.mipmap.default_pic_icon)
                .showImageOnFail(R.mipmap.default_pic_icon)
                .cacheInMemory(true)
                .cacheOnDisk(false)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }

    /**
     * Copies the items into the internal list, so later changes to the caller's ArrayList do not
     * reach the adapter, though the beans themselves are shared. A null argument makes addAll
     * throw, and no change notification is sent, so the caller must refresh the view.
     */
    public void setList(ArrayList<MediaBean> list) {
        this.list.clear();
        this.list.addAll(list);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Header rows get their own layout and no click listeners, so only thumbnail rows ever
        // report clicks.
        if (viewType == MediaBean.TYPE_HEAD) {
            View view = inflater.inflate(R.layout.item_localfile_head, parent, false);
            return new MyViewHolderHead(view);
        }
        View view = inflater.inflate(R.layout.item_localfile, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        // One adapter instance listens for every row; the row is identified later from the view
        // tag.
        view.setOnClickListener(this);
        view.setOnLongClickListener(this);
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // An out-of-range position makes LinkedList.get throw; the exception is logged and view
        // type 0 is returned instead.
        try {
            return list.get(position).getType();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView
                .getLayoutManager();
        // Only a grid needs span sizes; any other layout manager is left as it is.
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = ((GridLayoutManager) layoutManager);
            gridManager
                    .setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                        @Override
                        public int getSpanSize(int position) {
                            // A header takes the whole row and a thumbnail one cell: with a span
                            // count of 3, a header followed by four thumbnails lays out as a
                            // header row, a row of three cells and a row of one, so each section
                            // starts on a new line.
                            return (getItemViewType(position) != MediaBean.TYPE_HEAD) ? 1 : gridManager
                                    .getSpanCount();
                        }
                    });
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        MediaBean bean = list.get(position);
        if (holder instanceof MyViewHolder) {
            MyViewHolder myViewHolder = (MyViewHolder) holder;
            // Underscores in the file name become line breaks, so "a_b" shows on two lines.
            myViewHolder.tv_MedaiName.setText(bean.getFilename().replace("_", "\n"));
            // Rows whose file is missing skip the image loader and show the default icon directly.
            if (new File(bean.getFilePath()).exists()) {
                ImageLoader.getInstance().displayImage("file://" + bean.getFilePath(), myViewHolder.iv_Thumbnail, options, null);
            } else {
                myViewHolder.iv_Thumbnail.setImageResource(R.mipmap.default_pic_icon);
            }
            // The type overlay is hidden only for TYPE_IMAGE and shown for any other thumbnail
            // row.
            if (bean.getType() == MediaBean.TYPE_IMAGE) {
                myViewHolder.iv_Thumbnail_type.setVisibility(View.GONE);
            } else {
                myViewHolder.iv_Thumbnail_type.setVisibility(View.VISIBLE);
            }

            if (bean.isSelect()) {
                myViewHolder.iv_select.setVisibility(View.VISIBLE);
            } else {
                myViewHolder.iv_select.setVisibility(View.GONE);
            }


            //将position保存在itemView的Tag中，以便点击时进行获取
            holder.itemView.setTag(position);
        } else {
            // A holder that is not a MyViewHolder was created by the header branch of
            // onCreateViewHolder, so this cast holds while that method keeps its two branches.
            MyViewHolderHead viewHolderHead = (MyViewHolderHead) holder;
            viewHolderHead.tv_cameraName.setText(bean.getFilename());
        }
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public void setmOnItemLongClickListener(OnItemLongClickListener mOnItemLongClickListener) {
        this.mOnItemLongClickListener = mOnItemLongClickListener;
    }

    /**
     * Returns a new ArrayList holding the same bean objects: reordering it leaves the adapter
     * alone, but changing a bean's flag shows up here too.
     */
    public ArrayList<MediaBean> getList() {
        ArrayList<MediaBean> list = new ArrayList<MediaBean>(this.list.size());
        list.addAll(this.list);
        return list;
    }

    public void addItem(MediaBean item) {
        list.add(item);
    }

    public void selectItem(int position) {
        // Positions at or past the end are ignored; the flag is flipped and the whole list rebound
        // so the marker updates.
        if (position < list.size()) {
            MediaBean bean = list.get(position);
            if (bean.isSelect()) {
                bean.setSelect(false);
            } else {
                bean.setSelect(true);
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Sets the flag on every row, headers included, then rebinds everything.
     */
    public void selectItemAll(boolean selectState) {
        Iterator<MediaBean> iterator = list.iterator();
        MediaBean bean;
        while (iterator.hasNext()) {
            bean = iterator.next();
            bean.setSelect(selectState);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public void onClick(View v) {
        Log.d("test", "----onClick----");
        //注意这里使用getTag方法获取position
        if (mOnItemClickListener != null) {
            // The tag is the int stored by onBindViewHolder; header views never get this listener,
            // so their missing tag is never read.
            mOnItemClickListener.onItemClick(v, (int) v.getTag());
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if (mOnItemLongClickListener != null) {
            mOnItemLongClickListener.onItemLongClick(v, (int) v.getTag());
        }
        // Returning true only when a listener exists consumes the long click; otherwise the event
        // falls through and a normal click can follow on release.
        return mOnItemLongClickListener != null;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(View view, int position);
    }

    class MyViewHolderHead extends RecyclerView.ViewHolder {
        TextView tv_cameraName;

        public MyViewHolderHead(View item) {
            super(item);
            tv_cameraName = item.findViewById(R.id.tv_cameraName);
        }
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_MedaiName;
        ImageView iv_Thumbnail;
        ImageView iv_Thumbnail_type;
        ImageView iv_select;

        public MyViewHolder(View item) {
            super(item);
            tv_MedaiName = item.findViewById(R.id.tv_MedaiName);
            iv_Thumbnail = item.findViewById(R.id.iv_Thumbnail);
            iv_Thumbnail_type = item.findViewById(R.id.iv_Thumbnail_type);
            iv_select = item.findViewById(R.id.iv_select);
        }
    }

    /**
     * Collects flagged beans in display order; headers are included if selectItemAll set their
     * flag.
     */
    public ArrayList<MediaBean> getSelectItem() {
        ArrayList<MediaBean> list_select = new ArrayList<>();
        for (MediaBean item : list) {
            if (item.isSelect()) {
                list_select.add(item);
            }
        }
        return list_select;
    }
}
