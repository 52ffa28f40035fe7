/*
 * Builds one list row per GalleryPhotoAlbum, showing the bucket name, the total count and a cover
 * image loaded through the ImageLoader passed in by the caller. Rows alternate between two
 * background drawables by even or odd position. The title typeface is loaded from assets once, in
 * the constructor, and shared by every row. Each getView call inflates a row of its own and fills
 * it from the album at that position.
 */
package global.video.editor.videotoimage.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import global.video.editor.videotoimage.R;
import global.video.editor.videotoimage.model.GalleryPhotoAlbum;
import global.video.editor.videotoimage.util.FileUtils;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

public class GallarylistAdapter extends BaseAdapter{

	

	ImageLoader imageLoader;
	ArrayList<GalleryPhotoAlbum> arrayList;
	Context context;
	final int THUMBSIZE = 128;
	Typeface typefaceTitle ;
	public GallarylistAdapter(Context context,ArrayList<GalleryPhotoAlbum> arrayList ,ImageLoader imgLoader) {
		this.context=context;
		this.arrayList=arrayList;
		this.imageLoader = imgLoader;
		// Typeface.createFromAsset runs only here, so every row reuses the same Typeface object
		// instead of reading the font asset again for each row.
		typefaceTitle = Typeface.createFromAsset(context.getAssets(), FileUtils.appFontTitle);
		inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	
	
	/**
	 * Field initializers run before the constructor body even though this one is written after it,
	 * so the null here is replaced by the inflater assigned in the constructor.
	 */
	LayoutInflater inflater=null;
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
		TextView textViewTitle,textViewTotal;
		ImageView imageViewTitle;
		LinearLayout layList2;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder=new Holder();
		View view = inflater.inflate(R.layout.listitem, null);
		holder.textViewTitle=(TextView)view.findViewById(R.id.textViewList);
		holder.textViewTotal=(TextView)view.findViewById(R.id.textViewTotal);
		holder.imageViewTitle=(ImageView)view.findViewById(R.id.imageViewTitle);
		holder.layList2=(LinearLayout)view.findViewById(R.id.layList2);
		
		
		// Even positions get album_bg and odd positions get album_bg2, for example 0 gives
		// album_bg and 3 gives album_bg2, so neighbouring rows always differ.
		if(position%2==0){
			holder.layList2.setBackgroundResource(R.drawable.album_bg);
		}
		if(position%2!=0){
			holder.layList2.setBackgroundResource(R.drawable.album_bg2);
		}
		
		holder.textViewTitle.setText(arrayList.get(position).getbucket());
		// Prefixing "" turns the count into text, so setText(CharSequence) is used; passing a bare
		// int would select setText(int) and treat the number as a string resource id.
		holder.textViewTotal.setText(""+arrayList.get(position).getTotalCount());
		
		holder.textViewTitle.setTypeface(typefaceTitle);
		holder.textViewTotal.setTypeface(typefaceTitle);
		
		// A transparent placeholder shows while loading, and videothumb_images shows for an empty
		// URI or a failed load. RGB_565 uses 2 bytes per pixel instead of 4 for ARGB_8888.
		DisplayImageOptions userimgoptions = new DisplayImageOptions.Builder()
		.showImageOnLoading(android.R.color.transparent)
		.resetViewBeforeLoading(true)
		.showImageForEmptyUri(R.drawable.videothumb_images)
		.showImageOnFail(R.drawable.videothumb_images)
		.cacheInMemory(true).cacheOnDisc(true)
		.bitmapConfig(Bitmap.Config.RGB_565)
		 .build();
		
		imageLoader.displayImage(arrayList.get(position).getUri(), holder.imageViewTitle, userimgoptions);
		
		
	return view;
    }
	/**
	 * PNG is lossless, so the quality value 100 has no effect. Base64.DEFAULT wraps the encoded
	 * text with line breaks, so the result is multi-line for larger bitmaps.
	 */
	public String BitMapToString(Bitmap bitmap){
        ByteArrayOutputStream baos=new  ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
    }
	
}
