package com.baidu.netdisk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.baidu.netdisk.R;
import com.bralatec.themeskin.ThemeSkinUtils;
import com.bralatec.themeskin.listener.ILoaderListener;
import com.bralatec.themeskin.listener.ISkinUpdate;
import com.bralatec.themeskin.loader.SkinInflaterFactory;
import com.bralatec.themeskin.loader.ThemeSkinLoader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SkinTest {
    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        ThemeSkinLoader.getInstance().init(context);
        ThemeSkinUtils.setSkinEnabled(true);
    }

    @Test
    public void defaultSkinColoursAViewAddedInCode() {
        TextView text = new TextView(context);
        new SkinInflaterFactory(context).addSkinAttribute(context, text, "textColor", R.color.green);
        assertEquals(context.getColor(R.color.green), text.getCurrentTextColor());
        assertTrue(ThemeSkinUtils.isDefaultTheme(context));
    }

    @Test
    public void missingSkinFileKeepsTheDefaultSkin() {
        final String[] failed = {null};
        final int[] updates = {0};
        ISkinUpdate observer = () -> updates[0]++;
        ThemeSkinLoader.getInstance().register(observer);
        ThemeSkinLoader.getInstance().loadSkin("dark_theme.skin", new ILoaderListener() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailed(String reason) {
                failed[0] = reason;
            }
        });
        ThemeSkinLoader.getInstance().unregister(observer);
        assertTrue(failed[0] != null);
        assertEquals(0, updates[0]);
        assertFalse(ThemeSkinUtils.isDarkTheme(context));
    }

    @Test
    public void skinVersionsCompareByNumber() {
        assertTrue(ThemeSkinUtils.isNewerVersion("2.10", "2.9"));
        assertFalse(ThemeSkinUtils.isNewerVersion("2.1", "2.1"));
        assertTrue(ThemeSkinUtils.isNewerVersion("1.0", null));
        assertFalse(ThemeSkinUtils.isNewerVersion(null, "1.0"));
    }
}
