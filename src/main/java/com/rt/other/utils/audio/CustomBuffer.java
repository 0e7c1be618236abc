package com.rt.other.utils.audio;

import java.util.LinkedList;

/**
 * FIFO of audio chunks between the thread that receives them and the AudioPlayer thread.
 */
public class CustomBuffer {

    private final LinkedList<CustomBufferData> queue = new LinkedList<CustomBufferData>();

    public synchronized boolean addData(CustomBufferData data) {
        return queue.add(data);
    }

    /** The oldest chunk, or null when the buffer is empty. */
    public synchronized CustomBufferData RemoveData() {
        return queue.poll();
    }

    public synchronized void ClearAll() {
        queue.clear();
    }
}
