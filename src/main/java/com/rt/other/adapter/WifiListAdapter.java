/*
 * Lists scanned Wi-Fi networks by SSID along with a signal value, and reports the tapped row's
 * WifiScanBean to an optional listener. Rows come either from a whole list passed to setList or
 * from addItem calls that create a list on first use. Neither method notifies the RecyclerView.
 * Each row's position is stored as its view tag during binding, and the shared click handler turns
 * it back into the bean.
 */
package com.rt.other.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rt.other.bean.WifiScanBean;
import com.oblanor.R;

import java.util.ArrayList;
import java.util.List;

public class WifiListAdapter extends RecyclerView.Adapter<WifiListAdapter.MyViewHolder> implements View.OnClickListener {

    private static final String TAG = "WifiListAdapter";
    private Context mContext;
    /**
     * Null until setList or addItem is called. setList stores the caller's list itself, so later
     * changes on either side are shared.
     */
    List<WifiScanBean> list;
    private LayoutInflater inflater;

    /**
     * Starts at -1. A click sets it to the tapped row's position.
     */
    private int selectIndex = -1;
    private OnItemClickListener mOnItemClickListener = null;


    public WifiListAdapter(Context context) {
        this.mContext = context;
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_wifi, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        view.setOnClickListener(this);
        return myViewHolder;

    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.tv_wifiName.setText(list.get(position).getSsid());
        // The number from getDbm0 is written as text, so a value of 42 shows as "42".
        holder.iv_wifiStrength.setText(String.valueOf(list.get(position).getDbm0()));

        // The position at bind time. onClick uses it as the index into list.
        holder.itemView.setTag(position);

    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }


    @Override
    public void onClick(View view) {
        // The tag holds the position from the last bind, so list.get returns the bean at that
        // index in the current list.
        selectIndex = (int) view.getTag();
        notifyDataSetChanged();
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(view, list.get(selectIndex));
        }
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_wifiName;
        TextView iv_wifiStrength;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_wifiName = itemView.findViewById(R.id.tv_wifiName);
            iv_wifiStrength = itemView.findViewById(R.id.iv_wifiStrength);
        }
    }


    //声明接口
    public interface OnItemClickListener {
        void onItemClick(View view, WifiScanBean bean);
    }

    //接口对象设置接口的方法
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * Creates the list on first use, then appends. Duplicates are kept and no notify is done.
     */
    public void addItem(WifiScanBean bean) {
        if (list == null) {
            list = new ArrayList<>();
        }
        list.add(bean);
    }

    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
    }

    /**
     * Returns the live list, not a copy, or null if nothing has been added or set yet.
     */
    public List<WifiScanBean> getList() {
        return list;
    }

    public void setList(List<WifiScanBean> list) {
        this.list = list;
    }
}
