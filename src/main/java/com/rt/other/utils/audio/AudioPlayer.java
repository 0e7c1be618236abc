/*
 * Plays 16-bit PCM audio taken from a CustomBuffer through a streaming AudioTrack on a background
 * thread. AudioPlayStart starts the thread, and the thread opens the track itself through
 * initAudioDev. It then drains the buffer for as long as bAudioPlaying stays set. AudioPlayStop
 * clears the buffer, drops the flag and waits for the thread, which stops and releases the track
 * on its way out. Defaults are 8000 Hz mono; the second constructor overrides both.
 */
package com.rt.other.utils.audio;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.util.Log;

public class AudioPlayer {
	CustomBuffer audioBuffer = null;
	/**
	 * Volatile, because AudioPlayStop clears it on the caller's thread and the playback loop must
	 * see the change; it is both the run flag and the reported playing state.
	 */
	private volatile boolean bAudioPlaying = false;
	private Thread audioThread = null;
	private AudioTrack m_AudioTrack = null;
	
	private int sampleRate = 8000;
	private int channelConfig = AudioFormat.CHANNEL_OUT_MONO;
	
	public AudioPlayer(CustomBuffer audioBuffer) {
		this.audioBuffer = audioBuffer;
	}
	
	public AudioPlayer(CustomBuffer audioBuffer, int sampleRate, int channelConfig) {
		this.audioBuffer = audioBuffer;
		this.sampleRate = sampleRate;
		this.channelConfig = channelConfig;
	}

	public boolean isAudioPlaying() {
		return bAudioPlaying;
	}
	
	/**
	 * A second call while playing returns true without a second thread. The flag is set under the
	 * lock before the thread starts, so two concurrent calls cannot both pass the check.
	 */
	public boolean AudioPlayStart() {
		synchronized (this) {	
			if(bAudioPlaying) {
				return true;
			}
			bAudioPlaying = true;
			audioThread = new Thread(new AudioPlayThread());
			audioThread.start();
			return true;
		}
	}
	
	public void AudioPlayStop() {
		synchronized (this) {	
			if(bAudioPlaying && audioThread != null) {
				audioBuffer.ClearAll();
				bAudioPlaying = false;
				// join blocks the caller until the loop sees the cleared flag and has stopped and
				// released the track.
				try {
					audioThread.join();
				} catch (Exception e) {}
				
				audioThread = null;
			}		
		}
	}
	
	/**
	 * Runs on the playback thread. It returns false when the rate or channel setting is rejected,
	 * and the track gets twice the minimum buffer size.
	 */
	public boolean initAudioDev() {
		int bufferSize = AudioTrack.getMinBufferSize(sampleRate, channelConfig,
				AudioFormat.ENCODING_PCM_16BIT);
		if(bufferSize == AudioTrack.ERROR_BAD_VALUE || bufferSize == AudioTrack.ERROR){
			return false;
		}

		try {
			m_AudioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, 
					sampleRate, channelConfig,
					AudioFormat.ENCODING_PCM_16BIT, 
					bufferSize*2,
					AudioTrack.MODE_STREAM);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
			return false;
		}

		
		m_AudioTrack.play();
		
		return true;
	}

	class AudioPlayThread implements Runnable{
		@Override
		public void run() {	
			if(!initAudioDev()) {
				bAudioPlaying = false;
				return;
			}
			while(bAudioPlaying) {
				CustomBufferData bufdata = audioBuffer.RemoveData();
				// An empty buffer is polled every 10 ms instead of blocking.
				if(bufdata == null) {
					try {Thread.sleep(10);} catch (Exception e){ m_AudioTrack.stop(); return;}
					continue;
				}
				
				Log.d("tag", "length:" + bufdata.head.length);		
				// Only head.length bytes are written, so data may be longer than the frame it
				// carries.
				m_AudioTrack.write(bufdata.data, 0, bufdata.head.length);	
			}

			Log.d("tag", "stop/release Audio");
			m_AudioTrack.stop();
			m_AudioTrack.release();
			m_AudioTrack = null;
		}
	}
}
