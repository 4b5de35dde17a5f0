package com.baidu.netdisk.ui.localfile.cloudp2p;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.baidu.netdisk.Waiting;
import com.baidu.netdisk.filesystem.R;
import com.baidu.netdisk.ui.localfile.baseui.ISelectChangeListener;
import com.baidu.netdisk.utils.storage.StorageHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;

/** The document picker lists the documents found on the device's storage; a tap selects one. */
@RunWith(RobolectricTestRunner.class)
public class DocFragmentTest {

    @Test
    public void listsTheStorageDocumentsAndSelectsATappedOne() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File root = Environment.getExternalStorageDirectory();
        File doc = new File(root, "notes/plan.pdf");
        doc.getParentFile().mkdirs();
        Files.write(doc.toPath(), new byte[]{1, 2, 3});
        Files.write(new File(root, "photo.jpg").toPath(), new byte[]{1});
        StorageHelper.refreshInstance(RuntimeEnvironment.getApplication());

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DocFragment fragment = new DocFragment();
        int[] counts = new int[2];
        fragment.setSelectChangeListener(new ISelectChangeListener() {
            @Override public boolean isSelectable(String path) { return true; }
            @Override public void onSelectedCountChanged(int selected, int total) {
                counts[0] = selected;
                counts[1] = total;
            }
            @Override public void onSelectionReset() { }
        });
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        ListView list = fragment.getView().findViewById(R.id.doc_list);
        for (long end = Waiting.deadline(); Waiting.before(end) && list.getAdapter().getCount() == 0; ) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("plan.pdf", ((TextView) row.findViewById(R.id.doc_name_text)).getText().toString());

        fragment.onItemClick(list, row, 0, 0);
        assertEquals(1, counts[0]);
        assertEquals(1, counts[1]);
        assertEquals(doc.getAbsolutePath(), fragment.getSelectedFiles().get(0).getFilePath());
    }
}
