/*
 * Lists the snap paths passed in the "snaps" extra, which VideoSnapActivity fills with the files
 * it has just written. When callShareIntent is called, it opens ShareSnapActivity for one of them.
 */
package global.video.editor.videotoimage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.nostra13.universalimageloader.core.ImageLoader;

import global.video.editor.videotoimage.adapter.ImageListAdapter;
import global.video.editor.videotoimage.util.Universal_Select;

/**
 * The snaps just saved by VideoSnapActivity; a tap on one opens it for sharing.
 */
public class ShowSnapImageActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_show_snaps);

		ListView lvSnaps = (ListView) findViewById(R.id.lvSnaps);
		lvSnaps.setAdapter(new ImageListAdapter(this, ImageLoader.getInstance(), getIntent().getStringArrayListExtra("snaps")));
	}

	/**
	 * ShareTest shows that a tap on a row's ivVideoThumb leads here. projName is read from the
	 * static at call time, and "fromlist" is always true when this method sends the intent.
	 */
	public void callShareIntent(String path) {
		Intent intent = new Intent(this, ShareSnapActivity.class);
		intent.putExtra("imgpath", path);
		intent.putExtra("projname", Universal_Select.projName);
		intent.putExtra("fromlist", true);
		startActivity(intent);
	}
}
