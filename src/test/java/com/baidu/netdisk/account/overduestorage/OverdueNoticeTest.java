package com.baidu.netdisk.account.overduestorage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.database.Cursor;

import com.baidu.netdisk.account.AccountTestApplication;
import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.account.model.AuthBean;
import com.baidu.netdisk.account.io.model.Notice;
import com.baidu.netdisk.account.io.parser.GetVipOverdueInfoParser;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.network.response.ApiResponse;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.List;

/** The server's membership notices are parsed and the newest one is stored for the account. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AccountTestApplication.class)
public class OverdueNoticeTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private static String item(String title, long time) {
        return "{\"content\":\"{\\\"title\\\":\\\"" + title + "\\\",\\\"notice\\\":\\\"text\\\",\\\"msg_type\\\":1,"
                + "\\\"message_time\\\":" + time + "}\"}";
    }

    @After
    public void tearDown() throws Exception {
        Field instance = AccountUtils.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Test
    public void newestNoticeIsStoredForTheAccount() throws Exception {
        AuthBean account = new AuthBean();
        account.bduid = "1001";
        account.bduss = "bduss";
        AccountUtils.getInstance().login(account);
        Robolectric.setupContentProvider(NoticeProvider.class, NoticeContract.AUTHORITY);
        String reply = "{\"error_code\":0,\"records\":[" + item("old", 100) + "," + item("new", 200) + "]}";
        List<Notice> notices = new GetVipOverdueInfoParser().parseVipOverdueInfo(new ApiResponse(reply));
        assertEquals(2, notices.size());

        assertTrue(new NoticeProviderHelper("bduss").saveNotices(context, notices));
        try (Cursor cursor = context.getContentResolver().query(NoticeContract.Notice.buildNoticeUri("bduss"),
                new String[]{"notice_title", "message_time"}, null, null, null)) {
            assertEquals(1, cursor.getCount());
            cursor.moveToFirst();
            assertEquals("new", cursor.getString(0));
            assertEquals(200L, cursor.getLong(1));
        }
    }

    @Test
    public void emptyReplyGivesNoNoticesAndAnErrorIsRaised() throws Exception {
        assertNull(new GetVipOverdueInfoParser().parseVipOverdueInfo(new ApiResponse("{\"error_code\":0,\"records\":[]}")));
        try {
            new GetVipOverdueInfoParser().parseVipOverdueInfo(new ApiResponse("{\"error_code\":31045}"));
            fail();
        } catch (RemoteException expected) {
            assertEquals(31045, expected.getErrorCode());
        }
    }
}
