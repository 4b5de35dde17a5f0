/*
 * Plain list row with a file icon, a file name and an extra indicator image, with no check state.
 * The constructor inflates the layout into itself and caches the three child views. Adapters reach
 * them through the getters.
 */
package com.baidu.netdisk.ui.localfile.baseui;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.netdisk.filesystem.R;

public class NoCheckableItemView extends RelativeLayout {
    public ImageView mIcon;
    public ImageView mIndicator;
    public TextView mTextViewFileName;

    public NoCheckableItemView(Context context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService("layout_inflater");
        // With attachToRoot true, the layout's children become children of this view, so the
        // findViewById calls below can find them.
        inflater.inflate(R.layout.item_no_checkable, this, true);
        this.mIcon = (ImageView) findViewById(R.id.image1);
        this.mTextViewFileName = (TextView) findViewById(R.id.text1);
        // The second image is the indicator; AbstractFileNetListAdapter hides it on every row.
        this.mIndicator = (ImageView) findViewById(R.id.image2);
    }

    public ImageView getIcon() {
        return this.mIcon;
    }

    public ImageView getIndicator() {
        return this.mIndicator;
    }

    public TextView getTextViewFileName() {
        return this.mTextViewFileName;
    }
}
