/*
 * Records the tapped quality row in the adapter so that a later OK press uses it.
 */
package com.baidu.netdisk.ui.transfer;

import android.view.View;
import android.widget.AdapterView;

public class QualityItemClickListener implements AdapterView.OnItemClickListener {

    public final M3uFileDownloadHelper helper;
    public final M3uFileDownloadHelper.QualityAdapter qualityAdapter;

    public QualityItemClickListener(M3uFileDownloadHelper helper, M3uFileDownloadHelper.QualityAdapter qualityAdapter) {
        this.helper = helper;
        this.qualityAdapter = qualityAdapter;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        qualityAdapter.setSelectPosition(position);
        // Rebinding all rows moves the check mark to the new selection, because getView derives
        // each checkbox from selectPosition.
        qualityAdapter.notifyDataSetChanged();
    }
}
