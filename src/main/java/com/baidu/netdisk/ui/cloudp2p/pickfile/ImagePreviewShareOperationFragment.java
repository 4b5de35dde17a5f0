/*
 * A fragment shown over an image preview that lets the user tick the current image into a set of
 * selected positions and then finish the activity to share. newInstance packs the arguments,
 * onCreate reads them back, and onViewCreated binds the views, applies the checkbox state for the
 * start position, hides the bar and labels the share button. setCurrentItemPosition only stores
 * the new position and bean; the checkbox reflects them once setSelected is called. Checkbox
 * clicks toggle the position in the shared set within the limit and announce the position by local
 * broadcast.
 */
package com.baidu.netdisk.ui.cloudp2p.pickfile;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.baidu.netdisk.R;
import com.baidu.netdisk.kernel.architecture.ui.BaseFragment;
import com.baidu.netdisk.preview.image.ImageBean;
import com.baidu.netdisk.util.ToastHelper;

import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

public class ImagePreviewShareOperationFragment extends BaseFragment
        implements View.OnClickListener{
    public static final String TAG = "ImagePreviewShareOperationFragment";
    public static final String EXTRA_SELECTED_ITEM_POSITIONS = "com.baidu.netdisk.extra.SELECTED_ITEM_POSITIONS";
    public static final String EXTRA_INIT_POSITION = "extra_init_position";
    private static final String EXTRA_LIMIT_COUNT = "extra_limit_count";
    private static final String EXTRA_NUM_OVER_LIMIT_TEXT = "extra_num_over_limit_text";

    /**
     * Read from the arguments in onCreate and null when none was passed, which the view setup and
     * the button update treat as an empty selection.
     */
    public HashSet<Integer> mSelectedItemPositioins; // 选择好的项目的原始的游标位置

    public ViewGroup mCheckLayout;
    public ImageView mCheckView;
    public Button mShareButton;
    public ViewGroup mRootView;
    public int mRootViewPaddingTop;
    public int mRootViewPaddingBottom;

    public int mCurrentItemPosition;
    public ImageBean mCurrentBean; // 当前照片

    /** 当前最大可选数，默认为-1
      */
    public int mLimitCount = -1;

    /**
     * 超出限制时的提示语
     */
    public String mNumOverLimitText;

    /**
     * 必选文件的fsids
     */
    public Set<String> mMustSelectedFsids = new LinkedHashSet<>();


    /**
     * The selected positions, the start position, the limit and the notice are written into the arguments.
     */
    public static ImagePreviewShareOperationFragment newInstance(HashSet<Integer> selectedItemPositions,
                                                                 int currentPosition,
                                                                 int maxCount,
                                                                 String notice) {
        // A maxCount of 0 or below disables the limit, and a null or empty notice falls back to
        // the default limit message.
        Bundle args = new Bundle();
        args.putSerializable(EXTRA_SELECTED_ITEM_POSITIONS, selectedItemPositions);
        args.putInt(EXTRA_INIT_POSITION, currentPosition);
        args.putInt(EXTRA_LIMIT_COUNT, maxCount);
        args.putString(EXTRA_NUM_OVER_LIMIT_TEXT, notice);

        ImagePreviewShareOperationFragment fragment = new ImagePreviewShareOperationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        Bundle arg = getArguments();
        if (arg != null) {
            mSelectedItemPositioins = (HashSet<Integer>) arg.getSerializable(EXTRA_SELECTED_ITEM_POSITIONS);
            mCurrentItemPosition = arg.getInt(EXTRA_INIT_POSITION);
            // Defaults to -1 when the key is missing, matching the field's default of no limit.
            mLimitCount = arg.getInt(EXTRA_LIMIT_COUNT, -1);
            mNumOverLimitText = arg.getString(EXTRA_NUM_OVER_LIMIT_TEXT);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so no layout params are generated for the root from a
        // container.
        return inflater.inflate(R.layout.cloudp2p_share_in_preview_fragment, null, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mRootView = (ViewGroup) view.findViewById(R.id.root);
        mRootViewPaddingTop = mRootView.getPaddingTop();
        mRootViewPaddingBottom = mRootView.getPaddingBottom();
        mCheckView = (ImageView) view.findViewById(R.id.imageview_checkbox);
        mCheckLayout = (ViewGroup) view.findViewById(R.id.layout_checkbox);
        mCheckLayout.setOnClickListener(this);
        mShareButton = (Button) view.findViewById(R.id.share_button);
        mShareButton.setOnClickListener(this);

        // A position counts as selected only if the set exists and contains it.
        setSelected(mSelectedItemPositioins != null
                && mSelectedItemPositioins.contains(mCurrentItemPosition));
        // The bar starts hidden; a caller must call setBottomBarVisible(true) to show it.
        setBottomBarVisible(false);
        updateShareButtonStatus();
    }

    public void setBottomBarVisible(boolean isVisible) {
        if (isVisible) {
            mRootView.setVisibility(View.VISIBLE);
        } else {
            mRootView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.share_button) {
            onShareButtonClick();
        } else if (id == R.id.layout_checkbox) {
            onCheckboxClick();
        }
    }

    private void onShareButtonClick() {
        Activity activity = getActivity();
        // Sets RESULT_OK with no data Intent and closes the hosting activity.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    private void onCheckboxClick() {
        // Unselecting is always allowed; only adding is checked against the limit.
        if (mSelectedItemPositioins.contains(mCurrentItemPosition)) {
            setSelected(false);
            mSelectedItemPositioins.remove(mCurrentItemPosition);
        } else {
            // With a limit of 9 and 9 positions already chosen, this shows the toast and returns,
            // so the set, the button and the broadcast are all left untouched.
            if (mLimitCount > 0 && mSelectedItemPositioins.size() >= mLimitCount) {
                onNumOverLimit();
                return;
            }
            setSelected(true);
            mSelectedItemPositioins.add(mCurrentItemPosition);
        }

        updateShareButtonStatus();

        // 发送选择状态变化的广播
        Intent broadIntent = new Intent("com.baidu.netdisk.action.SELECT");
        // Only the toggled position is sent, not whether it was added or removed.
        broadIntent.putExtra("com.baidu.netdisk.extra.POSITION", mCurrentItemPosition);
        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(broadIntent);
    }

    private void updateShareButtonStatus() {
        // With 3 positions selected the label is formatted with 3 and the button is enabled; a
        // null or empty set gives 0 and a disabled button.
        mShareButton.setText(getString(R.string.cloudp2p_share_netdisk_file_button,
                mSelectedItemPositioins == null ? 0 : mSelectedItemPositioins.size()));
        mShareButton.setEnabled(mSelectedItemPositioins != null
                && mSelectedItemPositioins.size() > 0);
    }

    public void setSelected(boolean isSelected) {
        mCheckView.setSelected(isSelected);

        // An image whose file id is in the must-select set gets a disabled checkbox, so it cannot
        // be unticked; without a bean or file the enabled state is left as it was.
        if (mCurrentBean != null && mCurrentBean.getFile() != null) {
            long fsid = mCurrentBean.getFile().id;
            boolean isEnabled = !mMustSelectedFsids.contains(String.valueOf(fsid));
            mCheckView.setEnabled(isEnabled);
            mCheckLayout.setEnabled(isEnabled);
        }
    }

    public void setCurrentItemPosition(int position, ImageBean bean) {
        // Does not refresh the checkbox; call setSelected afterwards to show the new image's
        // state.
        mCurrentItemPosition = position;
        mCurrentBean = bean;
    }

    public void onNumOverLimit() {
        // A caller-supplied notice wins; otherwise the default text is formatted with the limit,
        // such as 9.
        if (!TextUtils.isEmpty(mNumOverLimitText)) {
            ToastHelper.showAppTextToast(mNumOverLimitText);
        } else {
            ToastHelper.showAppTextToast(getString(R.string.choose_image_limit_tips, mLimitCount));
        }
    }

    public void setMustSelectedFsids(Set<String> mustSelectedFsids) {
        // The contents are replaced, not merged, so an earlier call's fsids no longer apply.
        mMustSelectedFsids.clear();
        mMustSelectedFsids.addAll(mustSelectedFsids);
    }
}
