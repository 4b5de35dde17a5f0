/*
 * Full-screen share card for cloud files, opened with a share source, a file list, a link and an
 * optional password in the intent extras. onCreate reads the extras, binds the views and asks
 * ShareCoverPresenter to classify the files. The presenter calls back through the IShareView
 * methods to fill the card; image and video covers go through loadCover and ShareCoverActivity$1.
 * In QR-code mode (source 1) the card stays visible, with two share buttons and a download button
 * that capture mShareViewContent. In every other mode the root is hidden, and onDirectShare posts
 * a delayed message. Its handler, directShare, waits for onWindowFocusChanged and then starts the
 * matching upload task, whose SDK callbacks close the screen.
 */
package com.baidu.netdisk.share.ui.view;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.base.imageloader.ImageLoader;
import com.baidu.netdisk.base.imageloader.ThumbnailSizeType;
import com.baidu.netdisk.base.utils.FileType;
import com.baidu.netdisk.certuser.CertificationUser;
import com.baidu.netdisk.certuser.CertificationUserCache;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.db.cursor.CreatorCursorWrapper;
import com.baidu.netdisk.kernel.architecture.display.StatusBarHelper;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.permission.IPermission;
import com.baidu.netdisk.share.R;
import com.baidu.netdisk.share.ShareTaskManager;
import com.baidu.netdisk.share.component.caller.CommonApiCaller;
import com.baidu.netdisk.share.component.caller.ConstantApiCaller;
import com.baidu.netdisk.share.ui.cover.ShareCoverPresenter;
import com.baidu.netdisk.kernel.architecture.display.DisplayUtils;
import com.baidu.netdisk.sns.utils.SafeHandler;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.ui.widget.LoadingDialog;
import com.baidu.netdisk.ui.widget.roundedimageview.RoundedImageView;
import com.baidu.netdisk.util.ToastHelper;
import com.baidu.netdisk.util.expansion.wxshare.WeChatShareHelper;
import com.baidu.netdisk.utils.FormatUtil;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;
import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.tencent.tauth.Tencent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

public class ShareCoverActivity extends BaseActivity implements View.OnClickListener,
        LoaderManager.LoaderCallbacks<CreatorCursorWrapper<CloudFile>>, IShareView, SafeHandler.IHandlerHost,
        WbShareCallback {
    /**
     * Static hook checked at the top of each method: when it is set and its invoke call returns a
     * non-null result, that result replaces the method body.
     */
    public static Interceptable $ic;
    public static final String BUBDLE_SHARE_EXTRA_PASSWORD = "bundle_share_extra_link";
    public static final String BUNDLE_SHARE_FILES = "bundle_share_files";
    public static final String BUNDLE_SHARE_FROM = "bundle_share_from";
    public static final String BUNDLE_SHARE_LINK = "bundle_share_link";
    public static final String BUNDLE_SHARE_QQ_MINI_PROGRAM_TYPE = "bundle_share_qq_mini_program_type";
    /**
     * Only message SafeHandler delivers here; each one runs directShare.
     */
    public static final int MSG_MEASUREVIEW = 0;
    public static final String OPERATION_FROM = "operation_from";
    public static final String QR_IMAGE = "qr_image";
    public static final int SHARE_BY_STORY = 3;
    public static final String SHARE_EXPIRE_TIME = "share_expire_time";
    /**
     * Values of mShareFrom read from bundle_share_from. Only SHARE_FROM_CREATE_QR_CODE shows the
     * card; isShareDirect treats 0, 2, 3, 4 and 5 as direct shares.
     */
    public static final int SHARE_FROM_CREATE_QR_CODE = 1;
    public static final int SHARE_FROM_QQ = 2;
    public static final int SHARE_FROM_QQ_MINI_PROGRAM = 5;
    public static final int SHARE_FROM_QQ_ZONE = 3;
    public static final int SHARE_FROM_SINA = 4;
    public static final int SHARE_FROM_WX_MINI_PROGRAM = 0;
    public static final String SINGLE_IMAGE_PARAM = "single_image_param";
    public static final String SINGLE_IMAGE_TITLE = "single_image_title";
    public static final String TAG = "ShareCoverActivity";
    public transient FieldHolder $fh;
    public LinearLayout btnLayout;
    public LinearLayout closeBtn;
    public ImageView dashLine;
    public ImageView downloadBtn;
    public TextView expireTime;
    /**
     * Expiry value from share_expire_time multiplied by 1000 for java.util.Date. A stored 0 shows
     * the no-expiry text.
     */
    public Long expireTimeData;
    public TextView extractedCode;
    /**
     * Set by loadCover in direct modes. The next onWindowFocusChanged shows the opening dialog
     * once and then clears the flag.
     */
    public boolean isLoadingDialog;
    /**
     * Set by setQrCodeStyle. It stops changeToShowStyle from giving the compact file card rounded
     * top corners.
     */
    public boolean isOtherOrMultiFile;
    public RoundedImageView ivCover;
    public ImageView ivIcon;
    public ImageView ivMultiMark;
    public ImageView ivPlay;
    /**
     * Loaded once in onCreate and read by initTitle and setCertificationUserView. It may be null.
     */
    public CertificationUser mCertificationUser;
    public TextView mCertificationUserName;
    public View mCertificationUserPanel;
    public View mCertificationUserTitleLabel;
    /**
     * Cover area that the share tasks render into bytes or a file. The style setters resize it.
     */
    public View mContentImageLayout;
    public String mExtraPassword;
    public int mImgType;
    /**
     * Guards onLoadFinished so that only the first cursor reaches the presenter.
     */
    public boolean mIsLoadFinished;
    /**
     * Set by onWindowFocusChanged. directShare re-posts itself until it is true, so the hidden
     * card has had a window focus change before it is rendered.
     */
    public boolean mIsMeasureFinished;
    /**
     * Share link from the intent. ShareCoverActivity$4 appends a newline and a subtitle to it
     * before the QQ calls.
     */
    public String mLink;
    public Dialog mProgressDialog;
    public int mQQMiniProgramType;
    public View mRootView;
    /**
     * Delivers MSG_MEASUREVIEW to handleMessage. onDestroy sets it to null, after which
     * onDirectShare posts nothing.
     */
    public SafeHandler mSafeHandler;
    public int mShareBy;
    public ShareCoverPresenter mShareCoverPresenter;
    public ArrayList<CloudFile> mShareFilesList;
    /**
     * One of the SHARE_FROM_* values. It picks the direct or QR mode, the upload task, the dialog
     * text and the result handling.
     */
    public int mShareFrom;
    /**
     * Created only for source 4 in initSinaShare and null otherwise, which onNewIntent and
     * onActivityResult both check.
     */
    public WbShareHandler mShareHandler;
    public ShareListAdapter mShareListAdapter;
    /**
     * The whole card that the QR share and download buttons capture.
     */
    public RelativeLayout mShareViewContent;
    public String mStoryTitle;
    public View mTitlePanel;
    public Bitmap qrBitmap;
    public ImageView qrImage;
    public RecyclerView rvFileList;
    public TextView titleOnCover;
    public LinearLayout titleOnCoverLayout;
    public TextView titleOnTop;
    public TextView tvDesc;
    public TextView tvTitle;
    public TextView usingWXNotice;
    public ImageView wxQuanShareBtn;
    public ImageView wxShareBtn;

    /**
     * Both flags start false, so the first loader result and the first focus change are the ones
     * that count. $ic's init hook can take over construction instead.
     */
    public ShareCoverActivity() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext newInitContext = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65536, newInitContext);
            int i = newInitContext.flag;
            if ((i & 1) != 0) {
                int i2 = i & 2;
                newInitContext.thisArg = this;
                interceptable.invokeInitBody(65536, newInitContext);
                return;
            }
        }
        this.mIsMeasureFinished = false;
        this.mIsLoadFinished = false;
    }

    @Override
    public void onCreate(Bundle bundle) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048588, this, bundle) == null) {
            super.onCreate(bundle);
            Bundle extras = getIntent().getExtras();
            this.mShareFrom = extras.getInt("bundle_share_from");
            this.mShareFilesList = extras.getParcelableArrayList("bundle_share_files");
            this.mLink = extras.getString("bundle_share_link");
            this.mImgType = extras.getInt(SINGLE_IMAGE_PARAM);
            this.mStoryTitle = extras.getString("single_image_title");
            this.mExtraPassword = extras.getString("bundle_share_extra_link");
            this.mQQMiniProgramType = extras.getInt("bundle_share_qq_mini_program_type");
            DebugLog.e("ImageTypeCheck", "imgType : " + this.mImgType);
            this.mRootView = findViewById(R.id.root);
            this.mContentImageLayout = findViewById(R.id.content_image_layout);
            this.ivCover = (RoundedImageView) findViewById(R.id.iv_image);
            this.ivPlay = (ImageView) findViewById(R.id.iv_play);
            this.ivMultiMark = (ImageView) findViewById(R.id.iv_multi_mark);
            this.tvTitle = (TextView) findViewById(R.id.tv_title);
            this.ivIcon = (ImageView) findViewById(R.id.iv_icon);
            this.tvDesc = (TextView) findViewById(R.id.tv_desc);
            this.extractedCode = (TextView) findViewById(R.id.extracted_code);
            this.rvFileList = (RecyclerView) findViewById(R.id.rv_filelist);
            this.qrImage = (ImageView) findViewById(R.id.qr_code_image);
            this.usingWXNotice = (TextView) findViewById(R.id.using_wechat_notice);
            this.expireTime = (TextView) findViewById(R.id.expire_time_notice);
            this.dashLine = (ImageView) findViewById(R.id.qr_share_dash_line);
            this.btnLayout = (LinearLayout) findViewById(R.id.btn_layout);
            this.wxShareBtn = (ImageView) findViewById(R.id.qr_code_wx_share);
            this.wxShareBtn.setOnClickListener(this);
            this.wxQuanShareBtn = (ImageView) findViewById(R.id.qr_code_wx_quan_share);
            this.wxQuanShareBtn.setOnClickListener(this);
            this.downloadBtn = (ImageView) findViewById(R.id.qr_code_download);
            this.downloadBtn.setOnClickListener(this);
            this.closeBtn = (LinearLayout) findViewById(R.id.close_btn);
            this.closeBtn.setOnClickListener(this);
            this.titleOnTop = (TextView) findViewById(R.id.title_top);
            this.titleOnCoverLayout = (LinearLayout) findViewById(R.id.title_on_cover_layout);
            this.titleOnCover = (TextView) findViewById(R.id.title_on_cover);
            this.mShareViewContent = (RelativeLayout) findViewById(R.id.share_view_content);
            this.mCertificationUserPanel = findViewById(R.id.certification_user_panel);
            this.mCertificationUserName = (TextView) findViewById(R.id.certification_user_name);
            this.mTitlePanel = findViewById(R.id.title_panel);
            this.mCertificationUserTitleLabel = findViewById(R.id.certification_user_title_label);
            this.mCertificationUser = new CertificationUserCache().loadCertificationUser();
            this.mShareCoverPresenter = new ShareCoverPresenter(this, this);
            this.mSafeHandler = new SafeHandler(this);
            this.isOtherOrMultiFile = false;
            // Direct modes hide the root and set the cover to 230dp before any content arrives.
            // setCertificationUserView then shows the certified name, but only for sources 0 and
            // 5.
            if (isShareDirect()) {
                DebugLog.d(TAG, "minprogram share");
                setMiniProgramStyle();
                setCertificationUserView();
            } else if (isFromQrCodeShare()) {
                initOrientation();
                // An operation_from extra of 2 gives the root the black_70p_transparent colour;
                // when the extra is absent, -1 keeps the default background.
                if (extras.getInt(OPERATION_FROM, -1) == 2) {
                    this.mRootView.setBackgroundColor(getResources().getColor(R.color.black_70p_transparent));
                }
                // The QR image extra is required in this mode; the same byte array is fetched
                // twice, once for its data and once for its length.
                this.qrBitmap = BitmapFactory.decodeByteArray(extras.getByteArray(QR_IMAGE), 0, extras.getByteArray(QR_IMAGE).length);
                // Example: an extra of 86400 becomes 86400000, and the text shows that instant in
                // "yyyy-MM-dd HH:mm:ss". An extra of 0 stays 0 and shows the no-expiry string.
                this.expireTimeData = Long.valueOf(extras.getLong(SHARE_EXPIRE_TIME) * 1000);
                this.qrImage.setImageBitmap(this.qrBitmap);
                if (this.expireTimeData.longValue() == 0) {
                    this.expireTime.setText(R.string.expire_time_notice_forever);
                } else {
                    this.expireTime.setText(getString(R.string.expire_time_notice, getDateToString(this.expireTimeData.longValue(), "yyyy-MM-dd HH:mm:ss")));
                }
                // The buttons stay disabled until a content view or a cover callback calls
                // setBtnEnable(true).
                setBtnEnable(false);
                DebugLog.d(TAG, "qrcode share, expire time : " + this.expireTimeData);
            }
            // getShareType results 0, 1 and 2 route to shareSingleFile2, shareMultiFile2 and
            // shareSingleDir2. Any other value starts nothing, so no content view is filled.
            int shareType = this.mShareCoverPresenter.getShareType(this.mShareFilesList);
            if (shareType != 0) {
                if (shareType != 1) {
                    if (shareType == 2) {
                        this.mShareCoverPresenter.shareSingleDir2(this.mShareFilesList);
                    }
                } else {
                    this.mShareCoverPresenter.shareMultiFile2(this.mShareFilesList, false);
                }
            } else {
                this.mShareCoverPresenter.shareSingleFile2(this.mShareFilesList);
            }
            // The Weibo SDK is set up only for source 4, which is why mShareHandler is null for
            // every other source.
            if (this.mShareFrom == 4) {
                initSinaShare();
            }
            StatusBarHelper.setStatusBarColor(this, getResources().getColor(R.color.black_50p_transparent));
            return;
        }
    }

    /**
     * Installs the Weibo SDK with the app's auth info and registers a share handler. mShareHandler
     * is later passed to shareWebpage in ShareCoverActivity$3 and used for doResultIntent.
     */
    public void initSinaShare() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048581, this) == null) {
            WbSdk.install(this, new AuthInfo(this, "YOUR_WEIBO_APP_KEY", "http://openapi.example/social/oauth/2.0/receiver", "email,direct_messages_read,direct_messages_write," + "friendships_groups_read,friendships_groups_write,statuses_to_me_read," + "follow_app_official_microblog," + "invitation_write"));
            this.mShareHandler = new WbShareHandler(this);
            this.mShareHandler.registerApp();
        }
    }

    final boolean isFromMiniProgramShare() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        return (interceptable == null || (invokeV = interceptable.invokeV(65559, this)) == null) ? this.mShareFrom == 0 : invokeV.booleanValue;
    }

    /**
     * True for sources 0, 2, 3, 4 and 5. It is false for 1 (QR code) and for any value outside 0
     * to 5.
     */
    final boolean isShareDirect() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable == null || (invokeV = interceptable.invokeV(65561, this)) == null) {
            int i = this.mShareFrom;
            return i == 0 || i == 5 || i == 2 || i == 3 || i == 4;
        }
        return invokeV.booleanValue;
    }

    final boolean isFromQrCodeShare() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        return (interceptable == null || (invokeV = interceptable.invokeV(65560, this)) == null) ? this.mShareFrom == 1 : invokeV.booleanValue;
    }

    /**
     * Applies only to sources 0 and 5. The panel is hidden when there is no user or the user is
     * not certified; otherwise it shows the user's name.
     */
    private void setCertificationUserView() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(65563, this) == null) {
            int i = this.mShareFrom;
            if (i != 0 && i != 5) {
                return;
            }
            CertificationUser certificationUser = this.mCertificationUser;
            boolean z = certificationUser != null && certificationUser.hasCertified();
            String name = z ? this.mCertificationUser.getName() : null;
            if (!z) {
                this.mCertificationUserPanel.setVisibility(View.GONE);
                return;
            }
            this.mCertificationUserPanel.setVisibility(View.VISIBLE);
            this.mCertificationUserName.setText(name);
        }
    }

    /**
     * The root is made INVISIBLE rather than GONE, so it keeps its layout and can still be
     * measured and rendered by the share tasks. The cover loses its rounded corners, and its
     * height becomes 230dp converted to pixels.
     */
    private void setMiniProgramStyle() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(65565, this) == null) {
            hideRootView();
            this.ivCover.setCornerRadius(0.0f, 0.0f, 0.0f, 0.0f);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.mContentImageLayout.getLayoutParams();
            layoutParams.height = DisplayUtils.dip2px(getApplicationContext(), 230.0f);
            this.mContentImageLayout.setLayoutParams(layoutParams);
        }
    }

    /**
     * Compact 261 by 130 dp card for single non-media files and multi-file lists in QR mode. It
     * also marks isOtherOrMultiFile for changeToShowStyle.
     */
    private void setQrCodeStyle() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(65566, this) == null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.mContentImageLayout.getLayoutParams();
            layoutParams.width = DisplayUtils.dip2px(getApplicationContext(), 261.0f);
            layoutParams.height = DisplayUtils.dip2px(getApplicationContext(), 130.0f);
            this.mContentImageLayout.setLayoutParams(layoutParams);
            this.isOtherOrMultiFile = true;
        }
    }

    @Override // android.app.Activity
    public void onNewIntent(Intent intent) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048594, this, intent) == null) {
            super.onNewIntent(intent);
            WbShareHandler wbShareHandler = this.mShareHandler;
            if (wbShareHandler != null && this.mShareFrom == 4) {
                wbShareHandler.doResultIntent(intent, this);
            }
        }
    }

    @Override
    public int getLayoutId() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        return (interceptable == null || (invokeV = interceptable.invokeV(1048577, this)) == null) ? R.layout.activity_cover_share : invokeV.intValue;
    }

    public void initOrientation() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048580, this) == null) {
            int i = getResources().getConfiguration().orientation;
            // Landscape is forced to portrait, except on API level 26.
            if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O && i == Configuration.ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
    }

    /**
     * z selects where the title goes: true puts it in the top bar, false puts it on the cover.
     * Afterwards, a certified user's name replaces the top-bar text and shows its label. Example:
     * z true, file "a.pdf" and a certified name N leave the top bar showing N, and the cover title
     * stays hidden.
     */
    public void initTitle(String str, boolean z) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLZ(1048582, this, str, z) == null) {
            // Returns with nothing changed if any of the three title views is missing; mTitlePanel
            // and the label are not part of this check.
            if (this.titleOnCoverLayout == null || this.titleOnCover == null || this.titleOnTop == null) {
                return;
            }
            this.mTitlePanel.setVisibility(View.GONE);
            this.mCertificationUserTitleLabel.setVisibility(View.GONE);
            if (z) {
                this.titleOnCoverLayout.setVisibility(View.GONE);
                this.titleOnCover.setVisibility(View.GONE);
                this.mTitlePanel.setVisibility(View.VISIBLE);
                this.titleOnTop.setVisibility(View.VISIBLE);
                this.titleOnTop.setText(str);
            } else {
                this.titleOnTop.setVisibility(View.GONE);
                this.titleOnCoverLayout.setVisibility(View.VISIBLE);
                this.titleOnCover.setVisibility(View.VISIBLE);
                this.titleOnCover.setText(str);
            }
            CertificationUser certificationUser = this.mCertificationUser;
            String name = (certificationUser == null || !certificationUser.hasCertified()) ? null : this.mCertificationUser.getName();
            if (TextUtils.isEmpty(name)) {
                return;
            }
            this.mTitlePanel.setVisibility(View.VISIBLE);
            this.titleOnTop.setVisibility(View.VISIBLE);
            this.mCertificationUserTitleLabel.setVisibility(View.VISIBLE);
            this.titleOnTop.setText(name);
        }
    }

    /**
     * An empty or null list gives "" and one file gives its own name. With more files, the first
     * video in list order supplies the quoted name, falling back to the first file. Example:
     * [a.jpg, b.mp4, c.txt] gives "\"b.mp4\"等3个文件".
     */
    public String getTittle() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(1048578, this)) != null) {
            return (String) invokeV.objValue;
        }
        ArrayList<CloudFile> arrayList = this.mShareFilesList;
        if (arrayList == null || arrayList.size() == 0) {
            return "";
        }
        String fileName = this.mShareFilesList.get(0).getFileName();
        if (this.mShareFilesList.size() == 1) {
            return this.mShareFilesList.get(0).getFileName();
        }
        Iterator<CloudFile> it = this.mShareFilesList.iterator();
        while (it.hasNext()) {
            CloudFile next = it.next();
            if (FileType.isVideo(next.filename)) {
                fileName = next.filename;
                return "\"" + fileName + "\"等" + this.mShareFilesList.size() + "个文件";
            }
        }
        return "\"" + fileName + "\"等" + this.mShareFilesList.size() + "个文件";
    }

    /**
     * Formats with SimpleDateFormat under the default locale and time zone; j is milliseconds
     * since the epoch.
     */
    public static String getDateToString(long j, String str) {
        InterceptResult invokeJL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeJL = interceptable.invokeJL(65557, null, j, str)) != null) {
            return (String) invokeJL.objValue;
        }
        return new SimpleDateFormat(str).format(new Date(j));
    }

    /**
     * All three QR-card buttons are always switched together.
     */
    public void setBtnEnable(boolean z) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeZ(1048601, this, z) == null) {
            if (z) {
                this.wxShareBtn.setEnabled(true);
                this.wxQuanShareBtn.setEnabled(true);
                this.downloadBtn.setEnabled(true);
                return;
            }
            this.wxShareBtn.setEnabled(false);
            this.wxQuanShareBtn.setEnabled(false);
            this.downloadBtn.setEnabled(false);
        }
    }

    public void showProgressDialog(String str, String str2) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLL(1048606, this, str, str2) == null) {
            DebugLog.d(TAG, "showProgressDialog()");
            // The dialog is kept so that dismissProgressDialog can close it; its text is the
            // second argument.
            this.mProgressDialog = LoadingDialog.show(this, str2, null);
        }
    }

    public void dismissProgressDialog() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048576, this) == null) {
            DebugLog.d(TAG, "dismissProgressDialog()");
            // Does nothing once the activity is finishing, so the dialog is not dismissed on that
            // path.
            if (isFinishing()) {
                return;
            }
            Dialog dialog = this.mProgressDialog;
            if (dialog != null && dialog.isShowing()) {
                this.mProgressDialog.dismiss();
            }
        }
    }

    @Override // com.baidu.netdisk.share.ui.view.IShareView
    public void showOtherFileView(CloudFile cloudFile) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048605, this, cloudFile) == null) {
            DebugLog.d(TAG, "showOtherFileView()");
            setContentImageBackground();
            if (isFromQrCodeShare()) {
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent("qr_code_card_content_img_is_single_file");
                setQrCodeStyle();
            }
            if (isFromMiniProgramShare()) {
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent("wechat_miniprogram_show_single_file");
            }
            this.ivCover.setCornerRadius(0.0f, 0.0f, 0.0f, 0.0f);
            if (cloudFile != null) {
                this.tvTitle.setText(cloudFile.getFileName());
                this.tvDesc.setText(FormatUtil.formatSize(cloudFile.getSize()));
                this.ivIcon.setImageResource(this.mShareCoverPresenter.getFileIconRes(cloudFile.getFileName()));
                setBtnEnable(true);
                initTitle(cloudFile.getFileName(), true);
            }
            if (isShareDirect()) {
                onDirectShare();
            }
        }
    }

    @Override // com.baidu.netdisk.share.ui.view.IShareView
    public void showImageFileView(String str, String str2, int i, boolean z) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeCommon(1048603, this, new Object[]{str, str2, Integer.valueOf(i), Boolean.valueOf(z)}) == null) {
            DebugLog.d(TAG, "showImageFileView()");
            // A count above 1 adds the multi-item mark on the cover.
            if (i > 1) {
                this.ivMultiMark.setImageResource(R.drawable.share_wechat_pics);
            }
            // true marks the cover as an image for ShareCoverActivity$1; z is passed through as
            // its first-file-name rule.
            loadCover(str, str2, i, true, z);
        }
    }

    @Override // com.baidu.netdisk.share.ui.view.IShareView
    public void showVideoFileView(String str, String str2, int i, boolean z) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeCommon(1048607, this, new Object[]{str, str2, Integer.valueOf(i), Boolean.valueOf(z)}) == null) {
            DebugLog.d(TAG, "showVideoFileView()");
            // The play mark is set before the load, so it shows over the placeholder as well as
            // over the loaded thumbnail.
            this.ivPlay.setImageResource(R.drawable.share_wechat_movie);
            if (i > 1) {
                this.ivMultiMark.setImageResource(R.drawable.share_wechat_pics);
            }
            loadCover(str, str2, i, false, z);
        }
    }

    @Override // com.baidu.netdisk.share.ui.view.IShareView
    public void showMultiFileView(ArrayList<CloudFile> arrayList, boolean z) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLZ(1048604, this, arrayList, z) == null) {
            DebugLog.d(TAG, "showMultiFileView()");
            setContentImageBackground();
            if (isFromQrCodeShare()) {
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent("qr_code_card_content_img_is_multi_files");
                setQrCodeStyle();
                // Title example: with z false and a list of 4 starting with "a.doc", the result is
                // "\"a.doc\"等4个文件". When z is true, or the list is null or empty, the activity's
                // first file name is used.
                initTitle(z ? this.mShareFilesList.get(0).getFileName() : (arrayList == null || arrayList.size() <= 0) ? this.mShareFilesList.get(0).getFileName() : "\"" + arrayList.get(0).getFileName() + "\"等" + arrayList.size() + "个文件", true);
                setBtnEnable(true);
            }
            // The file list is shown in every mode; in direct modes the card is hidden but still
            // rendered by the share tasks.
            showFileListView(arrayList);
            if (isShareDirect()) {
                onDirectShare();
                if (isFromMiniProgramShare()) {
                    NetdiskStatisticsLogForMutilFields.getInstance().logEvent("wechat_miniprogram_show_multi_file");
                }
            }
        }
    }

    @Override // com.baidu.netdisk.share.ui.view.IShareView
    public void saveImageSuccess() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048600, this) == null) {
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("qr_code_card_download_success");
            ToastHelper.showAppTextToast(getString(R.string.download_qr_code_card_success));
            finish();
        }
    }

    @Override // com.baidu.netdisk.share.ui.view.IShareView
    public void saveImageFailed(boolean z) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeZ(1048599, this, z) == null) {
            // z true shows the already-exists message; false shows the generic failure.
            if (z) {
                ToastHelper.showAppTextToast(getString(R.string.download_qr_code_card_exist));
            } else {
                ToastHelper.showAppTextToast(getString(R.string.download_qr_code_card_failed));
            }
        }
    }

    @Override // com.baidu.netdisk.share.ui.view.IShareView
    public void showEmptyFileView(boolean z) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeZ(1048602, this, z) == null) {
            DebugLog.d(TAG, "showEmptyFileView()");
            this.ivCover.setImageResource(R.drawable.list_item_white_gray_background);
            if (isShareDirect()) {
                onDirectShare();
            }
            if (isFromQrCodeShare()) {
                String fileName = this.mShareFilesList.get(0).getFileName();
                DebugLog.d(TAG, "empty dir name is : " + fileName);
                initTitle(fileName, false);
                setBtnEnable(true);
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent("qr_code_card_content_img_is_default_img");
            } else if (isFromMiniProgramShare()) {
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent("wechat_miniprogram_show_default_file");
            }
        }
    }

    private void showFileListView(ArrayList<CloudFile> arrayList) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(65567, this, arrayList) == null) {
            this.rvFileList.setVisibility(View.VISIBLE);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            this.rvFileList.setLayoutManager(linearLayoutManager);
            boolean isShareDirect = isShareDirect();
            // ShareListAdapter gets 5 in direct modes and 3 in QR mode as its third argument.
            int i = 3;
            if (isShareDirect) {
                i = 5;
            }
            this.mShareListAdapter = new ShareListAdapter(getApplicationContext(), arrayList, i);
            this.rvFileList.setAdapter(this.mShareListAdapter);
        }
    }

    /**
     * isLoadingDialog is set before the load starts so that the next focus change shows the
     * opening dialog. The same gray drawable serves as placeholder, error and fallback image.
     */
    public void loadCover(String str, String str2, int i, boolean z, boolean z2) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeCommon(1048584, this, new Object[]{str, str2, Integer.valueOf(i), Boolean.valueOf(z), Boolean.valueOf(z2)}) == null) {
            if (isShareDirect()) {
                this.isLoadingDialog = true;
            }
            ImageLoader.getInstance().displayImage(str, R.drawable.list_item_white_gray_background, R.drawable.list_item_white_gray_background, R.drawable.list_item_white_gray_background, false, ThumbnailSizeType.STORY_DETAIL_THUMBNAIL_SIZE, this.ivCover, new ShareCoverActivity$1(this, z2, str2, i, z));
        }
    }

    private void setContentImageBackground() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(65564, this) == null) {
            this.mContentImageLayout.setBackgroundResource(R.drawable.share_background_image);
        }
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048587, this, view) == null) {
            int id = view.getId();
            if (id == R.id.close_btn) {
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent("qr_code_card_close_btn_click");
                finish();
            } else if (id == R.id.qr_code_wx_share) {
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent("qr_code_card_wx_share_click");
                // The capture style is applied first so that the shared bitmap has square corners
                // and a white background. If shareViewAsImage returns false, the card style is
                // restored. Without WeChat installed, or without a presenter, only a toast
                // appears.
                if (WeChatShareHelper.getInstance().isWXInstalled() && this.mShareCoverPresenter != null) {
                    changeToshareOrDowloadStyle();
                    if (this.mShareCoverPresenter.shareViewAsImage(this.mShareViewContent, false)) {
                        finish();
                    } else {
                        changeToShowStyle();
                    }
                } else if (!WeChatShareHelper.getInstance().isWXInstalled()) {
                    ToastHelper.showAppTextToast(getString(R.string.story_share_wechat_notinstall));
                } else {
                    ToastHelper.showAppTextToast(getString(R.string.share_qr_code_card_failed));
                }
            } else if (id == R.id.qr_code_wx_quan_share) {
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent("qr_code_card_wx_quan_share_click");
                if (WeChatShareHelper.getInstance().isWXInstalled() && this.mShareCoverPresenter != null) {
                    changeToshareOrDowloadStyle();
                    if (this.mShareCoverPresenter.shareViewAsImage(this.mShareViewContent, true)) {
                        finish();
                    } else {
                        changeToShowStyle();
                    }
                } else if (!WeChatShareHelper.getInstance().isWXInstalled()) {
                    ToastHelper.showAppTextToast(getString(R.string.story_share_wechat_notinstall));
                } else {
                    ToastHelper.showAppTextToast(getString(R.string.share_qr_code_card_failed));
                }
            } else if (id == R.id.qr_code_download) {
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent("qr_code_card_download_click");
                // With storage permission, the card is restyled and saved, and the share task is
                // marked complete straight away. The outcome arrives later through
                // saveImageSuccess or saveImageFailed. Without permission, only a request is made
                // and the card stays as it is.
                if (CommonApiCaller.isAllPermissionGranted(this, IPermission.STORAGE_PERMISSIONS)) {
                    DebugLog.d(TAG, "has save pemission");
                    if (this.mShareCoverPresenter != null) {
                        changeToshareOrDowloadStyle();
                        this.mShareCoverPresenter.saveViewAsImage(this.mShareViewContent);
                        ShareTaskManager.getInstance().completeShareTask();
                        return;
                    }
                    return;
                }
                DebugLog.d(TAG, "dont have save pemission");
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent("qr_code_card_download_need_permission");
                CommonApiCaller.requesetpermissions(this, IPermission.STORAGE_PERMISSIONS, ConstantApiCaller.getStorgePermission());
            }
        }
    }

    private void hideRootView() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(65558, this) == null) {
            this.mRootView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Style used while capturing: the root is hidden, the cover corners are squared and the card
     * background is white.
     */
    private void changeToshareOrDowloadStyle() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(65554, this) == null) {
            hideRootView();
            this.ivCover.setCornerRadius(0.0f, 0.0f, 0.0f, 0.0f);
            this.mShareViewContent.setBackgroundColor(getResources().getColor(R.color.white));
        }
    }

    /**
     * Undoes changeToshareOrDowloadStyle. It restores 12dp top corners unless the compact file
     * style is active, puts back the rounded background and shows the root again.
     */
    private void changeToShowStyle() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(65553, this) == null) {
            if (!this.isOtherOrMultiFile) {
                this.ivCover.setCornerRadius(DisplayUtils.dip2px(getApplicationContext(), 12.0f), DisplayUtils.dip2px(getApplicationContext(), 12.0f), 0.0f, 0.0f);
            }
            this.mShareViewContent.setBackground(getResources().getDrawable(R.drawable.share_cover_rounded_bg));
            this.mRootView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Posts MSG_MEASUREVIEW 200 ms later. directShare re-posts through this method until measuring
     * is done, so it repeats every 200 ms until then. After onDestroy it does nothing.
     */
    final void onDirectShare() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(65562, this) == null) {
            SafeHandler safeHandler = this.mSafeHandler;
            if (safeHandler != null) {
                safeHandler.sendEmptyMessageDelayed(MSG_MEASUREVIEW, 200L);
            }
        }
    }

    @Override // android.app.Activity, android.view.Window.Callback
    public void onWindowFocusChanged(boolean z) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeZ(1048598, this, z) == null) {
            DebugLog.d(TAG, "onWindowFocusChanged() hasFocus=" + z);
            super.onWindowFocusChanged(z);
            if (this.isLoadingDialog) {
                int i = this.mShareFrom;
                if (i != 2 && i != 3) {
                    if (i == 4) {
                        showProgressDialog("", getResources().getString(R.string.doing_opening_sina));
                    } else if (i != 5) {
                        showProgressDialog("", getResources().getString(R.string.doing_opening_wx));
                    } else {
                        showProgressDialog("", getResources().getString(R.string.doing_opening_qq));
                    }
                } else {
                    showProgressDialog("", getResources().getString(R.string.doing_opening_qq));
                }
                this.isLoadingDialog = false;
            }
            this.mIsMeasureFinished = true;
        }
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeIIL(1048586, this, i, i2, intent) == null) {
            super.onActivityResult(i, i2, intent);
            // Request codes 10103 and 10104 go to the Tencent SDK only with RESULT_OK. Any
            // other result closes a direct share.
            if (i == 10103 || i == 10104) {
                if (RESULT_OK == i2) {
                    Tencent.onActivityResultData(i, i2, intent, new ShareCoverActivity$2(this));
                } else {
                    finishActivity();
                }
            }
            // Weibo results need source 4 and a handler. A null intent is ignored and missing
            // extras finish the screen. Error codes 0, 1 and 2 go to doResultIntent. Any other
            // code, including -1 for a missing code, finishes the screen.
            if (this.mShareHandler != null && this.mShareFrom == 4) {
                if (intent != null) {
                    Bundle extras = intent.getExtras();
                    if (extras != null) {
                        int i3 = extras.getInt("_weibo_resp_errcode", -1);
                        if (i3 != 0 && i3 != 1 && i3 != 2) {
                            finishActivity();
                            return;
                        } else {
                            this.mShareHandler.doResultIntent(intent, this);
                            return;
                        }
                    }
                    finishActivity();
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048590, this) == null) {
            super.onDestroy();
            SafeHandler safeHandler = this.mSafeHandler;
            if (safeHandler != null) {
                safeHandler.removeCallbacksAndMessages(null);
                this.mSafeHandler = null;
            }
        }
    }

    /**
     * When requesetpermissions returns true, the screen closes without sharing. Otherwise, in a
     * direct mode with a presenter, the source picks the task: 0 and 4 use ShareCoverActivity$3, 2
     * and 3 use ShareCoverActivity$4, and 5 uses ShareCoverActivity$5. Before measuring is
     * finished, it re-posts itself.
     */
    private void directShare() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(65555, this) != null) {
            return;
        }
        if (CommonApiCaller.requesetpermissions(this, IPermission.STORAGE_PERMISSIONS, ConstantApiCaller.getStorgePermission())) {
            finish();
        } else if (!isShareDirect() || this.mShareCoverPresenter == null) {
        } else {
            if (this.mIsMeasureFinished) {
                int i = this.mShareFrom;
                if (i != 0) {
                    if (i == 2 || i == 3) {
                        new ShareCoverActivity$4(this).execute(new String[0]);
                        return;
                    } else if (i != 4) {
                        if (i != 5) {
                            return;
                        }
                        new ShareCoverActivity$5(this).execute(new String[0]);
                        return;
                    }
                }
                new ShareCoverActivity$3(this).execute(new String[0]);
                return;
            }
            onDirectShare();
        }
    }

    /**
     * Closes the screen only in direct modes, so the SDK callbacks leave the QR card open.
     */
    final void finishActivity() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(65556, this) == null) {
            if (isShareDirect()) {
                finish();
            }
        }
    }

    @Override // com.baidu.netdisk.sns.utils.SafeHandler.IHandlerHost
    public void handleMessage(Message message) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048579, this, message) == null) {
            if (message.what == MSG_MEASUREVIEW) {
                directShare();
            }
        }
    }

    @Override // androidx.loader.app.LoaderManager.LoaderCallbacks
    public Loader<CreatorCursorWrapper<CloudFile>> onCreateLoader(int i, Bundle bundle) {
        InterceptResult invokeIL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeIL = interceptable.invokeIL(1048589, this, i, bundle)) != null) {
            return (Loader) invokeIL.objValue;
        }
        DebugLog.d(TAG, "onCreateLoader()");
        return this.mShareCoverPresenter.createCloudFileLoader(bundle);
    }

    @Override // androidx.loader.app.LoaderManager.LoaderCallbacks
    public void onLoadFinished(Loader<CreatorCursorWrapper<CloudFile>> loader, CreatorCursorWrapper<CloudFile> creatorCursorWrapper) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLL(1048591, this, loader, creatorCursorWrapper) == null) {
            DebugLog.d(TAG, "onLoadFinished()");
            if (!this.mIsLoadFinished) {
                this.mShareCoverPresenter.shareFromCursor(creatorCursorWrapper);
                this.mIsLoadFinished = true;
            }
        }
    }

    @Override // androidx.loader.app.LoaderManager.LoaderCallbacks
    public void onLoaderReset(Loader<CreatorCursorWrapper<CloudFile>> loader) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048593, this, loader) == null) {
            DebugLog.d(TAG, "onLoaderReset()");
        }
    }

    @Override // com.sina.weibo.sdk.share.WbShareCallback
    public void onWbShareSuccess() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048597, this) == null) {
            ToastHelper.showAppResToast(R.string.share_sina_success);
            finishActivity();
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("share_click_sina_succ");
            ShareTaskManager.getInstance().completeShareTask();
        }
    }

    @Override // com.sina.weibo.sdk.share.WbShareCallback
    public void onWbShareCancel() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048595, this) == null) {
            ToastHelper.showAppResToast(R.string.share_sina_canceld);
            finishActivity();
        }
    }

    @Override // com.sina.weibo.sdk.share.WbShareCallback
    public void onWbShareFail() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048596, this) == null) {
            ToastHelper.showAppResToast(R.string.share_sina_failed);
            finishActivity();
        }
    }

    @Override
    public void initView() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048583, this) == null) {
        }
    }

    @Override
    public boolean needSetStatusBar() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        return (interceptable == null || (invokeV = interceptable.invokeV(1048585, this)) == null) ? false : invokeV.booleanValue;
    }
}
