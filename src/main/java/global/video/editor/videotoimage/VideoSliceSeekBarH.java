/*
 * Custom view that draws a two-thumb range over 0..maxValue and lets a drag move whichever thumb
 * is nearer the touch. Values go in through the setters, which clamp them and tell the listener,
 * and come out through the getters; SnapTest shows the snap screen takes its start and end from
 * them. While the video plays, videoPlayingProgress draws a red mark and blocks touches until
 * setSliceBlocked(false) is called.
 */
package global.video.editor.videotoimage;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A range bar over the video's length in milliseconds, with a left and a right thumb and, while
 * the video plays, a status mark at the playing position.
 */
public class VideoSliceSeekBarH extends View {

	public interface SeekBarChangeListener {
		void SeekBarValueChanged(int leftThumb, int rightThumb);
	}

	/**
	 * Upper end of the scale, in the caller's unit. toX divides by it, so it must be above zero
	 * before the view draws.
	 */
	private int maxValue = 100;
	/**
	 * Read only inside the two setters, so changing it does not move thumbs that are already
	 * placed.
	 */
	private int progressMinDiff = 0;
	private int leftProgress = 0;
	private int rightProgress = 0;
	// 1 while the left thumb is dragged, 2 while the right one is, else 0.
	private int selectedThumb = 0;
	/**
	 * videoPlayingProgress sets this and only setSliceBlocked clears it; removeVideoStatusThumb
	 * hides the mark but leaves touches blocked.
	 */
	private boolean sliceBlocked = false;
	private boolean videoStatusDisplay = false;
	private int videoPlayingProgress = 0;
	private SeekBarChangeListener listener;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/**
	 * Ten density-independent pixels converted to device pixels. The value is both the thumb
	 * radius and the inset at each end of the track, so thumbs at 0 and at max stay fully on
	 * screen.
	 */
	private final float thumbRadius;

	public VideoSliceSeekBarH(Context context, AttributeSet attrs) {
		super(context, attrs);
		thumbRadius = 10 * getResources().getDisplayMetrics().density;
	}

	/**
	 * The thumbs are not re-clamped here, so a smaller max can leave rightProgress above it until
	 * the next setter call.
	 */
	public void setMaxValue(int maxValue) {
		this.maxValue = maxValue;
		invalidate();
	}

	public void setProgressMinDiff(int progressMinDiff) {
		this.progressMinDiff = progressMinDiff;
	}

	// Kept within 0 and at least the min gap below the right thumb.
	public void setLeftProgress(int progress) {
		// Example: with the right thumb at 1000 and a gap of 100, a drag to 1025 gives min(1025,
		// 900) = 900, and a drag to -50 gives max(0, -50) = 0. The gap is measured against the
		// right thumb's value at this moment.
		leftProgress = Math.max(0, Math.min(progress, rightProgress - progressMinDiff));
		notifyChange();
	}

	// Kept within max and at least the min gap above the left thumb.
	public void setRightProgress(int progress) {
		// Example: with the left thumb at 900 and a gap of 100, a drag to 50 gives max(50, 1000) =
		// 1000, and min with a max of 1000 keeps 1000.
		rightProgress = Math.min(maxValue, Math.max(progress, leftProgress + progressMinDiff));
		notifyChange();
	}

	public int getLeftProgress() {
		return leftProgress;
	}

	public int getRightProgress() {
		return rightProgress;
	}

	public int getSelectedThumb() {
		return selectedThumb;
	}

	public void setSeekBarChangeListener(SeekBarChangeListener listener) {
		this.listener = listener;
	}

	public void setSliceBlocked(boolean sliceBlocked) {
		this.sliceBlocked = sliceBlocked;
	}

	// Shows the status mark at the playing position and blocks the thumbs while playing.
	public void videoPlayingProgress(int progress) {
		videoPlayingProgress = progress;
		videoStatusDisplay = true;
		sliceBlocked = true;
		invalidate();
	}

	public void removeVideoStatusThumb() {
		videoStatusDisplay = false;
		invalidate();
	}

	/**
	 * Runs on every setter call, even when the clamp leaves the value unchanged, so the listener
	 * fires on each move event of a drag.
	 */
	private void notifyChange() {
		if (listener != null) {
			listener.SeekBarValueChanged(leftProgress, rightProgress);
		}
		invalidate();
	}

	/**
	 * Maps a progress value to the x of a thumb centre. Example: with width 220, radius 10 and max
	 * 1000, progress 300 gives 10 + 200 * 300 / 1000 = 70.
	 */
	private float toX(int progress) {
		return thumbRadius + (getWidth() - 2 * thumbRadius) * progress / maxValue;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Drawing order is grey track, coloured range, both thumbs, then the red mark, so the mark
		// always sits on top.
		float y = getHeight() / 2f;
		paint.setColor(Color.GRAY);
		canvas.drawRect(thumbRadius, y - 2, getWidth() - thumbRadius, y + 2, paint);
		paint.setColor(Color.rgb(0, 150, 136));
		canvas.drawRect(toX(leftProgress), y - 4, toX(rightProgress), y + 4, paint);
		canvas.drawCircle(toX(leftProgress), y, thumbRadius, paint);
		canvas.drawCircle(toX(rightProgress), y, thumbRadius, paint);
		if (videoStatusDisplay) {
			paint.setColor(Color.RED);
			canvas.drawRect(toX(videoPlayingProgress) - 2, 0, toX(videoPlayingProgress) + 2, getHeight(), paint);
		}
	}

	// A touch takes the nearer thumb and drags it; while the slice is blocked nothing moves.
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Returning true keeps the gesture coming to this view, so a blocked drag is swallowed
		// instead of reaching the parents. selectedThumb is left as it was.
		if (sliceBlocked) {
			return true;
		}
		// Inverse of toX. Touches past either end give values below 0 or above maxValue, and the
		// setters clamp them.
		int progress = Math.round((event.getX() - thumbRadius) * maxValue / (getWidth() - 2 * thumbRadius));
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// The thumb is chosen only on ACTION_DOWN and kept through the moves that follow, and
			// a tie picks the right thumb. Example: with the left at 900 and the right at 1000, a
			// touch at 975 is 75 from the left and 25 from the right, so thumb 2 is taken.
			selectedThumb = progress - leftProgress < rightProgress - progress ? 1 : 2;
		}
		if (selectedThumb == 1) {
			setLeftProgress(progress);
		} else if (selectedThumb == 2) {
			setRightProgress(progress);
		}
		// Cleared after the move above, so the position where the finger lifts is still applied.
		if (event.getAction() == MotionEvent.ACTION_UP) {
			selectedThumb = 0;
		}
		return true;
	}
}
