package com.rt.other.common;

import android.os.Environment;

/**
 * Folders of the app's media on external storage. Every path is absolute and ends in "/",
 * callers append file names to it.
 */
public class ContentCommon {

    /** The user-visible media folder, parent of the folders below. */
    public static final String FILE_FOLDER = Environment.getExternalStorageDirectory().getAbsolutePath() + "/IPCam/";

    /** Snapshots and alarm pictures. */
    public static final String PHONE_SNAPSHOT_PATH = FILE_FOLDER + "snapshot/";

    /** Phone recordings and downloaded TF-card / alarm videos. */
    public static final String PHONE_RECORD_PATH = FILE_FOLDER + "record/";

    /** One last-frame thumbnail per camera (<did>.jpg). */
    public static final String PHONE_DEVICE_Thumbnail_PAHT = FILE_FOLDER + "thumbnail/";

    /** Crash logs written by CrashHandlerUtils. */
    public static final String ERROR_LOG_PATH = FILE_FOLDER + "log/";
}
