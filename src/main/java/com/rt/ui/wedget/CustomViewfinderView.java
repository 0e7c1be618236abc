/*
 * A viewfinder overlay for the barcode scanner that draws its own picture instead of the
 * library's: white corner brackets, a tinted mask outside the framing rectangle and a fading line
 * that sweeps down the frame. While no result bitmap is set, each onDraw moves the line down 5
 * pixels and schedules the next redraw 16 ms later. Once a result bitmap is set, the bitmap is
 * drawn and no redraw is scheduled. On every animated draw the candidate result points move from
 * the current list to the last list, so each point is drawn once at full size and then once more,
 * faded.
 */
package com.rt.ui.wedget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;

import com.google.zxing.ResultPoint;
import com.journeyapps.barcodescanner.ViewfinderView;

import java.util.ArrayList;
import java.util.List;

public class CustomViewfinderView extends ViewfinderView {

	/**
	 * Offset in pixels of the sweep line below frame.top. It carries over between draws and goes
	 * back to 0 once it passes the frame height.
	 */
	public int laserLinePosition = 0;
	public LinearGradient linearGradient;
	/**
	 * Gradient stops for colors: transparent white at both ends and opaque white in the middle, so
	 * the line fades out toward the sides of the frame.
	 */
	public float[] position = {0f, 0.5f, 1.0f};
	public int[] colors = {0x00ffffff, 0xffffffff, 0x00ffffff};


	public CustomViewfinderView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void onDraw(Canvas canvas) {
		// refreshSizes fetches the current framing rectangles. Until both exist, nothing is drawn
		// and no redraw is scheduled.
		refreshSizes();
		if(framingRect == null || previewFramingRect == null) {
			return;
		}

		Rect frame = framingRect;
		Rect previewFrame = previewFramingRect;
		int width = canvas.getWidth();
		int height = canvas.getHeight();


		// Each corner is two bars 70 by 10 pixels, drawn inside the frame. For example, the top
		// left pair covers x frame.left..frame.left+70 by y frame.top..frame.top+10, and x
		// frame.left..frame.left+10 by y frame.top..frame.top+70.
		paint.setColor(Color.WHITE);
		//左上角
		canvas.drawRect(frame.left, frame.top, frame.left + 70, frame.top + 10,paint);
		canvas.drawRect(frame.left, frame.top, frame.left + 10, frame.top + 70,paint);
		//右上角
		canvas.drawRect(frame.right - 70, frame.top, frame.right, frame.top + 10,paint);
		canvas.drawRect(frame.right - 10, frame.top, frame.right, frame.top + 70,paint);
		//左下角
		canvas.drawRect(frame.left, frame.bottom - 10, frame.left + 70, frame.bottom,paint);
		canvas.drawRect(frame.left, frame.bottom - 70, frame.left + 10, frame.bottom,paint);
		//右下角
		canvas.drawRect(frame.right - 70, frame.bottom - 10, frame.right, frame.bottom,paint);
		canvas.drawRect(frame.right - 10, frame.bottom - 70, frame.right, frame.bottom,paint);

		// The mask colour switches to resultColor once a result bitmap is present. The four mask
		// bands cover the areas outside the frame, so they leave the brackets inside it untouched.
		paint.setColor(resultBitmap != null ? resultColor : maskColor);
		canvas.drawRect(0, 0, width, frame.top, paint);
		canvas.drawRect(0, frame.top, frame.left, frame.bottom + 1, paint);
		canvas.drawRect(frame.right + 1, frame.top, width, frame.bottom + 1, paint);
		canvas.drawRect(0, frame.bottom + 1, width, height, paint);

		if(resultBitmap != null) {
			// Draw the result bitmap over the scanning rectangle
			paint.setAlpha(CURRENT_POINT_OPACITY);
			canvas.drawBitmap(resultBitmap, null, frame, paint);
		} else {

			// Draw a gradient "laser scanner" line moving down the frame to show decoding is active
			laserLinePosition += 5;
			// Trace for a 600 pixel frame: the offset goes 0, 5, ..., 600, and the next step to
			// 605 resets it to 0. The line therefore restarts after 121 draws, roughly two seconds
			// at the 16 ms delay.
			if(laserLinePosition > frame.height())
				laserLinePosition = 0;
			// The gradient is rebuilt on every draw because its coordinates follow the line
			// position.
			linearGradient = new LinearGradient(frame.left + 1, frame.top + laserLinePosition, frame.right - 1, frame.top + 10 + laserLinePosition, colors, position, Shader.TileMode.CLAMP);
			paint.setShader(linearGradient);

			canvas.drawRect(frame.left + 1, frame.top + laserLinePosition, frame.right - 1, frame.top + 10 + laserLinePosition, paint);
			// Clearing the shader keeps the point circles and the next draw's brackets in plain
			// colour.
			paint.setShader(null);


			// Points are in preview coordinates. For example, a frame 600 pixels wide over a
			// preview 300 pixels wide gives scaleX 2, so a point at x 50 lands at frame.left +
			// 100.
			float scaleX = frame.width() / (float) previewFrame.width();
			float scaleY = frame.height() / (float) previewFrame.height();

			List<ResultPoint> currentPossible = possibleResultPoints;
			List<ResultPoint> currentLast = lastPossibleResultPoints;
			int frameLeft = frame.left;
			int frameTop = frame.top;
			// With no new points the last list is set to null. currentLast still holds the old
			// list, though, so those points are drawn one final time in this pass.
			if(currentPossible.isEmpty()) {
				lastPossibleResultPoints = null;
			} else {
				// A fresh list replaces the one being drawn, so points added from here on go into
				// the new list. The drawn list becomes the last list.
				possibleResultPoints = new ArrayList<ResultPoint>(5);
				lastPossibleResultPoints = currentPossible;
				paint.setAlpha(CURRENT_POINT_OPACITY);
				paint.setColor(resultPointColor);
				for(ResultPoint point : currentPossible) {
					canvas.drawCircle(frameLeft + (int) (point.getX() * scaleX), frameTop
							+ (int) (point.getY() * scaleY),
							POINT_SIZE, paint);
				}
			}
			if(currentLast != null) {
				// Previous points are drawn at alpha 80 with radius 3, fainter than the current
				// ones.
				paint.setAlpha(80);
				paint.setColor(resultPointColor);
				float radius = 3.0f;
				for(ResultPoint point : currentLast) {
					canvas.drawCircle(frameLeft + (int) (point.getX() * scaleX), frameTop
							+ (int) (point.getY() * scaleY),
							radius, paint);
				}
			}

			// Request another update shortly, repainting only the framing rectangle
			// instead of the entire viewfinder mask.
			postInvalidateDelayed(16L, frame.left, frame.top,
					frame.right, frame.bottom);
		}
	}

}
