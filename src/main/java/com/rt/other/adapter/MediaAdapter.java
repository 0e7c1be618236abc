/*
 * Pages through media files full screen, one zoomable PhotoView per page, each loaded from local
 * storage through the shared image loader. The page list is swapped with setFileArrayList, and
 * because every page reports POSITION_NONE, notifyDataSetChanged rebuilds all pages instead of
 * reusing any.
 */
package com.rt.other.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.rt.other.bean.MediaBean;
import com.oblanor.R;

import java.util.ArrayList;

import uk.co.senab.photoview.PhotoView;

public class MediaAdapter extends PagerAdapter {

    ArrayList<MediaBean> fileArrayList = new ArrayList<MediaBean>(100);
    /**
     * Memory cache only, EXIF orientation applied and RGB_565 decoding; one fallback image covers
     * loading, an empty path and failure.
     */
    private DisplayImageOptions options = new DisplayImageOptions.Builder().
            showImageOnLoading(R.mipmap.danale_cloud_load_pic_fail)
            .showImageForEmptyUri(R.mipmap.danale_cloud_load_pic_fail)
            .showImageOnFail(R.mipmap.danale_cloud_load_pic_fail)
            .cacheInMemory(true)
            .cacheOnDisk(false)
            .considerExifParams(true)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .build();

    /**
     * Keeps the caller's list by reference; a null list gives zero pages.
     */
    public void setFileArrayList(ArrayList<MediaBean> fileArrayList) {
        this.fileArrayList = fileArrayList;

    }


    @Override
    public int getCount() {
        return fileArrayList == null ? 0 : fileArrayList.size();
    }

    @Override
    public View instantiateItem(ViewGroup view, int position) {
        // A fresh view per page: it is added to the container before returning and destroyItem
        // removes it again; the launcher icon shows until the loader replaces it.
        PhotoView photoView = new PhotoView(view.getContext());
        photoView.setImageResource(R.mipmap.ic_launcher);
        view.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        MediaBean fileInfo = fileArrayList.get(position);
        ImageLoader.getInstance().displayImage("file://" + fileInfo.getFilePath(), photoView, options, null);
        return photoView;
    }


    private Bitmap getBitmap(String url) {
        return BitmapFactory.decodeFile(url);
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }


    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key object returned by instantiateItem is the page view itself, so an identity check
        // is enough.
        return view == object;
    }

}
