/*
 * Reads columns from the cursor's current row by name and returns a video _ID as decimal text, an
 * int value, or that int formatted by TimeUtils.
 */
package global.video.editor.videotoimage.util;

import android.database.Cursor;
import android.provider.MediaStore;

public class ContentUtill {
    public static String getLong (Cursor cur) {
        // getColumnIndexOrThrow throws IllegalArgumentException if the query did not include the
        // _ID column.
        int indexI = cur.getColumnIndexOrThrow(MediaStore.Video.Media._ID);
        return "" + cur.getLong(indexI);
    }

    public static String getTime (Cursor cur, String column) {
        int imageTime = getInt(cur, column);
        return TimeUtils.toFormattedTime(imageTime);
    }

    public static int getInt (Cursor cur, String column) {
        int index = cur.getColumnIndexOrThrow(column);
        return cur.getInt(index);
    }
}
