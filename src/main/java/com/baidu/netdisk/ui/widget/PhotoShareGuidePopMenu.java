/*
 * Shows a full-width popup at the bottom of an anchor view that asks the user to share photos with
 * up to three people, whose face images ImageDisplayHelper loads from the given strings. Each of
 * the three show methods sets its prompt text, schedules the popup for the anchor's next pre-draw
 * pass and fills the face views. Tapping the share area sets a flag, closes the popup and reports
 * onClickGuide. The dismiss callback reports onClickClose only when that flag is unset.
 */
package com.baidu.netdisk.ui.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.baidu.netdisk.R;
import com.baidu.netdisk.cloudimage.preview.ImageDisplayHelper;
import com.baidu.netdisk.kernel.log.DebugLog;

import java.util.List;

/**
 * 
 * 照片分享向导弹框
 * 
 */
public class PhotoShareGuidePopMenu extends BasePopupMenu {

    public static final String TAG = "PhotoShareGuidePopMenu";

    /**
     * Set on the first pre-draw pass and never cleared, so one instance is placed on screen at
     * most once through showScreenBottom.
     */
    public boolean mHasGetSize = false;

    public ImageView mPersonView0;
    public ImageView mPersonView1;
    public ImageView mPersonView2;
    public TextView mGuideShareDesc;
    /**
     * Set only by the share tap, so the dismiss callback can tell a share from a close.
     */
    public boolean mClickOkDismiss = false;
    public ImageDisplayHelper mPersonFaceImageLoader;

    public PhotoShareGuidePopMenu(final Context context, @NonNull final IGuideClickListener listener) {
        super(context, R.layout.photo_guide_layout);

        final View view = mMenul.findViewById(R.id.root_layout);

        mPersonFaceImageLoader = new ImageDisplayHelper();
        mPersonView0 = (ImageView) view.findViewById(R.id.share_person_1);
        mPersonView1 = (ImageView) view.findViewById(R.id.share_person_2);
        mPersonView2 = (ImageView) view.findViewById(R.id.share_person_3);
        mGuideShareDesc = (TextView) view.findViewById(R.id.guide_share_tv);

        setPopupWindowDismissListener(new PopupWindowDismissListener() {
            @Override
            public void onDismiss() {
                DebugLog.d(TAG, "dismiss mClickOkDismiss:" + mClickOkDismiss);
                if (!mClickOkDismiss) {
                    listener.onClickClose();
                }
            }
        });
        view.findViewById(R.id.close_guide_layout).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                closePopupWindow();
            }
        });

        view.findViewById(R.id.guide_share_layout).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Must be set before closePopupWindow so that a dismiss callback fired by the
                // close skips onClickClose.
                mClickOkDismiss = true;
                closePopupWindow();
                listener.onClickGuide();
            }
        });
    }

    @Override
    public PopupWindow createPopupWindow() {
        // Spans the full window width, and its height wraps the guide layout.
        return new PopupWindow(mMenul, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
    }

    public void showNormalShare(View view, List<String> faceHeadList) {
        mGuideShareDesc.setText(R.string.guide_normal_share_person);
        showScreenBottom(view);
        setImageView(faceHeadList);
    }

    public void showBabyShare(View view, List<String> faceHeadList) {
        mGuideShareDesc.setText(R.string.guide_baby_share_person);
        showScreenBottom(view);
        // Drops the first entry, so the list needs at least three entries for setImageView. For
        // example, five faces show entries 1, 2 and 3.
        setImageView(faceHeadList.subList(1, faceHeadList.size()));
    }

    public void showTravelShare(View view, List<String> faceHeadList) {
        mGuideShareDesc.setText(R.string.guide_travel_share_person);
        showScreenBottom(view);
        setImageView(faceHeadList);
    }

    /**
     * Needs at least two entries. A third face is shown only when the size exceeds 2, and any
     * further entries are ignored.
     */
    private void setImageView(List<String> faceHeadList) {
        mPersonFaceImageLoader.displayImage(faceHeadList.get(0), R.drawable.default_user_head_icon, mPersonView0);
        mPersonFaceImageLoader.displayImage(faceHeadList.get(1), R.drawable.default_user_head_icon, mPersonView1);
        if (faceHeadList.size() > 2)
            mPersonFaceImageLoader.displayImage(faceHeadList.get(2), R.drawable.default_user_head_icon, mPersonView2);
    }

    private void showScreenBottom(final View view) {
        ViewTreeObserver vto = view.getViewTreeObserver();
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                
            @Override
            public boolean onPreDraw() {

                if (!mHasGetSize) {
                    mHasGetSize = true;
                    // Waiting for pre-draw means the anchor has been laid out, so getHeight
                    // returns its measured height, which is used here as the vertical offset.
                    showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, view.getHeight());
                }
                view.getViewTreeObserver().removeOnPreDrawListener(this);

                // Returning false cancels this one drawing pass. The listener is already removed,
                // so later passes draw normally.
                return false;
            }
        });
    }
}
