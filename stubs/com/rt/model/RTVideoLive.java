/*
 * Stand-in for the vendor's live/playback decoder and renderer (JNI class com.rt.model.RTVideoLive,
 * native library not available). The SDK stand-in (RTNativeCaller) hands it the packets of each
 * camera's stream; for every DID registered with addIPcam while the player runs it draws each frame
 * into the Surface given to DrawInit (tolerating a Surface that cannot be locked, as under
 * Robolectric), counts the bytes played (getDisplayTraffic), reports the first frame of a stream
 * (decoded and shown, in its Surface if it has one yet) with CallBack_Notify(did, 96, "1") and each
 * new picture size with CallBack_Notify(did, 97, "<stream model>"), queues the stream's PCM and
 * hands it to CallBack_AudioStream while audio is switched on (setAudioOpenState), and writes what
 * it plays to the file given to startRecVideo.
 *
 * Stream and file format shared with RTNativeCaller (camera side) and RTVideoLocal (local files):
 * "RTSV", int fps, int audio format, then packets of byte kind ('V' video, 'A' 16-bit PCM), int pts
 * in ms, int length, payload. A video payload is int ARGB colour, short width, short height, byte
 * stream model, UTF label: a plain picture of one colour with a caption.
 */
package com.rt.model;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.Log;
import android.view.Surface;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RTVideoLive {
    static final int FILE_HEADER = 12;
    static final int PACKET_HEADER = 9;
    private static final int AUDIO_QUEUE_MAX = 64;

    private static final Object LOCK = new Object();
    private static final Map<String, Entry> cams = new HashMap<>();
    private static final Map<String, Surface> surfaces = new HashMap<>();
    private static final Map<String, Recorder> recorders = new HashMap<>();
    private static boolean playing;
    private static volatile boolean drawFailureLogged;

    /** One registered camera of the player. */
    private static final class Entry {
        final int liveType;
        boolean shown;
        int res = -1;
        int traffic;
        boolean audioOpen;
        final ArrayDeque<byte[]> audio = new ArrayDeque<>();

        Entry(int liveType) {
            this.liveType = liveType;
        }
    }

    /** A recording to the phone; packet times are taken from the wall clock since its start. */
    private static final class Recorder {
        final DataOutputStream out;
        final long start = System.currentTimeMillis();
        boolean closed;

        Recorder(DataOutputStream out) {
            this.out = out;
        }

        synchronized void write(char kind, byte[] data) {
            if (closed) {
                return;
            }
            try {
                writePacket(out, kind, (int) (System.currentTimeMillis() - start), data);
            } catch (IOException e) {
                Log.e("test", "RTVideoLive record write failed", e);
            }
        }

        synchronized void close() {
            closed = true;
            try {
                out.close();
            } catch (IOException e) {
                Log.e("test", "RTVideoLive record close failed", e);
            }
        }
    }

    /** A packet of a stream or file. */
    static final class Packet {
        final char kind;
        final int pts;
        final int offset;
        final byte[] data;

        Packet(char kind, int pts, int offset, byte[] data) {
            this.kind = kind;
            this.pts = pts;
            this.offset = offset;
            this.data = data;
        }
    }

    public static void init() {
        RTNativeCaller.ensureInit();
        synchronized (LOCK) {
            cams.clear();
            playing = false;
        }
    }

    public static void addIPcam(String did, int liveType, int videoFormat, int audioFormat, int primary) {
        synchronized (LOCK) {
            cams.put(did, new Entry(liveType));
        }
        Log.d("test", "RTVideoLive addIPcam " + did + " liveType=" + liveType + " primary=" + primary);
    }

    public static void startPlay() {
        synchronized (LOCK) {
            playing = true;
        }
    }

    public static void DrawInit(String did, Surface surface) {
        synchronized (LOCK) {
            surfaces.put(did, surface);
        }
    }

    public static void stopPlay() {
        synchronized (LOCK) {
            playing = false;
        }
    }

    public static void exit() {
        List<Recorder> open;
        synchronized (LOCK) {
            playing = false;
            cams.clear();
            surfaces.clear();
            open = new ArrayList<>(recorders.values());
            recorders.clear();
        }
        for (Recorder r : open) {
            r.close();
        }
    }

    public static void setAudioOpenState(String did, int open) {
        synchronized (LOCK) {
            Entry e = cams.get(did);
            if (e != null) {
                e.audioOpen = open == 1;
            }
        }
    }

    public static void startRecVideo(String did, String mp4Path, int fps, int audioType) {
        Recorder r;
        try {
            DataOutputStream out = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(mp4Path)));
            writeHeader(out, fps, audioType);
            r = new Recorder(out);
        } catch (IOException e) {
            Log.e("test", "RTVideoLive cannot record to " + mp4Path, e);
            return;
        }
        Recorder old;
        synchronized (LOCK) {
            old = recorders.put(did, r);
        }
        if (old != null) {
            old.close();
        }
    }

    public static void stopRecVideo(String did) {
        Recorder r;
        synchronized (LOCK) {
            r = recorders.remove(did);
        }
        if (r != null) {
            r.close();
        }
    }

    public static int getQueueSize(String did, int queueType) {
        synchronized (LOCK) {
            Entry e = cams.get(did);
            // Only audio (type 1) is queued: video frames are drawn as they arrive.
            return e != null && queueType == 1 ? e.audio.size() : 0;
        }
    }

    public static void clearQueueSize(String did, int queueType) {
        synchronized (LOCK) {
            Entry e = cams.get(did);
            if (e != null && queueType == 1) {
                e.audio.clear();
            }
        }
    }

    public static int getDisplayTraffic(String did) {
        synchronized (LOCK) {
            Entry e = cams.get(did);
            return e == null ? 0 : e.traffic;
        }
    }

    /** A new stream starts for did; traffic = bytes of the file before its first packet. */
    static void streamStarted(String did, int traffic) {
        synchronized (LOCK) {
            Entry e = cams.get(did);
            if (e != null) {
                e.shown = false;
                e.res = -1;
                e.traffic = traffic;
                e.audio.clear();
            }
        }
    }

    private static Entry accept(String did, boolean playback) {
        Entry e = cams.get(did);
        return playing && e != null && (e.liveType == 2) == playback ? e : null;
    }

    static void onVideo(String did, boolean playback, byte[] frame) {
        Surface surface;
        Recorder rec;
        boolean first;
        boolean resized;
        int res = frame[8];
        synchronized (LOCK) {
            Entry e = accept(did, playback);
            if (e == null) {
                return;
            }
            e.traffic += PACKET_HEADER + frame.length;
            first = !e.shown;
            e.shown = true;
            resized = e.res != res;
            e.res = res;
            surface = surfaces.get(did);
            rec = recorders.get(did);
        }
        draw(surface, frame);
        if (rec != null) {
            rec.write('V', frame);
        }
        RTNativeCallBack cb = RTNativeCaller.callback();
        if (cb != null) {
            if (first) {
                cb.CallBack_Notify(did, RTNativeCallBack.JNI_NOTIFY_video_show, "1");
            }
            if (resized) {
                cb.CallBack_Notify(did, RTNativeCallBack.JNI_NOTIFY_resolution, String.valueOf(res));
            }
        }
    }

    static void onAudio(String did, boolean playback, byte[] pcm) {
        synchronized (LOCK) {
            Entry e = accept(did, playback);
            if (e == null) {
                return;
            }
            e.traffic += PACKET_HEADER + pcm.length;
            if (e.audio.size() >= AUDIO_QUEUE_MAX) {
                e.audio.poll();
            }
            e.audio.add(pcm);
        }
    }

    /** Plays the queued audio: to CallBack_AudioStream while audio is on, and into a recording. */
    static void tick() {
        List<Object[]> out = new ArrayList<>();
        synchronized (LOCK) {
            for (Map.Entry<String, Entry> m : cams.entrySet()) {
                Entry e = m.getValue();
                Recorder rec = recorders.get(m.getKey());
                byte[] pcm;
                while ((pcm = e.audio.poll()) != null) {
                    out.add(new Object[]{m.getKey(), pcm, e.audioOpen, rec});
                }
            }
        }
        RTNativeCallBack cb = RTNativeCaller.callback();
        for (Object[] o : out) {
            byte[] pcm = (byte[]) o[1];
            if ((Boolean) o[2] && cb != null) {
                cb.CallBack_AudioStream((String) o[0], pcm, pcm.length);
            }
            if (o[3] != null) {
                ((Recorder) o[3]).write('A', pcm);
            }
        }
    }

    static byte[] frame(int argb, int width, int height, int res, String label) {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(buf);
        try {
            out.writeInt(argb);
            out.writeShort(width);
            out.writeShort(height);
            out.writeByte(res);
            out.writeUTF(label);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return buf.toByteArray();
    }

    static int frameColor(byte[] frame) {
        return ((frame[0] & 0xff) << 24) | ((frame[1] & 0xff) << 16) | ((frame[2] & 0xff) << 8) | (frame[3] & 0xff);
    }

    static void writeHeader(DataOutputStream out, int fps, int audioFormat) throws IOException {
        out.writeBytes("RTSV");
        out.writeInt(fps);
        out.writeInt(audioFormat);
    }

    static void writePacket(DataOutputStream out, char kind, int pts, byte[] data) throws IOException {
        out.writeByte(kind);
        out.writeInt(pts);
        out.writeInt(data.length);
        out.write(data);
    }

    /** The packets of a file in this format, or null when it is not one. */
    static List<Packet> parse(byte[] file) {
        if (file == null || file.length < FILE_HEADER || !new String(file, 0, 4, StandardCharsets.US_ASCII).equals("RTSV")) {
            return null;
        }
        List<Packet> packets = new ArrayList<>();
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(file, FILE_HEADER, file.length - FILE_HEADER));
        int offset = FILE_HEADER;
        try {
            while (offset + PACKET_HEADER <= file.length) {
                char kind = (char) in.readUnsignedByte();
                int pts = in.readInt();
                byte[] data = new byte[in.readInt()];
                in.readFully(data);
                packets.add(new Packet(kind, pts, offset, data));
                offset += PACKET_HEADER + data.length;
            }
        } catch (IOException e) {
            Log.d("test", "RTVideoLive stream cut at " + offset);
        }
        return packets;
    }

    static void paint(Canvas canvas, int argb, String label) {
        canvas.drawColor(argb);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setTextSize(Math.max(16f, canvas.getHeight() / 12f));
        canvas.drawText(label, 16, paint.getTextSize() + 8, paint);
    }

    static void draw(Surface surface, byte[] frame) {
        if (surface == null) {
            return;
        }
        try {
            DataInputStream in = new DataInputStream(new ByteArrayInputStream(frame, 9, frame.length - 9));
            String label = in.readUTF();
            if (!surface.isValid()) {
                return;
            }
            Canvas canvas = surface.lockCanvas(null);
            try {
                paint(canvas, frameColor(frame), label);
            } finally {
                surface.unlockCanvasAndPost(canvas);
            }
        } catch (Throwable t) {
            if (!drawFailureLogged) {
                drawFailureLogged = true;
                Log.d("test", "RTVideoLive cannot draw into the surface: " + t);
            }
        }
    }
}
