/*
 * Hosts the FragementPhotos player and, when the snap button is pressed, saves frames of the
 * chosen video in the background. The save task reads shared statics: the video path, range start
 * and end, and project name from Universal_Select, and the interval bar from FragementPhotos. It
 * writes JPEGs into a folder named after the app and the project under external storage, then
 * opens ShowSnapImageActivity with the list of paths written.
 */
package global.video.editor.videotoimage;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import global.video.editor.videotoimage.tablayout.FragementPhotos;
import global.video.editor.videotoimage.util.Universal_Select;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * The snap screen: FragementPhotos plays the chosen video and marks the range and interval; Snap
 * saves a JPEG at each step into the project folder and shows them.
 */
public class VideoSnapActivity extends FragmentActivity {
	/**
	 * Created in onPreExecute and dismissed in onPostExecute of the same task.
	 */
	ProgressDialog pd = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_video_snap);
		// On a restore, the fragment manager brings back the earlier fragment itself; adding
		// another here would stack a second player in the container.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction().add(R.id.container, new FragementPhotos()).commit();
		}

		findViewById(R.id.btnSnap).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// A new task is made for every click, because an AsyncTask instance can be
				// executed only once.
				new saveSnaps().execute();
			}
		});
	}

	/**
	 * One frame every interval from StartTime to EndTime, both included, into the folder that Home
	 * lists. A time the decoder gives no frame for is skipped.
	 */
	private class saveSnaps extends AsyncTask<Void, Void, ArrayList<String>> {

		@Override
		protected void onPreExecute() {
			pd = new ProgressDialog(VideoSnapActivity.this, R.style.AppDialogTheme);
			pd.setMessage("Saving...");
			pd.setCancelable(false);
			pd.setCanceledOnTouchOutside(false);
			pd.show();
		}

		@Override
		protected ArrayList<String> doInBackground(Void... params) {
			ArrayList<String> snaps = new ArrayList<String>();
			// This is the folder Home lists: external storage, then the app name, then the project
			// name.
			File dir = new File(Environment.getExternalStorageDirectory().getPath() + "/" + getString(R.string.app_name) + "/" + Universal_Select.projName);
			// Creates any missing parents and leaves an existing folder as it is.
			dir.mkdirs();
			// The bar is in tenths of a second and 0 counts as 0.1, as its label shows.
			int interval = Math.max(FragementPhotos.seekbar_snap.getProgress(), 1) * 100;
			MediaMetadataRetriever retriever = new MediaMetadataRetriever();
			try {
				retriever.setDataSource(Universal_Select.Selected_Video);
				// Both ends are included. Example: from 2000 to 6000 with the bar at 20, the
				// interval is 2000 and the times are 2000, 4000 and 6000.
				for (int time = Universal_Select.StartTime; time <= Universal_Select.EndTime; time += interval) {
					// The retriever takes microseconds, and the long multiply keeps large
					// millisecond times from overflowing an int.
					Bitmap frame = retriever.getFrameAtTime(time * 1000L, MediaMetadataRetriever.OPTION_CLOSEST);
					if (frame != null) {
						// Zero-padded so the names sort in time order.
						File file = new File(dir, String.format("snap_%08d.jpg", time));
						FileOutputStream out = new FileOutputStream(file);
						// Quality 90 out of 100.
						frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
						out.close();
						snaps.add(file.getPath());
					}
				}
				retriever.release();
			} catch (IOException e) {
				e.printStackTrace();
			}
			// After an IOException, the list holds only the frames written before it.
			return snaps;
		}

		@Override
		protected void onPostExecute(ArrayList<String> snaps) {
			// The dialog is closed before the list screen starts, and an empty list still opens
			// that screen.
			pd.dismiss();
			Intent in = new Intent(VideoSnapActivity.this, ShowSnapImageActivity.class);
			in.putStringArrayListExtra("snaps", snaps);
			startActivity(in);
		}
	}
}
