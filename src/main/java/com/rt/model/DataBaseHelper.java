package com.rt.model;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * The app's database: the camera list and the alarm log of each camera.
 * One helper per process. Every method asks getWritableDatabase() itself, so the helper reopens
 * after close() (MainPresenter closes it while others still use it) and joins a transaction the
 * caller opened on the same helper.
 */
public class DataBaseHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "camera.db";
    private static final int DB_VERSION = 1;

    private static final String TABLE_CAMERA = "cameras";
    private static final String TABLE_ALARM = "alarm_log";

    // camera columns, read by index in this order: id, name, did, user, pwd, where, mac, ip
    private static final String[] CAMERA_COLUMNS = {"_id", "name", "did", "user", "pwd", "location", "mac", "ip"};

    private static DataBaseHelper instance;

    public static synchronized DataBaseHelper getInstance(Context context) {
        if (instance == null) {
            instance = new DataBaseHelper(context.getApplicationContext());
        }
        return instance;
    }

    private DataBaseHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_CAMERA + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, did TEXT UNIQUE, "
                + "user TEXT, pwd TEXT, location TEXT, mac TEXT, ip TEXT)");
        db.execSQL("CREATE TABLE " + TABLE_ALARM + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, did TEXT, content TEXT, "
                + "createtime TEXT, filepath TEXT, isRead INTEGER DEFAULT 0)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Every camera, the cursor before its first row. */
    public Cursor fetchAllCameras() {
        return getWritableDatabase().query(TABLE_CAMERA, CAMERA_COLUMNS, null, null, null, null, "_id");
    }

    /** The camera with this DID, the cursor already on its first row (empty when there is none). */
    public Cursor fetchCamera(String did) {
        Cursor cursor = getWritableDatabase().query(TABLE_CAMERA, CAMERA_COLUMNS, "did=?", new String[]{did}, null, null, null);
        cursor.moveToFirst();
        return cursor;
    }

    private static ContentValues cameraValues(String name, String did, String user, String pwd, String where) {
        ContentValues values = new ContentValues();
        values.put("name", name);
        values.put("did", did);
        values.put("user", user);
        values.put("pwd", pwd);
        values.put("location", where);
        return values;
    }

    public long createCamera(String name, String did, String user, String pwd, String where, String mac, String ip) {
        ContentValues values = cameraValues(name, did, user, pwd, where);
        values.put("mac", mac);
        values.put("ip", ip);
        long id = getWritableDatabase().insert(TABLE_CAMERA, null, values);
        Log.d("test", "createCamera did=" + did + " id=" + id);
        return id;
    }

    /** Updates name, did, user, pwd and where of the camera whose did is keyDid; mac and ip stay. */
    public boolean updateCamera(String keyDid, String name, String did, String user, String pwd, String where) {
        return getWritableDatabase().update(TABLE_CAMERA, cameraValues(name, did, user, pwd, where), "did=?", new String[]{keyDid}) > 0;
    }

    public boolean updateCameraUser(String did, String user, String pwd) {
        ContentValues values = new ContentValues();
        values.put("user", user);
        values.put("pwd", pwd);
        return getWritableDatabase().update(TABLE_CAMERA, values, "did=?", new String[]{did}) > 0;
    }

    /** Removes the camera and its alarm log; true when the camera was there. */
    public boolean deleteCamera(String did) {
        SQLiteDatabase db = getWritableDatabase();
        int rows = db.delete(TABLE_CAMERA, "did=?", new String[]{did});
        db.delete(TABLE_ALARM, "did=?", new String[]{did});
        return rows > 0;
    }

    public long insertAlarmLogToDB(String did, String content, String createtime, String filepath) {
        ContentValues values = new ContentValues();
        values.put("did", did);
        values.put("content", content);
        values.put("createtime", createtime);
        values.put("filepath", filepath);
        values.put("isRead", 0);
        return getWritableDatabase().insert(TABLE_ALARM, null, values);
    }

    /** Sets the file of the newest alarm of this camera. */
    public void updateLastAlarmFilePath(String did, String filepath) {
        ContentValues values = new ContentValues();
        values.put("filepath", filepath);
        getWritableDatabase().update(TABLE_ALARM, values,
                "_id=(SELECT MAX(_id) FROM " + TABLE_ALARM + " WHERE did=?)", new String[]{did});
    }

    public Cursor queryAlarmLogNotRead(String did) {
        return getWritableDatabase().query(TABLE_ALARM, null, "did=? AND isRead=0", new String[]{did}, null, null, null);
    }

    /** Every alarm of this camera, newest first, the cursor before its first row. */
    public Cursor queryAllAlarmLog(String did) {
        return getWritableDatabase().query(TABLE_ALARM, null, "did=?", new String[]{did}, null, null, "_id DESC");
    }

    public void delAlarmLog(String did, String createtime) {
        getWritableDatabase().delete(TABLE_ALARM, "did=? AND createtime=?", new String[]{did, createtime});
    }

    public void updateAllAlarmToReadState(String did) {
        ContentValues values = new ContentValues();
        values.put("isRead", 1);
        getWritableDatabase().update(TABLE_ALARM, values, "did=? AND isRead=0", new String[]{did});
    }
}
