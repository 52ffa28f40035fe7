/*
 * Lists image file paths as full-width rows one third of the screen width tall, loading each image
 * through the ImageLoader passed in by the caller. Rows are recycled through a ViewHolder stored
 * in the row tag. Tapping a row passes its path to callShareIntent on the hosting
 * ShowSnapImageActivity. The Context given to the constructor must be that activity, or the cast
 * in the click handler throws ClassCastException.
 */
package global.video.editor.videotoimage.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

import global.video.editor.videotoimage.R;
import global.video.editor.videotoimage.ShowSnapImageActivity;

import java.util.ArrayList;

public class ImageListAdapter extends BaseAdapter {

	LayoutInflater infalter;
	Context mContext;
	ImageLoader imageLoader;
	ArrayList<String> imgList;
 
	/**
	 * Screen size in pixels, read once in the constructor; only the width is used, for the row
	 * height.
	 */
	int width;
	int  height;
	
	public ImageListAdapter(Context ctx,ImageLoader imgloader,ArrayList<String> imgList){
		infalter = (LayoutInflater)ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.imageLoader =imgloader;
		this.imgList =imgList;
      
        
        mContext = ctx;
        DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();
        width = metrics.widthPixels;
        height = metrics.heightPixels;
        
	}
	
	@Override
	public int getCount() {
		 
		 	
		return imgList.size();
	}

	@Override
	public Object getItem(int position) {
		return imgList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertview, ViewGroup parent) {
		ViewHolder holder ;
		// No recycled row is available, so one is inflated and its holder is kept in the tag for
		// later reuse.
		if(convertview==null){
			convertview = infalter.inflate(R.layout.row_all_list, null);
			holder = new ViewHolder();
			holder.ivImage=(ImageView)convertview.findViewById(R.id.ivVideoThumb);
			convertview.setTag(holder);
		}else{
			holder = (ViewHolder)convertview.getTag();
		}
		
		// Black shows while loading and for an empty URI. EXACTLY scales the decoded image down to
		// the view's target size, and a null post processor leaves the decoded bitmap unchanged.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
		.showImageForEmptyUri(R.color.black)
		.cacheInMemory(true)
		.showStubImage(R.color.black)
		.cacheOnDisk(true)
		.imageScaleType(ImageScaleType.EXACTLY)
		.bitmapConfig(Bitmap.Config.ARGB_8888)
		.delayBeforeLoading(100)
		.displayer(new SimpleBitmapDisplayer())
		.postProcessor(null)
		.build();
    
		// The row height is width / 3, for example 240 px on a 720 px wide screen.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, width/3);
		holder.ivImage.setLayoutParams(params);
		
		imageLoader.displayImage("file://"+imgList.get(position).toString(),holder.ivImage, options);
		holder.ivImage.setTag(imgList.get(position).toString());
		// A new listener is set on each bind, so a recycled row always shares the path at its
		// current position rather than the one it was first created for.
		holder.ivImage.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				((ShowSnapImageActivity)mContext).callShareIntent(imgList.get(position).toString());
			}
		});
		
		return convertview;
	}

	
	class ViewHolder{
		ImageView ivImage;
		
	}
}
