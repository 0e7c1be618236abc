/*
 * Lists recordings and snapshots saved in two fixed phone directories and gives them to the view
 * as MediaBean lists, doing all file work on background threads. loadMediaData builds one flat
 * list, newest first. loadAndGroupMediaData runs on every onStart and after deletions: it groups
 * files by the device id prefix of each file name, sorts each group newest first, and emits a
 * header bean per group followed by that group's files. Both loaders overwrite the shared
 * loadDataThread field and call the view's loadData from the worker thread, not the main thread.
 */
package com.rt.presenter;

import android.database.Cursor;
import android.util.Log;

import com.rt.model.DataBaseHelper;
import com.rt.other.bean.MediaBean;
import com.rt.other.common.ContentCommon;
import com.rt.presenter.view.LocalFileView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

public class LocalFilePresenter extends BasePresenter<LocalFileView> {

    Thread loadDataThread;
    DataBaseHelper dataBaseHelper;

    public LocalFilePresenter(LocalFileView view) {
        super(view);
        dataBaseHelper = DataBaseHelper.getInstance(view.getMyContext());
    }


    @Override
    public void onStart() {
        loadAndGroupMediaData();
    }

    @Override
    public void onStop() {

    }

    public void loadMediaData() {
        loadDataThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Type 0 marks recordings and type 1 marks snapshots; the grouped loader also uses
                // -1 for group header rows.
                int recordFileType = MediaBean.TYPE_VIDEO;
                int snapshotFileType = MediaBean.TYPE_IMAGE;

                ArrayList<MediaBean> beans = new ArrayList<>(100);
                if (true) {
                    File file1 = new File(ContentCommon.PHONE_RECORD_PATH);
                    // listFiles returns null when the directory is missing or cannot be read, and
                    // in that case the directory adds no entries.
                    File[] files1 = file1.listFiles();
                    if (files1 != null) {
                        for (int i = 0; i < files1.length; i++) {
                            File file = files1[i];
                            MediaBean bean = new MediaBean(recordFileType, "",
                                    file.getAbsolutePath(),
                                    file.getName(), file.lastModified());
                            // The bean is built for every entry, but only regular files are added,
                            // so subdirectories are dropped.
                            if (file.isFile()) {
                                beans.add(bean);
                            }
                        }
                    }
                }



                if (true) {
                    File file2 = new File(ContentCommon.PHONE_SNAPSHOT_PATH);
                    File[] files2 = file2.listFiles();
                    if (files2 != null) {
                        for (int i = 0; i < files2.length; i++) {
                            File file = files2[i];
                            MediaBean bean = new MediaBean(snapshotFileType, "",
                                    file.getAbsolutePath(),
                                    file.getName(), file.lastModified());
                            if (file.isFile()) {
                                beans.add(bean);
                            }
                        }
                    }
                }


                // Sorts by last-modified time in descending order; for times 200 and 100 the
                // comparison gives -1, so the file at 200 comes first.
                Collections.sort(beans, new Comparator<MediaBean>() {
                    @Override
                    public int compare(MediaBean o1, MediaBean o2) {
                        return Long.compare(o2.getLastModified(), o1.getLastModified());
                    }
                });

                mView.loadData(beans);

            }
        });
        loadDataThread.start();
    }

    /**
     * 加载数据并对数据按照摄像头进行分组操作
     */
    public void loadAndGroupMediaData() {
        loadDataThread = new Thread(new Runnable() {
            @Override
            public void run() {
                int recordFileType = MediaBean.TYPE_VIDEO;
                int snapshotFileType = MediaBean.TYPE_IMAGE;

                //定义一个map，后期以摄像头did进行分组
                HashMap<String, ArrayList<MediaBean>> map = new HashMap<>();

                if (true) {
                    File file1 = new File(ContentCommon.PHONE_RECORD_PATH);
                    File[] files1 = file1.listFiles();
                    if (files1 != null) {
                        for (int i = 0; i < files1.length; i++) {
                            File file = files1[i];
                            String fileName = file.getName();
                            // The device id is the text before the first underscore; for a name
                            // such as "ABC_123.mp4" the id is "ABC" and the shown name is
                            // "123.mp4". A name without an underscore is its own id and shown name.
                            String did = fileName.split("_")[0];
                            MediaBean bean = new MediaBean(recordFileType, "",
                                    file.getAbsolutePath(),
                                    fileName.substring(fileName.indexOf("_") + 1), file.lastModified());

                            if (file.isFile()) {
                                // A group list is created when the first file for a device id is
                                // found.
                                if (!map.containsKey(did)) {
                                    map.put(did, new ArrayList<>(100));
                                }
                                map.get(did).add(bean);

                                Log.d("test", "fileName="+fileName);

                            }
                        }
                    }
                }


                if (true) {
                    File file2 = new File(ContentCommon.PHONE_SNAPSHOT_PATH);
                    File[] files2 = file2.listFiles();
                    if (files2 != null) {
                        for (int i = 0; i < files2.length; i++) {
                            File file = files2[i];
                            String fileName = file.getName();
                            String did = fileName.split("_")[0];

                            //只显示文件名中带有"_"的文件
                            if (file.isFile() && fileName.contains("_")) {
                                MediaBean bean = new MediaBean(snapshotFileType, "",
                                        file.getAbsolutePath(),
                                        fileName.substring(did.length() + 1), file.lastModified());
                                if (!map.containsKey(did)){
                                    map.put(did, new ArrayList<>(100));
                                }
                                map.get(did).add(bean);
                            }
                        }
                    }
                }

                //对每个摄像头组里面的文件时间进行排序
                for (Map.Entry<String, ArrayList<MediaBean>> entry : map.entrySet()) {
                    Collections.sort(entry.getValue(), new Comparator<MediaBean>() {
                        @Override
                        public int compare(MediaBean o1, MediaBean o2) {
                            return Long.compare(o2.getLastModified(), o1.getLastModified());
                        }
                    });
                }

                ArrayList<MediaBean> beans = new ArrayList<>(200);
                for (Map.Entry<String, ArrayList<MediaBean>> entry : map.entrySet()) {
                    String did = entry.getKey();
                    //添加group
                    //如果该摄像头在本地数据库中保存了，在did后附加保存的名称
                    Cursor cursor = dataBaseHelper.fetchCamera(did);
                    if (cursor!=null){
                        if (cursor.getCount()>0){
                            did+="-("+cursor.getString(5)+")";
                        }
                        cursor.close();
                    }
                    // A header bean with type -1 and empty paths comes before each group's files,
                    // so the view can tell headers from files by their type.
                    beans.add(new MediaBean(MediaBean.TYPE_HEAD, "", "", did));
                    //添加group内的item
                    beans.addAll(entry.getValue());
                }
                mView.loadData(beans);
            }
        });
        loadDataThread.start();
    }

    public void deleteFiles(ArrayList<MediaBean> selectItem){

        new Thread(new Runnable() {
            @Override
            public void run() {
                try{
                    for (MediaBean bean:selectItem){
                        File file = new File(bean.getFilePath());
                        // Paths that no longer exist are skipped.
                        if (file.exists()){
                            file.delete();
                        }
                    }
                    // After the deletions the grouped list is reloaded on another thread so the
                    // view shows the removal; an exception ends the loop early and skips the
                    // reload.
                    loadAndGroupMediaData();
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        }).start();
    }

}
