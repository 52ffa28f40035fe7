package global.video.editor.videotoimage.util;

import android.app.Application;
import android.widget.ImageButton;
import android.widget.VideoView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.File;

public class Universal_Select extends Application {

    public static String Selected_Video = null;
    public static int Selected_Video_width = 0;
    public static int Selected_Video_height = 0;
    
    public static VideoView videoScreen1;
    public static VideoView videoScreen2;
    public static ImageButton plyBtn1;
    public static ImageButton plyBtn2;
    public static String SnapTime = "2";
    public static int StartTime;
    public static int EndTime;
    public static int VideoDuration;
    public static int System_Calculate;
    public static String projName;

    // Every screen that shows an image uses the one ImageLoader, so it is set up as the app starts.
    @Override
    public void onCreate() {
        super.onCreate();
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }

    public static String getVideoName(String path) {
        // Only the last path segment is used, so directories are dropped.
        File file = new File(path);
        String name = file.getName();
        int dot = name.indexOf(".");
        // a file name without an extension is returned as it is
        if (dot < 0) {
            return name;
        }
        // Cuts at the first dot, not the last, so "clip.v2.mp4" gives "clip", and a name starting
        // with a dot gives an empty string.
        return name.substring(0, dot);
    }

}
