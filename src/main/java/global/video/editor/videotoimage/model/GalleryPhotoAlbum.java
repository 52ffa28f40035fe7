/*
 * Plain holder for one media-store album as the album list builds it; AlbumsTest checks its name
 * and count in the row text.
 */
package global.video.editor.videotoimage.model;

/**
 * One video album (a folder of the media store): its name, newest video and number of videos.
 */
public class GalleryPhotoAlbum {

	private long bucketId;
	/**
	 * The album's display name, for example "Camera" for files under /sdcard/DCIM/Camera in
	 * AlbumsTest.
	 */
	private String bucket;
	private String date;
	private String data;
	private String uri;
	/**
	 * Number of videos in the album; AlbumsTest expects 2 for Camera and 1 for Movies.
	 */
	private int totalCount;

	public void setbucketId(long bucketId) {
		this.bucketId = bucketId;
	}

	public void setbucket(String bucket) {
		this.bucket = bucket;
	}

	public String getbucket() {
		return this.bucket;
	}

	public void setdate(String date) {
		this.date = date;
	}

	public void setdata(String data) {
		this.data = data;
	}

	public void setUri(String uri) {
		this.uri = uri;
	}

	public String getUri() {
		return this.uri;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}

	public int getTotalCount() {
		return this.totalCount;
	}
}
