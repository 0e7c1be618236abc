/*
 * Shows a list of time zone names as single-choice rows, marks the chosen row with an icon, and
 * reports taps by position. The names come from setList. The mark comes from selectIndex, which a
 * tap or setSelectIndex updates. The adapter handles clicks on every row and reads the row's
 * position from the view tag written while binding.
 */
package com.rt.other.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.oblanor.R;

import java.util.Arrays;
import java.util.List;

public class TimeZoneAdapter extends RecyclerView.Adapter<TimeZoneAdapter.MyViewHolder> implements View.OnClickListener {

    Context mContext;
    LayoutInflater inflater;

    /**
     * A value of -1 marks no row, because no position equals it. Any other value outside the list
     * also marks nothing.
     */
    int selectIndex = -1 ;
    /**
     * Null until setList is called, and getItemCount reports 0 until then.
     */
    List<String> list;
    private OnItemClickListener mOnItemClickListener = null;

    public TimeZoneAdapter(Context context) {
        this.mContext = context;
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_timezone, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        view.setOnClickListener(this);
        return myViewHolder;

    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.tv_timeZone.setText(list.get(position));
        // Both branches set visibility, so a recycled row never keeps a stale mark.
        if (selectIndex == position) {
            holder.iv_select.setVisibility(View.VISIBLE);
        } else {
            holder.iv_select.setVisibility(View.GONE);
        }
        // The adapter position at bind time, boxed as an Integer. onClick casts it back to int.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }


    @Override
    public void onClick(View view) {
        // After the index changes, notifyDataSetChanged rebinds every row. This moves the mark
        // from the old row to the new one before the listener is called.
        selectIndex = (int) view.getTag();
        notifyDataSetChanged();
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(view, selectIndex);
        }
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_timeZone;
        ImageView iv_select;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_timeZone = itemView.findViewById(R.id.tv_timezone);
            iv_select = itemView.findViewById(R.id.iv_select);
        }
    }


    //声明接口
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    //接口对象设置接口的方法
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * Arrays.asList wraps the array as a fixed-size list backed by it, so later writes to the
     * array show through. No notify is done here.
     */
    public void setList(String[] strings) {
        list = Arrays.asList(strings);
    }

    /**
     * Only stores the index. The mark appears on the next bind, for example after
     * notifyDataSetChanged.
     */
    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
    }
}
