package com.baidu.netdisk.ui.taskqueryfailedlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.os.Parcel;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.netdisk.R;
import com.baidu.netdisk.account.AccountTestApplication;
import com.baidu.netdisk.cloudfile.io.model.FileManagerBroadcastBean;
import com.baidu.netdisk.cloudfile.io.model.FileManagerTaskListInfoResponse;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The failed-files dialog of a file task: it lists the failed entries, grouped by error code. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AccountTestApplication.class)
public class TaskQueryFailedListDialogTest {

    private static FileManagerTaskListInfoResponse entry(String from, int errorCode) {
        Parcel parcel = Parcel.obtain();
        parcel.writeString(from);
        parcel.writeString(null);
        parcel.writeString(null);
        parcel.writeInt(errorCode);
        parcel.writeLong(0L);
        parcel.writeParcelable(null, 0);
        parcel.writeParcelable(null, 0);
        parcel.setDataPosition(0);
        FileManagerTaskListInfoResponse response = new FileManagerTaskListInfoResponse(parcel);
        parcel.recycle();
        return response;
    }

    @Test
    public void listsOnlyFailedEntriesSortedByErrorCodeAndClosesOnTheButton() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FileManagerBroadcastBean bean = new FileManagerBroadcastBean(1L, 0, null, 3, 3, 0, "/dest", true);
        bean.list = new ArrayList<>();
        bean.list.add(entry("/a/done.txt", 0));
        bean.list.add(entry("/a/b.txt", 31061));
        bean.list.add(entry("", -8));
        bean.list.add(entry("/a/c.txt", -9));

        TaskQueryFailedListDialog dialog = new TaskQueryFailedListDialog(activity, 0, bean);
        dialog.show();

        assertEquals(2, dialog.getList().size());
        assertEquals("/a/c.txt", dialog.getList().get(0).getPath());
        assertEquals(-9, dialog.getList().get(0).getErrorNo());
        assertEquals("/a/b.txt", dialog.getList().get(1).getPath());
        assertEquals(2, ((RecyclerView) dialog.findViewById(R.id.failed_list)).getAdapter().getItemCount());
        assertEquals(activity.getString(R.string.filemanager_move_failed_title),
                ((TextView) dialog.findViewById(R.id.title)).getText().toString());

        dialog.findViewById(R.id.skip).performClick();
        assertFalse(dialog.isShowing());
    }
}
