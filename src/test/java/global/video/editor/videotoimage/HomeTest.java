/*
 * Robolectric tests of Home, the saved-snaps screen. Each run builds two project folders with set
 * modification times under the app-name folder, plus a loose JPEG at that root. The tests check
 * one row per folder, newest first, each with only its JPEGs; that a tapped image opens
 * ShareSnapActivity; and that deleting asks first.
 */
package global.video.editor.videotoimage;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import global.video.editor.videotoimage.model.FileListData;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    private File older;
    private File newer;
    private Home home;
    private LinearLayout rows;

    /**
     * The folder's modified time is set after its files are made, because creating files inside a
     * folder updates that time and would undo the intended order.
     */
    private static File project(File root, String name, long modified, String... files) throws Exception {
        File folder = new File(root, name);
        folder.mkdirs();
        for (String file : files) {
            new File(folder, file).createNewFile();
        }
        folder.setLastModified(modified);
        return folder;
    }

    @Before
    public void setUp() throws Exception {
        // This is the root VideoSnapActivity writes to, so Home reads these folders as it would
        // read real snaps.
        File root = new File(Environment.getExternalStorageDirectory(), RuntimeEnvironment.getApplication().getString(R.string.app_name));
        // notes.txt checks that files other than JPEGs stay out of the grid.
        older = project(root, "clip_Snap_1700000000000", 1700000000000L, "snap_00000000.jpg", "snap_00001000.jpg", "notes.txt");
        newer = project(root, "clip_Snap_1700000100000", 1700000100000L, "snap_00002000.jpg");
        // A file directly in the root is not a project, so it must not become a row.
        new File(root, "loose.jpg").createNewFile();
        home = Robolectric.buildActivity(Home.class).setup().get();
        rows = (LinearLayout) home.findViewById(R.id.ll_container);
    }

    /**
     * Paths are gathered into a set, so the test does not depend on the order of JPEGs within a
     * folder.
     */
    private static HashSet<String> gridPaths(View row) {
        GridView grid = (GridView) row.findViewById(R.id.gvImageList);
        HashSet<String> paths = new HashSet<String>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            paths.add(((FileListData) grid.getAdapter().getItem(i)).getFilePath());
        }
        return paths;
    }

    @Test
    public void listsProjectsNewestFirstWithTheirJpegsAndOpensOneForSharing() {
        // There are two rows because loose.jpg adds none. The newer folder, modified 100000 ms
        // later, comes first.
        assertEquals(2, rows.getChildCount());
        assertEquals(newer.getName(), ((TextView) rows.getChildAt(0).findViewById(R.id.tvMyProjectTitle)).getText().toString());
        assertEquals(older.getName(), ((TextView) rows.getChildAt(1).findViewById(R.id.tvMyProjectTitle)).getText().toString());
        assertEquals(new HashSet<String>(Arrays.asList(new File(newer, "snap_00002000.jpg").getPath())), gridPaths(rows.getChildAt(0)));
        assertEquals(new HashSet<String>(Arrays.asList(new File(older, "snap_00000000.jpg").getPath(), new File(older, "snap_00001000.jpg").getPath())),
                gridPaths(rows.getChildAt(1)));

        GridView grid = (GridView) rows.getChildAt(0).findViewById(R.id.gvImageList);
        // The cell's image takes the click, and the intent must carry that snap's path as
        // "imgpath".
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.ivVideoThumb).performClick();
        Intent share = shadowOf(home).getNextStartedActivity();
        assertEquals(ShareSnapActivity.class.getName(), share.getComponent().getClassName());
        assertEquals(new File(newer, "snap_00002000.jpg").getPath(), share.getStringExtra("imgpath"));
    }

    /**
     * Clicks delete, checks the confirmation text, presses the given button, then runs the looper
     * so the dialog's handler and any posted work finish before the caller checks.
     */
    private void answerDelete(View row, int button) {
        row.findViewById(R.id.btnDelete).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Delete this snaps?", shadowOf(dialog).getMessage().toString());
        dialog.getButton(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void deleteRemovesTheProjectOnlyOnYes() {
        View row = rows.getChildAt(1);
        // Cancelling must leave both the folder and its row in place.
        answerDelete(row, DialogInterface.BUTTON_NEGATIVE);
        assertTrue(older.exists());
        assertEquals(2, rows.getChildCount());

        // The same row view is reused. After Yes, only that folder is gone, and the other project
        // and its row stay.
        answerDelete(row, DialogInterface.BUTTON_POSITIVE);
        assertFalse(older.exists());
        assertEquals(1, rows.getChildCount());
        assertTrue(newer.exists());
    }
}
