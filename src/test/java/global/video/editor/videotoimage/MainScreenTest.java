/*
 * One end-to-end walk through the start of the app: the splash, the main screen and its two
 * buttons, and Home showing a saved snap.
 */
package global.video.editor.videotoimage;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.widget.GridView;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Test
    public void splashOpensMainScreenWhoseButtonsOpenAlbumsAndSavedSnaps() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // One project holding one JPEG, so Home will have a row with exactly one cell.
        File project = new File(Environment.getExternalStorageDirectory(), app.getString(R.string.app_name) + "/clip_Snap_1");
        project.mkdirs();
        new File(project, "snap_00002000.jpg").createNewFile();

        Robolectric.buildActivity(SetonSplashActivity.class).setup();
        // Nothing may start within six seconds, and the main screen must have started by seven,
        // which pins the splash delay between the two.
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        assertNull(shadowOf(app).getNextStartedActivity());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Intent main = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());

        // The started intent is reused, so the main screen is built as the system would start it.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        activity.findViewById(R.id.btnSelectVideo).performClick();
        assertEquals(GallaryListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.btnMySnaps).performClick();
        Intent snaps = shadowOf(activity).getNextStartedActivity();
        assertEquals(Home.class.getName(), snaps.getComponent().getClassName());

        Home home = Robolectric.buildActivity(Home.class, snaps).setup().get();
        LinearLayout rows = (LinearLayout) home.findViewById(R.id.ll_container);
        GridView grid = (GridView) rows.getChildAt(0).findViewById(R.id.gvImageList);
        // Building a cell runs the adapter's view code for the one snap, and the count then
        // confirms that no other file was listed.
        grid.getAdapter().getView(0, null, grid);
        assertEquals(1, grid.getAdapter().getCount());
    }
}
