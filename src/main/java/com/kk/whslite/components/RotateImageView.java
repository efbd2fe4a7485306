/*
 * An ImageView whose picture is dragged, pinch-scaled and twist-rotated by touch, by editing a
 * Matrix that is pushed to the view with setImageMatrix. onTouchEvent runs a small state machine.
 * One finger down snapshots the matrix and start point for dragging. A second finger snapshots the
 * matrix, finger spacing, midpoint and angle for a pinch. Each move rebuilds the matrix from that
 * snapshot plus the change since the gesture began, so steps do not pile up. setMatrix swaps in a
 * caller's matrix, and setZoomMode picks which axes a pinch scales.
 */
package com.kk.whslite.components;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

public class RotateImageView extends ImageView {


	/**
	 * matrix is the live transform the view draws with; savedMatrix is its snapshot at the start
	 * of a gesture, which every move restarts from.
	 */
	private Matrix matrix = new Matrix();
	private Matrix savedMatrix = new Matrix();

	// 0 = idle, 1 = dragging, 2 = pinch zoom/rotate
	private int touchMode = 0;

	/**
	 * First finger position at ACTION_DOWN; drag offsets are measured from it, not from the
	 * previous move.
	 */
	private PointF startPoint = new PointF();
	/**
	 * midPoint is fixed when the second finger lands and is the scaling pivot; tempMidPoint is a
	 * reused buffer for the current midpoint, which is the rotation pivot.
	 */
	private PointF midPoint = new PointF();
	private PointF tempMidPoint = new PointF();

	/**
	 * Finger spacing at pinch start; for example, 100 px growing to 150 px gives a scale of 1.5.
	 */
	private float oldDist = 1f;
	/**
	 * Finger-line angle in degrees at pinch start; each move rotates by newRotation minus this.
	 */
	private float oldRotation = 0.0f;
	private float newRotation = 0.0f;

	/**
	 * Non-null only from a second finger down until the next up or first-finger down; a move
	 * rotates only while it is set.
	 */
	private float[] pointerPositions = null;

	/**
	 * Zoom-mode values for setZoomMode: uniform scales both axes, vertical only y, horizontal only
	 * x.
	 */
	public static int ZOOM_UNIFORM = 1;

	public static int ZOOM_VERTICAL = 2;

	public static int ZOOM_HORIZONTAL = 3;

	private int zoomMode = RotateImageView.ZOOM_UNIFORM;

	public RotateImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initialize();
	}

	public RotateImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initialize();
	}

	public RotateImageView(Context context) {
		super(context);
		initialize();
	}

	/**
	 * The view applies the image matrix only in MATRIX scale type, so without this the gestures
	 * would have no visible effect.
	 */
	private void initialize(){
		setScaleType(ImageView.ScaleType.MATRIX);
	}

	/**
	 * Writes the average of pointers 0 and 1 into the given point; the event must carry at least
	 * two pointers.
	 */
	private void setMidPoint(PointF point, MotionEvent event) {

		float x = event.getX(0) + event.getX(1);
		float y = event.getY(0) + event.getY(1);
		point.set(x / 2, y / 2);
	}

	/**
	 * Same average as setMidPoint, but into the shared tempMidPoint, so the returned object is
	 * overwritten by the next call.
	 */
	private PointF computeMidPoint(MotionEvent event){
		float x = event.getX(0) + event.getX(1);
		float y = event.getY(0) + event.getY(1);
		tempMidPoint.set(x / 2, y / 2);
		return tempMidPoint;
	}

	/**
	 * atan2 of the vector from pointer 1 to pointer 0, in degrees from -180 to 180; a difference
	 * of (10, 10) gives 45.
	 */
	private float computeRotation(MotionEvent event){
		double xDiff = event.getX(0) - event.getX(1);
		double yDiff = event.getY(0) - event.getY(1);
		return (float)Math.toDegrees(Math.atan2(yDiff, xDiff));
	}

	/**
	 * Straight-line distance between the first two pointers; offsets of 30 and 40 give 50.
	 */
	private float spacing(MotionEvent event) {
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return (float) Math.sqrt(x * x + y * y);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Masking drops the pointer-index bits, so second-finger down and up events match their
		// plain cases.
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_POINTER_UP:
			// Lifting any finger sets mode 0, so later moves are ignored until a fresh
			// ACTION_DOWN.
			touchMode  = 0;
			pointerPositions = null;
			break;
		case MotionEvent.ACTION_DOWN:
			savedMatrix.set(matrix);
			startPoint.set(event.getX(), event.getY());
			touchMode = 1;
			pointerPositions = null;
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			oldDist = spacing(event);
			// Fingers 10 px or less apart do not start a pinch, and the mode stays at dragging.
			if (oldDist > 10f) {
				savedMatrix.set(matrix);
				setMidPoint(midPoint, event);
				touchMode = 2;
			}
			pointerPositions = new float[4];
			pointerPositions[0] = event.getX(0);
			pointerPositions[1] = event.getX(1);
			pointerPositions[2] = event.getY(0);
			pointerPositions[3] = event.getY(1);
			// The rotation baseline is taken even when the pinch did not start, so a later pinch
			// move measures from this moment.
			oldRotation  = computeRotation(event);
			break;
		case MotionEvent.ACTION_MOVE:
			// The translation is the total offset from startPoint applied to the snapshot; a start
			// of (100,100) and a finger at (130,90) shifts by (30,-10).
			if(touchMode == 1) {
				matrix.set(savedMatrix);
				float dx = event.getX() - startPoint.x;
				float dy = event.getY() - startPoint.y;
				matrix.postTranslate(dx, dy);
			}
			else if(touchMode == 2) {
				float newDist = spacing(event);
				// Reset on every move, so the rotation below is not added again to the last one.
				matrix.set(savedMatrix);
				// Scaling is skipped when the fingers come within 10 px, which keeps the ratio
				// from collapsing toward zero.
				if (newDist > 10f) {
					float scale = newDist / oldDist;
					if(zoomMode == ZOOM_UNIFORM)
						matrix.postScale(scale, scale, midPoint.x, midPoint.y);
					else if (zoomMode == ZOOM_VERTICAL)
						matrix.postScale(1, scale, midPoint.x, midPoint.y);
					else if(zoomMode == ZOOM_HORIZONTAL)
						matrix.postScale(scale, 1, midPoint.x, midPoint.y);
				}
				// Rotation needs exactly two pointers and turns about the current midpoint, so it
				// can follow fingers that slide together.
				if(pointerPositions != null && event.getPointerCount() == 2) {
					newRotation  = computeRotation(event);
					float deltaRotation = newRotation - oldRotation;
					PointF p = computeMidPoint(event);
					matrix.postRotate(deltaRotation, p.x, p.y);
				}
			}	
			break;
		}    
		// The matrix is reapplied after every event, and returning true consumes all events so the
		// view keeps receiving the whole gesture.
		setImageMatrix(matrix); 
		return true; 
	}

	/**
	 * The caller's object becomes the live matrix, so later gestures change that same object in
	 * place.
	 */
	public void setMatrix(Matrix matrix){
		this.matrix = matrix;
		setImageMatrix(matrix);
	}

	public void setZoomMode(int zoomMode) {
		this.zoomMode = zoomMode;
	}
}
