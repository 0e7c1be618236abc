/*
 * Lists recorded files as rows that show a readable timestamp and a thumbnail, and forwards row
 * clicks and long-clicks to optional listeners. Unlike the camera list, addItem and cleanItems
 * refresh the whole list themselves. The adapter is itself the click and long-click handler for
 * every row. Each row view is wired once when it is created, and each bind stores the row's
 * RecordFileBean as the view's tag. The handlers then report the file currently shown, even after
 * views are recycled.
 */
package com.rt.other.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.rt.other.bean.RecordFileBean;
import com.oblanor.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;

public class TFCardAdapter extends RecyclerView.Adapter<TFCardAdapter.MyViewHolder> implements View.OnClickListener, View.OnLongClickListener {

    private Context mContext;
    /**
     * Package-visible and also returned by getList. Changes made to it from outside only appear
     * after a notify call.
     */
    LinkedList<RecordFileBean> list;
    private LayoutInflater inflater;
    /**
     * formatter reads the compact timestamp inside a file name, and formatter2 writes it back out
     * with separators.
     */
    private SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
    private SimpleDateFormat formatter2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public TFCardAdapter(Context context) {
        this.mContext = context;
        list = new LinkedList<>();
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_tfcard, null, false);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        // Handlers are attached once per row view rather than on each bind. The bean they report
        // comes from the tag set in onBindViewHolder.
        view.setOnClickListener(this);
        view.setOnLongClickListener(this);
        return myViewHolder;

    }

    /**
     * Appends and then redraws every row. Adding many items one by one triggers one full refresh
     * per item.
     */
    public void addItem(RecordFileBean bean) {
        list.add(bean);
        notifyDataSetChanged();
    }

    public void cleanItems() {
        list.clear();
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final RecordFileBean bean = list.get(position);
        String strName = bean.getFileName();
        // Keeps only the text after the last '/'. When there is no '/', lastIndexOf returns -1, so
        // substring starts at 0 and the whole name is kept.
        strName = strName.substring(strName.lastIndexOf("/") + 1);
        try {
            // For a name shaped like X_yyyyMMddHHmmss_Y, the second underscore-separated part is
            // parsed and displayed as yyyy-MM-dd HH:mm:ss.
            String[] splist = strName.split("_");
            strName = splist[1];
            Date d = formatter.parse(strName);
            strName = formatter2.format(d);
            holder.tv_MedaiName.setText(strName);
        } catch (Exception e) {
            e.printStackTrace();
            holder.tv_MedaiName.setText(strName);
        }

        if(bean.getFileType() ==  2 || bean.getFileType() == 3) {
            holder.iv_Thumbnail.setImageResource(R.mipmap.ic_launcher);
        }else if(bean.getFileType() ==  8) {
            holder.iv_Thumbnail.setImageResource(R.mipmap.ic_launcher);
        }else{
            holder.iv_Thumbnail.setImageResource(R.mipmap.ic_launcher);
        }

        // The bean stored here is what onClick and onLongClick read back, so the tag must be set
        // on every bind.
        holder.itemView.setTag(bean);
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public void onClick(View view) {
        Log.d("test","----onClick----");
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(view, (RecordFileBean) view.getTag());
        }
    }

    @Override
    public boolean onLongClick(View view) {
        if (mOnItemLongClickListener != null) {
            mOnItemLongClickListener.onItemLongClick(view, (RecordFileBean) view.getTag());
        }
        // Returns true only when a listener exists. Otherwise the long press is left unconsumed
        // for the framework.
        return mOnItemLongClickListener != null;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_MedaiName;
        ImageView iv_Thumbnail;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_MedaiName = itemView.findViewById(R.id.tv_MedaiName);
            iv_Thumbnail = itemView.findViewById(R.id.iv_Thumbnail);
        }
    }

    /**
     * Returns the live list, not a copy. Changes made through it skip the notify calls that
     * addItem and cleanItems make.
     */
    public LinkedList<RecordFileBean> getList() {
        return list;
    }

    //声明接口
    public interface OnItemClickListener {
        void onItemClick(View view, RecordFileBean bean);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(View view, RecordFileBean bean);
    }

    //定义接口接口变量
    private TFCardAdapter.OnItemClickListener mOnItemClickListener = null;

    /**
     * Both listeners start as null. The row handlers check them at click time, so setting them
     * after rows are bound still takes effect.
     */
    private TFCardAdapter.OnItemLongClickListener mOnItemLongClickListener = null;

    public void setmOnItemLongClickListener(TFCardAdapter.OnItemLongClickListener mOnItemLongClickListener) {
        this.mOnItemLongClickListener = mOnItemLongClickListener;
    }
    //接口对象设置接口的方法
    public void setOnItemClickListener(TFCardAdapter.OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }
}
