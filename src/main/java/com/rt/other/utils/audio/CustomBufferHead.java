/*
 * Frame header; AudioPlayer writes length bytes from the paired data.
 */
package com.rt.other.utils.audio;

public class CustomBufferHead {
	public int startcode;
	public int length;
}
