/*
 * Stand-in for the vendor's P2P camera SDK (JNI class com.rt.model.RTNativeCaller; the native
 * library is not available) and for the cameras behind it.
 *
 * Cameras: read once, on first use, from the properties file named by -Drtsdk.cameras=/path, else
 * stubs/cameras.properties relative to the working directory (the project root under Maven), else
 * /cameras.properties on the class path. Each has a DID, name, MAC, 127.0.0.x address and admin
 * account; its settings, SD card (a few recordings on each of the two days before today, of the
 * types normal 01, alarm 02 and time-lapse 08, named <x>_<yyyyMMddHHmmss>_<type>_<y>_<seconds>.mp4)
 * and alarm pictures live here for the life of the process; RTInit/RTFree only reset the SDK side
 * (sessions, search, streams).
 *
 * Like the native library it answers through RTNativeCallBack's CallBack_* methods, called by name
 * (reflection, so the two private ones are reached as JNI reaches them), always on its own worker
 * thread, never inside the call. A call that comes before RTInit/RTSetCallbackContext first creates
 * the callback object (RTNativeCallBack.getInstance, whose constructor calls both). A camera answers
 * while it is on line, whether or not the app holds a session with it.
 *
 * States reported (strDeviceState): 0 connecting, 2 connected, 4 disconnected (login without a
 * link), 5 invalid ID (DID not starting PPRT), 6 off line (unknown PPRT DID or camera off line),
 * 8 wrong user or password, 10 logged in.
 *
 * Hooks for tests and runs (not SDK members): raiseAlarm, setCameraOnline, setLinkDelay, resetCameras.
 */
package com.rt.model;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.TimeZone;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Keeps static state (the lazily loaded camera map, the callback object, the single worker
 * executor and the search future) under one LOCK, and answers SDK calls in one of two ways. Calls
 * routed through known or onLine edit a camera at once in the caller's thread. Calls routed
 * through reply wait REPLY_MS on the worker, skip cameras that are unknown or off line, change the
 * camera under LOCK, and make the returned up-calls only after LOCK is released; up finds each
 * RTNativeCallBack method by name through reflection. Linking goes connect then login, reporting
 * 0, then 2 or 6, then 10, 8, 4 or 6 through CallBack_PPPPMsgNotify. A 100 ms tick pushes live
 * frames, playback packets and download chunks to RTVideoLive.
 */
public class RTNativeCaller {
    static final int TICK_MS = 100;
    private static final int FPS = 1000 / TICK_MS;
    private static final int LINK_MS = 200;
    private static final int REPLY_MS = 20;
    private static final int REBOOT_MS = 3000;
    private static final int CHUNK = 16 * 1024;
    private static final int CHUNKS_PER_TICK = 8;
    private static final int SD_TOTAL_MB = 7580;
    private static final String FIRMWARE = "48.54.2.19";
    private static final int[] COLORS = {0xff2e7d32, 0xff1565c0, 0xffc62828, 0xff6a1b9a, 0xffef6c00};
    /** Recordings on each of the two days before today: hour, minute, second, type, seconds. */
    private static final int[][] DAY_RECORDINGS = {{8, 0, 0, 1, 30}, {10, 15, 30, 2, 15}, {12, 0, 0, 8, 20}, {18, 30, 0, 1, 45}};
    /** Access points every camera sees: ssid, mac, security (0 none, 1 WEP, 2 WPA), signal %, channel. */
    private static final Object[][] ACCESS_POINTS = {
            {"Home-WiFi", "a0:63:91:10:20:01", 2, 92, 6},
            {"Office-2G", "a0:63:91:10:20:02", 2, 64, 11},
            {"Guest", "a0:63:91:10:20:03", 0, 41, 1},
            {"OldRouter", "a0:63:91:10:20:04", 1, 23, 3}};
    /** RTGetSystemParams code -> up-call answering it with the stored values. */
    private static final Map<Integer, String> PARAM_CALLBACKS = new HashMap<>();

    static {
        PARAM_CALLBACKS.put(2, "CallBack_CameraParams");
        PARAM_CALLBACKS.put(22, "CallBack_RecordSchParams");
        PARAM_CALLBACKS.put(65, "CallBack_NetworkParams");
        PARAM_CALLBACKS.put(66, "CallBack_UserParams");
        PARAM_CALLBACKS.put(67, "CallBack_WifiParams");
        PARAM_CALLBACKS.put(68, "CallBack_FtpParams");
        PARAM_CALLBACKS.put(69, "CallBack_MailParams");
        PARAM_CALLBACKS.put(71, "CallBack_DatetimeParams");
        PARAM_CALLBACKS.put(72, "CallBack_AlarmParams");
        PARAM_CALLBACKS.put(81, "CallBack_GetRecordMode");
        PARAM_CALLBACKS.put(85, "CallBack_AlarmParamsEX");
        PARAM_CALLBACKS.put(87, "CallBack_RecordParamsEX");
    }

    private static final Object LOCK = new Object();
    private static final Map<String, Method> upcalls = new HashMap<>();
    private static RTNativeCallBack callback;
    private static ScheduledExecutorService worker;
    private static ScheduledFuture<?> search;
    private static Map<String, Camera> cameras;

    private static final class Session {
        final String user;
        final String pwd;
        boolean linked;
        boolean loggedIn;

        Session(String user, String pwd) {
            this.user = user;
            this.pwd = pwd;
        }
    }

    private static final class Recording {
        final String name;
        final int type;
        final int seconds;
        final long start;
        byte[] data;

        Recording(String name) {
            this.name = name;
            int t = 2;
            int s = 10;
            long when = System.currentTimeMillis();
            try {
                String[] f = name.split("_");
                when = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).parse(f[1]).getTime();
                t = Integer.parseInt(f[2]);
                s = Integer.parseInt(f[4].split("\\.")[0]);
            } catch (RuntimeException | ParseException e) {
                Log.d("test", "RTSDK recording name not in the usual shape: " + name);
            }
            type = t;
            seconds = s;
            start = when;
        }
    }

    private static final class Playback {
        final List<RTVideoLive.Packet> packets;
        int next;
        final int startPts;
        final long wallStart = System.currentTimeMillis();

        Playback(List<RTVideoLive.Packet> packets, int next) {
            this.packets = packets;
            this.next = next;
            this.startPts = next < packets.size() ? packets.get(next).pts : 0;
        }
    }

    private static final class Download {
        final String path;
        final byte[] data;
        final long notBefore = System.currentTimeMillis() + 300;
        int off;
        boolean started;

        Download(String path, byte[] data) {
            this.path = path;
            this.data = data;
        }
    }

    private static final class Camera {
        final String did;
        final String name;
        final String mac;
        final String ip;
        final String adminUser;
        final String adminPwd;
        final int color;
        final Map<Integer, Object[]> params = new HashMap<>();
        final List<Recording> sd = new ArrayList<>();
        final Map<String, byte[]> pictures = new HashMap<>();
        boolean online = true;
        int linkDelayMs;
        boolean sdMounted = true;
        Session session;
        long clockOffsetMs;
        long lastAlarm;
        int pan, tilt, zoom, focus;
        final int[][] presets = new int[16][];
        int liveModel = -1;
        long liveStart;
        boolean liveAudio;
        int audioFormat;
        boolean talk;
        long talkBytes;
        Playback playback;
        Download download;

        Camera(String did, String name, String mac, String ip, String user, String pwd, int color) {
            this.did = did;
            this.name = name;
            this.mac = mac;
            this.ip = ip;
            this.adminUser = user;
            this.adminPwd = pwd;
            this.color = color;
            defaults(this);
            SimpleDateFormat ts = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);
            for (int back = 2; back >= 1; back--) {
                for (int[] r : DAY_RECORDINGS) {
                    Calendar day = Calendar.getInstance();
                    day.add(Calendar.DAY_OF_MONTH, -back);
                    day.set(Calendar.HOUR_OF_DAY, r[0]);
                    day.set(Calendar.MINUTE, r[1]);
                    day.set(Calendar.SECOND, r[2]);
                    sd.add(new Recording(String.format(Locale.US, "rec_%s_%02d_0_%d.mp4", ts.format(day.getTime()), r[3], r[4])));
                }
            }
        }
    }

    /** Factory settings, keyed by the RTGetSystemParams code that reads them (argument order of the up-call). */
    private static void defaults(Camera c) {
        Object[] schedule = new Object[21];
        Arrays.fill(schedule, -1);
        c.params.put(2, values(0, 128, 128, 128, 128, 0, FPS, FPS, 0, 0, 0));
        c.params.put(22, concat(values(1, 15, 0, 1), schedule));
        c.params.put(65, values(c.ip, "255.255.255.0", "127.0.0.1", "127.0.0.1", "", 1, 80, 554));
        c.params.put(66, values("", "", "", "", c.adminUser, c.adminPwd));
        c.params.put(67, values(1, "Home-WiFi", 6, 0, 2, 0, 0, 0, "", "", "", "", 0, 0, 0, 0, "homewifi123"));
        c.params.put(68, values("", "", "", "/", 21, 0, 0));
        c.params.put(69, values("", 25, "", "", 0, "", "", "", "", ""));
        c.params.put(71, values(0, -TimeZone.getDefault().getRawOffset() / 1000, 1, 0, "time.nist.gov", "off"));
        c.params.put(72, concat(values(1, 5, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0), schedule));
        c.params.put(81, values(0, 1));
        c.params.put(85, values(2, 10, 0, 0, 0, 2, 10, 0, 0, 0));
        c.params.put(87, values(0, 15, 30, 0, 60, 1));
        c.clockOffsetMs = 0;
    }

    // ---------------------------------------------------------------- SDK life cycle

    /** Starts the SDK's worker; sessions and searches end with RTFree, so a late second init cuts none off. */
    public static void RTInit(String initString) {
        worker();
        Log.d("test", "RTSDK RTInit " + initString);
    }

    public static void RTSetCallbackContext(RTNativeCallBack cb) {
        synchronized (LOCK) {
            callback = cb;
        }
    }

    public static void RTFree() {
        synchronized (LOCK) {
            if (cameras != null) {
                for (Camera c : cameras.values()) {
                    dropSession(c);
                }
            }
            stopSearch();
            callback = null;
            if (worker != null) {
                worker.shutdownNow();
                worker = null;
            }
        }
    }

    // ---------------------------------------------------------------- link

    public static void RTStartPPPP(String did, String user, String pwd) {
        ensureInit();
        synchronized (LOCK) {
            Camera c = cams().get(did);
            if (c == null) {
                state(did, 0, 0);
                state(did, unknownState(did), LINK_MS);
                return;
            }
            dropSession(c);
            c.session = new Session(user, pwd);
            connect(c, c.session, false);
        }
    }

    public static void RTLoginPPPP(String did) {
        ensureInit();
        synchronized (LOCK) {
            Camera c = cams().get(did);
            if (c == null) {
                state(did, unknownState(did), REPLY_MS);
            } else {
                login(c);
            }
        }
    }

    public static void RTStopPPPP(String did) {
        known(did, RTNativeCaller::dropSession);
    }

    public static void RTBreakPPPP(String did) {
        RTStopPPPP(did);
    }

    public static void RTStartSearch() {
        ensureInit();
        synchronized (LOCK) {
            if (search == null) {
                search = worker().scheduleAtFixedRate(guard(() -> {
                    List<Object[]> found = new ArrayList<>();
                    synchronized (LOCK) {
                        for (Camera c : cams().values()) {
                            if (c.online) {
                                found.add(values("CallBack_SearchResult", c.mac, c.name, c.did, c.ip, c.params.get(65)[6]));
                            }
                        }
                    }
                    upAll(found);
                }), REPLY_MS, 3000, TimeUnit.MILLISECONDS);
            }
        }
    }

    public static void RTStopSearch() {
        ensureInit();
        synchronized (LOCK) {
            stopSearch();
        }
    }

    // ---------------------------------------------------------------- parameters

    public static void RTGetSystemParams(String did, int paramType) {
        reply(did, c -> {
            List<Object[]> calls = answer(c, did, paramType);
            return () -> upAll(calls);
        });
    }

    /** The up-calls answering RTGetSystemParams(did, code); LOCK held. */
    private static List<Object[]> answer(Camera c, String did, int code) {
        List<Object[]> calls = new ArrayList<>();
        Object[] p = c.params.get(code);
        if (code == 13) {
            int[] sd = sdStatus(c);
            boolean alarm = System.currentTimeMillis() - c.lastAlarm < 60000;
            calls.add(values("CallBack_CameraStatusParams", did, FIRMWARE, c.name, c.did, alarm ? 1 : 0, sd[0], sd[1], sd[2]));
        } else if (code == 20) {
            for (int i = 0; i < ACCESS_POINTS.length; i++) {
                Object[] ap = ACCESS_POINTS[i];
                int signal = (Integer) ap[3];
                calls.add(values("CallBack_WifiScanResult", did, ap[0], ap[1], ap[2], signal, signal, 0, ap[4], i == ACCESS_POINTS.length - 1 ? 1 : 0));
            }
        } else if (p == null) {
            Log.d("test", "RTSDK RTGetSystemParams: no parameter group " + code);
        } else if (code == 22) {
            int[] sd = sdStatus(c);
            calls.add(concat(values(PARAM_CALLBACKS.get(code), did), p, values(sd[0], sd[1], sd[2])));
        } else if (code == 71) {
            Object[] now = p.clone();
            now[0] = (int) ((System.currentTimeMillis() + c.clockOffsetMs) / 1000);
            calls.add(concat(values(PARAM_CALLBACKS.get(code), did), now));
        } else {
            calls.add(concat(values(PARAM_CALLBACKS.get(code), did), p));
        }
        return calls;
    }

    /** Stores a parameter group on the camera, then confirms with CallBack_Notify(did, msg, status) when msg > 0. */
    private static void store(String did, int code, Object[] values, int msg, String status) {
        reply(did, c -> {
            c.params.put(code, values);
            return msg > 0 ? notify(did, msg, status) : null;
        });
    }

    public static void RTUserSetting(String did, String user1, String pwd1, String user2, String pwd2, String user3, String pwd3) {
        store(did, 66, values(user1, pwd1, user2, pwd2, user3, pwd3), 10, "1");
    }

    public static int RTWifiSetting(String did, int enable, String ssid, int channel, int mode, int authtype, int encryp,
                                    int keyformat, int defkey, String key1, String key2, String key3, String key4,
                                    int key1_bits, int key2_bits, int key3_bits, int key4_bits, String wpa_psk) {
        if (authtype == 2 && (wpa_psk == null || wpa_psk.length() < 8)) {
            // a WPA key has at least 8 characters: the camera refuses a shorter one and keeps its network
            reply(did, c -> notify(did, 11, "-1"));
        } else {
            store(did, 67, values(enable, ssid, channel, mode, authtype, encryp, keyformat, defkey, key1, key2, key3, key4,
                    key1_bits, key2_bits, key3_bits, key4_bits, wpa_psk), 11, "0");
        }
        synchronized (LOCK) {
            return reachable(did) == null ? -1 : 0;
        }
    }

    public static void RTMailSetting(String did, String svr, int port, String user, String pwd, int ssl, String sender,
                                     String receiver1, String receiver2, String receiver3, String receiver4) {
        store(did, 69, values(svr, port, user, pwd, ssl, sender, receiver1, receiver2, receiver3, receiver4), 16, "1");
    }

    public static void RTFtpSetting(String did, String svr, String user, String pwd, String dir, int port, int mode, int uploadInterval) {
        store(did, 68, values(svr, user, pwd, dir, port, mode, uploadInterval), 17, "1");
    }

    public static void RTAlarmSetting(String did, int motion_armed, int motion_sensitivity, int input_armed, int ioin_level,
                                      int iolinkage, int ioout_level, int alarmpresetsit, int mail, int snapshot, int record,
                                      int upload_interval, int schedule_enable,
                                      int sun0, int sun1, int sun2, int mon0, int mon1, int mon2, int tue0, int tue1, int tue2,
                                      int wed0, int wed1, int wed2, int thu0, int thu1, int thu2, int fri0, int fri1, int fri2,
                                      int sat0, int sat1, int sat2) {
        store(did, 72, values(motion_armed, motion_sensitivity, input_armed, ioin_level, iolinkage, ioout_level,
                alarmpresetsit, mail, snapshot, record, upload_interval, schedule_enable, sun0, sun1, sun2, mon0, mon1,
                mon2, tue0, tue1, tue2, wed0, wed1, wed2, thu0, thu1, thu2, fri0, fri1, fri2, sat0, sat1, sat2), 18, "1");
    }

    public static void RTAlarmEXSetting(String did, int mdSensitive, int mdInterval, int mdEmailSnap, int mdFtpSnap, int mdFtpRec,
                                        int ioEnable, int ioInterval, int ioEmailSnap, int ioFtpSnap, int ioFtpRec) {
        store(did, 85, values(mdSensitive, mdInterval, mdEmailSnap, mdFtpSnap, mdFtpRec, ioEnable, ioInterval, ioEmailSnap,
                ioFtpSnap, ioFtpRec), 86, "1");
    }

    public static void RTSDRecordSetting(String did, int coverEnable, int recordTimer, int recordSize, int recordTimeEnable,
                                         int sun0, int sun1, int sun2, int mon0, int mon1, int mon2, int tue0, int tue1, int tue2,
                                         int wed0, int wed1, int wed2, int thu0, int thu1, int thu2, int fri0, int fri1, int fri2,
                                         int sat0, int sat1, int sat2) {
        store(did, 22, values(coverEnable, recordTimer, recordSize, recordTimeEnable, sun0, sun1, sun2, mon0, mon1, mon2,
                tue0, tue1, tue2, wed0, wed1, wed2, thu0, thu1, thu2, fri0, fri1, fri2, sat0, sat1, sat2), 28, "0");
    }

    public static void RTSDRecordEXSetting(String did, int sdRecMode, int fullRecTime, int alarmRecTime, int timelapseRecEnable,
                                           int timelapseRecTime, int audioRecEnable) {
        store(did, 87, values(sdRecMode, fullRecTime, alarmRecTime, timelapseRecEnable, timelapseRecTime, audioRecEnable), 88, "0");
    }

    /** The record-mode screen sends (1, 0) for motion recording: code 81 answers (motionRecEnable, timeRecEnable) = (a, b). */
    public static void RTSetRecordMode(String did, int a, int b) {
        store(did, 81, values(a, b), 0, null);
    }

    public static void RTDatetimeSetting(String did, int now, int tz, int ntpEnable, int area, String ntpServer, String logType) {
        reply(did, c -> {
            if (now != 0) {
                c.clockOffsetMs = now * 1000L - System.currentTimeMillis();
            }
            c.params.put(71, values(0, tz, ntpEnable, area, ntpServer, logType));
            return notify(did, 12, "1");
        });
    }

    public static void RTSynchMobileTime(String did, int year, int month, int day, int hour, int minute, int second, String tz) {
        reply(did, c -> {
            TimeZone zone = tz == null ? TimeZone.getDefault()
                    : TimeZone.getTimeZone(tz.startsWith("+") || tz.startsWith("-") ? "GMT" + tz : tz);
            Calendar cal = Calendar.getInstance(zone);
            cal.clear();
            cal.set(year, month - 1, day, hour, minute, second);
            c.clockOffsetMs = cal.getTimeInMillis() - System.currentTimeMillis();
            c.params.get(71)[1] = -zone.getRawOffset() / 1000;
            return null;
        });
    }

    /** Image settings, answered by code 2: 1 brightness, 2 contrast, 3 power frequency, 5 flip, 14 IR-cut, 15 LED. */
    public static void RTCameraControl(String did, int param, int value) {
        ensureInit();
        post(REPLY_MS, () -> {
            int index = param == 1 ? 1 : param == 2 ? 2 : param == 3 ? 8 : param == 5 ? 5 : param == 14 ? 9 : param == 15 ? 10 : -1;
            synchronized (LOCK) {
                Camera c = reachable(did);
                if (c != null && index >= 0) {
                    c.params.get(2)[index] = value;
                }
            }
            Log.d("test", "RTSDK RTCameraControl " + did + " param=" + param + " value=" + value + (index < 0 ? " (unknown)" : ""));
        });
    }

    public static void RTSetResolution(String did, int streamModel) {
        reply(did, c -> {
            c.params.get(2)[0] = streamModel;
            if (c.liveModel >= 0) {
                c.liveModel = streamModel;
            }
            return null;
        });
    }

    public static void RTPTZControl(String did, int command, int param) {
        onLine(did, c -> {
            if (command == 0 || command == 2) {
                c.tilt = Math.max(-90, Math.min(90, c.tilt + (command == 0 ? 5 : -5)));
            } else if (command == 4 || command == 6) {
                c.pan = Math.max(-170, Math.min(170, c.pan + (command == 6 ? 5 : -5)));
            } else if (command == 25) {
                c.pan = 0;
                c.tilt = 0;
            } else if (command == 99 || command == 100) {
                c.focus += command == 100 ? 1 : -1;
            } else if (command == 101 || command == 102) {
                c.zoom = Math.max(0, c.zoom + (command == 101 ? 1 : -1));
            } else if (command >= 30 && command < 30 + 2 * c.presets.length) {
                int slot = (command - 30) / 2;
                if (command % 2 == 0) {
                    c.presets[slot] = new int[]{c.pan, c.tilt};
                } else if (c.presets[slot] != null) {
                    c.pan = c.presets[slot][0];
                    c.tilt = c.presets[slot][1];
                }
            }
            Log.d("test", "RTSDK PTZ " + did + " command=" + command + " pan=" + c.pan + " tilt=" + c.tilt + " zoom=" + c.zoom + " focus=" + c.focus);
        });
    }

    public static void RTGetP2PApability(String did) {
        reply(did, c -> () -> up("CallBack_P2PApabilityParams", did, "{\"p2pDevVersion\":\"" + FIRMWARE + "\",\"audioformat\":0,\"isshowall\":1,"
                + "\"basefunc\":{\"realTimeVideo\":1,\"voiceSpeak\":1,\"voiceListen\":1,\"remotePlayback\":1,\"ptzControl\":1,\"parameter\":1},"
                + "\"baseparam\":{\"networkParam\":1,\"ftpParam\":1,\"emailParam\":1,\"userParam\":1,\"alarmParam\":1,\"timeParam\":1,\"tfParam\":1,\"wifiParam\":1},"
                + "\"videoAttr\":{\"colorAttr\":1,\"powerAttr\":1,\"zoomAttr\":1,\"focusAttr\":1,\"streamAttr\":1,\"flipMirror\":1},"
                + "\"extfunc\":{\"reboot\":1,\"factory\":1,\"format\":1,\"alarmpicture\":1,\"alarmvideo\":1,\"timemode\":1,\"unmounttf\":1,\"controlled\":1,\"controlircut\":1}}"));
    }

    /** Factory settings, then a reboot. */
    public static void RTResetDevice(String did) {
        onLine(did, c -> {
            defaults(c);
            reboot(c);
        });
    }

    public static void RTRebootDevice(String did) {
        onLine(did, RTNativeCaller::reboot);
    }

    // ---------------------------------------------------------------- SD card

    public static void RTFormatSD(String did) {
        reply(did, c -> {
            c.sd.clear();
            c.pictures.clear();
            c.sdMounted = true;
            c.playback = null;
            c.download = null;
            return notify(did, 73, "0");
        });
    }

    public static void RTUninstallSD(String did) {
        reply(did, c -> {
            c.sdMounted = false;
            c.playback = null;
            c.download = null;
            return notify(did, 84, "0");
        });
    }

    public static void RTGetSDCardRecordFileList(String did, String startTime, String endTime, int page, int fileType, int pageSize) {
        RTGetSDCardRecordFileListNew(did, startTime, endTime, page, fileType, pageSize, 0);
    }

    /**
     * One CallBack_RecordFileSearchResult per record, as TFCardVideoPresenter reads them: page 1 starts
     * with a record carrying only the counts (files of the page + 1, matching files + 1), later pages
     * carry (files of the page, matching files + 1); nothing found: one record with total 0.
     * fileType 3 = all, else the type in the file name (1 normal, 2 alarm, 8 time-lapse).
     */
    public static void RTGetSDCardRecordFileListNew(String did, String startTime, String endTime,
                                                    int page, int fileType, int pageSize, int decodeFlag) {
        reply(did, c -> {
            List<Object[]> calls = new ArrayList<>();
            long from = parseTime(startTime);
            long to = parseTime(endTime);
            List<Recording> hits = new ArrayList<>();
            for (Recording r : card(c)) {
                if (r.start >= from && r.start <= to && (fileType == 3 || r.type == fileType)) {
                    hits.add(r);
                }
            }
            Collections.sort(hits, (a, b) -> Long.compare(a.start, b.start));
            int total = hits.size();
            int first = Math.min(total, Math.max(0, (page - 1) * pageSize));
            List<Recording> part = hits.subList(first, Math.min(total, first + pageSize));
            int n = part.size();
            if (n == 0) {
                calls.add(values("CallBack_RecordFileSearchResult", did, "", 0, 0, 0, 0, 0, 0));
            } else {
                int count = page <= 1 ? n + 1 : n;
                if (page <= 1) {
                    int seconds = 0;
                    for (Recording r : part) {
                        seconds += r.seconds;
                    }
                    Recording last = part.get(n - 1);
                    calls.add(values("CallBack_RecordFileSearchResult", did, "", 0, secondOfDay(part.get(0).start),
                            secondOfDay(last.start) + last.seconds, seconds, count, total + 1));
                }
                for (Recording r : part) {
                    calls.add(values("CallBack_RecordFileSearchResult", did, r.name, bytes(c, r).length,
                            secondOfDay(r.start), secondOfDay(r.start) + r.seconds, r.seconds, count, total + 1));
                }
            }
            return () -> upAll(calls);
        });
    }

    /** Bit i set = day i+1 of that month (this year, or last year for a month still to come) has recordings. */
    public static void RTGetSDRecordCalendar(String did, int month) {
        reply(did, c -> {
            int bits = 0;
            Calendar now = Calendar.getInstance();
            int year = now.get(Calendar.YEAR) - (month > now.get(Calendar.MONTH) + 1 ? 1 : 0);
            Calendar k = Calendar.getInstance();
            for (Recording r : card(c)) {
                k.setTimeInMillis(r.start);
                if (k.get(Calendar.YEAR) == year && k.get(Calendar.MONTH) + 1 == month) {
                    bits |= 1 << (k.get(Calendar.DAY_OF_MONTH) - 1);
                }
            }
            int days = bits;
            return () -> up("CallBack_GetRecordCalendar", did, days);
        });
    }

    /** CallBack_DownLoadFile(did, path, 0 ok / 1 no such file, type, size), then the bytes through CallBack_VideoStream. */
    public static void RTStartDownLoadVideo(String did, String devicePath) {
        reply(did, c -> {
            Recording r = find(c, devicePath);
            if (r != null) {
                c.download = new Download(devicePath, bytes(c, r));
            }
            int type = r == null ? 0 : r.type;
            int size = r == null ? 0 : c.download.data.length;
            return () -> up("CallBack_DownLoadFile", did, devicePath, size > 0 ? 0 : 1, type, size);
        });
    }

    public static void RTStopDownLoadVideo(String did, String devicePath) {
        known(did, c -> c.download = null);
    }

    public static void RTStartDownLoadPicture(String did, String picName) {
        reply(did, c -> {
            byte[] jpeg = c.pictures.get(baseName(picName));
            if (jpeg == null) {
                Log.d("test", "RTSDK no picture " + picName + " on " + did);
                return null;
            }
            return () -> up("CallBack_PictureStream", did, picName, jpeg, jpeg.length, 0);
        });
    }

    // ---------------------------------------------------------------- streams

    /** Returns -1 when the camera cannot be reached, else 0; the stream then reaches RTVideoLive. */
    public static int RTStartLivestream(String did, int streamModel) {
        ensureInit();
        synchronized (LOCK) {
            if (reachable(did) == null) {
                return -1;
            }
        }
        reply(did, c -> {
            c.liveModel = streamModel;
            c.liveStart = System.currentTimeMillis();
            c.params.get(2)[0] = streamModel;
            return () -> RTVideoLive.streamStarted(did, 0);
        });
        return 0;
    }

    public static void RTStopLivestream(String did) {
        known(did, c -> c.liveModel = -1);
    }

    public static void RTStartAudio(String did, int audioFormat) {
        known(did, c -> {
            c.liveAudio = true;
            c.audioFormat = audioFormat;
        });
    }

    public static void RTStopAudio(String did) {
        known(did, c -> c.liveAudio = false);
    }

    public static void RTStartTalk(String did) {
        reply(did, c -> {
            c.talk = true;
            return () -> up("CallBack_TalkReady", did, 0);
        });
    }

    public static void RTStopTalk(String did) {
        known(did, c -> c.talk = false);
    }

    /** The phone's voice, played by the camera's speaker (counted). */
    public static void RTTalkAudioData(String did, byte[] data, int len, int audioFormat) {
        onLine(did, c -> {
            if (c.talk) {
                c.talkBytes += len;
            }
        });
    }

    public static void RTStartPlayBack(String did, String fileName, int startSecond) {
        ensureInit();
        post(REPLY_MS, () -> {
            int offset;
            synchronized (LOCK) {
                Camera c = reachable(did);
                Recording r = c == null ? null : find(c, fileName);
                if (r == null) {
                    Log.d("test", "RTSDK no recording " + fileName + " on " + did);
                    return;
                }
                byte[] data = bytes(c, r);
                List<RTVideoLive.Packet> packets = RTVideoLive.parse(data);
                int next = 0;
                while (next < packets.size() && (packets.get(next).kind != 'V' || packets.get(next).pts < startSecond * 1000)) {
                    next++;
                }
                c.playback = new Playback(packets, next);
                offset = next < packets.size() ? packets.get(next).offset : data.length;
            }
            RTVideoLive.streamStarted(did, offset);
        });
    }

    public static void RTStopPlayBack(String did) {
        known(did, c -> c.playback = null);
    }

    // ---------------------------------------------------------------- hooks (not SDK members)

    /**
     * Hook for tests and runs, not an SDK member: the camera's sensor fires. The camera reports
     * CallBack_Alarm(did, picName or "NULL", alarmType) if it is on line and that detector is armed
     * (motion 1/17: alarm-EX mdSensitive > 0, as by default; I/O 2/18: ioEnable != 2, off by
     * default; other types always). A picName ending in .jpg is stored as the alarm picture
     * (served by RTStartDownLoadPicture), one ending in .mp4/.avi is added to the SD card as a
     * recording (name shape <x>_<yyyyMMddHHmmss>_02_<y>_<seconds>.mp4). Returns whether it reported.
     */
    public static boolean raiseAlarm(String did, int alarmType, String picName) {
        ensureInit();
        String name = picName == null ? "NULL" : picName;
        String base = baseName(name);
        synchronized (LOCK) {
            Camera c = reachable(did);
            if (c == null) {
                return false;
            }
            Object[] ex = c.params.get(85);
            if ((alarmType == 1 || alarmType == 17) && (Integer) ex[0] == 0
                    || (alarmType == 2 || alarmType == 18) && (Integer) ex[5] == 2) {
                return false;
            }
            c.lastAlarm = System.currentTimeMillis();
            if ((base.endsWith(".mp4") || base.endsWith(".avi")) && c.sdMounted) {
                c.sd.add(new Recording(base));
            }
            post(0, () -> {
                if (base.endsWith(".jpg")) {
                    byte[] jpeg = snapshot(c, c.name + "  alarm " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
                    synchronized (LOCK) {
                        c.pictures.put(base, jpeg);
                    }
                }
                up("CallBack_Alarm", did, name, alarmType);
            });
        }
        return true;
    }

    /**
     * Hook for tests and runs, not an SDK member: takes a camera off line (it stops answering, its
     * streams stop and the app gets state 6) or back on line (a session the app still holds is
     * linked again: 0, 2, and 10/8 if it was logged in).
     */
    public static void setCameraOnline(String did, boolean online) {
        known(did, c -> setOnline(c, online));
    }

    /**
     * Hook for tests and runs, not an SDK member: a slow link. The camera reports nothing for that
     * long after a link starts (RTStartPPPP or coming back on line), then 0 and 2 as usual.
     */
    public static void setLinkDelay(String did, int ms) {
        known(did, c -> c.linkDelayMs = ms);
    }

    /** Hook for tests, not an SDK member: drops the sessions and reloads every camera from its settings file. */
    public static void resetCameras() {
        synchronized (LOCK) {
            stopSearch();
            cameras = null;
        }
    }

    // ---------------------------------------------------------------- internals

    /** What a call does to a camera; LOCK held. */
    private interface Edit {
        void apply(Camera c);
    }

    /** What a reply does to a camera (LOCK held); returns what to run once LOCK is released, or null. */
    private interface Change {
        Runnable apply(Camera c);
    }

    /** ensureInit, then at once in the caller's thread: edits the camera, if the DID is one (LOCK held). */
    private static void known(String did, Edit edit) {
        ensureInit();
        synchronized (LOCK) {
            Camera c = cams().get(did);
            if (c != null) {
                edit.apply(c);
            }
        }
    }

    /** As known, but only for a camera on line. */
    private static void onLine(String did, Edit edit) {
        known(did, c -> {
            if (c.online) {
                edit.apply(c);
            }
        });
    }

    /**
     * ensureInit, then after REPLY_MS on the worker thread: if the camera is reachable, applies the
     * change (LOCK held) and runs what it returns (its up-calls) after releasing LOCK.
     */
    private static void reply(String did, Change change) {
        ensureInit();
        post(REPLY_MS, () -> {
            Runnable then;
            synchronized (LOCK) {
                Camera c = reachable(did);
                if (c == null) {
                    return;
                }
                then = change.apply(c);
            }
            if (then != null) {
                then.run();
            }
        });
    }

    /** An up-call CallBack_Notify(did, msg, status), to be run. */
    private static Runnable notify(String did, int msg, String status) {
        return () -> up("CallBack_Notify", did, msg, status);
    }

    /** The state for a DID that is not among the cameras: 6 for a PPRT one, else 5 (invalid ID). */
    private static int unknownState(String did) {
        return did != null && did.startsWith("PPRT") ? 6 : 5;
    }

    static void ensureInit() {
        if (callback() == null) {
            RTNativeCallBack cb = RTNativeCallBack.getInstance(null);
            if (callback() == null) {
                RTSetCallbackContext(cb);
            }
        }
    }

    static RTNativeCallBack callback() {
        synchronized (LOCK) {
            return callback;
        }
    }

    /** The SDK's worker thread; it also runs the 100 ms stream clock. */
    static ScheduledExecutorService worker() {
        synchronized (LOCK) {
            if (worker == null) {
                worker = Executors.newSingleThreadScheduledExecutor(r -> {
                    Thread t = new Thread(r, "RTSDK-worker");
                    t.setDaemon(true);
                    return t;
                });
                worker.scheduleAtFixedRate(guard(RTNativeCaller::tick), TICK_MS, TICK_MS, TimeUnit.MILLISECONDS);
            }
            return worker;
        }
    }

    private static Runnable guard(Runnable r) {
        return () -> {
            try {
                r.run();
            } catch (Throwable t) {
                Log.e("test", "RTSDK worker task failed", t);
            }
        };
    }

    private static void post(long delayMs, Runnable r) {
        worker().schedule(guard(r), delayMs, TimeUnit.MILLISECONDS);
    }

    /** Calls RTNativeCallBack.<call[0]>(call[1..]) by name, as the native library does. */
    private static void up(Object... call) {
        RTNativeCallBack cb = callback();
        if (cb == null) {
            Log.d("test", "RTSDK no callback object for " + call[0]);
            return;
        }
        Method m;
        synchronized (upcalls) {
            if (upcalls.isEmpty()) {
                for (Method each : RTNativeCallBack.class.getDeclaredMethods()) {
                    each.setAccessible(true);
                    upcalls.put(each.getName(), each);
                }
            }
            m = upcalls.get((String) call[0]);
        }
        try {
            m.invoke(cb, Arrays.copyOfRange(call, 1, call.length));
        } catch (InvocationTargetException e) {
            Log.e("test", "RTSDK " + call[0] + " threw", e.getCause());
        } catch (IllegalAccessException | RuntimeException e) {
            Log.e("test", "RTSDK cannot call " + call[0], e);
        }
    }

    private static void upAll(List<Object[]> calls) {
        for (Object[] call : calls) {
            up(call);
        }
    }

    private static void state(String did, int state, long delayMs) {
        post(delayMs, () -> up("CallBack_PPPPMsgNotify", did, 0, state));
    }

    /**
     * Links session s after the camera's link delay and LINK_MS: 2, or 6 when the camera went off
     * line meanwhile; LOCK held.
     */
    private static void connect(Camera c, Session s, boolean relogin) {
        state(c.did, 0, c.linkDelayMs);
        post(c.linkDelayMs + LINK_MS, () -> {
            int st;
            synchronized (LOCK) {
                if (c.session != s || s.linked) {
                    return;
                }
                s.linked = c.online;
                st = c.online ? 2 : 6;
                if (!c.online) {
                    c.session = null;
                } else if (relogin) {
                    login(c);
                }
            }
            up("CallBack_PPPPMsgNotify", c.did, 0, st);
        });
    }

    /** 10 when the session's account is the camera's admin account (user3/pwd3), else 8; 4 without a link. LOCK held. */
    private static void login(Camera c) {
        post(REPLY_MS, () -> {
            int st;
            synchronized (LOCK) {
                Session s = c.session;
                if (!c.online) {
                    st = 6;
                } else if (s == null || !s.linked) {
                    st = 4;
                } else {
                    Object[] users = c.params.get(66);
                    s.loggedIn = users[4] != null && users[4].equals(s.user) && users[5] != null && users[5].equals(s.pwd);
                    st = s.loggedIn ? 10 : 8;
                }
            }
            up("CallBack_PPPPMsgNotify", c.did, 0, st);
        });
    }

    /** LOCK held. */
    private static void setOnline(Camera c, boolean online) {
        if (c.online == online) {
            return;
        }
        c.online = online;
        Session s = c.session;
        if (!online) {
            stopStreams(c);
            if (s != null) {
                s.linked = false;
            }
            state(c.did, 6, 0);
        } else if (s != null) {
            connect(c, s, s.loggedIn);
        }
    }

    /** LOCK held. */
    private static void reboot(Camera c) {
        setOnline(c, false);
        post(REBOOT_MS, () -> {
            synchronized (LOCK) {
                setOnline(c, true);
            }
        });
    }

    /** LOCK held. */
    private static void dropSession(Camera c) {
        c.session = null;
        stopStreams(c);
    }

    /** LOCK held. */
    private static void stopStreams(Camera c) {
        c.liveModel = -1;
        c.liveAudio = false;
        c.talk = false;
        c.playback = null;
        c.download = null;
    }

    /** LOCK held. */
    private static void stopSearch() {
        if (search != null) {
            search.cancel(false);
            search = null;
        }
    }

    /** LOCK held. */
    private static Camera reachable(String did) {
        Camera c = cams().get(did);
        return c != null && c.online ? c : null;
    }

    /** LOCK held. */
    private static Map<String, Camera> cams() {
        if (cameras == null) {
            cameras = load();
        }
        return cameras;
    }

    private static Map<String, Camera> load() {
        Map<String, Camera> map = new LinkedHashMap<>();
        File file = new File(System.getProperty("rtsdk.cameras", "stubs/cameras.properties"));
        Properties p = new Properties();
        try (InputStream in = file.isFile() ? new FileInputStream(file) : RTNativeCaller.class.getResourceAsStream("/cameras.properties")) {
            if (in == null) {
                Log.e("test", "RTSDK camera settings not found: " + file.getAbsolutePath());
                return map;
            }
            p.load(new InputStreamReader(in, "UTF-8"));
        } catch (IOException e) {
            Log.e("test", "RTSDK cannot read camera settings " + file.getAbsolutePath(), e);
            return map;
        }
        int i = 0;
        for (String id : p.getProperty("cameras", "").split(",")) {
            id = id.trim();
            String did = p.getProperty(id + ".did");
            if (did == null) {
                continue;
            }
            map.put(did, new Camera(did, p.getProperty(id + ".name", did), p.getProperty(id + ".mac", ""),
                    p.getProperty(id + ".ip", "127.0.0.1"), p.getProperty(id + ".user", "admin"),
                    p.getProperty(id + ".pwd", ""), COLORS[i++ % COLORS.length]));
        }
        Log.d("test", "RTSDK cameras " + map.keySet());
        return map;
    }

    /** The 100 ms clock: live frames and audio, playback packets, download chunks. */
    private static void tick() {
        long now = System.currentTimeMillis();
        List<Runnable> out = new ArrayList<>();
        synchronized (LOCK) {
            if (cameras == null) {
                return;
            }
            for (Camera c : cameras.values()) {
                if (!c.online) {
                    continue;
                }
                String did = c.did;
                if (c.liveModel >= 0) {
                    byte[] frame = liveFrame(c, now);
                    out.add(() -> RTVideoLive.onVideo(did, false, frame));
                    if (c.liveAudio) {
                        byte[] pcm = pcm(c.audioFormat, (int) (now - c.liveStart), TICK_MS);
                        out.add(() -> RTVideoLive.onAudio(did, false, pcm));
                    }
                }
                Playback p = c.playback;
                if (p != null) {
                    long limit = p.startPts + now - p.wallStart;
                    while (p.next < p.packets.size() && p.packets.get(p.next).pts <= limit) {
                        RTVideoLive.Packet k = p.packets.get(p.next++);
                        out.add(() -> {
                            if (k.kind == 'V') {
                                RTVideoLive.onVideo(did, true, k.data);
                            } else {
                                RTVideoLive.onAudio(did, true, k.data);
                            }
                        });
                    }
                    if (p.next >= p.packets.size()) {
                        c.playback = null;
                    }
                }
                Download d = c.download;
                for (int i = 0; d != null && now >= d.notBefore && i < CHUNKS_PER_TICK; i++) {
                    int len = Math.min(CHUNK, d.data.length - d.off);
                    int flag = !d.started ? 2 : d.off + len >= d.data.length ? 0 : 1;
                    byte[] chunk = Arrays.copyOfRange(d.data, d.off, d.off + len);
                    String path = d.path;
                    d.started = true;
                    d.off += len;
                    out.add(() -> up("CallBack_VideoStream", did, path, chunk, len, flag));
                    if (flag == 0) {
                        c.download = null;
                        d = null;
                    }
                }
            }
        }
        for (Runnable r : out) {
            r.run();
        }
        RTVideoLive.tick();
    }

    /** A live picture: the camera's colour at its brightness, captioned with name and clock; LOCK held. */
    private static byte[] liveFrame(Camera c, long now) {
        int model = c.liveModel;
        int w = model == 3 ? 1280 : 640;
        int h = model == 3 ? 720 : model == 1 ? 480 : 360;
        float f = Math.min(2f, (Integer) c.params.get(2)[1] / 128f);
        int argb = 0xff000000 | Math.min(255, (int) (((c.color >> 16) & 0xff) * f)) << 16
                | Math.min(255, (int) (((c.color >> 8) & 0xff) * f)) << 8 | Math.min(255, (int) ((c.color & 0xff) * f));
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(now + c.clockOffsetMs));
        return RTVideoLive.frame(argb, w, h, model, c.name + "  " + time);
    }

    /** 16-bit PCM of a 440 Hz tone: format 0 = 8 kHz mono, 1 = 16 kHz stereo. */
    private static byte[] pcm(int format, int ptsMs, int ms) {
        int rate = format == 1 ? 16000 : 8000;
        int channels = format == 1 ? 2 : 1;
        int n = rate * ms / 1000;
        long first = (long) ptsMs * rate / 1000;
        byte[] b = new byte[n * channels * 2];
        for (int i = 0, o = 0; i < n; i++) {
            short v = (short) (3000 * Math.sin(2 * Math.PI * 440 * (first + i) / rate));
            for (int k = 0; k < channels; k++) {
                b[o++] = (byte) v;
                b[o++] = (byte) (v >> 8);
            }
        }
        return b;
    }

    /** The file of a recording on the card (made once): 10 fps HD pictures, 8 kHz sound except time-lapse; LOCK held. */
    private static byte[] bytes(Camera c, Recording r) {
        if (r.data == null) {
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(buf);
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            try {
                RTVideoLive.writeHeader(out, FPS, 0);
                for (int t = 0; t < r.seconds * 1000; t += TICK_MS) {
                    long shown = r.start + (r.type == 8 ? t * 60L : t);
                    RTVideoLive.writePacket(out, 'V', t, RTVideoLive.frame(c.color, 1280, 720, 3, c.name + "  " + f.format(new Date(shown))));
                    if (r.type != 8) {
                        RTVideoLive.writePacket(out, 'A', t, pcm(0, t, TICK_MS));
                    }
                }
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            r.data = buf.toByteArray();
        }
        return r.data;
    }

    private static byte[] snapshot(Camera c, String label) {
        Bitmap bmp = Bitmap.createBitmap(640, 360, Bitmap.Config.ARGB_8888);
        bmp.eraseColor(c.color);
        try {
            RTVideoLive.paint(new Canvas(bmp), c.color, label);
        } catch (RuntimeException e) {
            Log.d("test", "RTSDK cannot caption the picture: " + e);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 85, out);
        bmp.recycle();
        return out.toByteArray();
    }

    /** {sd_status, total MB, free MB}; LOCK held. */
    private static int[] sdStatus(Camera c) {
        if (!c.sdMounted) {
            return new int[]{0, 0, 0};
        }
        long used = 0;
        for (Recording r : c.sd) {
            used += bytes(c, r).length;
        }
        for (byte[] jpeg : c.pictures.values()) {
            used += jpeg.length;
        }
        return new int[]{1, SD_TOTAL_MB, SD_TOTAL_MB - (int) ((used + (1 << 20) - 1) >> 20)};
    }

    /** LOCK held. */
    private static Recording find(Camera c, String path) {
        String name = baseName(path);
        for (Recording r : card(c)) {
            if (r.name.equals(name)) {
                return r;
            }
        }
        return null;
    }

    /** The recordings on the card; none while it is unmounted. LOCK held. */
    private static List<Recording> card(Camera c) {
        return c.sdMounted ? c.sd : Collections.<Recording>emptyList();
    }

    private static String baseName(String path) {
        return path == null ? "" : path.substring(path.lastIndexOf('/') + 1);
    }

    private static long parseTime(String yyyyMMddHHmmss) {
        try {
            return new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).parse(yyyyMMddHHmmss).getTime();
        } catch (ParseException | RuntimeException e) {
            return 0;
        }
    }

    private static int secondOfDay(long millis) {
        Calendar k = Calendar.getInstance();
        k.setTimeInMillis(millis);
        return k.get(Calendar.HOUR_OF_DAY) * 3600 + k.get(Calendar.MINUTE) * 60 + k.get(Calendar.SECOND);
    }

    private static Object[] values(Object... v) {
        return v;
    }

    private static Object[] concat(Object[]... parts) {
        List<Object> all = new ArrayList<>();
        for (Object[] part : parts) {
            all.addAll(Arrays.asList(part));
        }
        return all.toArray();
    }
}
