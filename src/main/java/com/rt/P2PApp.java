/*
 * Sets up process-wide services when the application starts: preference storage, the universal
 * image loader, sound playback, a crash log handler and activity lifecycle callbacks. The instance
 * is published in the static p2PApp field, so other code can reach it through getP2PApp();
 * P2PService does this when it shuts down, to read the shared camera list. The lifecycle callback
 * starts P2PService whenever an activity starts while the service has no live instance, so the
 * service comes back as soon as the app is in use again.
 */
package com.rt;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.rt.other.bean.CameraBean;
import com.rt.other.common.ContentCommon;
import com.rt.other.utils.CrashHandlerUtils;
import com.rt.other.utils.SaveData;
import com.rt.other.utils.SoundPlayUtils;

import java.util.ArrayList;

public class P2PApp extends Application {
    /**
     * Camera list held at application level; P2PService.exit() takes it over when the service's
     * own list is null or differs from it in size.
     */
    ArrayList<CameraBean> list;
    @Override
    public void onCreate() {
        super.onCreate();
        SaveData.init(this, "flydv009");
        initImageLoader(getApplicationContext());
        SoundPlayUtils.init(getApplicationContext());
        // Must be set before any activity starts, because the lifecycle callback registered below
        // uses p2PApp as the Context when it builds the service Intent.
        p2PApp=this;
        initCrashLog();
        initBackgroundCallback();
    }

    private void initBackgroundCallback() {
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                Log.i("ActivityLifecycle","onActivityCreated: "+activity.getLocalClassName());

            }

            @Override

            public void onActivityStarted(Activity activity) {
                Log.i("ActivityLifecycle","onActivityStarted: "+activity.getLocalClassName());
                // P2PService sets its static instance in onCreate and clears it in exit(), so null
                // here means the service is not running and startService creates it; a start made
                // while it already runs would only deliver another onStartCommand.
                if (P2PService.getInstance()==null){
                    Log.i("ActivityLifecycle","onActivityStarted: CreadService 1 "+activity.getLocalClassName());
                    Intent intent=new Intent();
                    intent.setClass(p2PApp,P2PService.class);
                    startService(intent);
                    Log.i("ActivityLifecycle","onActivityStarted: CreadService 2 "+activity.getLocalClassName());
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
                Log.i("ActivityLifecycle","onActivityResumed: "+activity.getLocalClassName());

            }

            @Override
            public void onActivityPaused(Activity activity) {
                Log.i("ActivityLifecycle","onActivityPaused: "+activity.getLocalClassName());

            }

            @Override
            public void onActivityStopped(Activity activity) {
                Log.i("ActivityLifecycle","onActivityStopped: "+activity.getLocalClassName());

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                Log.i("ActivityLifecycle","onActivitySaveInstanceState: "+activity.getLocalClassName());

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                Log.i("ActivityLifecycle","onActivityDestroyed: "+activity.getLocalClassName());

            }
        });
    }


    public void initCrashLog(){
        CrashHandlerUtils.getInstance().init(getApplicationContext(), ContentCommon.ERROR_LOG_PATH);
    }


    /**
     * Static so it can be called with any Context; ImageLoader is a singleton and is configured
     * here from onCreate.
     */
    public static void initImageLoader(Context context) {
        ImageLoaderConfiguration.Builder config=new ImageLoaderConfiguration.Builder(context);
        // NORM_PRIORITY is 5, so loader threads run at priority 3, below normal work.
        config.threadPriority(Thread.NORM_PRIORITY-2);//线程优先级
        config.denyCacheImageMultipleSizesInMemory();//内存缓存中同一URI不保存多种尺寸
        config.diskCacheFileNameGenerator(new Md5FileNameGenerator());//磁盘缓存文件名用URI的MD5

        // 10 * 1024 * 1024 = 10,485,760 bytes; together with the 100-file cap below, whichever
        // limit is reached first bounds the disk cache.
        config.diskCacheSize(10*1024*1024);//磁盘缓存大小
        config.tasksProcessingOrder(QueueProcessingType.LIFO);//图片加载顺序，类似堆栈
        config.diskCacheFileCount(100);//磁盘缓存最大文件数量
        config.memoryCacheExtraOptions(360,640);//内存缓存图片最大尺寸

        ImageLoader.getInstance().init(config.build());
    }
    public ArrayList<CameraBean> getList() {
        return list;
    }

    public void setList(ArrayList<CameraBean> list) {
        this.list = list;
    }
    public static P2PApp p2PApp;
    /**
     * Returns null until onCreate has run.
     */
    public static P2PApp getP2PApp(){
        return p2PApp;
    }
}
