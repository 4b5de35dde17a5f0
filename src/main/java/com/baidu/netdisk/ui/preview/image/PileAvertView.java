/*
 * Builds a row of overlapping round avatars. initView inflates a layout holding a PileView and
 * keeps it in pileView. Each setter clears that PileView and adds one inflated avatar view per
 * shown URL, passing the URL and a default head drawable to AvatarLoader. The variant with a more
 * count uses a view that also shows the count for the last shown avatar.
 */
package com.baidu.netdisk.ui.preview.image;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.netdisk.R;
import com.baidu.netdisk.ui.widget.CircleImageView;
import com.baidu.netdisk.util.imageloader.AvatarLoader;

import java.util.List;

public class PileAvertView extends LinearLayout {

    /**
     * Limit used by the single-argument setAvertImages.
     */
    public static final int VISIBLE_COUNT = 3;
    public PileView pileView;
    public Context context = null;

    public PileAvertView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // The one-argument constructor also reaches this call, so pileView is assigned before any
        // setter can run.
        initView();
    }

    public PileAvertView(Context context) {
        this(context, null);
        this.context = context;
    }

    private void initView() {
        // Attaches the inflated layout to this view; it must contain a PileView with id pile_view
        // for the lookup below.
        LayoutInflater.from(context).inflate(R.layout.layout_group_pile_avert, this);
        pileView = (PileView) findViewById(R.id.pile_view);


    }

    public void setAvertImages(List<String> urlList) {
        setAvertImages(urlList, VISIBLE_COUNT);
    }

    /**
     * Shows at most maxVisibleCount avatars. For example, 5 URLs and a limit of 3
     * show the first 3. An empty list leaves the row empty.
     */
    public void setAvertImages(List<String> urlList, int maxVisibleCount) {

        int visibleCount = urlList.size() < maxVisibleCount ? urlList.size() : maxVisibleCount;
        // Clearing first makes each call replace the row instead of appending to it.
        pileView.removeAllViews();
        for (int i = 0; i < visibleCount; i++) {
            // Inflating with pileView as root but not attached lets pileView build margin layout
            // params from the item's XML before the explicit addView.
            CircleImageView imageView = (CircleImageView) LayoutInflater.from(context).inflate(R.layout.share_item_group_round_avert, pileView, false);
            AvatarLoader.getInstance().displayAvatar(urlList.get(i), R.drawable.default_user_head_icon, imageView);
            pileView.addView(imageView);

        }
    }

    /**
     * Uses the same clamp as setAvertImages. For example, 5 URLs, visibleCount 3 and more 2 add
     * two plain avatars, then the third URL in the badge view with text "2". An empty list or a
     * visibleCount of 0 adds nothing.
     */
    public void setAvertImagesAndMoreIcon(List<String> urlList, int visibleCount, int more) {
        int tempVisibleCount = urlList.size() < visibleCount ? urlList.size() : visibleCount;
        pileView.removeAllViews();
        for (int i = 0; i < tempVisibleCount; i++) {

            // Only the final shown index takes this branch, so a single shown URL becomes the
            // badge view.
            if (i == tempVisibleCount - 1) {
                View moreButton = LayoutInflater.from(context).inflate(R.layout.pipe_head_more_icon, pileView, false);
                CircleImageView circleImageView = (CircleImageView) moreButton.findViewById(R.id.circle_image);
                AvatarLoader.getInstance().displayAvatar(urlList.get(i), R.drawable.default_user_head_icon, circleImageView);
                TextView textView = (TextView) moreButton.findViewById(R.id.file_count);
                // The count is displayed as given, without checking it against the list size.
                textView.setText(String.valueOf(more));
                pileView.addView(moreButton);
            } else {
                CircleImageView imageView = (CircleImageView) LayoutInflater.from(context).inflate(R.layout.share_item_group_round_avert, pileView, false);
                AvatarLoader.getInstance().displayAvatar(urlList.get(i), R.drawable.default_user_head_icon, imageView);
                pileView.addView(imageView);
            }

        }
    }
}
