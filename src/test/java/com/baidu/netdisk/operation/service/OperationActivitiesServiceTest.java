package com.baidu.netdisk.operation.service;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.baidu.netdisk.account.AccountTestApplication;
import com.baidu.netdisk.executor.job.JobExecutor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** Without an operations config there are no activities: a fetch and a position query are answered "none" at once. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AccountTestApplication.class)
public class OperationActivitiesServiceTest {

    @Test
    public void withoutAConfigEveryQueryAnswersNone() {
        final List<Integer> codes = new ArrayList<>();
        ResultReceiver receiver = new ResultReceiver(null) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                codes.add(resultCode);
            }
        };
        OperationActivitiesService service = new OperationActivitiesService(new JobExecutor("test", 1));
        service.handleAction(new Intent(), "bduss-1001", "1001", Actions.ACTION_GET_ACTIVITY_POPUP_LIST,
                receiver, RuntimeEnvironment.getApplication());
        service.handleAction(new Intent().putExtra("extra_param_show_position", 1), "bduss-1001", "1001",
                Actions.ACTION_QUERY_BY_SHOW_POSITION, receiver, RuntimeEnvironment.getApplication());

        assertEquals(2, codes.size());
        assertEquals(Integer.valueOf(2), codes.get(0));
        assertEquals(Integer.valueOf(2), codes.get(1));
    }
}
