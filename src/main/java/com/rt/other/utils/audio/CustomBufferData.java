/*
 * Pairs a frame header with the raw bytes it describes.
 */
package com.rt.other.utils.audio;

public class CustomBufferData {
	public CustomBufferHead head;
	public byte[] data;
}
