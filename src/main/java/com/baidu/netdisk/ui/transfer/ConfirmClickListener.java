/*
 * Handles the OK button by reading the row currently selected in the quality list and passing it
 * to the helper as the download option.
 */
package com.baidu.netdisk.ui.transfer;

import android.view.View;

public class ConfirmClickListener implements View.OnClickListener {

    public final M3uFileDownloadHelper helper;
    public final M3uFileDownloadHelper.QualityAdapter qualityAdapter;

    public ConfirmClickListener(M3uFileDownloadHelper helper, M3uFileDownloadHelper.QualityAdapter qualityAdapter) {
        this.helper = helper;
        this.qualityAdapter = qualityAdapter;
    }

    @Override
    public void onClick(View v) {

        // This is row 0 unless the user tapped another row, because the adapter starts at 0.
        int select = qualityAdapter.getSelectPosition();
        M3uFileDownloadHelper.dispatchDownloadChoice(helper, select);
    }
}
