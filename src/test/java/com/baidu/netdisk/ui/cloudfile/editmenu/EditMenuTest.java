package com.baidu.netdisk.ui.cloudfile.editmenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component_ui_widget.R;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.ui.UIKit;
import com.baidu.netdisk.ui.view.INetdiskImageView;
import com.baidu.netdisk.ui.view.widget.bottombar.UIEditBottomBar;
import com.bralatec.themeskin.loader.ThemeSkinLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class EditMenuTest {

    private final INetdiskImageView fileView = (INetdiskImageView) Proxy.newProxyInstance(
            getClass().getClassLoader(), new Class[]{INetdiskImageView.class}, (p, m, a) -> null);

    @Test
    public void selectionDecidesMenusAndTheBarShowsTheirItems() {
        BaseApplication.mContext = RuntimeEnvironment.getApplication();
        UIKit.instance.init(RuntimeEnvironment.getApplication());
        ThemeSkinLoader.getInstance().init(RuntimeEnvironment.getApplication());
        View.OnClickListener click = v -> { };
        CloudFile dir = new CloudFile("/");
        CloudFile file = new CloudFile("a.txt", 0, 1L, "/a.txt", "md5", "1");
        file.setIsCollectionFile(true);
        FavoriteMenu favorite = new FavoriteMenu(fileView, click);
        EditRenameMenu rename = new EditRenameMenu(fileView, click);

        assertTrue(favorite.acceptSelection(dir, Collections.singletonList(file)));
        assertFalse(rename.acceptSelection(dir, Arrays.asList(file, new CloudFile("b.txt", 0, 1L, "/b.txt", "md5", "2"))));

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UIEditBottomBar bar = new UIEditBottomBar(activity);
        bar.setMenuItems(Arrays.asList(favorite.getBottomItem(), rename.getBottomItem()));
        View favoriteView = bar.findViewWithTag(favorite.getBottomItem().getTag());
        assertEquals("取消收藏", ((TextView) favoriteView.findViewById(R.id.ui_id_menu_text)).getText().toString());
    }
}
