/*
 * The app's main screen has two buttons, and each one only starts another activity: the album list
 * for choosing a video, or Home for the folders of snaps already saved.
 */
package global.video.editor.videotoimage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * The main screen: pick a video to snap, or see the saved snaps.
 */
public class MainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		// No extras are sent, because the album list reads its data from the media store itself.
		findViewById(R.id.btnSelectVideo).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(MainActivity.this, GallaryListActivity.class));
			}
		});
		findViewById(R.id.btnMySnaps).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(MainActivity.this, Home.class));
			}
		});
	}
}
