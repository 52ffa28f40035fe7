/*
 * Turns a media-store video cursor into a list of MediaObject.
 */
package global.video.editor.videotoimage.util;

import android.database.Cursor;
import android.provider.MediaStore;

import global.video.editor.videotoimage.model.MediaObject;
import global.video.editor.videotoimage.model.MediaType;

import java.util.ArrayList;

public class Utilslist {

    /**
     * One MediaObject per row of the cursor, from its current position on.
     */
    public static ArrayList<MediaObject> extractMediaList(Cursor cur, MediaType mediaType) {
        ArrayList<MediaObject> list = new ArrayList<MediaObject>();
        // Throws IllegalArgumentException if the cursor has no DATA column, before any row is
        // read.
        int dataColumn = cur.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
        // A fresh cursor starts before the first row, so every row is read, and an empty cursor
        // gives an empty list. Closing the cursor is left to the caller.
        while (cur.moveToNext()) {
            list.add(new MediaObject(ContentUtill.getLong(cur), cur.getString(dataColumn)));
        }
        return list;
    }
}
