/*
 * Shows media items passed in an intent as a pager with a "page/total" counter, the filename and a
 * video play button. onCreate copies the "list" extra, dropping items of type -1, and picks the
 * starting index from the "position" extra or from the kept item whose name matches the "fileName"
 * extra. A page-change listener then keeps the counter, filename, currentFilePath and
 * currentSelectPosition in step with the visible page. Clicks either close the screen, share the
 * selected item through a chooser, or open LocalVideoPlayActivity with a file path.
 */
package com.rt.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rt.other.adapter.MediaAdapter;
import com.rt.other.bean.MediaBean;
import com.rt.ui.wedget.HackyViewPager;
import com.oblanor.R;

import java.io.File;
import java.util.ArrayList;

public class MediaShowActivity extends BaseActivity {
    private static final String TAG = "MediaShowActivity";

    @Bind(R.id.btn_back)
    ImageButton btnBack;
    @Bind(R.id.local_filename_tv)
    TextView localFilenameTv;
    @Bind(R.id.titleLayout)
    RelativeLayout titleLayout;
    @Bind(R.id.local_view_pager)
    HackyViewPager localViewPager;
    @Bind(R.id.local_numPage_tv)
    TextView localNumPageTv;
    @Bind(R.id.btn_videoPlay)
    ImageButton btnVideoPlay;
    @Bind(R.id.btn_share)
    ImageButton btnShare;
    MediaAdapter adapter;
    ArrayList<MediaBean> fileArrayList;
    /**
     * Stays empty until a page is selected; play then falls back to the item at position.
     */
    String currentFilePath = "";
    int position = 0;


    /**
     * Index of the item that share acts on; it starts at position and follows page changes.
     */
    private int currentSelectPosition = 0;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        fileArrayList.clear();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_media_show);
        ButterKnife.bind(this);
        localViewPager = findViewById(R.id.local_view_pager);
        localNumPageTv = findViewById(R.id.local_numPage_tv);
        localFilenameTv = findViewById(R.id.local_filename_tv);
        // Defaults to 0 when the intent carries no "position" extra.
        position = getIntent().getIntExtra("position", 0);
        String fileName = getIntent().getStringExtra("fileName");

        // The "list" extra must be present, since size() is called on it without a check.
        ArrayList<MediaBean> arrayList = (ArrayList<MediaBean>) getIntent().getSerializableExtra("list");
        fileArrayList = new ArrayList<>(arrayList.size());

        // The name check runs for skipped items too, giving the index of the last kept item.
        // Example: [A type 0, B type -1] with fileName B keeps [A] and sets position 0. With
        // several matches, the last one wins.
        for (MediaBean fileItem : arrayList) {
            if (fileItem.getType() != -1) {
                fileArrayList.add(fileItem);
            }

            if (fileItem.getFilename().equals(fileName)) {
                position = fileArrayList.size() - 1;
            }
        }
        currentSelectPosition = position;

        // A position equal to the size passes this check; the later index checks then skip the
        // filename and play-button updates.
        if (position > fileArrayList.size()) {
            Log.e("test", "position >" + position + " fileArrayList.size" + fileArrayList.size());
            return;
        }

        if (fileArrayList != null) {
            localNumPageTv.setText((position + 1) + "/" + fileArrayList.size());
            if (position < fileArrayList.size()) {
                localFilenameTv.setText(fileArrayList.get(position).getFilename());
            }
        }

        adapter = new MediaAdapter();
        // The list is handed to the adapter and refreshed before setCurrentItem, so the requested
        // page exists when it is selected.
        localViewPager.setAdapter(adapter);
        adapter.setFileArrayList(fileArrayList);
        adapter.notifyDataSetChanged();
        localViewPager.setCurrentItem(position);

        if (position < fileArrayList.size()) {
            // Any name containing "mp4" or "avi" anywhere counts as a video, not just as an
            // extension.
            if (!(fileArrayList.get(position).getFilename().contains("mp4") || fileArrayList.get(position).getFilename().contains("avi"))) {
                btnVideoPlay.setVisibility(View.GONE);
            } else {
                btnVideoPlay.setVisibility(View.VISIBLE);
            }
        }
        localViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int page) {
                if (fileArrayList != null) {
                    localNumPageTv.setText((page + 1) + "/" + fileArrayList.size());
                    // page comes from the pager's own adapter, so it indexes the same list the
                    // adapter shows.
                    String filename = fileArrayList.get(page).getFilename();

                    localFilenameTv.setText(filename);
                    currentFilePath = fileArrayList.get(page).getFilePath();
                    currentSelectPosition = page;
                    if (filename.contains("mp4") || filename.contains("avi")) {
                        btnVideoPlay.setVisibility(View.VISIBLE);
                    } else {
                        btnVideoPlay.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });

        localViewPager.setEnabled(false);

    }

    @OnClick({R.id.btn_back, R.id.btn_share, R.id.btn_videoPlay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_share:
                try {
                    // An out-of-range index or any other failure while sharing is caught and only
                    // printed.
                    final MediaBean bean = fileArrayList.get(currentSelectPosition);
                    shareVideo(bean.getType(), bean.getFilePath());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.btn_videoPlay:
                try {
                    // Before any page change, the path comes from the starting item; an index at
                    // or past the end makes the click do nothing.
                    if (currentFilePath.equals("")) {
                        if (position >= fileArrayList.size()) {
                            return;
                        } else {
                            currentFilePath = fileArrayList.get(position).getFilePath();
                        }
                    }
                    Log.i(TAG, "currentFilePath = " + currentFilePath);
                    Intent intent = new Intent(this, LocalVideoPlayActivity.class);
                    // Despite the key name, the extra holds the full file path.
                    intent.putExtra("fileName", currentFilePath);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            default:
                break;
        }
    }

    private void playVideo(String filePath) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri = Uri.parse("file://" + filePath);
        intent.setDataAndType(uri, "video/*");
        startActivity(intent);
    }

    public void shareVideo(int type, String videoPath) {
        if (videoPath == null) {
            return;
        }
        Log.i(TAG, "shareVideo: videoPath:" + videoPath);
        Uri uri = Uri.fromFile(new File(videoPath));
        Intent share = new Intent(Intent.ACTION_SEND);
        share.putExtra(Intent.EXTRA_STREAM, uri);
        if (type == 0) {
            share.setType("video/*");
        } else {
            share.setType("image/*");
        }
        share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Intent share_intent = Intent.createChooser(share, getString(R.string.share));
        startActivity(share_intent);
    }
}
