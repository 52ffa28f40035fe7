/*
 * Static helpers shared across screens: a font asset path, the video list of the album being
 * viewed, and dp-to-pixel conversion.
 */
package global.video.editor.videotoimage.util;

import android.content.res.Resources;

import global.video.editor.videotoimage.model.MediaObject;

import java.util.ArrayList;

public class FileUtils {

    // Asset path of the titles' font.
    public static final String appFontTitle = "fonts/title.ttf";

    // The videos of the album chosen in GallaryListActivity, shown by GallaryPhotosActivity.
    public static ArrayList<MediaObject> cursorData = new ArrayList<MediaObject>();

    /**
     * Uses the system's display density rather than a context's. Example: 10 dp at density 2
     * rounds to 20 px.
     */
    public static int dpToPx(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
