/*
 * Displays one saved snap and, when the share button is pressed, offers it to other apps. The path
 * comes in the "imgpath" extra, which ShowSnapImageActivity.callShareIntent and the Home grid both
 * set. It is turned once into a file Uri that serves both for display and as the shared stream.
 */
package global.video.editor.videotoimage;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;

/**
 * Shows one snap and sends it to another app.
 */
public class ShareSnapActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_share_snap);

		final Uri uri = Uri.fromFile(new File(getIntent().getStringExtra("imgpath")));
		ImageLoader.getInstance().displayImage(uri.toString(), (ImageView) findViewById(R.id.ivSnap));
		findViewById(R.id.btnShare).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent share = new Intent(Intent.ACTION_SEND);
				// The type is fixed to JPEG because VideoSnapActivity writes every snap as a JPEG.
				share.setType("image/jpeg");
				share.putExtra(Intent.EXTRA_STREAM, uri);
				// Wrapping the send in a chooser makes the system list every app that accepts it,
				// under the title "Share".
				startActivity(Intent.createChooser(share, "Share"));
			}
		});
	}
}
