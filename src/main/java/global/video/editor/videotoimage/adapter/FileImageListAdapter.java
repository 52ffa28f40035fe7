/*
 * Shows each FileListData entry's image file as a small square thumbnail in a list, and opens
 * ShareSnapActivity with that entry's path and project name when the thumbnail is tapped. The
 * constructor reads the screen size once. getView reuses row views through a ViewHolder kept in
 * the row's tag. On every call it builds new load options and a new click listener, so a recycled
 * row always shows and opens the item at its current position.
 */
package global.video.editor.videotoimage.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.nostra13.universalimageloader.core.process.BitmapProcessor;

import global.video.editor.videotoimage.R;
import global.video.editor.videotoimage.ShareSnapActivity;
import global.video.editor.videotoimage.model.FileListData;

import java.util.List;

public class FileImageListAdapter extends BaseAdapter{
	
	LayoutInflater infalter;
	List<FileListData> imgList;
	 Context mContext ;
	  /**
	   * Screen width and height in pixels, read once in the constructor and kept at those values
	   * for the adapter's lifetime. Only the width is used, to size thumbnails.
	   */
	  int imgWidth;
	  int  imgHeight;	
	public FileImageListAdapter(Context ctx,List<FileListData> list){
		infalter = (LayoutInflater)ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		imgList=list;
		mContext = ctx;
        
        DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();
        imgWidth = metrics.widthPixels;
        imgHeight = metrics.heightPixels;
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
		final ViewHolder holder ;
		// A null convertview means there is no recycled row, so one is inflated and its holder is
		// stored in the tag. Later reuses skip findViewById by reading the holder back from the
		// tag.
		if(convertview==null){
			convertview = infalter.inflate(R.layout.row_img_listadapter, null);
			holder = new ViewHolder();
			holder.ivImage=(ImageView)convertview.findViewById(R.id.ivVideoThumb);
			convertview.setTag(holder);
		}else{
			holder = (ViewHolder)convertview.getTag();
		}
		
		ImageLoader imageLoader = ImageLoader.getInstance();
		// The thumbnail is square with a side of one fifth of the screen width; a 1080 px wide
		// screen gives 216 x 216.
		android.widget.FrameLayout.LayoutParams params = new android.widget.FrameLayout.LayoutParams(imgWidth/5,imgWidth/5);
		
		holder.ivImage.setLayoutParams(params);
		
		holder.ivImage.setPadding(6, 0, 6, 4);
		// IN_SAMPLE_POWER_OF_2 decodes at a power-of-two reduction. The post processor then
		// stretches every decoded bitmap to 150 x 150 without filtering, whatever its aspect
		// ratio.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
		.showImageForEmptyUri(R.color.trans)
		.cacheInMemory(true)
		.resetViewBeforeLoading(true)
		.cacheInMemory()
		.cacheOnDisc()
		.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
		.bitmapConfig(Bitmap.Config.ARGB_8888)
		.delayBeforeLoading(100)
		.displayer(new SimpleBitmapDisplayer())
		.postProcessor(new BitmapProcessor() {
			
			@Override
			public Bitmap process(Bitmap bmp) {
				return Bitmap.createScaledBitmap(bmp, 150, 150, false);
			}
		})
		.build();
		
		imageLoader.displayImage("file://"+imgList.get(position).getFilePath(),holder.ivImage, options);
		
		holder.ivImage.setTag(imgList.get(position));
		holder.ivImage.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				FileListData fldata = (FileListData) v.getTag();
				fldata.getProjName();
				// The extras are built with ""+ so they are always strings; a null path or project
				// name arrives as the text "null".
				Intent  i = new Intent(mContext,ShareSnapActivity.class);
				i.putExtra("imgpath",""+imgList.get(position).getFilePath());
				i.putExtra("projname",""+imgList.get(position).getProjName());
				i.putExtra("fromlist", false);
				mContext.startActivity(i);
			}
		});
		return convertview;
	}
	
	class ViewHolder{
		ImageView ivImage;
		
	}

}
