/*
 * Lets the user save files from a shared link into a folder of their own cloud drive. One of the
 * newInstance factories packs the share data and an operateType into the arguments bundle, and
 * onCreateView reads them back to build a CopyByUserPresenter. The path button shows the target
 * folder and opens the presenter's folder selector. The hosting ShareLinkActivity supplies the
 * chosen items, and their count enables the save button. Saving runs on a ThreadJob, and the
 * presenter reports back through showLoading, showSuccess, showError or showServerBan, which
 * switch the screen between the select layout, the loading box and the saved-path text.
 */
package com.baidu.netdisk.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.NetDiskApplication;
import com.baidu.netdisk.R;
import com.baidu.netdisk.account.AccountPrivilegeManager;
import com.baidu.netdisk.account.model.IdentityDisplayInformationKt;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.kernel.network.ConnectivityState;
import com.baidu.netdisk.kernel.architecture.ui.BaseFragment;
import com.baidu.netdisk.module.sharelink.ShareLinkActivity;
import com.baidu.netdisk.network.exception.RemoteExceptionInfo;
import com.baidu.netdisk.statistics.NetdiskStatisticsLog;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.statistics.ThreadJob;
import com.baidu.netdisk.ui.account.AccountErrorHandler;
import com.baidu.netdisk.ui.cloudfile.presenter.ShareSafeNoticeHelper;
import com.baidu.netdisk.ui.presenter.CopyByUserPresenter;
import com.baidu.netdisk.ui.view.ICopyByUserView;
import com.baidu.netdisk.ui.view.IPathSelectTaker;
import com.baidu.netdisk.ui.view.Wap2NetdiskConstant;
import com.baidu.netdisk.ui.widget.ProgressButton;
import com.baidu.netdisk.ui.widget.RotateImageView;
import com.baidu.netdisk.util.ToastHelper;
import com.baidu.netdisk.utils.PathUtils;

import java.util.ArrayList;

public class CopyByUserFragmentView extends BaseFragment implements View.OnClickListener,
        ICopyByUserView, IPathSelectTaker, Wap2NetdiskConstant {
    /**
     * Tag for every KernelLog call in this fragment.
     */
    public static final String TAG = "CopyByUserFragmentView";
    /**
     * Visible while the user is choosing. Hidden by showLoading and showSuccess, and shown again
     * by handleAfterError.
     */
    public LinearLayout mSelectLayout;
    /**
     * Stays GONE from onCreateView until showSuccess fills it with the saved location.
     */
    public TextView mDonePathLayout; // 保存成功文件路径Layout
    public Button mCopyBtn; // 保存按钮
    /**
     * Created in onCreateView, so every method that uses it needs the view to have been created
     * first.
     */
    public CopyByUserPresenter mPresenter;
    /**
     * showSuccess checks this for null, but showError(int) calls it directly, so it must be set
     * before an error code can arrive.
     */
    public OnSaveResultListener mOnSaveResultListener;
    /**
     * Kept in its loading state from onCreateView until onPathSelectEnd calls stopLoad.
     */
    public ProgressButton mPathSelectBtn; // 设置保存路径
    public LinearLayout mLoadingBox;
    public RotateImageView mLoadingIcon;
    public TextView mLoadingText;

    /**
     * Callback for the host; onSaveFailed receives the code that the presenter passes to
     * showError(int).
     */
    public interface OnSaveResultListener {

        public void onSaveSuccess();

        public void onSaveFailed(int errorCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        KernelLog.d(TAG, "onCreate()");
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        KernelLog.d(TAG, "onCreateView()");
        mLayoutView = inflater.inflate(R.layout.copy_by_user_fragment_view, null, false);

        mSelectLayout = (LinearLayout) findViewById(R.id.layout_select);
        mDonePathLayout = (TextView) findViewById(R.id.save_done_path_show);
        mPathSelectBtn = (ProgressButton) findViewById(R.id.upload_path);

        // A missing key gives 0 from Bundle.getInt, so only the fid/filename factory (which writes
        // 3) takes the first branch; both other factories write 1.
        final int operateType = getArguments().getInt("operateType");
        if(3 == operateType){
            mPresenter = new CopyByUserPresenter(this, this, operateType,
                getArguments().getStringArrayList("serverPaths"),
                getArguments().getString("userKey"), getArguments().getString("shareId"),
                getArguments().getString("extra_filename"),
                getArguments().getInt("open_from"),
                getArguments().getStringArrayList("FILE_ID"), getArguments().getLong("extra_filesize"));
        } else {
            // The first factory never writes privateKey, so this is null there and isEmpty is
            // true, which picks the constructor without a key or file size.
            final String privateKey = getArguments().getString("privateKey");
            if (TextUtils.isEmpty(privateKey)) {
                mPresenter = new CopyByUserPresenter(this, this, operateType,
                    getArguments().getStringArrayList("serverPaths"),
                    getArguments().getString("userKey"), getArguments().getString("shareId"),
                    getArguments().getInt("open_from"),
                    getArguments().getStringArrayList("FILE_ID"));
            } else {
                mPresenter = new CopyByUserPresenter(this, this, operateType,
                    getArguments().getStringArrayList("serverPaths"),
                    getArguments().getString("userKey"), getArguments().getString("shareId"),
                    getArguments().getInt("open_from"), privateKey,
                    getArguments().getStringArrayList("FILE_ID"),getArguments().getLong("extra_filesize"));
            }
        }

        mPathSelectBtn.setBackgroundResource(R.drawable.button_darkgray_selector);
        Drawable drawable = getResources().getDrawable(R.drawable.folder_icon);
        // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
        // minimum size first, or the icon would not appear.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mPathSelectBtn.setCompoundDrawables(drawable, null, null, null);
        mPathSelectBtn.setSingleLine(true);
        // Long folder names are cut in the middle so that both ends stay readable on one line.
        mPathSelectBtn.setEllipsize(TextUtils.TruncateAt.MIDDLE);
        mPathSelectBtn.setGravity(Gravity.CENTER);
        mPathSelectBtn.setTextAppearance(getContext(), R.style.NetDisk_ToolBar_Button_Normal_Short);
        mPathSelectBtn.setCompoundDrawablePadding(5);

        mPathSelectBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                NetdiskStatisticsLog.logMtjEvent("mtj_w_12");
                // The chosen folder comes back through onActivityResult, which forwards it to the
                // presenter.
                mPresenter.openFolderSelector();
            }
        });
        // The spinner keeps running until onPathSelectEnd reports the current path.
        mPathSelectBtn.startLoad();

        mSelectLayout.setBackgroundDrawable(null);
        mDonePathLayout.setVisibility(View.GONE);

        mCopyBtn = (Button) findViewById(R.id.button_select_ok);

        mLoadingBox = (LinearLayout) findViewById(R.id.loading_box);
        mLoadingIcon = (RotateImageView) findViewById(R.id.loading_icon);
        mLoadingText = (TextView) findViewById(R.id.loading_text);

        TextView tvUploadToCount = (TextView)findViewById(R.id.upload_to_count);

        mCopyBtn.setText(R.string.save);
        // Save starts disabled; onResume and changeSelected enable it once at least one item is
        // chosen.
        mCopyBtn.setEnabled(false);
        mCopyBtn.setOnClickListener(this);

        mLoadingBox.setVisibility(View.GONE);


        final String savingText;
        // SVIP is checked before VIP, so a user for whom both are true gets the SVIP wording.
        if (AccountPrivilegeManager.isSVip()) {
            String svipCall = getString(R.string.svip_call);
            savingText = getString(R.string.vip_saving, IdentityDisplayInformationKt.getIdentityShortTip() + svipCall);
        } else if (AccountPrivilegeManager.isVip()) {
            String vipCall = getString(R.string.vip_call);
            savingText = getString(R.string.vip_saving, IdentityDisplayInformationKt.getIdentityShortTip() + vipCall);

        } else {
            savingText = getString(R.string.saving);

        }

        mLoadingText.setText(savingText);
        tvUploadToCount.setText(R.string.copy_by_user);
        // Fills the path button with the presenter's starting folder.
        showCurrentTargetPath(mPresenter.getCurrentPath());

        return mLayoutView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Assumes the host is ShareLinkActivity; the cast throws otherwise. A null list counts as
        // zero chosen items.
        ArrayList<String> listPath = ((ShareLinkActivity) getActivity()).getChoosePath();
        if (null != listPath) {
            changeSelected(listPath.size());
        } else {
            changeSelected(0);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result so the presenter can pick up the folder returned by the selector.
        mPresenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void showError(String errorMsg) {
        // An empty message shows no toast, but the screen is still reset below.
        if (!TextUtils.isEmpty(errorMsg)) {
            ToastHelper.showTextToast(getContext(), errorMsg);
        }

        handleAfterError();
    }

    @Override
    public void showError(int errorCode) {
        // Notifies the listener only under a BaseActivity host and otherwise just logs. Unlike
        // showError(String), this does not restore the select layout.
        if (getActivity() instanceof BaseActivity) {
            mOnSaveResultListener.onSaveFailed(errorCode);
        } else {
            KernelLog.d(TAG, "activity is not BaseActivity");
        }
    }

    /**
     * Undoes showLoading: stops the spinner and returns to the selection screen.
     */
    private void handleAfterError() {
        mLoadingIcon.stopRotate();
        mLoadingBox.setVisibility(View.GONE);
        mSelectLayout.setVisibility(View.VISIBLE);
        mDonePathLayout.setVisibility(View.GONE);
    }

    // 保存按钮的响应事件
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.button_select_ok) {
            NetdiskStatisticsLog.logMtjEvent("mtj_w_11");

            // The transfer starts only when connected; otherwise a toast is shown. The analytics
            // event below is logged in both cases.
            if(ConnectivityState.isConnected(NetDiskApplication.getInstance())){

                // Both lists are read here on the click thread and captured as finals for the
                // background job.
                final ArrayList<String> choosePath = ((ShareLinkActivity)
                        getActivity()).getChoosePath();
                final ArrayList<String> chooseFsids = ((ShareLinkActivity)
                        getActivity()).getChooseFsids();
                // performExecute runs away from the click handler. It builds the share notice for
                // the current folder, then asks the presenter to transfer the chosen paths and
                // fsids.
                new ThreadJob("share") {
                    @Override
                    public void performExecute() throws Exception {
                        new ShareSafeNoticeHelper(getActivity(),
                                ShareSafeNoticeHelper.CloudFileConverter.toFileItem(mPresenter.getCurrentPath()))
                                .setMessage(getString(R.string.quick_action_save_to_other));
                        mPresenter.startTransfer(choosePath, chooseFsids,false);
                    }
                }.start();
            }else {
                ToastHelper.showAppResToast(R.string.network_exception_message);
            }

            NetdiskStatisticsLogForMutilFields.getInstance().logEvent(
                    "wap_link_save_page_click_save");
        }
    }

    @Override
    public void showLoading() {
        // Loading state: the spinner box replaces both the select layout and the saved-path text.
        mLoadingBox.setVisibility(View.VISIBLE);
        mLoadingIcon.startRotate();
        mSelectLayout.setVisibility(View.GONE);
        mDonePathLayout.setVisibility(View.GONE);
    }

    @Override
    public boolean showServerBan(RemoteExceptionInfo remoteException) {
        // Returns the handler's answer on whether the ban was dealt with, so the presenter can
        // tell if it still needs to react.
        AccountErrorHandler accountErrorHandler = new AccountErrorHandler();
        return accountErrorHandler.handleServerBan(getActivity(), remoteException);
    }

    @Override
    public void showSuccess(ArrayList<String> filePaths, boolean fromCurrentMKD) {

        // The listener is optional here and is skipped when unset.
        if (mOnSaveResultListener != null) {
            mOnSaveResultListener.onSaveSuccess();
        }

        mLoadingIcon.stopRotate();
        mLoadingBox.setVisibility(View.GONE);
        mSelectLayout.setVisibility(View.GONE);
        mDonePathLayout.setVisibility(View.VISIBLE);

        // With several files it shows the target folder; with exactly one it shows that file's
        // path, e.g. ["/a/b.txt"] gives saved_at with "/a/b.txt". An empty list leaves the text
        // unchanged but visible.
        if (filePaths.size() > 1) {
            mDonePathLayout.setText(getResources().getString(R.string.saved_at, mPresenter.getCurrentPath()));
        } else if (filePaths.size() == 1) {
            mDonePathLayout.setText(getResources().getString(R.string.saved_at, filePaths.get(0)));
        }
    }

    @Override
    public void showCurrentTargetPath(CloudFile currentPath) {
        // getString needs an attached fragment, so calls that arrive after detach or while the
        // activity is finishing are dropped.
        if (!isAdded() || null == getActivity() || getActivity().isFinishing()) {
            return;
        }

        // Only the last path segment is shown, e.g. "/docs/photos/" loses its trailing separator
        // and becomes "photos". The root and "/apps" get fixed labels, and a path with no
        // separator is shown whole.
        String pathText = currentPath.getFilePath();
        if (pathText.equalsIgnoreCase(PathUtils.SEPARATOR)) {
            pathText = getString(R.string.category_netdisk);
        } else if (pathText.equals("/apps")) {
            pathText = getString(R.string.my_app_data);
        } else {
            if (pathText.endsWith(PathUtils.SEPARATOR)) {
                pathText = pathText.substring(0, pathText.length() - 1);
            }
            int index = pathText.lastIndexOf(PathUtils.SEPARATOR);
            if (index != -1) {
                pathText = pathText.substring(index + 1);
            }
        }
        mPathSelectBtn.setText(pathText);
    }

    @Override
    public void onPathSelectBegin(CloudFile path) {

    }

    @Override
    public void onPathSelectEnd(CloudFile path) {
        // Shows the presenter's current path rather than the argument, then stops the button's
        // spinner.
        showCurrentTargetPath(mPresenter.getCurrentPath());
        mPathSelectBtn.stopLoad();
    }

    /**
     * 组装需要的Bundle
     */
    public static CopyByUserFragmentView newInstance(
            ArrayList<String> serverPaths, String userKey, String shareId, int openfrom, ArrayList<String> file_ids) {
        // Plain save, operateType 1, with no private key or file size, so onCreateView uses the
        // shortest constructor.
        CopyByUserFragmentView fragment = new CopyByUserFragmentView();
        Bundle args = new Bundle();
        args.putStringArrayList("serverPaths", serverPaths);
        args.putString("userKey", userKey);
        args.putString("shareId", shareId);
        args.putInt("operateType", 1);
        args.putInt("open_from", openfrom);
        args.putStringArrayList("FILE_ID", file_ids);
        fragment.setArguments(args);
        return fragment;
    }
    public static CopyByUserFragmentView newInstance(
            ArrayList<String> serverPaths, String userKey, String shareId,
            int openfrom, String privateKey, ArrayList<String> file_ids,long filesize) {
        // operateType 1 with a private key and size. If privateKey is empty, onCreateView falls
        // back to the shortest constructor and the size is not passed.
        CopyByUserFragmentView fragment = new CopyByUserFragmentView();
        Bundle args = new Bundle();
        args.putStringArrayList("serverPaths", serverPaths);
        args.putString("userKey", userKey);
        args.putString("shareId", shareId);
        args.putString("privateKey", privateKey);
        args.putInt("operateType", 1);
        args.putInt("open_from", openfrom);
        args.putStringArrayList("FILE_ID", file_ids);
        args.putLong("extra_filesize", filesize);
        fragment.setArguments(args);
        return fragment;
    }

    public static CopyByUserFragmentView newInstance(ArrayList<String> serverPaths, String userKey, String shareId,
                                                     long fid, String filename, int openfrom,
                                                     ArrayList<String> file_ids, long filesize) {
        // operateType 3, which is the only path where onCreateView passes extra_filename to the
        // presenter.
        CopyByUserFragmentView fragment = new CopyByUserFragmentView();
        Bundle args = new Bundle();
        args.putStringArrayList("serverPaths", serverPaths);
        args.putString("userKey", userKey);
        args.putString("shareId", shareId);
        args.putString("FILE_ID", String.valueOf(fid));
        args.putInt("operateType", 3);
        args.putString("extra_filename", filename);
        args.putInt("open_from", openfrom);
        args.putStringArrayList("FILE_ID", file_ids);
        args.putLong("extra_filesize", filesize);
        fragment.setArguments(args);
        return fragment;
    }

    public void clearItems() {
        // The presenter drops its items, then the button label is recomputed. With a null list
        // only the plain label is set and the enabled state is left as it was.
        mPresenter.clearItems();
        ArrayList<String> listPath = ((ShareLinkActivity) getActivity()).getChoosePath();
        if (null == listPath) {
            String textNoSelected = getResources().getString(R.string.save);
            mCopyBtn.setText(textNoSelected);
        }else {
            changeSelected(listPath.size());
        }

    }

    /**
     * Must be called before showError(int) can fire, since that path does not check for null.
     */
    public void setOnSaveResultListener(OnSaveResultListener listener) {
        mOnSaveResultListener = listener;
    }

    public void changeSelected(int count) {
        String text;
        // The label always starts from the plain "save" text, so repeated calls never add a second
        // count.
        text = getResources().getString(R.string.save);
        // A count of 3 gives "save(3)" and enables the button; 0 gives the plain label and
        // disables it.
        if (count != 0) {
            text += "(" + count + ")";
            mCopyBtn.setEnabled(true);
        } else {
            text = getResources().getString(R.string.save);
            mCopyBtn.setEnabled(false);
        }

        mCopyBtn.setText(text);
    }

    @Override
    public Context getContext() {
        // Returns the hosting activity, or null once detached; the toast and text-appearance calls
        // here receive this value.
        if (getActivity() == null) {
            return null;
        }
        return getActivity();
    }
}
