/*
 * Recycle-bin version of the image pager: images come from a loader built for the recycle bin and
 * are shown through RecycleBinImagePagerAdapter, while a footer fragment offers the file actions.
 * The footer learns the current image through updateCurrentFile and reports back through a
 * listener. A successful action updates the pager through changeDelView and sends a broadcast.
 * Recent-preview reporting is left empty.
 */
package com.baidu.netdisk.ui.cloudfile;

import androidx.fragment.app.FragmentTransaction;

import com.baidu.netdisk.R;
import com.baidu.netdisk.base.utils.HandlerBroadcaster;
import com.baidu.netdisk.preview.image.FileImagePreviewBeanLoader;
import com.baidu.netdisk.preview.image.FileImagePreviewBeanLoader2;
import com.baidu.netdisk.preview.image.PreviewBeanLoaderParams;
import com.baidu.netdisk.ui.preview.image.ImagePagerActivity;
import com.baidu.netdisk.ui.preview.image.ImagePagerAdapter;

public class RecycleBinImagePagerActivity extends ImagePagerActivity {
    public static final String TAG = "RecycleBinImagePagerActivity";
    public RecycleBinImagePagerFooterFragment mFooterFragment;

    @Override
    public void initFooterFragment() {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager()
                .beginTransaction();
        mFooterFragment = RecycleBinImagePagerFooterFragment.newInstance();
        // 底部文件操作栏监听
        mFooterFragment
                .setImagePagerBottomBarListener(new RecycleBinImagePagerFooterFragment.IImagePagerBottomBarListener() {
                    @Override
                    public void onOperationFinished(boolean isSuccess) {
                        // Failures are ignored here because the footer fragment already shows its
                        // own failure toast.
                        if (isSuccess) {
                            changeDelView();
                            HandlerBroadcaster.dispatchMessageWithData(1090, 0,
                                    0, null, null);
                        }
                    }
                });
        fragmentTransaction.add(R.id.frame_footer_operation_bar,
                mFooterFragment);
        fragmentTransaction.commit();
    }

    @Override
    public void updateCurrentFile() {
        // Relies on initFooterFragment having already created the footer; before that,
        // mFooterFragment is still null.
        mFooterFragment.setCurrentBean(mCurrentBean);
    }

    @Override
    public FileImagePreviewBeanLoader createPreviewBeanLoader(PreviewBeanLoaderParams params) {
        // A null params gives a null loader rather than an exception.
        return params != null ? FileImagePreviewBeanLoader2.createFromRecycleBin(params) : null;
    }

    @Override
    public ImagePagerAdapter initAdapter() {
        return new RecycleBinImagePagerAdapter(this, mImagePreviewBeanLoader.getImageBeans(), cacheDisk);
    }

    @Override
    public void reportRecentPreview(int index) {
        //没有最近浏览,不需要逻辑
    }

}
