/*
 * Robolectric tests of the album flow against an in-memory media store. Videos are inserted, and
 * the album list must group them by folder, newest album first, with their counts. A tap must then
 * lead through the album grid to the snap screen, with the chosen path in Universal_Select.
 */
package global.video.editor.videotoimage;

import android.content.ContentValues;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import global.video.editor.videotoimage.util.Universal_Select;
import mediastore.MediaStoreProvider;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AlbumsTest {

    @Before
    public void setUp() {
        // Registers MediaStoreProvider under "media", the authority MediaStore content Uris use,
        // so the screens' queries reach this store.
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        // The background work of any AsyncTask runs inline on the calling thread, so the lists are
        // filled by the time setup() returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /**
     * Only the path and the date taken are set, so the album and its name must come from the
     * folder in the path.
     */
    private static void addVideo(String path, long dateTaken) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Video.Media.DATA, path);
        values.put(MediaStore.Video.Media.DATE_TAKEN, dateTaken);
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listsAlbumsNewestFirstAndOpensAnAlbumThenAVideo() {
        // Camera holds the dates 1000 and 3000, and Movies holds 2000. Camera's newest video
        // (3000) beats Movies (2000), so Camera is expected first.
        addVideo("/sdcard/Movies/trip.mp4", 2000);
        addVideo("/sdcard/DCIM/Camera/a.mp4", 1000);
        addVideo("/sdcard/DCIM/Camera/b.mp4", 3000);

        GallaryListActivity albums = Robolectric.buildActivity(GallaryListActivity.class).setup().get();
        ListView list = (ListView) albums.findViewById(R.id.listView);
        assertEquals(2, list.getAdapter().getCount());
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("Camera", text(first, R.id.textViewList));
        assertEquals("2", text(first, R.id.textViewTotal));
        View second = list.getAdapter().getView(1, null, list);
        assertEquals("Movies", text(second, R.id.textViewList));
        assertEquals("1", text(second, R.id.textViewTotal));

        // Clicking row 0 opens the Camera album, and the started intent then builds the album
        // screen so its extras arrive as they would on a device.
        list.performItemClick(first, 0, 0);
        Intent photos = shadowOf(albums).getNextStartedActivity();
        assertEquals(GallaryPhotosActivity.class.getName(), photos.getComponent().getClassName());
        GallaryPhotosActivity album = Robolectric.buildActivity(GallaryPhotosActivity.class, photos).setup().get();
        assertEquals("Camera", album.getTitle().toString());
        GridView grid = (GridView) album.findViewById(R.id.gridView);
        assertEquals(2, grid.getAdapter().getCount());

        // Position 1 is a.mp4 because b.mp4 (3000) comes first, so the grid is also ordered newest
        // first.
        grid.performItemClick(null, 1, 1);
        assertEquals("/sdcard/DCIM/Camera/a.mp4", Universal_Select.Selected_Video);
        assertEquals(VideoSnapActivity.class.getName(), shadowOf(album).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void emptyMediaStoreGivesAnEmptyList() {
        GallaryListActivity albums = Robolectric.buildActivity(GallaryListActivity.class).setup().get();
        assertEquals(0, ((ListView) albums.findViewById(R.id.listView)).getAdapter().getCount());
    }
}
