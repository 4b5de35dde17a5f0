package com.baidu.netdisk.ui.cloudfile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.RadioButton;
import android.widget.TextView;

import com.baidu.netdisk.account.AccountTestApplication;
import com.baidu.netdisk.cloudfile.SignedInCloud;
import com.baidu.netdisk.cloudfile.io.model.BabyDirectoryAttribute;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileProviderHelper;
import com.baidu.netdisk.component.base.provider.FileSystemProvider;
import com.baidu.netdisk.component.base.provider.ProviderContract;
import com.baidu.netdisk.filesystem.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The folder info screen: a baby album opens on its page and shows what the local rows hold of it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AccountTestApplication.class)
public class DirectorInfoActivityTest {
    @Rule
    public final SignedInCloud cloud = new SignedInCloud();

    @Test
    public void aBabyAlbumShowsItsStoredNameAndRelationship() throws Exception {
        Robolectric.setupContentProvider(FileSystemProvider.class, ProviderContract.AUTHORITY);
        BabyDirectoryAttribute baby = BabyDirectoryAttribute.createDefault(42, 0);
        baby.babyName = "小满";
        baby.babyRelationShip = "妈妈";
        new CloudFileProviderHelper(SignedInCloud.BDUSS).insertBabyDirectory(cloud.context, baby);
        CloudFile folder = new CloudFile("/宝宝");
        folder.setId(42);
        folder.setDirectoryType(BabyDirectoryAttribute.BABY_TYPE);

        Intent intent = new Intent(cloud.context, DirectorInfoActivity.class)
                .putExtra(DirectorInfoActivity.EXTRA_KEY_FILE, folder);
        ActivityController<DirectorInfoActivity> controller =
                Robolectric.buildActivity(DirectorInfoActivity.class, intent).setup();
        DirectorInfoActivity activity = controller.get();
        TextView name = activity.findViewById(R.id.edit_baby_name).findViewById(R.id.item_status_text);
        // The page's rows come from a loader that queries on a background thread.
        for (int i = 0; i < 100 && !"小满".contentEquals(name.getText()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertTrue(((RadioButton) activity.findViewById(R.id.rb_baby_album)).isChecked());
        assertEquals("小满", name.getText().toString());
        assertEquals("妈妈", ((TextView) activity.findViewById(R.id.edit_baby_relationship)
                .findViewById(R.id.item_status_text)).getText().toString());
        controller.pause().stop().destroy();
    }
}
