/*
 * Immutable pair of a video's media-store id and file path, built once per cursor row by
 * Utilslist.
 */
package global.video.editor.videotoimage.model;

import android.net.Uri;
import android.provider.MediaStore;

/**
 * One video of an album: its media store id and its file path.
 */
public class MediaObject {

	private String id;
	/**
	 * Absolute file path, which GallaryPhotosActivity hands to the snap screen as the selected
	 * video.
	 */
	private String path;

	public MediaObject(String id, String path) {
		this.id = id;
		this.path = path;
	}

	/**
	 * The content Uri of the video, built from its id as GallaryListActivity builds its covers.
	 */
	public String getvideouri() {
		return Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id).toString();
	}

	public String getPath() {
		return this.path;
	}
}
