/*
 * Previews images page by page while the user picks images to share. It reads the already-selected
 * item positions and a starting real item position from the launch intent. It places a
 * share-operation footer fragment under the pager, then on each page change works out the real
 * item position from the page index and the base class's mCurrentOffset. It then sends that
 * position to the footer together with whether it is in the selected set.
 */
package com.baidu.netdisk.ui.cloudp2p.pickfile;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.baidu.netdisk.R;
import com.baidu.netdisk.ui.preview.image.ImagePagerActivity;

import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

public class ImagePagerForShareActivity extends ImagePagerActivity {
    public static final String TAG = "ImagePagerForShareActivity";
    public static final String EXTRA_SELECTED_ITEM_POSITIONS = "com.baidu.netdisk.extra.SELECTED_ITEM_POSITIONS";
    public static final String EXTRA_REAL_POSITION = "com.baidu.netdisk.extra.REAL_POSITION"; //真实的items position
    public static final String EXTRA_POSITION = "com.baidu.netdisk.extra.POSITION";
    public static final String ACTION_SELECT = "com.baidu.netdisk.action.SELECT";
    public HashSet<Integer> mSelectedItemPositioins;
    public int mLastPosition = -1;
    public int mRealPosition = -1;
    public ImagePreviewShareOperationFragment mShareFragment;
    /**
     * Handed to the footer fragment in initFooterFragment, together with mLimitCount and
     * mNumOverLimitText.
     */
    public Set<String> mMustSelectedFsids = new LinkedHashSet<String>();
    public int mLimitCount;
    public String mNumOverLimitText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate so that any base-class setup running there already sees them.
        // A missing position extra leaves -1.
        mSelectedItemPositioins = (HashSet<Integer>) getIntent().getSerializableExtra(EXTRA_SELECTED_ITEM_POSITIONS);
        mRealPosition = getIntent().getIntExtra(EXTRA_REAL_POSITION, -1);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void changeFloatView() {
        // Hides or shows the title layout and the share bottom bar together, so both always end up
        // in the same visibility state.
        if (mTitleLayout.isShown()) {
            mTitleLayout.setVisibility(View.GONE);
            mShareFragment.setBottomBarVisible(false);
        } else {
            mTitleLayout.setVisibility(View.VISIBLE);
            mShareFragment.setBottomBarVisible(true);
        }
    }

    @Override
    public void initFooterFragment() {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        mShareFragment = ImagePreviewShareOperationFragment.newInstance(mSelectedItemPositioins, mRealPosition, mLimitCount, mNumOverLimitText);
        fragmentTransaction.add(R.id.layout_share, mShareFragment);
        fragmentTransaction.commit();
        mShareFragment.setCurrentItemPosition(mRealPosition, mCurrentBean);
        mShareFragment.setMustSelectedFsids(mMustSelectedFsids);
    }

    @Override
    public void onPageSelected(final int position) {
        super.onPageSelected(position);
        calculateRealPositioin(position);
        mShareFragment.setCurrentItemPosition(mRealPosition, mCurrentBean);
        // A null selection set counts as nothing selected.
        mShareFragment.setSelected(mSelectedItemPositioins != null && mSelectedItemPositioins.contains(mRealPosition));
    }

    /**
     * 根据页面位置与当前偏移量换算真实的 item 位置
     */
    private void calculateRealPositioin(int position) {
        // The first call has no previous page to compare with, so only a starting real position of
        // 0 is moved forward to 1.
        if (mLastPosition == -1) {
            if (mRealPosition == 0) {
                mRealPosition++;
            }
        } else {
            int offset = position - mLastPosition;
            // When the base class has an offset, the page index is shifted by it before the
            // difference is taken. For example, last stored 5, position 4 and offset 2 give 4 + 2
            // - 5 = 1.
            offset = (mCurrentOffset > 0 ? position + mCurrentOffset - mLastPosition : offset);
            // A jump larger than one page, either way, is treated as a single step back. For
            // example, moving from 3 to 7 gives -1.
            if (Math.abs(offset) > 1) {
                offset = -1;
            }
            mRealPosition = mRealPosition + offset;
        }
        // 记录最后一个位置，包含当前偏移量
        mLastPosition = (mCurrentOffset > 0 ? position + mCurrentOffset : position);
    }

    @Override
    public void updateCurrentFile() {

    }

    @Override
    public void onBackPressed() {
        // Marks the picker as cancelled before the base class handles back, so the caller receives
        // RESULT_CANCELED.
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }

    @Override
    public boolean needSetPortrait() {
        return true;
    }

    @Override
    public void reportRecentPreview(int index) {

    }
}
