package com.baidu.netdisk.share.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;
import android.widget.TextView;

import com.baidu.netdisk.R;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.ui.UIKit;
import com.baidu.netdisk.ui.share.ShareOption;
import com.baidu.netdisk.ui.share.model.PluginShareBean;

import com.bralatec.themeskin.loader.ThemeSkinLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** A plug-in's share opens the share panel with its targets; copying the link puts the plug-in's url on the clipboard. */
@RunWith(RobolectricTestRunner.class)
public class ShareDialogTest {

    @Test
    public void thePanelShowsThePluginsTargetsAndCopiesItsLink() {
        Context context = RuntimeEnvironment.getApplication();
        BaseApplication.mContext = context;
        // the ui kit and skin loader that the app's start sets up
        UIKit.instance.init(RuntimeEnvironment.getApplication());
        ThemeSkinLoader.getInstance().init(context);
        PluginShareBean text = new PluginShareBean(null, false, "Trip", "photos", "https://pan.example/s/1trip",
                null, null, "Share the album", false, null, false, null);
        ShareOption option = new ShareOption.Builder(context).setPluginText(text).addSecretLink().addOther().build();
        Intent intent = new Intent(context, ShareDialog.class).putExtra(ShareDialog.SHARE_OPTION, option);

        ShareDialog activity = Robolectric.buildActivity(ShareDialog.class, intent).setup().get();

        Dialog panel = ShadowDialog.getLatestDialog();
        assertTrue(panel.isShowing());
        GridView grid = panel.findViewById(R.id.share_grid);
        assertEquals(2, grid.getAdapter().getCount());
        TextView copy = grid.getAdapter().getView(0, null, grid).findViewById(R.id.type_name);
        assertEquals(context.getString(R.string.share_secrete_link), copy.getText().toString());

        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);

        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://pan.example/s/1trip", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // the panel closed by the choice ends the share screen
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!panel.isShowing() && activity.isFinishing());
    }
}
