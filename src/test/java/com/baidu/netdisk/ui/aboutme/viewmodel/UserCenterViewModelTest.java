package com.baidu.netdisk.ui.aboutme.viewmodel;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.baidu.netdisk.R;
import com.baidu.netdisk.base.storage.config.ServerConfigKey;
import com.baidu.netdisk.businessplatform.io.model.UserCenterPrivilege;
import com.baidu.netdisk.config.GlobalConfig;
import com.baidu.netdisk.config.PersonalConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The user center's privilege grid: the server's "user_center_privilege" list, else the built-in one. */
@RunWith(RobolectricTestRunner.class)
public class UserCenterViewModelTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        GlobalConfig.instance = null;
        PersonalConfig.getInstance().release();
        GlobalConfig.getInstance().init(app);
    }

    @Test
    public void privilegesComeFromTheServerConfigElseTheBuiltInList() {
        UserCenterViewModel viewModel = new UserCenterViewModel(app);

        List<UserCenterPrivilege> builtIn = viewModel.getUserPrivilegeList();
        assertEquals(4, builtIn.size());
        assertEquals(app.getString(R.string.user_center_privilege_5t), builtIn.get(0).getPrivilegeContent());
        assertEquals(Integer.valueOf(R.drawable.ic_aboutme_privilege_5t), builtIn.get(0).getPrivilegeIconResId());

        ServerConfigKey.saveConfig("user_center_privilege",
                "{\"privileges\":[{\"jumpurl\":\"https://vip.test/p1\",\"content\":\"Online decompress\"}]}", false);
        List<UserCenterPrivilege> fromServer = viewModel.getUserPrivilegeList();
        assertEquals(1, fromServer.size());
        assertEquals("https://vip.test/p1", fromServer.get(0).getJumpUrl());
        assertEquals("Online decompress", fromServer.get(0).getPrivilegeContent());

        // a list that does not parse falls back to the built-in privileges
        ServerConfigKey.saveConfig("user_center_privilege", "{\"privileges\":{\"jumpurl\":1}}", false);
        assertEquals(4, viewModel.getUserPrivilegeList().size());
    }
}
