/*
 * Shows either one picture that fills the view or a centred grid of small thumbnails, two per row,
 * for a list of image URLs or a single drawable. setImageUrls picks the path by list size: one URL
 * goes through addSingImageView, and any other count rebuilds a TableLayout through resetView and
 * fills it row by row. The size, padding and offset setters only store values, which are read when
 * the next grid is built, and setMargins takes effect on the next single image, so they must be
 * called before the content is set. Each content call first removes all existing children.
 */
package com.baidu.netdisk.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;

import com.baidu.netdisk.R;
import com.baidu.netdisk.base.imageloader.ImageLoader;
import com.baidu.netdisk.kernel.architecture.display.DisplayUtils;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.bralatec.themeskin.loader.ThemeSkinLoader;

import java.util.List;

public class MultiImageView extends RelativeLayout {
    public static final String TAG = "MultiImageView";
    public static final int COLUMN_COUNT = 2;
    /**
     * Inset in pixels around the single image, initialised from 6dp and replaced by setMargins.
     */
    public int mOffset = DisplayUtils.dip2px(getContext(), 6.0f);
    /**
     * Pixel width and height of each grid cell, recomputed from mSmallImageSize in resetView.
     */
    public int mSmallIconSize;
    public float mSmallImageSize = 20;
    public float mOutPadding = 1.5f;
    public float mSmallImageOffset = 1.f;
    public TableLayout mTableLayout;

    public MultiImageView(Context context) {
        super(context);
    }

    public MultiImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MultiImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Builds a fresh table centred in this layout, so callers must clear old children first, as
     * setImageUrls does. Padding and cell size are converted from dp here, so changing mOutPadding
     * or mSmallImageSize after this call does not affect the current grid.
     */
    public void resetView() {
        mTableLayout = new TableLayout(getContext());
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams
                .WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(mTableLayout, params);
        mTableLayout.setBackgroundColor(ThemeSkinLoader.getInstance().getColor(R.color.dn_f1f1_to_1e1e));
        mTableLayout.setGravity(Gravity.CENTER);
        mTableLayout.setPadding(DisplayUtils.dip2px(getContext(), mOutPadding),
                DisplayUtils.dip2px(getContext(), mOutPadding),
                DisplayUtils.dip2px(getContext(), mOutPadding),
                DisplayUtils.dip2px(getContext(), mOutPadding));
        mSmallIconSize = DisplayUtils.dip2px(getContext(), mSmallImageSize);
    }

    public void setSmallImageSize(float imageSize) {
        mSmallImageSize = imageSize;
    }

    public void setOutPadding(float padding) {
        mOutPadding = padding;
    }

    public void setSmallImageOffset(float offset) {
        mSmallImageOffset = offset;
    }

    /**
     * Replaces all content with one centre-cropped drawable inset by mOffset on every side.
     */
    public void setImageResource(int resId) {
        removeAllViews();
        ImageView iv = addSingImageView();
        iv.setImageResource(resId);
    }

    private ImageView addSingImageView() {
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams
                .MATCH_PARENT);
        lp.setMargins(mOffset, mOffset, mOffset, mOffset);
        ImageView iv = new ImageView(getContext());
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(iv, lp);
        return iv;
    }

    /**
     * The list must not be null. An empty list still builds an empty table, because rows comes out
     * as 0.
     */
    public void setImageUrls(List<String> resIds) {
        DebugLog.d(TAG, "group image urls size=" + resIds.size());
        int size = resIds.size();
        removeAllViews();
        if (size == 1) {
            ImageView iv = addSingImageView();
            displayImage(resIds.get(0), R.drawable.icon_list_image, iv);
        } else {
            resetView();
            // Rounds up so that an odd count gets a last row with one image: 5 URLs give (5+1)/2 =
            // 3 rows holding 2, 2 and 1.
            int rows = (size + 1) / COLUMN_COUNT;
            int count = 0;
            int gap = DisplayUtils.dip2px(getContext(), mSmallImageOffset);
            boolean isShowLeft;
            boolean isShowTop;
            for (int j = 0; j < rows; j++) {
                TableRow tableRow = new TableRow(getContext());
                // The count check stops the loop at the end of the list, so the last row may be
                // short. With 3 URLs, row 0 adds URL 0 at k 0 and skips k 1 without advancing
                // count, then row 1 takes URLs 1 and 2.
                for (int k = 0; k < COLUMN_COUNT && count < size; k++) {
                    // 3张图片时第一行只放一张
                    if (size == 3 && j == 0 && k == 1) {
                        tableRow.setGravity(Gravity.CENTER);
                    } else {
                        ImageView iv = new ImageView(getContext());
                        iv.setScaleType(ImageView.ScaleType.FIT_XY);
                        TableRow.LayoutParams params = new TableRow.LayoutParams(mSmallIconSize, mSmallIconSize);
                        // Top-row cells get a bottom margin and left-column cells a right margin,
                        // so a single gap separates neighbours without adding space at the outer
                        // edges.
                        isShowTop = j == 0 ? true : false;
                        if (isShowTop) {
                            params.bottomMargin = gap;
                        }
                        isShowLeft = k == 0 ? true : false;
                        if (isShowLeft) {
                            params.rightMargin = gap;
                        }
                        tableRow.addView(iv, params);
                        displayImage(resIds.get(count), R.drawable.icon_list_image, iv);
                        count++;
                    }
                }
                mTableLayout.addView(tableRow);
            }
        }
    }

    /**
     * Delegates to the shared ImageLoader, showing defaultImageId as the placeholder for imageUrl.
     */
    public void displayImage(String imageUrl, int defaultImageId, ImageView imageV) {
        ImageLoader.getInstance().displayImage(imageUrl, defaultImageId, 0, 0,
                true, imageV, null);
    }

    /**
     * The margin is given in dp, stored in pixels, and used only by the next single-image layout.
     */
    public void setMargins(int margin){
        mOffset = DisplayUtils.dip2px(getContext(), margin);
    }
}
