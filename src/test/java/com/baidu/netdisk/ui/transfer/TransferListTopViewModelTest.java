package com.baidu.netdisk.ui.transfer;

import static org.junit.Assert.assertEquals;

import androidx.lifecycle.Observer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TransferListTopViewModelTest {

    @Test
    public void speedUpShowsOnlyForASuperiorUserWithATransferRunning() {
        TransferListTopViewModel model = new TransferListTopViewModel(RuntimeEnvironment.getApplication());
        final Boolean[] last = {null};
        model.isSuperiorTransferring().observeForever(new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean value) {
                last[0] = value;
            }
        });

        model.isSuperior().setValue(true);
        assertEquals(Boolean.FALSE, last[0]);
        model.isUploading().setValue(true);
        assertEquals(Boolean.TRUE, last[0]);
        model.isUploading().setValue(false);
        model.isDownloading().setValue(true);
        assertEquals(Boolean.TRUE, last[0]);
        model.isSuperior().setValue(false);
        assertEquals(Boolean.FALSE, last[0]);
    }
}
