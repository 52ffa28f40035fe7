/*
 * Shows each subfolder of the app's folder on external storage (the folder is named after
 * app_name) as a row with the folder name, a grid of its .jpg files and a delete button. Each
 * onResume rebuilds everything from disk. initData calls ProjectList to collect the subfolders,
 * newest first, and createItems to list each one's images. The rows are then inflated into
 * ll_container. Deleting asks for confirmation, removes the folder recursively, sends a media-scan
 * broadcast for each removed path and drops the row.
 */
package global.video.editor.videotoimage;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import global.video.editor.videotoimage.adapter.FileImageListAdapter;
import global.video.editor.videotoimage.model.FileListData;
import global.video.editor.videotoimage.model.ProjectListData;
import global.video.editor.videotoimage.util.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class Home extends Activity {
	ImageView btn_back;
	ScrollView scroll_view;
	View.OnClickListener click_back = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			Home.this.finish();
			
		}
	};
	LayoutInflater inflater;
	LinearLayout ll_container;
	private List<ProjectListData> projectList;
	private ArrayList<ProjectListData> remainigProjectList;
	FileImageListAdapter filemadapter;
	ViewHolder holder;
	View convertview;
	PopupWindow pwindow;
	int pos=0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_home);
		
		AdView adView = (AdView) this.findViewById(R.id.adView);
		AdRequest adRequest1 = new AdRequest.Builder().build();
		adView.loadAd(adRequest1);

		btn_back=(ImageView) findViewById(R.id.btn_back);
		btn_back.setOnClickListener(click_back);
		scroll_view=(ScrollView) findViewById(R.id.scroll_view);
		FindByID();
		inflater = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
	}
	private void FindByID() {
		ll_container=(LinearLayout) findViewById(R.id.ll_container);
	}

	/**
	 * Rebuilds projectList from scratch on every call. Each entry found by ProjectList is copied
	 * by name, path and modification time and given its jpg list. Always returns true.
	 */
	private Boolean initData() {
		projectList = new ArrayList<ProjectListData>();
		projectList.clear();
		ProjectList();
		for (ProjectListData projlistitem : remainigProjectList) {
			
			ProjectListData projItem=createProjListData(projlistitem.getProjName(),projlistitem.getProjPath(),projlistitem.getLastModified());

			projItem.setItemList(createItems(projItem));

			projectList.add(projItem);
		}
		return true;
	}
	/**
	 * Only direct subdirectories are collected, and plain files are ignored. The list stays empty
	 * when the app folder does not exist.
	 */
	private void ProjectList() {
		String path = Environment.getExternalStorageDirectory().getPath()+"/"+ getResources().getString(R.string.app_name);
		remainigProjectList = new ArrayList<ProjectListData>();
		remainigProjectList.clear();

		File file = new File(path);
		if(file.exists()){
			String[] files = file.list();
			for(String filelist: files)
			{
				File f = new File(path+"/"+filelist);
				if(f.isDirectory())
				{
					ProjectListData obj = new ProjectListData();
					obj.setProjName(filelist);
					obj.setProjPath(f.getPath());
					obj.setLastModified(""+f.lastModified());
					remainigProjectList.add(obj);
				}
			}

			// Compares the stored millisecond strings character by character in reverse, so for
			// values of equal length, such as "2500" and "2400", the newer folder comes first.
			Comparator<ProjectListData> listComparator = new Comparator<ProjectListData>() {					
				@Override
				public int compare(ProjectListData s1, ProjectListData s2) {
					return s2.getLastModified().compareTo(s1.getLastModified());
				}};

				Collections.sort(remainigProjectList, listComparator);		
		}
	}
	private ProjectListData createProjListData(String name,String path, String date) {
		return new ProjectListData(name,path,date);
	}
	/**
	 * True for finite whole values, for example 8/4.0 = 2.0 gives true and 9/4.0 = 2.25 gives
	 * false. NaN gives false because NaN never equals itself.
	 */
	public static boolean isInteger(double d) {
		return d == Math.floor(d) && !Double.isInfinite(d);
	}
	/**
	 * Keeps the files whose name ends in "jpg". No dot is required before it. Returns an empty
	 * list when the folder is missing.
	 */
	private List<FileListData> createItems(ProjectListData projitem) {
		List<FileListData> result = new ArrayList<FileListData>();
		result.clear();
		File projFile = new File(projitem.getProjPath());
		if(projFile.exists()){
			String[] files = projFile.list();
			for(String fileitem :files){
				File file = new File(projitem.getProjPath()+"/"+fileitem);
				if(file.getName().endsWith("jpg"))
				{
					FileListData item = new FileListData(file.getName(),file.getAbsolutePath(),projitem.getProjPath());
					result.add(item);
				}
			}
			return result;
		}
		return result;
	}
	/**
	 * The path is rebuilt from the app folder plus the project name rather than taken from the
	 * stored path. The item leaves remainigProjectList even when the folder no longer exists.
	 */
	private void deleteTmpFile(ProjectListData item) {

		String filepath = Environment.getExternalStorageDirectory().getPath()+"/"+getResources().getString(R.string.app_name)+"/"+ item.getProjName();

		File f = new File(filepath);
		remainigProjectList.remove(item);
		if(f.exists()){
			deleteDir(f);
		}
	}
	/**
	 * Deletes depth first. It returns false at the first child that cannot be deleted, leaving the
	 * remaining children in place. For a plain file the loop is skipped. A scan broadcast goes out
	 * for every path it attempts to delete, so the media store can drop it.
	 */
	public boolean deleteDir(File dir) {
		if (dir.isDirectory()) {
			String[] children = dir.list();
			for (int i = 0; i < children.length; i++) {
				boolean success = deleteDir(new File(dir, children[i]));
				if (!success) {
					return false;
				}
			}
		}
		// The directory is now empty so delete it
		boolean deleted = dir.delete();
		Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
		scanIntent.setData(Uri.fromFile(dir));
		sendBroadcast(scanIntent);
		return deleted;
	}

	/**
	 * Opens ShareSnapActivity with the image path, the project name and fromlist set to false.
	 */
	@SuppressWarnings("deprecation")
	public void callShareIntent(String path,String ProjName) {	
		Intent intent = new Intent(this, ShareSnapActivity.class);
		intent.putExtra("imgpath", ""+path);
		intent.putExtra("projname", ""+ProjName);
		intent.putExtra("fromlist", false);
		startActivity(intent);
	}
	/**
	 * Rows are rebuilt from disk on each resume so changes made on other screens show up. The
	 * container is emptied first so rows are not duplicated.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		initData();
		ll_container.removeAllViews();
		for (final ProjectListData ProjDataItem : projectList) {
			holder = new ViewHolder();
			convertview = inflater.inflate(R.layout.row_myproj_list, null);


			final List<FileListData> fileList = ProjDataItem.getItemList();

			// Works out the number of rows at four per row, rounded up: 9 files give 2.25, so size
			// becomes 3, while 8 files give exactly 2. It feeds only the logged values and heights
			// below, not the layout.
			double temp = fileList.size() / 4.0 ;			
			Log.e("", " == size ==" + fileList.size());
			int size;
			if( !isInteger(temp) )	{							
				size = (int) temp;
				size++;
			}else{								
				size = (int) temp;
			}						
			Log.e("", "size of all"+size);

			int heightDp=size*88;
			Log.e("","dp To Pixel "+FileUtils.dpToPx(heightDp));
			FileUtils.dpToPx(heightDp);
			int cntHeight = size * 190;
			Log.e("", " == height == "+cntHeight);				

			holder.gvImageList = (GridView) convertview.findViewById(R.id.gvImageList);
			
			DisplayMetrics metrics = getApplicationContext().getResources().getDisplayMetrics();
			int imgWidth = metrics.widthPixels;

			ViewGroup.LayoutParams params = holder.gvImageList.getLayoutParams();
			// Five thumbnails per row, each a fifth of the screen width high
			int oneRowHeight = imgWidth / 5;
			int fileCount = fileList.size();
			int columns = 5;
			// Rows at five per row, rounded up. On a 1080-pixel-wide screen, 12 files give a row
			// height of 216, 3 rows and a grid 648 pixels high. No files give a height of 0.
			int rows = fileCount % columns != 0 ? (fileCount / columns) + 1 : fileCount / columns;
			params.height = oneRowHeight * rows;
			holder.gvImageList.setLayoutParams(params);
			filemadapter = new FileImageListAdapter(this, fileList);
			holder.gvImageList.setAdapter(filemadapter);
			filemadapter.notifyDataSetChanged();
			holder.gvImageList.invalidateViews();
			holder.llProjectList = (LinearLayout) convertview.findViewById(R.id.llProjectList);

			holder.tvTitle = (TextView) convertview.findViewById(R.id.tvMyProjectTitle);
			holder.btnProjectDelte = (ImageButton) convertview.findViewById(R.id.btnDelete);
			// The row is tagged with its project and the delete button with its row, so the dialog
			// listener can recover both from the clicked view alone.
			convertview.setTag(ProjDataItem);
			holder.btnProjectDelte.setTag(convertview);
			holder.btnProjectDelte.setOnClickListener(new View.OnClickListener() {							
				@Override
				public void onClick(final View v) {
					DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							switch (which){
							case DialogInterface.BUTTON_POSITIVE:
								// Yes removes the folder and then this row. No leaves everything
								// as it is.
								View DeleView = (View) v.getTag();
								ProjectListData delItem = (ProjectListData) DeleView.getTag();
								deleteTmpFile(delItem);																

								Toast.makeText(getApplicationContext(),"Delete successfully..", Toast.LENGTH_SHORT).show();
								ll_container.removeView(DeleView);
								break;

							case DialogInterface.BUTTON_NEGATIVE:
								//No button clicked
								break;
							}
						}
					};

					AlertDialog.Builder builder = new AlertDialog.Builder(v.getContext());
					builder.setMessage("Delete this snaps?").setPositiveButton("Yes", dialogClickListener)
					.setNegativeButton("No", dialogClickListener).show();
				}

			});
			holder.tvTitle.setText(""+ProjDataItem.getProjName());

			ll_container.addView(convertview);
			pos++;
		}
	}

	/**
	 * A new holder is made for each row and is used only while that row is being built.
	 */
	class ViewHolder{
		LinearLayout llProjectList;
		TextView tvTitle;
		ImageButton btnProjectDelte;
		GridView gvImageList;
	}


}
