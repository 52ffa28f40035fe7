/*
 * Robolectric test of the step after saving: the list of new snaps, a tap on one of them, and the
 * share chooser that follows.
 */
package global.video.editor.videotoimage;

import android.content.Intent;
import android.net.Uri;
import android.widget.ListView;

import global.video.editor.videotoimage.util.Universal_Select;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    @Test
    public void listsTheNewSnapsAndSharesTheOneTapped() throws Exception {
        // The files are empty because only their paths matter to the steps checked here.
        File folder = RuntimeEnvironment.getApplication().getCacheDir();
        ArrayList<String> snaps = new ArrayList<String>();
        for (String name : new String[] {"snap_00002000.jpg", "snap_00004000.jpg"}) {
            File snap = new File(folder, name);
            snap.createNewFile();
            snaps.add(snap.getPath());
        }
        // callShareIntent copies this static into the "projname" extra, so it must be set before
        // the tap.
        Universal_Select.projName = "clip_Snap_1";
        Intent shown = new Intent(RuntimeEnvironment.getApplication(), ShowSnapImageActivity.class).putStringArrayListExtra("snaps", snaps);
        ShowSnapImageActivity list = Robolectric.buildActivity(ShowSnapImageActivity.class, shown).setup().get();
        ListView lvSnaps = (ListView) list.findViewById(R.id.lvSnaps);
        assertEquals(2, lvSnaps.getAdapter().getCount());

        // Tapping row 1's image must call callShareIntent with the second path.
        lvSnaps.getAdapter().getView(1, null, lvSnaps).findViewById(R.id.ivVideoThumb).performClick();
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(ShareSnapActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(snaps.get(1), open.getStringExtra("imgpath"));
        assertEquals("clip_Snap_1", open.getStringExtra("projname"));
        assertTrue(open.getBooleanExtra("fromlist", false));

        // The share screen is built from the exact intent the list started, so its "imgpath"
        // arrives unchanged.
        ShareSnapActivity share = Robolectric.buildActivity(ShareSnapActivity.class, open).setup().get();
        share.findViewById(R.id.btnShare).performClick();
        Intent chooser = shadowOf(share).getNextStartedActivity();
        // createChooser wraps the send intent in EXTRA_INTENT of an ACTION_CHOOSER intent, and the
        // inner intent carries the type and the file Uri.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        assertEquals(Uri.fromFile(new File(snaps.get(1))), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
