/*
 * Fills grid cells with thumbnails for the video URIs of a list of MediaObject entries, using the
 * ImageLoader supplied by the caller. The screen width is read once in the constructor and used to
 * make each cell as wide as its parent and one third of the screen width tall. Each getView call
 * inflates a cell of its own, logs the URI and starts an asynchronous load into the cell's
 * ImageView.
 */
package global.video.editor.videotoimage.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

import global.video.editor.videotoimage.R;
import global.video.editor.videotoimage.model.MediaObject;

import java.util.ArrayList;

public class GridAdapter extends BaseAdapter{

	ImageLoader imageLoader;
	ArrayList<MediaObject> arrayList;
	Context context;
	LayoutInflater inflater=null;
	int imgWidth;
	int  imgHeight;
	
	public GridAdapter(Context context,ArrayList<MediaObject> arrayList ,ImageLoader imgLoader) {
		this.context=context;
		this.arrayList=arrayList;
		this.imageLoader = imgLoader;
		inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
        // The metrics are read once, so cell heights follow the width seen when the adapter was
        // created.
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        imgWidth = metrics.widthPixels;
        imgHeight = metrics.heightPixels;
	}


	@Override
	
	public int getCount() {
		
		return arrayList.size();
	
	}

	@Override
	
	public Object getItem(int position) {
		
		return position;
	
	}

	@Override

	public long getItemId(int position) {
		
		return position;
	
	}
	public class Holder
	{
		ImageView imageViewCategory;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder=new Holder();
		View tmpView = inflater.inflate(R.layout.gridtem, null);
		holder.imageViewCategory=(ImageView)tmpView.findViewById(R.id.imageViewCategory);
		
		
		// An empty URI shows the trans drawable. The 100 ms delay before loading gives each cell a
		// short pause before its load starts, and caching in memory and on disk lets repeated
		// loads of the same URI reuse earlier results.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
		.showImageForEmptyUri(R.drawable.trans)
		.cacheInMemory(true)
		.cacheOnDisk(true)
		.resetViewBeforeLoading(true)
		.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
		.bitmapConfig(Bitmap.Config.ARGB_8888)
		.delayBeforeLoading(100)
		.displayer(new SimpleBitmapDisplayer())
		.build(); 
		Log.d("urilog", arrayList.get(position).getvideouri());
		// MATCH_PARENT is inherited from ViewGroup.LayoutParams, so the LinearLayout constant has
		// the same value as RelativeLayout's. The height is width / 3, for example 360 px on a
		// 1080 px wide screen.
		RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.MATCH_PARENT,imgWidth/3);
		holder.imageViewCategory.setLayoutParams(param);
		
		imageLoader.displayImage(arrayList.get(position).getvideouri(), holder.imageViewCategory, options);
		
	return tmpView;
	}
		
}
