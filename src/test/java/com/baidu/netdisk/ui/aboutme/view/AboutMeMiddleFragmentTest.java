package com.baidu.netdisk.ui.aboutme.view;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.baidu.netdisk.R;
import com.baidu.netdisk.databinding.FragmentAboutmeMiddleLayoutBinding;
import com.baidu.netdisk.ui.UIKit;
import com.bralatec.themeskin.loader.ThemeSkinLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The about-me middle section inflates through DataBindingUtil and the app's binder mapper. */
@RunWith(RobolectricTestRunner.class)
public class AboutMeMiddleFragmentTest {
    @Test
    public void createViewBindsTheQuotaAndListViews() {
        UIKit.instance.init(RuntimeEnvironment.getApplication());
        ThemeSkinLoader.getInstance().init(RuntimeEnvironment.getApplication());
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
                androidx.appcompat.R.style.Theme_AppCompat_Light));
        View root = new AboutMeMiddleFragment().onCreateView(inflater, null, null);

        FragmentAboutmeMiddleLayoutBinding binding = DataBindingUtil.getBinding(root);
        assertNotNull(binding);
        assertSame(root, binding.middleLayout);
        assertSame(root.findViewById(R.id.quota_use), binding.quotaUse);
        assertSame(root.findViewById(R.id.my_settings_list), binding.mySettingsList);
        assertSame(root.findViewById(R.id.manage_space), binding.manageSpace);
    }
}
