/*
 * Wraps one AudioRecord for the life of the object. initRecorder creates it lazily, StartRecord
 * runs a reader thread that copies each read into a new array for the callback, StopRecord clears
 * the volatile flag and waits up to one second for that thread, and releaseRecord stops and then
 * frees the recorder. The flag and recordThread change only under the object's lock, while the
 * reader thread just reads the flag, so a stop takes effect after the current read. After
 * releaseRecord, the next StartRecord builds a new recorder.
 */
package com.rt.other.utils.audio;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.util.Log;

/**
 * Records the microphone (PCM 16 bit, 8 kHz, mono) on its own thread and hands every chunk to
 * AudioRecordResult.AudioRecordData. openState tells whether the microphone could be opened
 * (false without the RECORD_AUDIO permission).
 */
public class CustomAudioRecorder {

    public interface AudioRecordResult {
        void AudioRecordData(byte[] data, int len);

        void openState(boolean isSuccess);
    }

    private static final int SAMPLE_RATE = 8000;
    private static final int CHANNEL = AudioFormat.CHANNEL_IN_MONO;
    private static final int ENCODING = AudioFormat.ENCODING_PCM_16BIT;
    /**
     * At 8000 samples/s, 2 bytes each, mono, the stream is 16000 bytes/s, so 640 bytes are 320
     * samples or 40 ms.
     */
    private static final int CHUNK = 640; // 40 ms

    private final AudioRecordResult result;
    private AudioRecord audioRecord = null;
    private int bufferSize = 0;
    private Thread recordThread = null;
    private volatile boolean recording = false;

    public CustomAudioRecorder(AudioRecordResult result) {
        this.result = result;
    }

    public synchronized boolean initRecorder() {
        if (audioRecord != null) {
            return true;
        }
        int minSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, CHANNEL, ENCODING);
        // The buffer holds at least four chunks (2560 bytes, 160 ms); if getMinBufferSize returns
        // a negative error code, max still gives 2560.
        bufferSize = Math.max(minSize, CHUNK * 4);
        try {
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, CHANNEL, ENCODING, bufferSize);
        } catch (Exception e) {
            Log.d("test", "AudioRecord not created: " + e);
            audioRecord = null;
            return false;
        }
        // The constructor can return without throwing and still leave an unusable recorder, so it
        // is released and the field cleared, letting the next call try again.
        if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
            Log.d("test", "AudioRecord not initialized");
            audioRecord.release();
            audioRecord = null;
            return false;
        }
        return true;
    }

    public synchronized void StartRecord() {
        if (recording) {
            return;
        }
        // Failure to open is reported here on the caller's thread, while success is reported from
        // the reader thread.
        if (audioRecord == null && !initRecorder()) {
            result.openState(false);
            return;
        }
        recording = true;
        // The thread works on this local copy, not the field that releaseRecord sets to null.
        final AudioRecord record = audioRecord;
        recordThread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    record.startRecording();
                } catch (Exception e) {
                    Log.d("test", "startRecording failed: " + e);
                }
                // startRecording can fail without throwing, so the recording state is checked
                // after either outcome.
                if (record.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
                    recording = false;
                    result.openState(false);
                    return;
                }
                result.openState(true);
                byte[] buffer = new byte[CHUNK];
                while (recording) {
                    int len = record.read(buffer, 0, buffer.length);
                    if (len > 0) {
                        // A new array is needed because buffer is overwritten by the next read
                        // while the receiver may still hold the data.
                        byte[] data = new byte[len];
                        System.arraycopy(buffer, 0, data, 0, len);
                        result.AudioRecordData(data, len);
                    } else if (len < 0) {
                        Log.d("test", "AudioRecord read error " + len);
                        break;
                    }
                }
                try {
                    record.stop();
                } catch (Exception e) {
                    Log.d("test", "AudioRecord stop: " + e);
                }
            }
        }, "CustomAudioRecorder");
        recordThread.start();
    }

    public void StopRecord() {
        Thread thread;
        // The join happens outside the lock, so other synchronized calls are not held for up to a
        // second.
        synchronized (this) {
            recording = false;
            thread = recordThread;
            recordThread = null;
        }
        // Called from the reader thread itself (for example inside the callback), join would wait
        // on itself until the timeout, so it is skipped.
        if (thread != null && thread != Thread.currentThread()) {
            try {
                thread.join(1000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    public void releaseRecord() {
        // Stopping first gives the thread time to call stop() before the recorder is released.
        StopRecord();
        synchronized (this) {
            if (audioRecord != null) {
                audioRecord.release();
                audioRecord = null;
            }
        }
    }
}
