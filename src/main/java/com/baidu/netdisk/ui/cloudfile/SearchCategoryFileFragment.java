/*
 * A search screen built on the netdisk file list, restricted to one category and stripped of
 * creation controls. onCreate reads the category arguments, initView sets a per-category search
 * icon and hint on the title bar, and initUriInBundle builds the folder query for category 0.
 * Upload picking runs as a two-step activity-result exchange that ends in queued upload tasks.
 * Item clicks also send a statistics event when the search box is empty.
 */
package com.baidu.netdisk.ui.cloudfile;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract;
import com.baidu.netdisk.component.filesystem.caller.CreateObjectCaller;
import com.baidu.netdisk.component.filesystem.caller.TransferApiCaller;
import com.baidu.netdisk.filesystem.R;
import com.baidu.netdisk.transfer.base.UploadInfoGenerator;
import com.baidu.netdisk.transfer.task.IUploadTaskManager;
import com.baidu.netdisk.transfer.task.upload.UploadTaskRequest;
import com.baidu.netdisk.ubc.UBCStatistics;
import com.baidu.netdisk.ui.transfer.UploadAddTaskListener;
import com.baidu.netdisk.ui.widget.SearchBox;
import com.baidu.netdisk.ui.widget.titlebar.SearchTitleBar;
import com.baidu.netdisk.utils.path.FileUtils2;

import java.util.ArrayList;

public class SearchCategoryFileFragment extends NetdiskFileFragment {
    public final static String TAG = "SearchCategoryFileFragment";

    public SearchBox mSearchBox;

    public ImageView mSearchButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            // When a key is missing, the fields default to -1 and 0. When there are no arguments
            // at all, the fields keep their inherited values.
            mCategoryFrom = bundle.getInt("category_extra", -1);
            mCategoryExtraFrom = bundle.getInt("category_extra_from", 0);
        }
    }

    /**
     * 初始化界面
     */
    @Override
    public void initView(View view) {
        super.initView(view);

        // 隐藏添加按钮
        if (mAddBtn != null) {
            mAddBtn.setVisibility(View.GONE);
            // Clearing the reference after hiding makes any later null check on mAddBtn treat the
            // button as absent.
            mAddBtn = null;
        }

        // 隐藏底部button
        mBottomEmptyView.setVisibility(View.GONE);

        // 设置查询的图标
        mSearchButton = ((SearchTitleBar) mTitleBar).getSearchButton();
        mSearchBox = ((SearchTitleBar) mTitleBar).getSearchBox();
        // Categories 0, 2 and 1 each get their own icon and hint. Every other value, including 6,
        // falls through to the "other" pair.
        if (mCategory == 0) {
            mSearchButton.setImageResource(R.drawable.bg_dn_file_icon_search_folder);
            mSearchBox.setHint(R.string.search_hint_folder);
        } else if (mCategory == 2) {
            mSearchButton.setImageResource((R.drawable.bg_dn_file_icon_search_audio));
            mSearchBox.setHint(R.string.search_hint_audio);
        } else if (mCategory == 1) {
            mSearchButton.setImageResource(R.drawable.bg_dn_file_icon_search_video);
            mSearchBox.setHint(R.string.search_hint_video);
        } else {
            mSearchButton.setImageResource(R.drawable.bg_dn_file_icon_search_other);
            mSearchBox.setHint(R.string.search_hint_other);
        }

        view.findViewById(R.id.button_create_folder_for_empty).setVisibility(View.GONE);
    }

    /**
     * 初始化查询条件
     */
    @Override
    public boolean initUriInBundle(Bundle bundle, String accountName, CloudFile curDir) {
        // Returns false without touching the bundle if the bundle or directory is null or the
        // account name is empty.
        if (bundle == null || TextUtils.isEmpty(accountName) || curDir == null) {
            return false;
        }

        if (mCategory == 0) {
            String uri = curDir.getFilePath();
            // Appending a trailing separator lets the root compare equal to the separator and
            // keeps the LIKE pattern consistent; for example "/docs" becomes "/docs/".
            if (!uri.endsWith(FileUtils2.SEPARATOR)) {
                uri += FileUtils2.SEPARATOR;
            }

            // 目录分类, 如果当前目录为根目录，则递归遍历所有用户文件， 如果为非根目录则遍历子目录。
            if (uri.equals(FileUtils2.SEPARATOR)) {
                bundle.putParcelable("com.baidu.netdisk.EXTRA_URI", CloudFileContract.Files.getDirectoryFilesUri(uri, accountName));
                bundle.putString("com.baidu.netdisk.EXTRA_SELECTION", "parent_path like '%" + uri + "%' COLLATE NOCASE");
            } else {
                bundle.putParcelable("com.baidu.netdisk.EXTRA_URI", CloudFileContract.Files.getDirectoryChildrenUri(uri, accountName));
            }
            return true;
        } else {
            // Other categories use the inherited query setup.
            return super.initUriInBundle(bundle, accountName, curDir);
        }
    }

    /**
     * 取消编辑状态
     */
    @Override
    public void cancelEditMode() {
        super.cancelEditMode();
        // Re-hides the bottom view after the inherited exit from edit mode, so it stays hidden on
        // this screen.
        mBottomEmptyView.setVisibility(View.GONE);
    }

    @Override
    public void onRightButtonClicked(View rightButton) {
        startActivity(TransferApiCaller.getTransferListTabIntent(getActivity()));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Step one keys on resultCode, not requestCode: any result coded 13 that carries data is
        // relaunched as an intent with request 14. Its later result carries the picked items.
        if (resultCode == 13 && data != null) {
            startActivityForResult(data, 14);
        } else if (requestCode == 14) {
            if (data == null) {
                return;
            }

            // Returns silently when no stream list is present. remotePath may be null and is
            // passed through unchanged.
            ArrayList<Uri> uriList = data.getParcelableArrayListExtra("android.intent.extra.STREAM");
            String remotePath = data.getStringExtra("com.baidu.netdisk.TO_UPLOAD_PATH");
            if (uriList == null) {
                return;
            }

            UploadTaskRequest uploadTaskListener = new UploadTaskRequest(
                    AccountUtils.getInstance().getBduss(),
                    AccountUtils.getInstance().getUid(),
                    new UploadAddTaskListener());

            // The toast maker is sized by the number of picked items.
            UploadInfoGenerator uploadGenerator = new UploadInfoGenerator(uriList,
                    CreateObjectCaller.createUploadToastMaker(uriList.size()), // TOASTMaker对象
                    remotePath, 1);

            ((IUploadTaskManager) getService("upload_service"))
                    .addUploadTasks(uploadGenerator, uploadTaskListener, null);
        }
    }

    /**
     * true表示页面显示的是空白页 false表示页面显示的是文件列表
     */
    public boolean isEmpty() {
        // Any visibility other than GONE, including INVISIBLE, counts as showing the empty page.
        return mEmptySrcollView.getVisibility() != View.GONE;
    }

    /**
     * This flag and the three after it are fixed to false for this screen.
     */
    public boolean isShowSearchHeader() {
        return false;
    }

    public boolean isShowCardPackage() {
        return false;
    }

    public boolean isShowSafeBox() {
        return false;
    }

    public boolean isShowAutoStartGuide() {
        return false;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The inherited click handling runs first. Trimming makes a whitespace-only box count as
        // empty, and only then is an event sent: category 2 sends "2047", 1 sends "2048", 6 sends
        // "2045", and any other category sends none.
        super.onItemClick(parent, view, position, id);
        String keyword = mSearchBox.getText().toString().trim();
        if (mCategory == 2) {
            // 搜索-点击-音乐
            if (TextUtils.isEmpty(keyword)) {// 只有搜索框中没有关键词时才发送
                UBCStatistics.onEventStatistics("2047", "index",
                        "clk", "", "", "");
            }
        } else if (mCategory == 1) {
            // 搜索-点击-视频
            if (TextUtils.isEmpty(keyword)) {// 只有搜索框中没有关键词时才发送
                UBCStatistics.onEventStatistics("2048", "index",
                        "clk", "", "", "");
            }
        } else if (mCategory == 6) {
            if (TextUtils.isEmpty(keyword)) {// 只有搜索框中没有关键词时才发送
                UBCStatistics.onEventStatistics("2045", "index",
                        "clk", "", "", "");
            }
        }
    }
}
