/*
 * Shows a single-choice list of text options with a check mark on the selected row. currentIndex
 * holds the applied option and selectIndex the marked one; setCurrentIndex sets both, while a
 * click moves only selectIndex, redraws the list and reports the clicked position to the listener.
 */
package com.rt.other.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.oblanor.R;

import java.util.ArrayList;

public class PowAdapter extends RecyclerView.Adapter<PowAdapter.MyViewHolder> implements View.OnClickListener {
    Context mContext;
    ArrayList<String> list = null;
    private LayoutInflater inflater;
    int currentIndex = 0;//当前设置项的索引
    /**
     * Starts at 0, so the first row is marked until the caller sets an index.
     */
    int selectIndex = currentIndex;//当前选择项的索引

    public PowAdapter(Context mContext) {
        this.mContext = mContext;
        inflater = (LayoutInflater) this.mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        list = new ArrayList<String>();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_pow, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        String pow = list.get(position);

        holder.tv_powHz.setText(pow);
        //将position保存在itemView的Tag中，以便点击时进行获取
        holder.view.setTag(position);
        // Only the row whose position equals selectIndex shows the mark; an index outside the list
        // marks none.
        if (selectIndex == position) {
            holder.iv_select.setVisibility(View.VISIBLE);
        } else {
            holder.iv_select.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public void onClick(View v) {
        // The tag is the position saved while binding; the full rebind clears the old mark and
        // draws the new one before the listener is told.
        selectIndex = (int) v.getTag();
        notifyDataSetChanged();
        //注意这里使用getTag方法获取position
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(v, (int) v.getTag());
        }
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        View view;
        TextView tv_powHz;
        ImageButton iv_select;

        public MyViewHolder(View v) {
            super(v);
            view = v;
            tv_powHz = v.findViewById(R.id.tv_PowHz);
            iv_select = v.findViewById(R.id.iv_select);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private OnItemClickListener mOnItemClickListener = null;

    /**
     * Returns the live internal list, not a copy, so changes through it reach the adapter.
     */
    public ArrayList<String> getList() {
        return list;
    }

    /**
     * Adopts the caller's list by reference; a null list shows no rows.
     */
    public void setList(ArrayList<String> list) {
        this.list = list;
    }

    /**
     * Copies the array into the existing list, replacing its content; neither setter notifies the
     * view.
     */
    public void setList(String[] list) {
        this.list.clear();
        for (String s : list) {
            this.list.add(s);
            Log.d("test", "level = " + s);
        }
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    /**
     * Also moves the selection, so the applied option is the one marked on the next bind.
     */
    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
        selectIndex = currentIndex;
    }

    public int getSelectIndex() {
        return selectIndex;
    }

    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
    }
}
