/*
 * Shows the saved media files as a three-column grid, with LocalFilePresenter supplying the list
 * through loadData and carrying out deletions. A tap on an item opens a dialog to view the file in
 * MediaShowActivity or to share it. A long tap enters select mode, where taps toggle items and a
 * control bar offers select-all and delete. Two flags, isSelectModel and isSelectAll, hold that
 * mode, and each way out of it (the close button or a confirmed delete) resets them together with
 * the bar, the select-all icon and text, and the back and close buttons.
 */
package com.rt.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rt.other.adapter.LocalFileAdapter;
import com.rt.other.bean.MediaBean;
import com.rt.other.common.ContentCommon;
import com.rt.presenter.LocalFilePresenter;
import com.rt.presenter.view.LocalFileView;
import com.oblanor.R;

import java.io.File;
import java.util.ArrayList;

public class LocalFileActivity extends BaseActivity implements LocalFileView {

    @Bind(R.id.btn_back)
    ImageButton btnBack;
    @Bind(R.id.layout_select)
    RelativeLayout layoutSelect;
    @Bind(R.id.layout_delete)
    RelativeLayout layoutDelete;
    @Bind(R.id.layout_control)
    LinearLayout layoutControl;
    @Bind(R.id.recycleView)
    RecyclerView recycleView;
    @Bind(R.id.btn_select)
    ImageView btnSelect;
    @Bind(R.id.tv_select)
    TextView tvSelect;
    @Bind(R.id.btn_close)
    ImageButton btnClose;
    @Bind(R.id.tv_path)
    TextView tvPath;

    LocalFileAdapter adapter;
    LocalFilePresenter presenter;
    /**
     * isSelectModel decides what an item tap does; isSelectAll is the select-all toggle state that
     * the button icon and text mirror.
     */
    boolean isSelectModel = false, isSelectAll = false;

    /**
     * Order matters: ButterKnife.bind must run after setContentView, so the fields exist before
     * the grid, the path label and the adapter use them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_local_file);
        ButterKnife.bind(this);

        GridLayoutManager layoutManager = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        recycleView.setLayoutManager(layoutManager);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);

        tvPath.setText(ContentCommon.FILE_FOLDER);

        // The presenter gets this activity as its LocalFileView, which is how it reaches loadData
        // and getMyContext.
        presenter = new LocalFilePresenter(this);

        adapter = new LocalFileAdapter(this);
        recycleView.setAdapter(adapter);
        adapter.setOnItemClickListener(new LocalFileAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // In select mode a tap only passes the position to adapter.selectItem; otherwise
                // it opens the view/share dialog for that item.
                if (isSelectModel) {
                    adapter.selectItem(position);
                } else {
                    Log.d("test", "position=" + position);
                    openOptionDialog(position);
                }
            }
        });

        adapter.setmOnItemLongClickListener(new LocalFileAdapter.OnItemLongClickListener() {
            @Override
            public void onItemLongClick(View view, int position) {
                // A long tap both enters select mode and marks the pressed item, then shows the
                // control bar and swaps the back button for the close button.
                isSelectModel = true;
                adapter.selectItem(position);
                layoutControl.setVisibility(View.VISIBLE);
                btnBack.setVisibility(View.GONE);
                btnClose.setVisibility(View.VISIBLE);
            }
        });

        android.os.StrictMode.VmPolicy.Builder builder = new android.os.StrictMode.VmPolicy.Builder();
        android.os.StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
    }

    /**
     * Loading and release are tied to visibility: the presenter starts in onStart and stops in
     * onStop.
     */
    @Override
    protected void onStart() {
        super.onStart();
        presenter.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        presenter.onStop();
    }

    @Override
    public void loadData(final ArrayList<MediaBean> list) {
        // Closes the loading dialog; in this class that dialog is opened only when a delete is
        // confirmed.
        cloaseLoadDialog();
        // The list swap and the notify run on the UI thread, so loadData may be called from a
        // worker thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter.setList(list);
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onTimeOut() {

    }

    /**
     * Lets the presenter obtain a Context through the view interface.
     */
    @Override
    public Context getMyContext() {
        return this;
    }

    @OnClick({R.id.btn_back, R.id.layout_select, R.id.layout_delete, R.id.btn_close})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.layout_select:
                // Each press flips the flag. For example, false becomes true, which sets the
                // selected icon and the cancel text and then asks the adapter to select every
                // item; the next press reverses all three.
                isSelectAll = !isSelectAll;
                if (isSelectAll) {
                    btnSelect.setImageResource(R.mipmap.selected);
                    tvSelect.setText(R.string.select_all_cancle);
                } else {
                    btnSelect.setImageResource(R.mipmap.selected_wireframe);
                    tvSelect.setText(R.string.select_all);
                }
                adapter.selectItemAll(isSelectAll);
                Log.d("test", "selectItemAll =" + isSelectAll);
                break;
            // Opens the delete confirmation; the files removed are whatever the adapter reports as
            // selected when OK is pressed.
            case R.id.layout_delete:
                openOptionDialog();
                break;
            case R.id.btn_close:
                // Leaves select mode by clearing both flags and all item marks and restoring the
                // bar, icon, text and buttons to their normal state.
                layoutControl.setVisibility(View.GONE);
                isSelectAll = false;
                isSelectModel = false;
                adapter.selectItemAll(isSelectAll);
                btnSelect.setImageResource(R.mipmap.selected_wireframe);
                tvSelect.setText(R.string.select_all);
                btnBack.setVisibility(View.VISIBLE);
                btnClose.setVisibility(View.GONE);
                break;
        }
    }

    private void openOptionDialog(final int position) {
        // Uses the position the adapter reported. get throws if the position is outside the
        // current list, and a null entry shows no dialog.
        final MediaBean mediaBean = adapter.getList().get(position);
        if (mediaBean==null)
            return;
        new AlertDialog.Builder(this)
                .setTitle(R.string.select_mode_title)
                .setMessage(mediaBean.getFilePath())
                .setPositiveButton(R.string.check, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // MediaShowActivity gets the tapped position, its file name and the whole
                        // current list; the list goes through the Serializable overload of
                        // putExtra.
                        Intent intent = new Intent(getApplication(), MediaShowActivity.class);
                        intent.putExtra("position", position);
                        intent.putExtra("fileName", mediaBean.getFilename());
                        intent.putExtra("list", adapter.getList());
                        startActivity(intent);
                    }
                })
                .setNeutralButton(R.string.cancle, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .setNegativeButton(R.string.share, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Re-reads the item at share time rather than using the bean captured when
                        // the dialog opened.
                        MediaBean mediaBean = adapter.getList().get(position);
                        shareVideo(mediaBean.getType(), mediaBean.getFilePath());
                    }
                })
                .show().setCanceledOnTouchOutside(false);
    }

    /**
     * video/* 视频
     * audio/* 音频
     * image/* 图片
     *
     * @param path path路径不能为空，否则闪退，File类型为空也不行
     */
    public void shareVideo(int type, String path) {
        Uri uri = Uri.fromFile(new File(path));
        Intent it = new Intent(Intent.ACTION_SEND);
        it.putExtra(Intent.EXTRA_STREAM, uri);
        if (type == 0) {
            it.setType("video/*");
        } else {
            it.setType("image/*");
        }
        it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The chooser, titled with the share string, lets the user pick the receiving app.
        startActivity(Intent.createChooser(it, getString(R.string.share)));
    }

    private void openOptionDialog() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.delete_file)
                .setMessage("")
                .setNeutralButton(R.string.cancle, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Shows a loading dialog before handing the selected items to the
                        // presenter; loadData closes it.
                        showLoadDialog("");
                        // The selection is read before the reset below clears it.
                        ArrayList<MediaBean> list = adapter.getSelectItem();
                        presenter.deleteFiles(list);

                        // Same reset as the close button, so the screen leaves select mode as soon
                        // as the delete is issued.
                        layoutControl.setVisibility(View.GONE);
                        isSelectAll = false;
                        isSelectModel = false;
                        adapter.selectItemAll(isSelectAll);
                        btnSelect.setImageResource(R.mipmap.selected_wireframe);
                        tvSelect.setText(R.string.select_all);
                        btnBack.setVisibility(View.VISIBLE);
                        btnClose.setVisibility(View.GONE);
                    }
                })
                .show().setCanceledOnTouchOutside(false);
    }
}
