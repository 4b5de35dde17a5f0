/*
 * Builds and runs one image page of the preview pager, and offers an optional panel for fetching
 * the full-size original image. initContext must run first: it inflates the page, finds the views
 * the other methods use, hands the page to IPreviewListener and calls setupOriginalDownloadView.
 * That setup decides through shouldShowOriginalPanel whether to offer the original, registers
 * ScreenStateReceiver and creates one OriginalImageDownload. The download then reports back
 * through onDownloadProgress, onOriginalImageLoaded or onOriginalImageFailed. onDestroy releases
 * the download and unregisters the receiver, and a successful load calls it directly. As in the
 * sibling listener, every method defers first to the static $ic.
 */
package com.baidu.netdisk.ui.preview.image;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.baidu.netdisk.R;
import com.baidu.netdisk.kernel.network.ConnectivityState;
import com.baidu.netdisk.preview.image.ImageBean;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.ui.cloudfile.RecycleBinImagePagerActivity;
import com.baidu.netdisk.ui.widget.BottomDrawerLayout;
import com.baidu.netdisk.util.ToastHelper;
import com.baidu.netdisk.utils.FormatUtil;
import com.baidu.netdisk.utils.storage.StoragePaths;
import com.baidu.netdisk.widget.imageanimator.GalleryPhotoView;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import java.io.File;
import java.text.MessageFormat;
import java.util.Locale;

public class ImagePreviewView extends PreviewViewBase {
    public static Interceptable $ic = null;
    /**
     * onFailureShown lowercases the file name before testing this suffix, while
     * shouldShowOriginalPanel tests the name exactly as stored.
     */
    public static final String HEIC_EXTENSION = ".heic";
    public transient FieldHolder $fh;
    public View originalCloseView;
    public ProgressBar originalImageProgress;
    public TextView originalImageText;
    /**
     * Created lazily by setupOriginalDownloadView and set back to null by onDestroy, which makes
     * the later resume, start and cancel calls do nothing.
     */
    public OriginalImageDownload originalImageDownload;
    public ImageBean previewItem;
    /**
     * A null value means the receiver is not registered. Setup registers it once, and onDestroy
     * unregisters it and clears it, so a later setup registers it again.
     */
    public ScreenStateReceiver screenStateReceiver;

    /**
     * A single instance is registered in two places: with LocalBroadcastManager for the app's own
     * screen-state action, and with the Context for system connectivity changes. That is why
     * onDestroy unregisters it from both.
     */
    public class ScreenStateReceiver extends BroadcastReceiver {
        public static Interceptable $ic;
        public transient FieldHolder $fh;

        public ScreenStateReceiver() {
            super();
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InitContext newInitContext = TitanRuntime.newInitContext();
                Object[] objArr = {ImagePreviewView.this};
                newInitContext.initArgs = objArr;
                interceptable.invokeUnInit(65536, newInitContext);
                int i = newInitContext.flag;
                if ((i & 1) != 0) {
                    int i2 = i & 2;
                    newInitContext.thisArg = this;
                    interceptable.invokeInitBody(65536, newInitContext);
                    return;
                }
            }
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            Interceptable interceptable = $ic;
            if (interceptable == null || interceptable.invokeLL(1048576, this, context, intent) == null) {
                if ("action_screen_state_change".equals(intent.getAction())) {
                    // The boolean result is discarded. The call is made for its side effect, which
                    // hides the panel and may show it again for the current state.
                    ImagePreviewView.refreshOriginalPanel(ImagePreviewView.this);
                    return;
                }
                // Broadcasts reporting a lost connection are ignored. Only a change that leaves
                // the device connected resumes the download.
                if ("android.net.conn.CONNECTIVITY_CHANGE".equals(intent.getAction()) && ConnectivityState.isConnected(context)) {
                    ImagePreviewView.onNetworkConnected(ImagePreviewView.this);
                }
            }
        }
    }

    /**
     * Only stores the bean. Views, listeners and the original-image panel all wait for
     * initContext.
     */
    public ImagePreviewView(ImageBean imageBean, int i, IPreviewListener iPreviewListener) {
        super(i, iPreviewListener);
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext newInitContext = TitanRuntime.newInitContext();
            Object[] objArr = {imageBean, Integer.valueOf(i), iPreviewListener};
            newInitContext.initArgs = objArr;
            interceptable.invokeUnInit(65536, newInitContext);
            int i2 = newInitContext.flag;
            if ((i2 & 1) != 0) {
                int i3 = i2 & 2;
                Object[] objArr2 = newInitContext.callArgs;
                newInitContext.thisArg = this;
                interceptable.invokeInitBody(65536, newInitContext);
                return;
            }
        }
        this.screenStateReceiver = null;
        this.previewItem = imageBean;
    }

    /**
     * These static helpers let the inner receiver reach the private methods of the view it belongs
     * to.
     */
    public static void onNetworkConnected(ImagePreviewView imagePreviewView) {
        imagePreviewView.resumeOriginalDownload();
    }

    public static boolean refreshOriginalPanel(ImagePreviewView imagePreviewView) {
        return imagePreviewView.shouldShowOriginalPanel();
    }

    @Override
    public void initContext(Context context) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048585, this, context) == null) {
            this.mRootView = ((LayoutInflater) context.getSystemService("layout_inflater")).inflate(R.layout.preview_item_pager_image, null);
            // The root carries the page position as its plain tag and this object under
            // TAG_IMAGE_PREVIEW_VIEW, so code holding only the root view can get back to both.
            this.mRootView.setTag(Integer.valueOf(this.mPosition));
            this.mRootView.setTag(R.id.TAG_IMAGE_PREVIEW_VIEW, this);
            this.photoView = (GalleryPhotoView) this.mRootView.findViewById(R.id.image);
            this.originalImageText = (TextView) this.mRootView.findViewById(R.id.original_image_text);
            this.originalImageProgress = (ProgressBar) this.mRootView.findViewById(R.id.original_image_process);
            this.originalCloseView = this.mRootView.findViewById(R.id.original_close);
            findViews();
            this.progressBar = (ProgressBar) this.mRootView.findViewById(R.id.image_loading);
            this.drawerLayout = (BottomDrawerLayout) this.mRootView.findViewById(R.id.detail_drawer);
            // The listener needs photoView and drawerLayout, so these calls must come after the
            // findViewById lookups above.
            this.listener.setDrawerLayout(this.photoView, this.drawerLayout, this.mPosition);
            this.listener.addViewListener(this, this.photoView, this.drawerLayout);
            // For a cached item this only shows the loading spinner; display and info loading are
            // not started here. Other items get the enter animation, the image and its info at
            // once.
            if (this.previewItem.isCachedFlag()) {
                this.progressBar.setVisibility(View.VISIBLE);
            } else {
                this.listener.showEnterAnimation(this.mPosition, this, this.previewItem);
                this.listener.displayImage(this, this.mPosition, this.previewItem);
                this.listener.loadImageInfo(this.previewItem, false);
            }
            // The panel is set up in both branches.
            setupOriginalDownloadView();
        }
    }

    @Override
    public boolean isPositionVisible(int i) {
        InterceptResult invokeI;
        Interceptable interceptable = $ic;
        return (interceptable == null || (invokeI = interceptable.invokeI(1048586, this, i)) == null) ? this.previewItem.accepts(i) : invokeI.booleanValue;
    }

    @Override
    public void showError() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048580, this) == null) {
            showFailedLayout();
        }
    }

    @Override
    public void hideError() {
        Interceptable interceptable = $ic;
        // With no $ic this method does nothing. The same holds for hidePlayButton.
        if (interceptable != null) {
            interceptable.invokeV(1048581, this);
        }
    }

    @Override
    public void showPlayButton() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048582, this) == null) {
            // Showing the play button removes the original-image panel.
            this.mRootView.findViewById(R.id.original_image_panel).setVisibility(View.GONE);
        }
    }

    @Override
    public void hidePlayButton() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            interceptable.invokeV(1048583, this);
        }
    }

    @Override
    public void onFailureShown() {
        Interceptable interceptable = $ic;
        // Extra error text appears only for names ending in ".heic", in any case. A null or empty
        // name skips it.
        if ((interceptable == null || interceptable.invokeV(1048579, this) == null) && !TextUtils.isEmpty(this.previewItem.getFileName()) && this.previewItem.getFileName().toLowerCase(Locale.ROOT).endsWith(HEIC_EXTENSION)) {
            this.otherErrorText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows percent done from total bytes l and received bytes d. Both must be non-null because
     * they are unboxed. For example, l = 2,000,000 and d = 500,000 gives 25.0: the text reads
     * "25.0" inside formatter_percent and the bar is set to 25. When l is 0 or less, 0 is shown
     * instead of dividing. The close view appears so a running download can be cancelled.
     */
    public void onDownloadProgress(Long l, Double d) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLL(1048584, this, l, d) == null) {
            Context context = this.originalImageText.getContext();
            double doubleValue = l.longValue() > 0 ? (d.doubleValue() / l.longValue()) * 100.0d : 0.0d;
            this.originalImageText.setText(MessageFormat.format(context.getString(R.string.formatter_percent), String.format("%.1f", Double.valueOf(doubleValue))));
            this.originalImageProgress.setProgress((int) doubleValue);
            this.originalCloseView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Redraws the page through the listener, hides the panel, then calls onDestroy. After that the
     * receiver can no longer act on this page and the downloader is gone.
     */
    public void onOriginalImageLoaded() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048577, this) == null) {
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("original_image_preview_success");
            this.listener.displayImage(this, this.mPosition, this.previewItem);
            this.mRootView.findViewById(R.id.original_image_panel).setVisibility(View.GONE);
            onDestroy();
        }
    }

    /**
     * Besides the toast, setup is run again. That resets the text to the size, sets progress to 0,
     * hides the close view and restores the panel click that startOriginalDownload removed.
     */
    public void onOriginalImageFailed() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048578, this) == null) {
            ToastHelper.showTextToast(null, this.mRootView.getContext().getString(R.string.preview_original_image_download_failed));
            setupOriginalDownloadView();
        }
    }

    public void showOriginalEntry() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048576, this) == null) {
            setupOriginalDownloadView();
        }
    }

    private void resumeOriginalDownload() {
        Interceptable interceptable = $ic;
        if ((interceptable == null || interceptable.invokeV(65539, this) == null) && this.originalImageDownload != null) {
            this.originalImageDownload.resume();
        }
    }

    /**
     * Both fields are cleared after release, so calling this twice does nothing the second time.
     */
    public void onDestroy() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048587, this) == null) {
            if (this.originalImageDownload != null) {
                this.originalImageDownload.onDestroy();
                this.originalImageDownload = null;
            }
            if (this.screenStateReceiver != null) {
                LocalBroadcastManager.getInstance(this.mRootView.getContext()).unregisterReceiver(this.screenStateReceiver);
                this.mRootView.getContext().unregisterReceiver(this.screenStateReceiver);
                this.screenStateReceiver = null;
            }
        }
    }

    /**
     * When shouldShowOriginalPanel returns false, nothing happens, and that call has already
     * hidden the panel. The receiver and downloader are created only when absent, so repeated
     * calls just reset text, progress and click handlers.
     */
    private void setupOriginalDownloadView() {
        Interceptable interceptable = $ic;
        if ((interceptable == null || interceptable.invokeV(65540, this) == null) && shouldShowOriginalPanel()) {
            View findViewById = this.mRootView.findViewById(R.id.original_image_panel);
            Context context = this.mRootView.getContext();
            if (this.screenStateReceiver == null) {
                this.screenStateReceiver = new ScreenStateReceiver();
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction("action_screen_state_change");
                LocalBroadcastManager.getInstance(context).registerReceiver(this.screenStateReceiver, intentFilter);
                context.registerReceiver(this.screenStateReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
            }
            // The size shown here is above 0, because shouldShowOriginalPanel has already checked
            // it.
            this.originalImageText.setText(context.getString(R.string.preview_original_image, FormatUtil.formatSize(this.previewItem.getFile().size)));
            this.originalImageProgress.setProgress(0);
            if (this.originalImageDownload == null) {
                this.originalImageDownload = new OriginalImageDownload((FragmentActivity) context, this);
            }
            findViewById.setOnClickListener(view -> startOriginalDownload(view));
            this.originalCloseView.setVisibility(View.GONE);
            this.originalCloseView.setOnClickListener(view -> cancelOriginalDownload(view));
        }
    }

    /**
     * The panel's click handler is removed first, so further taps cannot start a second download
     * while one runs. It comes back only when setupOriginalDownloadView runs again.
     */
    private void startOriginalDownload(View view) {
        view.setOnClickListener(null);
        if (this.originalImageDownload != null) {
            this.originalImageDownload.downloadOriginalImage(this.previewItem);
        }
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("original_image_preview_click");
    }

    /**
     * When the downloader is absent, only the click event is logged.
     */
    private void cancelOriginalDownload(View view) {
        if (this.originalImageDownload != null) {
            this.originalImageDownload.cancel();
        }
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("original_image_cancel_click");
    }

    // The original-image panel is offered only when the original is not yet stored locally.
    private boolean shouldShowOriginalPanel() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(65541, this)) != null) {
            return invokeV.booleanValue;
        }
        View findViewById = this.mRootView.findViewById(R.id.original_image_panel);
        findViewById.setVisibility(View.GONE);
        Context context = this.mRootView.getContext();
        if ((!(context instanceof RecycleBinImagePagerActivity)) && (context instanceof ImagePagerActivity) && this.previewItem != null && this.previewItem.getFile() != null && this.previewItem.getFile().size > 0 && this.previewItem.getFileName() != null && !this.previewItem.getFileName().endsWith(HEIC_EXTENSION) && this.previewItem.getFile().path != null && !this.previewItem.getFile().path.startsWith("/_pcs_.cardcatalog")) {
            // The local copy is looked for at the preview directory plus the file path. If it
            // exists, the result is false.
            if (new File(StoragePaths.getPreviewDir() + this.previewItem.getFile().getFilePath()).exists()) {
                return false;
            }
            // In immersion state the result is still true, but the panel stays hidden. Setup
            // therefore still registers the receiver, and a later screen-state broadcast re-runs
            // this check and can show the panel.
            if (!((ImagePagerActivity) context).getIsImmersionState()) {
                findViewById.setVisibility(View.VISIBLE);
            }
            return true;
        }
        return false;
    }
}
