package com.baidu.netdisk.uiframe.containerimpl.sug;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RequestSugJobTest {

    @Test
    public void emptyInputIsAnsweredWithTheFailureCodeAndNoRequest() throws Exception {
        final int[] code = {0};
        ResultReceiver receiver = new ResultReceiver(null) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                code[0] = resultCode;
            }
        };
        Intent intent = new Intent().putExtra(SugService.extraInputText, "");
        new RequestSugJob(RuntimeEnvironment.getApplication(), intent, receiver, "bduss", "uid").performExecute();
        assertEquals(2, code[0]);
    }
}
