/*
 * A dialog fragment that lists strings in a RecyclerView, shows a marker on the entry equal to
 * oldSSID and can show an input row. The fragment shares its list with its adapter by reference,
 * so setItems and addItems change what is shown, and onDismiss clears the list for the next
 * showing. An item tap goes from the adapter's click handler, through an inner listener, to the
 * host's DialogListItemClickListener. The back button and the input row both dismiss the dialog,
 * and the input row also calls BtnEditOnclickListener.
 */
package com.rt.ui.wedget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oblanor.R;

import java.util.ArrayList;
import java.util.List;

public class MyDialog extends DialogFragment implements View.OnClickListener{

	/**
	 * This same list instance is handed to the adapter, so it has to be changed in place rather
	 * than replaced.
	 */
	ArrayList<String> stringArrayList = new ArrayList<>(60);
	RecyclerView recycleView;
	ImageButton btn_back;
	TextView tv_cameraPlace;
	ImageView btn_edit;
	RelativeLayout layout_input;
	WifiListAdapter adapter;
	/**
	 * Read only in onCreateView, so setOldSSID has to be called before the view is created to
	 * affect that showing.
	 */
	private String oldSSID = "  ";

	public void setOldSSID(String oldSSID) {
		this.oldSSID = oldSSID;
	}

	public boolean isEnableEdit() {
		return isEnableEdit;
	}

	public void setEnableEdit(boolean enableEdit) {
		isEnableEdit = enableEdit;
	}

	/**
	 * Like oldSSID, this is read only in onCreateView, so changing it while the dialog is open has
	 * no effect until the view is created again.
	 */
	boolean isEnableEdit = false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.dialog_select,null,false);
		btn_back = view.findViewById(R.id.btn_back);
		tv_cameraPlace = view.findViewById(R.id.tv_cameraPlace);
		recycleView = view.findViewById(R.id.recycleView);
		btn_edit = view.findViewById(R.id.btn_edit);
		layout_input = view.findViewById(R.id.layout_input);
		btn_back.setOnClickListener(this);
		layout_input.setOnClickListener(this);

		// Requesting no title here works because the fragment sets the returned view as the dialog
		// content only after onCreateView, and window features have to be requested before content
		// is set.
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		if (isEnableEdit) {
			layout_input.setVisibility(View.VISIBLE);
		} else {
			layout_input.setVisibility(View.GONE);
		}
		LinearLayoutManager manager = new LinearLayoutManager(getContext());
		recycleView.setLayoutManager(manager);
		manager.setOrientation(LinearLayoutManager.VERTICAL);

		DividerItemDecoration decoration =
				new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);

		recycleView.addItemDecoration(decoration);

		// The adapter is rebuilt for each created view and captures oldSSID at this moment. The
		// item callback reads dialogListItemClickListener at tap time, so the host can set it
		// before or after showing the dialog.
		adapter = new WifiListAdapter(getActivity(),oldSSID);
		adapter.setList(stringArrayList);
		adapter.setOnItemClickListener(new WifiListAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(int postion, String data) {
				if (dialogListItemClickListener != null) {
					dialogListItemClickListener.OnItemClick(postion,data);
				}
			}
		});
		recycleView.setAdapter(adapter);
		return view;
	}

	/**
	 * Copies into the fragment's own list instead of keeping the caller's list. Passing the list
	 * returned by getItems clears it before the copy, so the result is empty. Before the view
	 * exists this only fills the list, and the adapter picks it up in onCreateView.
	 */
	public void setItems(ArrayList<String> stringArrayList) {
		this.stringArrayList.clear();
		this.stringArrayList.addAll(stringArrayList);
		if(adapter != null) {
			adapter.setList(this.stringArrayList);
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * The adapter already references this list, so a refresh is all it needs.
	 */
	public void addItems(String item) {
		this.stringArrayList.add(item);
		if(adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * Returns the live list. Any changes the caller makes show up at the next refresh, and the
	 * list is emptied on dismiss.
	 */
	public ArrayList<String> getItems() {
		return this.stringArrayList;
	}
	DialogListItemClickListener dialogListItemClickListener;
	DialogCloseListener dialogCloseListener;
	BtnEditOnclickListener btnEditOnclickListener;

	public DialogListItemClickListener getDialogListItemClickListener() {
		return dialogListItemClickListener;
	}

	public void setDialogListItemClickListener(DialogListItemClickListener dialogListItemClickListener) {
		this.dialogListItemClickListener = dialogListItemClickListener;
	}

	public DialogCloseListener getDialogCloseListener() {
		return dialogCloseListener;
	}

	public void setDialogCloseListener(DialogCloseListener dialogCloseListener) {
		this.dialogCloseListener = dialogCloseListener;
	}

	public BtnEditOnclickListener getBtnEditOnclickListener() {
		return btnEditOnclickListener;
	}

	public void setBtnEditOnclickListener(BtnEditOnclickListener btnEditOnclickListener) {
		this.btnEditOnclickListener = btnEditOnclickListener;
	}

	@Override
	public void onClick(View v) {
		dismiss();
		if (v.getId() == R.id.layout_input) {
			if (btnEditOnclickListener != null) {
				btnEditOnclickListener.onClick();
			}
		}
	}


	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = new Dialog(getActivity());
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		return dialog;
	}

	public interface DialogCloseListener {
		void OnDismiss();
	}

	public interface DialogListItemClickListener {
		void OnItemClick(int position, String data);
	}

	public interface BtnEditOnclickListener {
		void onClick();
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);
		Log.d("test","----onDismiss---");
		stringArrayList.clear();
		if (dialogCloseListener != null) {
			dialogCloseListener.OnDismiss();
		}
	}

	/**
	 * Draws each string with a marker shown when it equals mOldSSID. The bound position is stored
	 * as the row's tag, so the shared click handler can find which row was tapped.
	 */
	private static class WifiListAdapter extends RecyclerView.Adapter<WifiListAdapter.MyViewHolder> implements
			View.OnClickListener{

		List<String> list;
		Context mContext;
		LayoutInflater inflater;
		private String mOldSSID = " ";
		private interface OnItemClickListener {
			void onItemClick(int postion, String data);
		}
		private OnItemClickListener mOnItemClickListener = null;

		class MyViewHolder extends RecyclerView.ViewHolder{
			TextView tv_item;
			ImageView selected;
			public MyViewHolder(View itemView) {
				super(itemView);
				tv_item = itemView.findViewById(R.id.tv_item);
				selected = itemView.findViewById(R.id.selected);
			}
		}

		public WifiListAdapter(Context mContext,String ssid) {
			this.mContext = mContext;
			this.mOldSSID = ssid;
			inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			View view = inflater.inflate(R.layout.item_mydialog,parent,false);
			MyViewHolder holder = new MyViewHolder(view);
			view.setOnClickListener(this);
			return holder;
		}

		@Override
		public void onBindViewHolder(MyViewHolder holder, int position) {
			String item = list.get(position);
			// The tag is rewritten on every bind because recycled rows move to new positions.
			holder.itemView.setTag(position);
			holder.tv_item.setText(item);
			// item.equals throws on a null entry, so the list must not hold nulls.
			if (item.equals(mOldSSID)) {
				holder.selected.setVisibility(View.VISIBLE);
			} else {
				holder.selected.setVisibility(View.GONE);
			}
		}

		@Override
		public int getItemCount() {
			// Zero rows until setList supplies a list.
			return list == null ? 0 : list.size();
		}


		@Override
		public void onClick(View v) {
			// The position comes from the tag set in onBindViewHolder. notifyDataSetChanged
			// rebinds every row, but mOldSSID is unchanged, so the marker stays where it was.
			int postion = (int) v.getTag();
			String data = list.get(postion);
			notifyDataSetChanged();
			if(null != mOnItemClickListener) {
				mOnItemClickListener.onItemClick(postion, data);
			}
		}

		public void setOnItemClickListener(OnItemClickListener listener)
		{
			mOnItemClickListener = listener;
		}

		/**
		 * Creates the list on first use with room for 30. When setList has handed over the
		 * fragment's list, the item goes into that shared list as well.
		 */
		public void addItem(String item) {
			if(list == null) {
				list = new ArrayList<>(30);
			}
			list.add(item);
		}

		public List<String> getList() {
			return list;
		}

		public void setList(List<String> list) {
			this.list = list;
		}
	}
}
