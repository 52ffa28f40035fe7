/*
 * Shows the videos of one album as a grid and hands the tapped video to the snap screen. The list
 * comes from the static FileUtils.cursorData and the image loader from GallaryListActivity, so
 * both must be filled before this screen starts. The album name arrives in the "AlubumName" extra
 * and becomes the title.
 */
package global.video.editor.videotoimage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import global.video.editor.videotoimage.adapter.GridAdapter;
import global.video.editor.videotoimage.util.FileUtils;
import global.video.editor.videotoimage.util.Universal_Select;

/**
 * The videos of the album chosen in GallaryListActivity; a tap opens the snap screen on that video.
 */
public class GallaryPhotosActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gallary_photos);
		setTitle(getIntent().getStringExtra("AlubumName"));

		GridView gridView = (GridView) findViewById(R.id.gridView);
		gridView.setAdapter(new GridAdapter(this, FileUtils.cursorData, GallaryListActivity.imgLoader));
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The position indexes the same static list the adapter shows, so the path always
				// matches the tapped cell; VideoSnapActivity reads it back from Universal_Select.
				Universal_Select.Selected_Video = FileUtils.cursorData.get(position).getPath();
				startActivity(new Intent(GallaryPhotosActivity.this, VideoSnapActivity.class));
			}
		});
	}
}
