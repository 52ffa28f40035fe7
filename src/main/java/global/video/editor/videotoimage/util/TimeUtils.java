/*
 * Thin wrapper that forwards time formatting to FragementPhotos.formatTimeUnit.
 */
package global.video.editor.videotoimage.util;

import global.video.editor.videotoimage.tablayout.FragementPhotos;

public class TimeUtils {

    // A duration in milliseconds as mm:ss.
    public static String toFormattedTime(int millis) {
        return FragementPhotos.formatTimeUnit(millis);
    }
}
