package com.baidu.netdisk.ui.localfile.cloudp2p;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Typeface;
import android.os.Looper;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import com.baidu.netdisk.Waiting;
import com.baidu.netdisk.account.AccountTestApplication;
import com.baidu.netdisk.filesystem.R;
import com.baidu.netdisk.localfile.model.FileItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;

/** The app picker lists the installed apps; a tap selects the app's package file under its label and version. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AccountTestApplication.class)
public class AppFragmentTest {

    @Test
    public void listsAnInstalledAppAndSelectsItsPackageFile() throws Exception {
        File apk = new File(RuntimeEnvironment.getApplication().getFilesDir(), "notes.apk");
        Files.write(apk.toPath(), new byte[]{1, 2, 3, 4, 5});
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.notes";
        info.versionName = "2.0";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        info.applicationInfo.nonLocalizedLabel = "Notes";
        info.applicationInfo.sourceDir = apk.getPath();
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AppFragment fragment = new AppFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        ListView list = fragment.getView().findViewById(R.id.app_list);
        for (long end = Waiting.deadline(); Waiting.before(end) && list.getAdapter().getCount() == 0; ) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        int row = -1;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (fragment.mAdapter.getItem(i).packageName.equals("com.example.notes")) {
                row = i;
            }
        }
        assertTrue(row >= 0);
        fragment.mAdapter.addSelectedPosition(row);
        FileItem selected = fragment.getSelectedFiles().get(0);
        assertEquals(apk.getPath(), selected.getFilePath());
        assertEquals("Notes2.0.apk", selected.getShowName());
        assertEquals(5, fragment.mAdapter.getItem(row).size);
    }

    @Test
    public void listsAnAppWhoseLabelIsStyled() throws Exception {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.bold";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        SpannableString label = new SpannableString("Bold");
        label.setSpan(new StyleSpan(Typeface.BOLD), 0, 4, 0);
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AppFragment fragment = new AppFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        ListView list = fragment.getView().findViewById(R.id.app_list);
        String shown = null;
        for (long end = Waiting.deadline(); Waiting.before(end) && shown == null; ) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                if (fragment.mAdapter.getItem(i).packageName.equals("com.example.bold")) {
                    shown = fragment.mAdapter.getItem(i).label;
                }
            }
        }
        assertEquals("Bold", shown);
    }
}
