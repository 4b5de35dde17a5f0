/*
 * Footer bar of the recycle-bin image pager, with a restore button and a delete button that act on
 * the single image set through setCurrentBean. Clicks hand that image's file id to the presenter
 * created in onCreate. Delete first passes a network check and a confirmation dialog, then shows a
 * loading dialog that cannot be dismissed. The presenter answers through the
 * ISimpleRecycleBinFileView callbacks, which dismiss the loading dialog and pass success or
 * failure to the listener set with setImagePagerBottomBarListener. Both setters must be called
 * before the user can act, because the handlers and callbacks use these fields without null
 * checks.
 */
package com.baidu.netdisk.ui.cloudfile;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.baidu.netdisk.R;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.kernel.architecture.ui.BaseFragment;
import com.baidu.netdisk.main.caller.FileObjectFactory;
import com.baidu.netdisk.network.NetworkChecker;
import com.baidu.netdisk.preview.image.ImageBean;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.ui.cloudfile.view.ISimpleRecycleBinFileView;
import com.baidu.netdisk.ui.manager.DialogBuilder;
import com.baidu.netdisk.ui.manager.DialogCtrListener;
import com.baidu.netdisk.ui.widget.LoadingDialog;
import com.baidu.netdisk.util.ToastHelper;

import java.util.ArrayList;

public class RecycleBinImagePagerFooterFragment extends BaseFragment implements ISimpleRecycleBinFileView {
    public final static String ARG_KEY_IS_ZIP = "ARG_KEY_IS_ZIP";
    public final static int GET_ORIGINAL_PIC_REQUEST = 100;
    public final static String TAG = "ImagePagerFooterToolBarFragment";

    public Button mButtonRestore;
    public Button mButtonDelete;
    public SparseArray<ImageBean> downloadMap = new SparseArray<ImageBean>();

    public ImageBean mCurrentBean;

    public Dialog mProgressDialog;
    public Dialog mDelDialog;

    public IImagePagerBottomBarListener mListener;

    public LayoutInflater mInflater;

    public IRecycleBinFilePresenter mPresenter;

    public RecycleBinImagePagerFooterFragment() {
    }

    public static RecycleBinImagePagerFooterFragment newInstance() {
        RecycleBinImagePagerFooterFragment fragment = new RecycleBinImagePagerFooterFragment();
        return fragment;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is created with this fragment as its view, so its results arrive in
        // onDeleteFilesFinished and onRestoreFinished below.
        mPresenter = FileObjectFactory.createRecycleBinFilePresenter(this);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mInflater = inflater;
        View view = inflater.inflate(R.layout.recycle_bin_imagepager_footer_fragment, null, false);
        mButtonRestore = (Button) view.findViewById(R.id.button_restore);
        mButtonDelete = (Button) view.findViewById(R.id.button_delete);
        initListener();
        return view;
    }

    private void initListener() {
        mButtonDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deletePic(v);
            }
        });

        mButtonRestore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                restoreItem();
            }
        });
    }

    /**
     * Takes the file id of mCurrentBean, which must already be set, and passes a one-element list
     * to the presenter. If the bean has no CloudFile, nothing is sent, but the statistics event is
     * still logged.
     */
    final void restoreItem() {
        final ArrayList<Long> restoreFidItems = new ArrayList<>();
        CloudFile cloudFile = mCurrentBean.getFile();
        if (cloudFile != null) {
            restoreFidItems.add(cloudFile.getFileId());
            mPresenter.deleteFiles(restoreFidItems, false);
        }
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("recycle_bin_image_preview_restore");
    }

    /**
     * 底部文件操作栏监听
     */
    public interface IImagePagerBottomBarListener {
        /**
         * isSuccess is true when the presenter reported result 1 and false for result 2; other
         * results produce no call.
         */
        void onOperationFinished(boolean isSuccess);
    }

    public void setImagePagerBottomBarListener(IImagePagerBottomBarListener listener) {
        mListener = listener;
    }

    public void setCurrentBean(ImageBean currentBean) {
        mCurrentBean = currentBean;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onDestroy() {
        downloadMap.clear();
        super.onDestroy();
    }

    private boolean checkNetwork() {
        NetworkChecker networkChecker = new NetworkChecker(getContext());
        return networkChecker.isNetworkAvailable();
    }

    /**
     * Without a network connection, the click returns before any dialog is shown.
     */
    public void deletePic(View view) {
        if (!checkNetwork()) {
            return;
        }
        showDialogDel();
    }

    private void showDialogDel() {
        // Keeps repeated taps from stacking several confirmation dialogs; a dialog that has
        // already closed is replaced by a new one.
        if (mDelDialog != null && mDelDialog.isShowing()) {
            return;
        }
        buildDelDialog();
    }

    private void buildDelDialog() {
        DialogBuilder builder = new DialogBuilder();
        builder.setOnDialogCtrListener(new DialogCtrListener() {
            @Override
            public void onOkBtnClick() {
                // Only the OK button sends the request; the cancel handler does nothing.
                sendRequestDelFile();
            }

            @Override
            public void onCancelBtnClick() {
            }
        });
        mDelDialog = builder.showConfirmDialog(getActivity(), R.string.alert_title, R.string.delete_confirm_msg,
                R.string.ok, R.string.cancel);
    }

    /**
     * 请求删除当前图片文件
     */
    final void sendRequestDelFile() {
        // The loading dialog is shown only when a file id is actually sent, so a bean without a
        // CloudFile never leaves a dialog open. The statistics event is logged either way.
        final ArrayList<Long> restoreFidItems = new ArrayList<Long>();
        CloudFile cloudFile = mCurrentBean.getFile();
        if (cloudFile != null) {
            showLoadingDialog(R.string.deleting_file_msg);
            restoreFidItems.add(cloudFile.getFileId());
            mPresenter.restoreFiles(restoreFidItems, 0);
        }
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("recycle_bin_image_preview_delete");
    }

    /**
     * 显示加载对话框
     *
     * @param stringId 提示消息资源id
     */
    private void showLoadingDialog(int stringId) {
        mProgressDialog = LoadingDialog.show(getActivity(), getString(stringId));
        mProgressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Consuming the back key stops the user from dismissing the dialog while the
                // request runs; other keys are passed on.
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        });
    }

    private void dismissLoadingDialog() {
        // Does nothing when no loading dialog was ever shown or it is already closed.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * 删除操作完成后的回调
     *
     * @param result 1表示成功，2表示失败
     */
    @Override
    public void onDeleteFilesFinished(int result) {
        // The dialog is dismissed before branching so it closes for every result code, including
        // codes other than 1 and 2, which are otherwise ignored.
        dismissLoadingDialog();
        switch (result) {
            case 1:
                mListener.onOperationFinished(true);
                break;
            case 2:
                mListener.onOperationFinished(false);
                // Only failures show a toast; mListener must have been set, or this line throws a
                // NullPointerException.
                ToastHelper.showResToast(getContext(), R.string.file_delete_failed);
                break;
        }
    }

    /**
     * Restore操作完成后的回调
     *
     * @param result 1表示成功，2表示失败
     */
    @Override
    public void onRestoreFinished(int result) {
        // Same flow as onDeleteFilesFinished, except for the text of the failure toast.
        dismissLoadingDialog();
        switch (result) {
            case 1:
                mListener.onOperationFinished(true);
                break;
            case 2:
                mListener.onOperationFinished(false);
                ToastHelper.showResToast(getContext(), R.string.file_restore_failed);
                break;
        }
    }

    @Override
    public void showRestoringDialog() {
        // Restore's loading dialog comes through this view callback rather than from restoreItem,
        // and dismissLoadingDialog closes it in either finish callback.
        showLoadingDialog(R.string.restoring_file_msg);
    }
}
