package com.baidu.netdisk.ui.preview.video;

/**
 * Told the result code the membership page closed with (Activity.RESULT_OK after a purchase).
 */
public interface OpenVipResultHandler {
    void onResult(int resultCode);
}
