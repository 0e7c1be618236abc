/*
 * Shows a single-choice list of text options where a check icon marks the row at selectIndex.
 * currentIndex holds the value given to setCurrentIndex, while row clicks move only selectIndex.
 * Each click reports the new position to a listener typed from TimeZoneAdapter, so the two indexes
 * can differ after a tap.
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CameraSecurityAdapter extends RecyclerView.Adapter<CameraSecurityAdapter.MyViewHolder> implements View.OnClickListener {
    List<String> list = null;
    /**
     * Only setCurrentIndex writes this, and it resets selectIndex to the same value.
     */
    int currentIndex = 0;
    int selectIndex = currentIndex;
    private TimeZoneAdapter.OnItemClickListener mOnItemClickListener = null;
    LayoutInflater layoutInflater;
    Context context;

    public CameraSecurityAdapter(Context context) {
        this.layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
        this.list = new ArrayList<>();
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
        this.selectIndex = currentIndex;
    }

    public int getSelectIndex() {
        return selectIndex;
    }

    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
    }

    /**
     * Neither setList overload notifies, so the caller refreshes the rows after setting them.
     */
    public void setList(ArrayList<String> arrayList) {
        this.list = arrayList;
    }

    public void setList(String[] arr) {
        // Arrays.asList gives a fixed-size list backed by the array, so entries cannot be added or
        // removed through it.
        this.list = Arrays.asList(arr);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.item_security, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        view.setOnClickListener(this);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.tv_level.setText(list.get(position));
        // The position tag tells onClick which option was tapped.
        holder.view.setTag(position);
        if (selectIndex == position) {
            holder.iv_level.setVisibility(View.VISIBLE);
        } else {
            holder.iv_level.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        View view;
        TextView tv_level;
        ImageView iv_level;

        public MyViewHolder(View itemView) {
            super(itemView);
            this.view = itemView;
            tv_level = itemView.findViewById(R.id.tv_level);
            iv_level = itemView.findViewById(R.id.iv_level);
        }
    }

    @Override
    public void onClick(View v) {
        // All rows are redrawn so the previous check icon hides and the new one shows before the
        // listener hears of the change.
        selectIndex = (int) v.getTag();
        notifyDataSetChanged();

        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(v, selectIndex);
        }
    }

    public interface OnItemClickListener {
        public void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(TimeZoneAdapter.OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }
}
