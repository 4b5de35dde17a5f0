package com.baidu.netdisk.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.baidu.netdisk.account.model.ConfigRecycleBin;
import com.baidu.netdisk.account.model.IdentityDisplayInformationKt;
import com.baidu.netdisk.account.storage.AccountContract;
import com.baidu.netdisk.account.storage.AccountProvider;
import com.baidu.netdisk.base.storage.config.ServerConfigKey;
import com.baidu.netdisk.config.GlobalConfig;
import com.baidu.netdisk.config.PersonalConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;

/** The membership level the server reports becomes the account's identity, kept for the next start. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AccountTestApplication.class)
public class AccountPrivilegeManagerTest {

    @Before
    public void setUp() {
        GlobalConfig.instance = null;
        PersonalConfig.getInstance().release();
        GlobalConfig.getInstance().init(RuntimeEnvironment.getApplication());
        Robolectric.setupContentProvider(AccountProvider.class, AccountContract.AUTHORITY);
        TestAccount.signIn("2001", "bduss-2001", "carol");
    }

    @After
    public void tearDown() throws Exception {
        AccountPrivilegeManager.onLogout();
        TestAccount.signOut();
        ShadowLooper.idleMainLooper();
        PersonalConfig.getInstance().release();
    }

    @Test
    public void levelSetByTheServerIsTheIdentityAndIsReadBackAfterLogout() {
        AccountPrivilegeManager.setIdentityLevel(IdentityLevels.SVIP);
        AccountPrivilegeManager.setGrowthLevel(3);
        assertTrue(AccountPrivilegeManager.isSVip());
        assertTrue(AccountPrivilegeManager.isAnyVip());
        assertEquals("超级会员V3", IdentityDisplayInformationKt.getIdentityTip());
        assertEquals("V3", IdentityDisplayInformationKt.getIdentityShortTip());

        AccountPrivilegeManager.onLogout();
        assertEquals(-1, AccountPrivilegeManager.getLevel());
        AccountPrivilegeManager.INSTANCE.initLocal();
        assertEquals(IdentityLevels.SVIP, AccountPrivilegeManager.getLevel());
        assertEquals(3, AccountPrivilegeManager.getGrowthLevel());
    }

    @Test
    public void aServerConfigForTheLevelWithoutTheMinosUploadEntryGivesItsValues() {
        ServerConfigKey.saveConfig("level_privilege", "{\"vip\":{\"recycle_bin\":{\"keep_days\":20}}}", false);
        try {
            AccountPrivilegeManager.setIdentityLevel(IdentityLevels.VIP);
            assertTrue(AccountPrivilegeManager.isVip());
            ConfigRecycleBin recycleBin = AccountPrivilegeManager.getPrivilegeValue("recycle_bin");
            assertEquals(20, recycleBin.getCurrentLevelData());
        } finally {
            ServerConfigKey.saveConfig("level_privilege", "", false);
        }
    }

    @Test
    public void ordinaryAccountHasNoTipAndSignedOutAccountNoLevel() throws Exception {
        AccountPrivilegeManager.setIdentityLevel(IdentityLevels.NOT_VIP);
        assertTrue(AccountPrivilegeManager.isNotVip());
        assertEquals("", IdentityDisplayInformationKt.getIdentityTip());

        AccountPrivilegeManager.onLogout();
        TestAccount.signOut();
        ShadowLooper.idleMainLooper();
        Field instance = AccountUtils.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        AccountPrivilegeManager.setIdentityLevel(IdentityLevels.VIP);
        assertEquals(-1, AccountPrivilegeManager.getLevel());
        assertFalse(AccountPrivilegeManager.isAnyVip());
    }
}
