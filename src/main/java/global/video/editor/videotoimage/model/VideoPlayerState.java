/*
 * Mutable holder with setters only, for a file name and a start and stop time.
 */
package global.video.editor.videotoimage.model;

/**
 * The video the snap screen plays and the range marked on it, in milliseconds.
 */
public class VideoPlayerState {

	private String filename;
	private int start;
	private int stop;

	public void setFilename(String filename) {
		this.filename = filename;
	}

	public void setStart(int start) {
		this.start = start;
	}

	public void setStop(int stop) {
		this.stop = stop;
	}
}
