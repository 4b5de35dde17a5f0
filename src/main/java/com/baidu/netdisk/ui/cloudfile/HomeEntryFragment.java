/*
 * Fragment behind the upload and create entry panel. It reads a target folder and a source tag
 * from the host intent, lays out upload, new-folder and tool buttons, and plays a staggered entry
 * animation over them. Taps mostly end by setting a numeric result on the host activity, at times
 * with an intent carrying the target folder and a file filter, and then finishing it, so the
 * caller decides what to open. The top banner shows a membership prompt whose text follows VIP
 * level changes, or a promotional up-down or left-right layout when the asynchronous
 * operation-slot query returns complete content. Folder creation runs through a helper dialog
 * whose receiver returns the new path to the caller.
 */
package com.baidu.netdisk.ui.cloudfile;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import com.baidu.netdisk.R;
import com.baidu.netdisk.account.AccountPrivilegeManager;
import com.baidu.netdisk.account.model.ConfigUpload;
import com.baidu.netdisk.base.LandingPageDispatcher;
import com.baidu.netdisk.base.imageloader.GlideLoadingListener;
import com.baidu.netdisk.base.imageloader.ImageLoader;
import com.baidu.netdisk.base.storage.config.ConfigPictureToWord;
import com.baidu.netdisk.base.storage.config.PictureToPdfConfig;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.cloudfile.service.FileTaskErrorMessages;
import com.baidu.netdisk.config.PersonalConfig;
import com.baidu.netdisk.document.DocumentConfigHelper;
import com.baidu.netdisk.kernel.architecture.ui.BaseFragment;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.localfile.utility.FilterType;
import com.baidu.netdisk.main.caller.FileObjectFactory;
import com.baidu.netdisk.main.caller.FsConstantsAccessor;
import com.baidu.netdisk.main.caller.LocalFileCaller;
import com.baidu.netdisk.main.caller.OnVipStatusChangeListener;
import com.baidu.netdisk.main.caller.VipStatusCaller;
import com.baidu.netdisk.network.NetworkChecker;
import com.baidu.netdisk.operation.OperationActivityHelper;
import com.baidu.netdisk.operation.io.PopupListResponse;
import com.baidu.netdisk.operation.io.PopupResponse;
import com.baidu.netdisk.router.RouteNavigator;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.ubc.UBCStatistics;
import com.baidu.netdisk.ui.MainActivity;
import com.baidu.netdisk.ui.businessplatform.guide.BusinessGuideViewModel;
import com.baidu.netdisk.ui.businessplatform.guide.action.VipGuideAction;
import com.baidu.netdisk.ui.businessplatform.guide.GuideData;
import com.baidu.netdisk.ui.view.widget.UITextView;
import com.baidu.netdisk.ui.widget.EditLoadingDialog;
import com.baidu.netdisk.util.ToastHelper;
import com.baidu.netdisk.util.receiver.BaseResultReceiver;
import com.baidu.netdisk.util.receiver.ErrorType;
import com.baidu.netdisk.util.receiver.ResultCallback;
import com.baidu.netdisk.utils.StorageUtil;

/**
 * 上传/新建入口页面
 */
public class HomeEntryFragment extends BaseFragment implements View.OnClickListener {

	public static final String TAG = "HomeEntryFragment";
	/**
	 * Target folder for new folders and uploads; defaults to the root path "/" and is replaced in
	 * onCreate when the intent carries create_folder_path.
	 */
	public CloudFile mCreateFolderFile = new CloudFile("/");

	/**
	 * Helper built by onButtonCreateFolderClick and kept so onDestroy can dismiss its dialog if
	 * the fragment goes away while the dialog is still open.
	 */
	public ICreateFolderHelper mCreateFolderHelperFromUpload;
	public CreateDirectoryResultReceiver mCreateDirectoryResultReceiver;
	public ResultCallback mCreateDirectoryResultView;
	/**
	 * Values of the source_from extra; they only choose which statistics event names are logged
	 * and, for the safe box, which folder dialog type is used.
	 */
	public static final int SOURCE_FROM_HOME = 0x01;
	public static final int SOURCE_FROM_SAFEBOX = 0x02;
	public static final String SOURCE_FROM = "source_from";
	/**
	 * Stays 0 when the extra is absent, which matches neither constant, so every source check
	 * falls to its file-list branch.
	 */
	public int mSourceFrom = 0;

	public LinearLayout mUpDownStructureLayout;
	public RelativeLayout mLeftRightStructureLayout;
	public TextView mBannerTopText;
	public TextView mBannerLeftTitle;
	public TextView mBannerLeftDesc;
	public ImageView mBannerImage;
	public Button mBannerBtn;

	public ImageView mCommonTitlebarBtnBack;
	public RelativeLayout mRootView;

	public LinearLayout mFileAddBtnScan;
	public LinearLayout mHomeEntryCreateFolder;
	public LinearLayout mHomeEntryUploadPhoto;
	public RelativeLayout mHomeEntryUploadVideo;
	public LinearLayout mHomeEntryUploadAudio;
	public LinearLayout mHomeEntryUploadFile;
	public LinearLayout mHomeEntryUploadOther;
	public LinearLayout mHomeEntryNewNote;
	public RelativeLayout mHomeEntryAddNetdiskFile;
	public RelativeLayout mHomeEntryPictureToWord;
	public RelativeLayout mHomeEntryAddToShare;
	public TextView mHomeEntryVip;
	public OnVipStatusChangeListener mOnVipChangeListener;

	/**
	 * Extra key under which CreateDirectoryResultReceiver hands the path of the newly created
	 * folder back to the caller.
	 */
	public static final String RTN_EXTRA_SWITCH_TO_FILELIST_PATH = "switch_to_filelist_path";

	public UITextView mPictureToWordNewTag;

	/**
	 * PersonalConfig key for the picture-to-word badge; it is read with default true, so the badge
	 * shows until the first click on that entry stores false.
	 */
	public static final String PICTURE_TO_WORD_NEW_TAG = "picture_to_word_new_tag";
	
	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Handler() binds to the looper of the thread running onCreate, and this handler is given
		// to the create-folder receiver built below.
		Handler handler = new Handler();
		// When the extra is missing, the root "/" default from the field initializer is kept.
		CloudFile createFolderCloudFile = getActivity().getIntent()
				.getParcelableExtra("create_folder_path");
		if (createFolderCloudFile != null) {
			mCreateFolderFile = createFolderCloudFile;
		}
		mSourceFrom = getActivity().getIntent().getIntExtra(SOURCE_FROM, 0);
		KernelLog.i(TAG, "path:" + mCreateFolderFile.getFilePath());
		// Result view that formats create-folder failures and success feedback; the receiver built
		// next is handed this view together with the fragment.
		mCreateDirectoryResultView = new CreateDirectoryResultView(getActivity());
		mCreateDirectoryResultReceiver = new CreateDirectoryResultReceiver(this, handler, mCreateDirectoryResultView);
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// initView looks up views only after this inflation, and both the VIP listener and
		// startEnterAnimator use views that initView found, so this order must stay.
		mLayoutView = createLayoutView(inflater);
		initView(inflater, container);
		// Registered only after initView has found the banner views, because onChange writes to
		// them through onVipStatusUpdate; onDestroy removes it again.
		mOnVipChangeListener = new OnVipStatusChangeListener() {

			@Override
			public void onChange(int newLevel) {
				onVipStatusUpdate(newLevel);
			}

			@Override
			public void onSyncError(boolean isLoadFromCache, int cmd) {
			}
		};
		VipStatusCaller.addOnVipStatusChangeListener(mOnVipChangeListener);
		startEnterAnimator();
		return mLayoutView;
	}

	private View createLayoutView(LayoutInflater inflater) {
		return inflater.inflate(getLayoutId(), null, false);
	}

	/**
	 * Layout inflated by createLayoutView; an override must still contain every view id that
	 * initView looks up.
	 */
	public int getLayoutId() {
		return R.layout.fragment_home_entry;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Null means the create-folder button was never tapped, so there is no dialog to dismiss.
		if (mCreateFolderHelperFromUpload != null) {
			mCreateFolderHelperFromUpload.dismissDialog();
		}
		if (mOnVipChangeListener != null) {
			VipStatusCaller.removeOnVipStatusChangeListener(mOnVipChangeListener);
		}
	}

	public void initView(LayoutInflater inflater, ViewGroup container) {
		mRootView = (RelativeLayout)findViewById(R.id.root);
		// A click on the root layout closes the panel without setting any result.
		mRootView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				getActivity().finish();
			}
		});

		mUpDownStructureLayout = (LinearLayout) findViewById(R.id.banner_up_and_down_structure_layout);
		mBannerTopText = (TextView) findViewById(R.id.banner_membership_text);
		mBannerBtn = (Button) findViewById(R.id.banner_membership_btn);

		mLeftRightStructureLayout = (RelativeLayout) findViewById(R.id.banner_left_and_right_structure_layout);
		mBannerLeftTitle = (TextView) findViewById(R.id.banner_left_title);
		mBannerLeftDesc = (TextView) findViewById(R.id.banner_left_desc);
		mBannerImage = (ImageView) findViewById(R.id.banner_img);

		// Asynchronous query for show position 4; OperationBannerResultReceiver accepts only
		// results tagged with the same position and otherwise falls back to the membership layout.
		OperationActivityHelper.queryByShowPosition(getContext(), 4,
				new OperationBannerResultReceiver(this, new Handler(), null));

		mHomeEntryCreateFolder = (LinearLayout) findViewById(R.id.home_entry_create_folder);
		mHomeEntryCreateFolder.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens the dialog first, then logs one count event chosen by mSourceFrom: home,
				// safe box, or file list for any other value.
				onButtonCreateFolderClick();
				if (mSourceFrom == SOURCE_FROM_HOME) {
					NetdiskStatisticsLogForMutilFields.getInstance().logEvent("home_page_entry_new_folder_count");
				} else if (mSourceFrom == SOURCE_FROM_SAFEBOX) {
					NetdiskStatisticsLogForMutilFields.getInstance().logEvent("safe_box_entry_new_folder_count");
				} else {
					NetdiskStatisticsLogForMutilFields.getInstance().logEvent("filelist_page_entry_new_folder_count");
				}
			}
		});

		mFileAddBtnScan = (LinearLayout) findViewById(R.id.file_add_btn_scan);
		// Only logs a count event per source; this listener sets no result and does not finish the
		// activity.
		mFileAddBtnScan.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mSourceFrom == SOURCE_FROM_HOME) {
					NetdiskStatisticsLogForMutilFields.getInstance().logEvent("home_page_entry_qr_scan_count");
				} else if (mSourceFrom == SOURCE_FROM_SAFEBOX) {
					NetdiskStatisticsLogForMutilFields.getInstance().logEvent("safe_box_entry_qr_scan_count");
				} else {
					NetdiskStatisticsLogForMutilFields.getInstance().logEvent("filelist_page_entry_qr_scan_count");
				}
			}
		});

		mCommonTitlebarBtnBack = (ImageView) findViewById(R.id.common_titlebar_btn_back);
		mCommonTitlebarBtnBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getActivity().finish();
			}
		});

		mHomeEntryUploadPhoto = (LinearLayout) findViewById(R.id.home_entry_upload_photo);
		mHomeEntryUploadVideo = (RelativeLayout) findViewById(R.id.home_entry_upload_video);
		mHomeEntryUploadAudio = (LinearLayout) findViewById(R.id.home_entry_upload_audio);
		mHomeEntryUploadFile = (LinearLayout) findViewById(R.id.home_entry_upload_file);
		mHomeEntryUploadOther = (LinearLayout) findViewById(R.id.home_entry_upload_other);
		mHomeEntryNewNote = (LinearLayout) findViewById(R.id.home_entry_new_note);
		mHomeEntryAddNetdiskFile = (RelativeLayout) findViewById(R.id.home_entry_select_netdisk_file);
		mHomeEntryPictureToWord = (RelativeLayout) findViewById(R.id.home_entry_picture_to_word);
		mHomeEntryAddToShare = (RelativeLayout) findViewById(R.id.home_entry_add_to_share);
		ConfigPictureToWord config = new DocumentConfigHelper().getPictureToWordConfig();
		PictureToPdfConfig pdfConfig = new DocumentConfigHelper().getPictureToPdfConfig();
		// The picture-to-word entry is shown when either the word switch or the PDF switch equals
		// 1, and each enabled switch logs its own display event; with both off, the entry gets no
		// click listener and keeps its layout visibility.
		if (config.pictureToWordSwitch == 1 || pdfConfig.getPictureToPdfSwitch() == 1){
			mHomeEntryPictureToWord.setVisibility(View.VISIBLE);
			if (config.pictureToWordSwitch == 1) {
				UBCStatistics.onEventStatistics("1568",
						"doc", "display",
						"addicion_page", "imagtoword_disp", "addicion_page");
			}
			if (pdfConfig.getPictureToPdfSwitch() == 1) {
				UBCStatistics.onEventStatistics("2073",
						"doc", "display",
						"Uploadpanel", "", "Uploadpanel");
			}
			((TextView)findViewById(R.id.picture_to_word_title)).setText(DocumentConfigHelper.defaultInfo.getTitle());
			mPictureToWordNewTag = (UITextView)findViewById(R.id.picture_to_word_image_new);
			// Badge text starts as the generic new label and is replaced by the PDF tip only when
			// the PDF switch is 1 and the tip is non-empty.
			if (PersonalConfig.getInstance().getBoolean(PICTURE_TO_WORD_NEW_TAG,true)) {
				String tipStr = getResources().getString(R.string.gridlayout_item_new_label);
				if (pdfConfig.getPictureToPdfSwitch() == 1
						&& !TextUtils.isEmpty(pdfConfig.getPictureToPdfNewTip())) {
					tipStr = pdfConfig.getPictureToPdfNewTip();
				}
				mPictureToWordNewTag.setText(tipStr);
				mPictureToWordNewTag.setVisibility(View.VISIBLE);
			} else {
				mPictureToWordNewTag.setVisibility(View.GONE);
			}
			mHomeEntryPictureToWord.setOnClickListener(this);
		}
		// These entries all route to onClick, which branches on the view id.
		mHomeEntryUploadPhoto.setOnClickListener(this);
		mHomeEntryUploadVideo.setOnClickListener(this);
		mHomeEntryUploadAudio.setOnClickListener(this);
		mHomeEntryUploadFile.setOnClickListener(this);
		mHomeEntryUploadOther.setOnClickListener(this);
		mHomeEntryNewNote.setOnClickListener(this);
		mHomeEntryAddNetdiskFile.setOnClickListener(this);
		mHomeEntryAddToShare.setOnClickListener(this);
		mHomeEntryVip = (TextView)findViewById(R.id.home_entry_vip);
		// The VIP label is set once here from the current account state; later level changes
		// update only the banner text, not this label.
		if(!AccountPrivilegeManager.isAnyVip()){
			//非VIP隐藏
			mHomeEntryVip.setVisibility(View.GONE);
		}else{
			//VIP显示
			 mHomeEntryVip.setVisibility(View.VISIBLE);
		}
		findViewById(R.id.safe_ability_layout).setOnClickListener(this);
	}

	private void startEnterAnimator() {

		// Eleven views are animated in this order, and the picture-to-word entry is included even
		// when initView left it without a listener.
		View[] views = new View[]{mFileAddBtnScan, mHomeEntryCreateFolder, mHomeEntryUploadPhoto, mHomeEntryUploadVideo,
				mHomeEntryUploadFile, mHomeEntryUploadAudio, mHomeEntryUploadOther, mHomeEntryNewNote,
				mHomeEntryAddNetdiskFile, mHomeEntryPictureToWord, mHomeEntryAddToShare};

		AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
		alphaAnimation.setDuration(300);
		mUpDownStructureLayout.startAnimation(alphaAnimation);

		long delay = 0;

		// Each view fades in and slides up from 200 pixels below over 300 ms, starting 20 ms after
		// the previous one: the first at 0 ms and the eleventh at 200 ms, so the whole grid
		// settles by 500 ms.
		for (int i=0; i<views.length; i++) {
			AlphaAnimation animAlpha0 = new AlphaAnimation(0.0f, 1.0f);
			animAlpha0.setDuration(300);
			animAlpha0.setStartOffset(delay);
			TranslateAnimation animTran0 = new TranslateAnimation(0, 0, 200, 0);
			animTran0.setDuration(300);
			animTran0.setStartOffset(delay);
			delay += 20;
			AnimationSet set0 = new AnimationSet(true);
			// The set shares one overshoot interpolator with tension 4, so each item passes its
			// final spot and springs back.
			set0.setInterpolator(new OvershootInterpolator(4));
			set0.addAnimation(animAlpha0);
			set0.addAnimation(animTran0);
			views[i].startAnimation(set0);
		}

		UBCStatistics.onEventStatistics("2070",
				"share", "", "", "", "");
	}

	//新建文件夹
	final void onButtonCreateFolderClick() {

		// The helper targets the path of mCreateFolderFile and reports through
		// mCreateDirectoryResultReceiver, whose onSuccess returns the new path and finishes the
		// activity.
		mCreateFolderHelperFromUpload = FileObjectFactory.createFolderHelper(getActivity(),
				mCreateDirectoryResultReceiver,
				mCreateFolderFile.getFilePath(),
				null,
				FsConstantsAccessor.getCreateFolderHelper2CreateFolderFromMenu());
		// The safe-box source gets the NORMAL dialog; every other source, including the default 0,
		// gets the CHECKBOX one.
		EditLoadingDialog.Type dialogType = mSourceFrom == SOURCE_FROM_SAFEBOX ? EditLoadingDialog.Type.NORMAL : EditLoadingDialog.Type.CHECKBOX;
		mCreateFolderHelperFromUpload.showLoadingDialog(dialogType);
	}

	//根据点击的某icon的类型跳转至类型列表页面
	@Override
	public void onClick(View view) {
		int viewId = view.getId();
		FilterType filterType = FilterType.EDocument;
		// Every click routed here, the safe-ability one included, first requires mounted external
		// storage; otherwise a toast is shown and the activity stays open.
		String extStoreState = StorageUtil.getExternalStorageState();
		if (!Environment.MEDIA_MOUNTED.equals(extStoreState)) {
			ToastHelper.showResToast(getContext(), R.string.sd_inval);
			return;
		}
		if(viewId==R.id.safe_ability_layout){
			// Result code 16 with no data, then finish; the caller acts on the code alone.
			getActivity().setResult(16);
			getActivity().finish();
			return;
		}
		if (viewId == R.id.home_entry_upload_video) {
			// The event is logged before the privilege check, so blocked taps are counted too;
			// without video permission the guide is shown and the method returns without
			// finishing, while an allowed tap continues to the video filter branch below.
			NetdiskStatisticsLogForMutilFields.getInstance().logEvent("manual_entry_upload_video");
			ConfigUpload configUpload = (ConfigUpload) AccountPrivilegeManager.getPrivilegeValue("upload");
			if(!configUpload.video){
				showVideoUploadGuide();
				return;
			}
		}
		if (viewId == R.id.home_entry_new_note) {
			// Only logs, then reaches the finish at the end with no result set in this branch.
			NetdiskStatisticsLogForMutilFields.getInstance().logEvent("create_note_from_home_entry");
		} else if (viewId == R.id.home_entry_upload_photo) {
			NetdiskStatisticsLogForMutilFields.getInstance().logEvent("manual_entry_upload_photo");
			// Photo upload returns result code 13 with an intent built for the bucket picker,
			// targeting mCreateFolderFile.
			Intent intent = LocalFileCaller.getBucketActivity2ActivityForUpload(getActivity(), mCreateFolderFile);
			getActivity().setResult(13, intent);
			if (mSourceFrom == SOURCE_FROM_HOME) {
				NetdiskStatisticsLogForMutilFields.getInstance().logEvent("home_page_entry_upload_photo_count");
			} else if (mSourceFrom == SOURCE_FROM_SAFEBOX) {
				NetdiskStatisticsLogForMutilFields.getInstance().logEvent("safe_box_entry_upload_photo_count");
			} else {
				NetdiskStatisticsLogForMutilFields.getInstance().logEvent("filelist_page_entry_upload_photo_count");
			}
		} else {
			if (viewId == R.id.home_entry_select_netdisk_file) {
				//文件选择界面
				Bundle intentBundle = new Bundle();
				intentBundle.putParcelable(FsConstantsAccessor.getSelectNetdiskFileActivityExtraCurrentFile(), mCreateFolderFile);
				intentBundle.putInt(FsConstantsAccessor.getFileCategoryActivity2ExtraFromPage(),
						FsConstantsAccessor.getSelectNetdiskFileActivityFormPageSelectFile());
			} else if (viewId == R.id.home_entry_picture_to_word) {
				// The first click on a visible badge stores false under PICTURE_TO_WORD_NEW_TAG,
				// commits it and hides the badge, so it stays hidden when the panel opens again.
				if (mPictureToWordNewTag.getVisibility() == View.VISIBLE) {
					PersonalConfig.getInstance().putBoolean(PICTURE_TO_WORD_NEW_TAG, false);
					PersonalConfig.getInstance().commit();
					mPictureToWordNewTag.setVisibility(View.GONE);
				}
				UBCStatistics.onEventStatistics("1572",
						"doc", "clk",
						"addicion_page", "imagtoword_clk", null);
				PictureToPdfConfig config = new DocumentConfigHelper().getPictureToPdfConfig();
				if (config.getPictureToPdfSwitch() == 1) {
					UBCStatistics.onEventStatistics("2073",
							"doc", "clk",
							"Uploadpanel", "", "Uploadpanel");
				}
				FragmentActivity act = getActivity();
				if (act != null && !act.isFinishing()) {
				}
			} else if (viewId == R.id.home_entry_add_to_share) {
				// Click counter for the create-share entry. Example: a stored 0 opens the route
				// and stores 1; after three opens the stored value is 3, so the fourth click only
				// logs event 2069 and returns, leaving the activity open.
				int chargeNumber = PersonalConfig.getInstance().getInt("key_click_create_share_count",0);
				if(chargeNumber>=3){
					UBCStatistics.onEventStatistics("2069",
							"share",
							"", "", "", "");
					return;
				}
				RouteNavigator.INSTANCE.openUrl(Uri.parse("bdnetdisk://router/netdisk/native/CreateShareEntryActivity").buildUpon().toString());
				// The pre-increment makes the stored value the count including this click.
				PersonalConfig.getInstance().putInt("key_click_create_share_count",++chargeNumber);
				UBCStatistics.onEventStatistics("2069",
						"share",
						"", "", "", "");
			} else {
				//应该跳转至某图片列表或者某文档列表
				if(viewId == R.id.home_entry_upload_video){
					filterType = FilterType.EVideo;
					if (mSourceFrom == SOURCE_FROM_HOME) {
						NetdiskStatisticsLogForMutilFields.getInstance().logEvent("home_page_entry_upload_video_count");
					} else if (mSourceFrom == SOURCE_FROM_SAFEBOX) {
						NetdiskStatisticsLogForMutilFields.getInstance().logEvent("safe_box_entry_upload_video_count");
					} else {
						NetdiskStatisticsLogForMutilFields.getInstance().logEvent("filelist_page_entry_upload_video_count");
					}
				} else if (viewId == R.id.home_entry_upload_audio) {
					filterType = FilterType.EAudio;
				} else if (viewId == R.id.home_entry_upload_file) {
					filterType = FilterType.EDocument;
					NetdiskStatisticsLogForMutilFields.getInstance().logEvent("home_page_entry_upload_doc_count");
				} else if (viewId == R.id.home_entry_upload_other) {
					filterType = FilterType.EAllFiles;
				}

				//跳转到类型文件列表
				Intent intent = new Intent(getActivity(), LocalFileCaller.getUploadFileSelectActivity());
				intent.putExtra("com.baidu.netdisk.FROM_UPLOAD_PATH", mCreateFolderFile);
				intent.putExtra("com.baidu.netdisk.FITER_TYPE", filterType.ordinal());
				getActivity().setResult(13, intent);

				String TAG = "wechatBackup";
				KernelLog.d(TAG, "选中了类型！");
			}
		}
		// Reached by every branch that did not return early; a result set above is delivered to
		// the caller when the activity finishes.
		getActivity().finish();
	}

	public void onVipStatusUpdate(int newLevel) {
		// The isAdded guard is needed because getString requires an attached fragment; a VIP
		// callback that arrives after detach is ignored.
		if (isAdded()) {
			String bannerText = getString(R.string.upload_banner_not_vip_text);
			String buttonText = getString(R.string.upload_banner_not_vip_btn);
			// Texts start as the non-VIP ones, and the SVIP check runs first, so a level that
			// passes both checks gets the SVIP texts.
			if(AccountPrivilegeManager.isSVipLevel(newLevel)){
				bannerText = getString(R.string.upload_banner_svip_text);
				buttonText = getString(R.string.upload_banner_svip_btn);
			}else if(AccountPrivilegeManager.isVipLevel(newLevel)){
				bannerText = getString(R.string.upload_banner_vip_text);
				buttonText = getString(R.string.upload_banner_vip_btn);
			}
			initBannerMembershipInfo(bannerText, buttonText);
		}
	}

	public void initBannerMembershipInfo(String topText, String buttonText) {
		mBannerTopText.setText(topText);
		mBannerBtn.setText(buttonText);
	}

	/**
	 * 刷新页面，横向或纵向结构的运营位
	 */
	public void initBannerView(PopupListResponse listResponse) {
		// A null response, a null list or an empty list all fall back to the membership layout;
		// otherwise only the first popup is used.
		if (listResponse == null || listResponse.mPopupList == null || listResponse.mPopupList.size() == 0) {
			KernelLog.d(TAG, "初始化运营位，listResponse 为空，展示会员布局");
			showMembershipLayout();
			return;
		}
		PopupResponse response = listResponse.mPopupList.get(0);
		if (response == null || response.getExtra() == null) {
			KernelLog.d(TAG, "初始化运营位，response，" + " response.getExtra 为空，展示会员布局");
			showMembershipLayout();
			return;
		}
		String title = response.getExtra().getTitle();
		String desc = response.getExtra().getDesc();
		String btnText = response.getExtra().getBtnText();
		String imgurl = response.getExtra().getImageUrl();
		String url = response.getPopupContentUrl();
		final long activityId = response.getActivityId();
		KernelLog.d(TAG, "初始化运营位，title : " + title + "desc : " + desc + "btntext : " + btnText
				+ "imgurl : " + imgurl);
		KernelLog.d(TAG, "初始化运营位， URL： " + url);
		// Image, title, description and URL all non-empty select left-right; an empty image with
		// title, button text and URL selects up-down. Example: an image URL with an empty
		// description matches neither, since up-down needs the image to be empty, so membership is
		// shown.
		if (!TextUtils.isEmpty(imgurl) && !TextUtils.isEmpty(title) && !TextUtils.isEmpty(desc)
				&& !TextUtils.isEmpty(url)) {
			showLeftRightActivityLayout(title, desc, imgurl, url, activityId);
		} else if (TextUtils.isEmpty(imgurl) && !TextUtils.isEmpty(title) && !TextUtils.isEmpty(btnText)
				&& !TextUtils.isEmpty(url)) {
			showUpDownActivityLayout(title, btnText, url, activityId);
		} else {
			KernelLog.d(TAG, "运营配送内容不全，显示默认会员布局");
			showMembershipLayout();
		}
	}

	/**
	 * 配送运营结构错误时展示默认会员布局
	 */
	public void showMembershipLayout() {
		mLeftRightStructureLayout.setVisibility(View.GONE);
		mUpDownStructureLayout.setVisibility(View.VISIBLE);
		// The button sets result 15 and finishes only while the network is connected; with no
		// connection the tap does nothing.
		mBannerBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NetworkChecker networkChecker = new NetworkChecker(getContext());
				if (networkChecker.isConnected()) {
					getActivity().setResult(15);
					getActivity().finish();
				}
			}
		});
		// Banner text comes from the current level here; later changes arrive through
		// mOnVipChangeListener.
		onVipStatusUpdate(AccountPrivilegeManager.getLevel());
	}

	/**
	 * 上下结构运营位
	 */
	public void showUpDownActivityLayout(String title, String btnText, final String url, final long activityId) {
		// The show event is logged when this layout is chosen; the click event is logged on every
		// tap, even when the URL is empty or the network is down.
		NetdiskStatisticsLogForMutilFields.getInstance().logEvent("upload_entry_activity_show",
				String.valueOf(activityId));
		mLeftRightStructureLayout.setVisibility(View.GONE);
		mUpDownStructureLayout.setVisibility(View.VISIBLE);
		mBannerTopText.setText(title);
		mBannerBtn.setText(btnText);
		mBannerBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NetdiskStatisticsLogForMutilFields.getInstance().logEvent("upload_entry_activity_click",
						String.valueOf(activityId));
				if (!TextUtils.isEmpty(url)) {
					NetworkChecker networkChecker = new NetworkChecker(getContext());
					if (networkChecker.isConnected()) {
						if(getActivity()!=null){
							LandingPageDispatcher.dispatch(url, getActivity(), "upload_entry_activity_launch_page", String.valueOf(activityId));
							getActivity().finish();
						}

					}
				}
			}
		});
	}

	/**
	 * 左右结构运营位
	 */
	public void showLeftRightActivityLayout(final String title, final String desc, String imgurl, final String url,
											final long activityId) {
		// Logged before the image loads, so a failed load still counts as a show even though the
		// membership layout ends up displayed.
		NetdiskStatisticsLogForMutilFields.getInstance().logEvent("upload_entry_activity_show",
				String.valueOf(activityId));
		// Layouts switch only in onResourceReady; until then the banner keeps whatever is visible,
		// and a failed load falls back to showMembershipLayout.
		ImageLoader
				.getInstance()
				.displayImage(imgurl, 0, 0, R.drawable.personal_icon_card, true, mBannerImage,
						new GlideLoadingListener() {
							@Override
							public void onLoadStarted(@NonNull View view, @Nullable Drawable placeholder) {

							}

							@Override
							public void onLoadFailed(@NonNull View view, @Nullable Drawable errorDrawable) {
								showMembershipLayout();
								KernelLog.d(TAG, "运营展示左右布局时，图片加载失败，展示默认会员布局");
							}

							@Override
							public void onResourceReady(@NonNull View view, @NonNull Object resource) {
								mUpDownStructureLayout.setVisibility(View.GONE);
								mLeftRightStructureLayout.setVisibility(View.VISIBLE);
								mBannerLeftTitle.setText(title);
								mBannerLeftDesc.setText(desc);
								Drawable drawable = (Drawable) resource;
								mBannerImage.setImageDrawable(drawable);
								// The click handler is attached only after a successful load, so
								// this layout dispatches to the landing page only once its image
								// is shown.
								mLeftRightStructureLayout.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										NetdiskStatisticsLogForMutilFields.getInstance().logEvent(
												"upload_entry_activity_click", String.valueOf(activityId));
										if (!TextUtils.isEmpty(url)) {
											NetworkChecker networkChecker = new NetworkChecker(getContext());
											if (networkChecker.isConnected()) {
												if(getActivity()!=null){
													LandingPageDispatcher.dispatch(url, getActivity(), "upload_entry_activity_launch_page", String.valueOf(activityId));
													getActivity().finish();
												}
											}
										}
									}
								});
							}

							@Override
							public void onLoadCleared(@NonNull View view, @Nullable Drawable errorDrawable) {

							}
						});

	}

	/**
	 * 资源下发结果处理回调
	 */
	private static class OperationBannerResultReceiver extends BaseResultReceiver<HomeEntryFragment> {
		/**
		 * Static nested class, so it holds no implicit reference to the fragment; the fragment
		 * arrives as the owner argument of each callback.
		 */
		public OperationBannerResultReceiver(@NonNull HomeEntryFragment owner, @NonNull Handler handler,
										 ResultCallback resultView) {
			super(owner, handler, resultView);
		}

		/**
		 * 根据拉取结果展示运营位或默认会员布局
		 *
		 * @param resultData 业务执行结果
		 */
		@Override
		public void onSuccess(@NonNull HomeEntryFragment owner, @Nullable Bundle resultData) {
			KernelLog.d(TAG, "拉取配置返回success");
			// A null bundle, a missing list or a position other than the requested 4 each fall
			// back to membership; an empty list passes on to initBannerView, which also falls
			// back.
			if (resultData == null) {
				KernelLog.d(TAG, "拉取配置返回result data 为空, 显示默认会员布局");
				owner.showMembershipLayout();
				return;
			}
			PopupListResponse listResponse = (PopupListResponse) resultData
					.getParcelable("com.baidu.netdisk.RESULT");
			if (listResponse == null || listResponse.mPopupList == null) {
				KernelLog.d(TAG, "拉取配置返回 response 或 popup list 为空，显示默认会员布局");
				owner.showMembershipLayout();
				return;
			}

			int position = resultData.getInt("extra_param_show_position");
			KernelLog.d(TAG, "拉取配置返回 show position 为: " + position);

			if (position != 4) {
				KernelLog.d(TAG, "拉取配置返回" + "position不是4，展示默认会员布局");
				owner.showMembershipLayout();
				return;
			}
			owner.initBannerView(listResponse);
		}

		/**
		 * 在失败的情况下对ui做出处理
		 *
		 * @param errType 错误类型
		 * @param errno 错误码
		 * @param resultData 上下文数据
		 */
		@Override
		public boolean onFailed(@NonNull HomeEntryFragment owner, @NonNull ErrorType errType, int errno,
								@NonNull Bundle resultData) {
			KernelLog.d(TAG, "拉取配置返回failed，展示默认会员布局");
			owner.showMembershipLayout();
			// The membership layout is shown first; the return value is whatever the base class
			// decides.
			return super.onFailed(owner, errType, errno, resultData);
		}
	}

	/**
	 * Inner class built in onCreate from the fragment instance; it supplies the create-folder
	 * error text and a success hook.
	 */
	private class CreateDirectoryResultView extends ResultCallback {

		public CreateDirectoryResultView(@NonNull Activity activity) {
			super(activity);
		}

		@Override
		public String getFailedMessage(ErrorType errorType, int errno, @NonNull Bundle resultData,
				@NonNull Activity activity) {
			KernelLog.w(TAG, "CreateDirectoryResultReceiver getFailedMessage errno:" + errno);
			return FileTaskErrorMessages.getCreateDirectoryErrorMessage(errorType, errno);
		}

		@Override
		public void showSuccessView(@Nullable Bundle resultData) {
			super.showSuccessView(resultData);
			KernelLog.w(TAG, "CreateDirectoryResultReceiver showSuccessView");
			// onSuccessViewShown is empty here, so the success feedback is whatever the base
			// showSuccessView does.
			onSuccessViewShown();
		}

		@Override
		public void onSuccessViewShown() {
		}
	}

	private static class CreateDirectoryResultReceiver extends BaseResultReceiver<HomeEntryFragment>  {

		private CreateDirectoryResultReceiver(HomeEntryFragment owner, Handler handler, ResultCallback resultView) {
			super(owner, handler, resultView);
		}

		@Override
		public void onSuccess(@NonNull HomeEntryFragment owner, @Nullable Bundle resultData) {
			// Base handling runs first; the rest needs a bundle and an attached activity, and
			// without them nothing further happens.
			super.onSuccess(owner, resultData);
			if (resultData != null && owner.getActivity() != null){
				String currentPath = resultData.getString("com.baidu.netdisk.RESULT");
				// When the activity is a child of MainActivity, that parent navigates to the new
				// folder directly; the path is also returned under
				// RTN_EXTRA_SWITCH_TO_FILELIST_PATH with result code 12 before finishing.
				if (owner.getActivity().getParent() instanceof MainActivity){
					((MainActivity)owner.getActivity().getParent()).goToFolder(currentPath);
				}
				Intent intent = new Intent();
				intent.putExtra(RTN_EXTRA_SWITCH_TO_FILELIST_PATH,currentPath);
				owner.getActivity().setResult(12, intent);
				owner.getActivity().finish();
				KernelLog.w(TAG, "CreateDirectoryResultReceiver currentPath:" + currentPath);
			}
		}
	}

	private void showVideoUploadGuide(){
		// Guide data and action use fixed numeric codes and are shown through a
		// BusinessGuideViewModel scoped to this fragment, so repeated blocked video taps reuse the
		// same view model.
		GuideData guideData = new GuideData(6, R.drawable.ic_video_backup,
				GuideData.fromPair("action", 3));
		guideData.setBadgeCount(3);
		BusinessGuideViewModel businessGuideViewModel = ViewModelProviders.of(this).get(BusinessGuideViewModel.class);
		VipGuideAction action = new VipGuideAction(8, null, "3");
		businessGuideViewModel.showBusinessGuide(this, guideData, action);
	}
}
