/*
 * Lists the device's video folders (media-store buckets) with a video count for each, and opens a
 * folder's videos when it is tapped. onCreate sets up the views and the shared image loader,
 * clears the static album list and starts loadVideo. The task's background step fills
 * arrayListAlbums from one grouped query, and its UI step binds the list adapter. A tap loads that
 * folder's videos into the shared FileUtils.cursorData and starts GallaryPhotosActivity. An
 * interstitial ad is rebuilt on every resume and shown after the back button or a folder tap, if
 * it has finished loading.
 */
package global.video.editor.videotoimage;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import global.video.editor.videotoimage.adapter.GallarylistAdapter;
import global.video.editor.videotoimage.model.GalleryPhotoAlbum;
import global.video.editor.videotoimage.model.MediaType;
import global.video.editor.videotoimage.util.FileUtils;
import global.video.editor.videotoimage.util.Utilslist;

import java.util.ArrayList;

public class GallaryListActivity extends Activity {
	private InterstitialAd iad;
	ProgressDialog pd=null;
	ListView listView;
	TextView textViewTitle;
	ImageView imageViewBack;
	Typeface typefaceTitle;
	GallarylistAdapter adapter;
	public static ArrayList<GalleryPhotoAlbum> arrayListAlbums = new ArrayList<GalleryPhotoAlbum>();
	public static ImageLoader imgLoader = null;

	/**
	 * A new interstitial is created and requested on each resume, so the ad shown later is the one
	 * from the latest request. The banner in the layout is requested again as well.
	 */
	protected void onResume() 
	{

		iad = new InterstitialAd(this);
		iad.setAdUnitId(getString(R.string.setoninterestial));
		AdRequest adRequest=new AdRequest.Builder()
		.build(); 
		iad.loadAd(adRequest);

		AdView adView = (AdView) this.findViewById(R.id.adView);
		AdRequest adRequest1 = new AdRequest.Builder().build();
		adView.loadAd(adRequest1);

		super.onResume();
	}
	/**
	 * Set in onCreate and returned by gallary(), so other classes can reach the running instance
	 * through a static field.
	 */
	public static GallaryListActivity gallaryList;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_gallary_list);
		typefaceTitle=Typeface.createFromAsset(getApplicationContext().getAssets(),FileUtils.appFontTitle);
		initImageLoader();
		listView=(ListView)findViewById(R.id.listView);
		textViewTitle=(TextView)findViewById(R.id.textViewTitle);
		imageViewBack=(ImageView)findViewById(R.id.imageViewBack);
		gallaryList=this;
		textViewTitle.setTypeface(typefaceTitle);
		imageViewBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
				if (iad.isLoaded()) {
					iad.show();	
				}
				
			}
		});
		// The list is static and loadVideo only appends to it, so clearing it here keeps albums
		// from an earlier creation of this activity from appearing twice.
		arrayListAlbums.clear();
		loadVideo lv= new loadVideo();
		lv.execute();
	}
	public static GallaryListActivity gallary() {
		return gallaryList;
	}
	/**
	 * Sets up the ImageLoader singleton with memory and disk caching, and clears each view before
	 * loading into it. It is kept in the static imgLoader and handed to the list adapter.
	 */
	private void initImageLoader() {
		imgLoader = ImageLoader.getInstance();
		DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisc(true).resetViewBeforeLoading(true).build();
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this).defaultDisplayImageOptions(defaultOptions).build();
		imgLoader.init(config);
	}

	/**
	 * Shows a dialog the user cannot cancel, builds the album list off the UI thread, then
	 * dismisses the dialog and binds the adapter on the UI thread. The Boolean result is never
	 * read.
	 */
	private class loadVideo extends AsyncTask<Void,Void , Boolean>{

		@Override
		protected void onPreExecute() {
			pd=new ProgressDialog(GallaryListActivity.this,R.style.AppDialogTheme);
	        pd.setMessage("Loading...");
	        pd.setCancelable(false);
	        pd.setCanceledOnTouchOutside(false);
	        pd.show();
		}

		@Override
		protected Boolean doInBackground(Void... params) {
			getPhotoList();
			return null;

		}

		@Override
		protected void onPostExecute(Boolean result) {
			pd.dismiss();
			adapter=new GallarylistAdapter(getApplicationContext(), arrayListAlbums, imgLoader);
			listView.setAdapter(adapter);
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					// Emptied first because initPhotoImages only appends, so the next screen gets
					// just the tapped folder's videos.
					FileUtils.cursorData.clear();

					initPhotoImages(arrayListAlbums.get(position).getbucket());
					Intent in=new Intent(getApplicationContext(), GallaryPhotosActivity.class);
					in.putExtra("AlubumName", arrayListAlbums.get(position).getbucket());

					startActivity(in);
					if (iad.isLoaded()) {
						iad.show();	
					}	

				}
			});			
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
		if (iad.isLoaded()) {
			iad.show();	
		}
	}

	public static Uri images;

	/**
	 * Yields one row per bucket, with folders sorted by their newest video first. Each row becomes
	 * an album holding the bucket id, name, date, file path, a content URI and a video count.
	 */
	private void getPhotoList() {
		String[] PROJECTION_BUCKET ={  
				MediaStore.Video.Media.BUCKET_ID,
				MediaStore.Video.Media.BUCKET_DISPLAY_NAME,  
				MediaStore.Video.Media.DATE_TAKEN,
				MediaStore.Video.Media.DATA,
				MediaStore.Video.Media._ID};

		// Selection closes the WHERE clause early to group the rows by bucket
		String BUCKET_GROUP_BY ="1) GROUP BY 1,(2";  
		String BUCKET_ORDER_BY ="MAX(datetaken) DESC";
		// Kept in a static field so the queried URI is reachable from outside this activity.
		images = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
		Log.v("uri6",""+images);
		Cursor cur = getContentResolver().query(images,PROJECTION_BUCKET,BUCKET_GROUP_BY,null,BUCKET_ORDER_BY);
		if (cur.moveToFirst()) {  

			String bucket;  
			String date;  
			String data;  
			long bucketId;
			int imageID;
			int bucketColumn =cur.getColumnIndex( MediaStore.Video.Media.BUCKET_DISPLAY_NAME);  
			int dateColumn = cur.getColumnIndex( MediaStore.Video.Media.DATE_TAKEN); 
			int dataColumn = cur.getColumnIndex(MediaStore.Video.Media.DATA); 
			int bucketIdColumn = cur.getColumnIndex(MediaStore.Video.Media.BUCKET_ID);
			int mediaColumn = cur.getColumnIndex(MediaStore.Video.Media._ID);
			do { 	
				// Get the field values  
				bucket = cur.getString(bucketColumn);  
				date = cur.getString(dateColumn);
				data = cur.getString(dataColumn);
				bucketId = cur.getInt(bucketIdColumn);
				imageID = cur.getInt(mediaColumn);
				// Built from the row's _ID, for example ID 42 gives the external video content URI
				// followed by "/42".
				Uri imguri =  Uri.withAppendedPath( MediaStore.Video.Media.EXTERNAL_CONTENT_URI, Integer.toString(imageID));
				// Rows with a null or empty folder name are skipped and produce no album.
				if (bucket!=null && bucket.length() > 0) {
					GalleryPhotoAlbum project=new GalleryPhotoAlbum();
					project.setbucketId(bucketId);
					project.setbucket(bucket);
					project.setdate(date);
					project.setdata(data);
					project.setUri(imguri.toString());
					project.setTotalCount(photoCountByAlbum(bucket));
					photoCountByAlbum(bucket);
					Log.d("contrd", ""+bucket);
					arrayListAlbums.add(project);
				}	
			} while (cur.moveToNext());  
		}
		cur.close();
	}

	/**
	 * Counts the videos whose bucket_display_name equals the given name. Returns 0 when there is
	 * no match or the query throws. Folders with the same display name are counted together.
	 */
	private int photoCountByAlbum(String albumName) {
		try {
			String str[] = { albumName };
			String searchParams = "bucket_display_name = ?";

			Cursor mPhotoCursor = getContentResolver().query(
					MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null,
					searchParams, str, "datetaken DESC");

			if (mPhotoCursor.getCount() > 0) {
				int count = mPhotoCursor.getCount();
				mPhotoCursor.close();
				return count;
			} else {
				mPhotoCursor.close();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	/**
	 * Runs the same name query, newest first, and has Utilslist.extractMediaList convert the rows
	 * as VIDEO entries appended to FileUtils.cursorData. Nothing is added when no rows match, and
	 * exceptions are only logged.
	 */
	private void initPhotoImages(String albumName) {
		try {
			String str[] = { albumName };
			String searchParams = "bucket_display_name = ?";

			Cursor mPhotoCursor = getContentResolver().query(
					MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null,
					searchParams, str, "datetaken DESC");

			if (mPhotoCursor.getCount() > 0) {
				FileUtils.cursorData.addAll(Utilslist.extractMediaList(mPhotoCursor,
						MediaType.VIDEO)); 
				Log.d("cursorsize", ""+FileUtils.cursorData.size());
			} 

		} catch (Exception e) {
			e.printStackTrace();
		}

	}



}
