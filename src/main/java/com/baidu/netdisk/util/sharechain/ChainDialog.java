/*
 * Shows one share-link recognition dialog at a time, kept in static fields shared by every caller.
 * showChainDialog dismisses any earlier dialog and picks the public or private variant. Each
 * variant reads the parsed link array to set mLinkType, then calls setupDialogListener to install
 * a ChainDialog$1 button listener and a close-button handler, and finally asks the shared builder
 * to show the dialog. The resulting Dialog is stored in shareDialog, centred and given a back-key
 * handler. closeListener is notified on back-key release, on the close button and after an OK with
 * network; dismissDialog and show act on the same static dialog.
 */
package com.baidu.netdisk.util.sharechain;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Window;

import com.baidu.netdisk.R;
import com.baidu.netdisk.base.storage.config.ServerConfigKey;
import com.baidu.netdisk.base.storage.config.ThirdPartyLinkSourceConfig;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.module.sharelink.ShareLinkUtils;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.titan.sdk.runtime.ClassClinitInterceptable;
import com.baidu.titan.sdk.runtime.ClassClinitInterceptorStorage;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class ChainDialog {
    public transient FieldHolder $fh;
    public static final String PRODUCT_TYPE = "product";
    public static final String ALBUM_TYPE = "album";
    public static final String STORE_TYPE = "store";
    /**
     * The single current dialog; each show variant replaces it and dismissDialog clears it.
     */
    public static Dialog shareDialog;
    /**
     * Created on the first showChainDialog and reused afterwards; setupDialogListener dereferences
     * it, so it must exist before that method is called.
     */
    public static ShareChainRecognizeDialogBuilder dialogBuilder;
    public static OnShareDialogShowThenCloseListener closeListener;
    /**
     * Set from oucStr[0] only for arrays of length 2 or 3 and reset to null otherwise;
     * ChainDialog$1 reads it on OK to pick the document-share screen.
     */
    public static String mLinkType;
    public static Interceptable $ic;

    static {
        ClassClinitInterceptable interceptable = ClassClinitInterceptorStorage.$ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeClinit(-923433227,
                    "Lcom/baidu/netdisk/util/sharechain/ChainDialog;");
            if (result != null) {
                Interceptable interceptor = result.interceptor;
                if (interceptor != null) {
                    $ic = interceptor;
                }
                if ((result.flags & 1) != 0) {
                    interceptable.invokePostClinit(-923433227, "Lcom/baidu/netdisk/util/sharechain/ChainDialog;");
                }
            }
        }
    }

    public ChainDialog() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65537, context);
            int flag = context.flag;
            if ((flag & 1) != 0) {
                int i = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65537, context);
                return;
            }
        }
    }

    public interface OnShareDialogShowThenCloseListener {
        void onShareDialogClosed();
    }

    public static OnShareDialogShowThenCloseListener getCloseListener() {
        return closeListener;
    }

    /**
     * @param show               true for the public share dialog, false for the private share dialog
     * @param pwd                password of a private share, or null
     * @param oucStr             ouc
     * @param isShowSourceUrl    True表示接入第三方时， 显示分享来源
     * @param onShareDialogClose 弹窗关闭监听器
     * @param statisticTag       用来区分不同接入处（ 用于UBC流量统计 ）
     * @param sourceUrl          分享链接字符串
     * @return Dialog
     */
    public static Dialog showChainDialog(boolean show, Activity activity, String pwd, String[] oucStr, boolean
            isShowSourceUrl, OnShareDialogShowThenCloseListener onShareDialogClose,
                                         String statisticTag, String sourceUrl) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeCommon(65538, null,
                    new Object[]{show, activity, pwd, oucStr, isShowSourceUrl, onShareDialogClose, statisticTag,
                            sourceUrl});
            if (result != null) {
                return (Dialog) result.objValue;
            }
        }

        // An earlier dialog is dismissed only when the given Activity is not finishing; otherwise
        // the old reference stays until the show call below overwrites it.
        if (shareDialog != null && !activity.isFinishing()) {
            dismissDialog();
        }

        if (dialogBuilder == null) {
            dialogBuilder = new ShareChainRecognizeDialogBuilder();
        }

        // Extracted once from sourceUrl and passed to either variant for display.
        String enterpriseAccount = ShareLinkUtils.extractEnterpriseAccount(sourceUrl);

        if (show) {
            showPublicShareDialog(activity, oucStr, isShowSourceUrl, statisticTag, enterpriseAccount);
        } else {
            // pwd goes only to the private variant, so the public dialog and its listener never
            // see it.
            showPrivateShareDialog(activity, pwd, oucStr, isShowSourceUrl,
                    statisticTag, enterpriseAccount);
        }
        // Assigned after the dialog is built. The handlers read the static closeListener when an
        // event fires, so they see this value, and a later call also replaces it for the earlier
        // dialog.
        closeListener = onShareDialogClose;
        if (shareDialog != null) {
            // 弹窗显示中央
            Window window = shareDialog.getWindow();
            if (window != null) {
                window.setGravity(Gravity.CENTER);
            }
            // On back-key release the close listener is told; returning false leaves the key to
            // the dialog's default handling.
            shareDialog.setOnKeyListener((dialog, keyCode, event) -> {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    if (closeListener != null) {
                        closeListener.onShareDialogClosed();
                    }
                }
                return false;
            });
        }
        return shareDialog;
    }

    /**
     * 弹出私密分享链接识别的Dialog
     */
    public static void showPrivateShareDialog(Activity activity, String pwd, String[] oucStr,
                                              boolean isShowSourceUrl, String statisticTag, String enterpriseAccount) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeCommon(65540, null,
                new Object[]{activity, pwd, oucStr, isShowSourceUrl, statisticTag, enterpriseAccount}) == null) {
            String pwdStr = null;
            String sourceUrl = null;
            // pwdStr is the resource-formatted line that carries the password, and it stays null
            // when pwd is null.
            if (pwd != null) {
                pwdStr = activity.getString(R.string.chain_recognize_password, pwd);
            }
            mLinkType = null;
            // Array layouts: length 2 is {type, pwdUrl}; length 3 with type 7 is {type, pwdUrl,
            // sourceUrl}; length 3 with any other type, including /share/link, is {type, ouc,
            // userUrl}. Any other length sets no listener on this call.
            if (oucStr != null && oucStr.length == 2) {
                mLinkType = oucStr[0];
                setupDialogListener(activity, oucStr[1], null, null, pwd, statisticTag, null);

            } else if (oucStr != null && oucStr.length == 3) {
                mLinkType = oucStr[0];
                switch (mLinkType) {
                    case "/share/link":
                    default:
                        // Example: {"/share/link", a, b} gives ouc a and userUrl b, so
                        // ChainDialog$1 gets a null url and opens the share with shareId a and
                        // shareKey b.
                        setupDialogListener(activity, null, oucStr[1], oucStr[2], pwd, statisticTag, null);
                        break;
                    case "7":
                        sourceUrl = oucStr[2];
                        setupDialogListener(activity, oucStr[1], null, null, pwd, statisticTag, sourceUrl);
                        break;
                }
            }

            // sourceUrl is non-null only for the type 7 layout, so only that layout gets a
            // third-party source name.
            String thirdPartSource = getThirdPartySourceName(activity, sourceUrl);
            shareDialog = dialogBuilder.showDialog(activity, R.string.chain_recognize_immediately_check, -1, true,
                    R.drawable.icon_sharelink, false,
                    activity.getString(R.string.chain_recognize_get_private_share),
                    pwdStr, null, isShowSourceUrl, thirdPartSource, enterpriseAccount);
        }
    }

    /**
     * 弹出公共分享链接识别的Dialog
     */
    public static void showPublicShareDialog(Activity activity, String[] oucStr,
                                             boolean isShowSourceUrl, String statisticTag, String enterpriseAccount) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeCommon(65541, null,
                new Object[]{activity, oucStr, isShowSourceUrl, statisticTag, enterpriseAccount}) == null) {
            String sourceUrl = null;
            mLinkType = null;
            if (oucStr != null && oucStr.length == 2) {
                mLinkType = oucStr[0];
                setupDialogListener(activity, oucStr[1], null, null, null, statisticTag, null);

            } else if (oucStr != null && oucStr.length == 3) {
                mLinkType = oucStr[0];
                switch (mLinkType) {
                    case "/share/link":
                    default:
                        setupDialogListener(activity, null, oucStr[1], oucStr[2], null,
                                statisticTag, null);
                        break;
                    case "7":
                        sourceUrl = oucStr[2];
                        setupDialogListener(activity, oucStr[1], null, null, null, statisticTag,
                                sourceUrl);
                        break;
                }
            } else if (oucStr != null && oucStr.length == 1) {
                // Unlike the private variant, a public link may also arrive as a single {pwdUrl}
                // with no type, which leaves mLinkType null.
                setupDialogListener(activity, oucStr[0], null, null, null, statisticTag, null);
            }

            String thirdPartSource = getThirdPartySourceName(activity, sourceUrl);
            // The public dialog passes null where the private variant passes pwdStr.
            shareDialog = dialogBuilder.showDialog(activity, R.string.chain_recognize_immediately_check, -1, true,
                    R.drawable.icon_sharelink, false,
                    activity.getString(R.string.chain_recognize_get_public_share), null, null,
                    isShowSourceUrl, thirdPartSource, enterpriseAccount);
        }
    }

    public static String getThirdPartySourceName(Activity activity, String sourceUrl) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLL(65546, null, activity, sourceUrl);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        String sourceStr = null;
        // A null sourceUrl returns null without reading config. Otherwise the server-config list
        // is searched for the URL, and an empty match falls back to the generic third-party label.
        if (sourceUrl != null) {
            String dataStoreString = ServerConfigKey.getConfigValue(ServerConfigKey.ConfigType
                    .THIRD_PARTY_LINK_SOURCE);
            ThirdPartyLinkSourceConfig linkSourceConfig = new ThirdPartyLinkSourceConfig(dataStoreString);
            sourceStr = linkSourceConfig.findLinkUrl(sourceUrl);
            if (TextUtils.isEmpty(sourceStr)) {
                sourceStr = activity.getString(R.string.authority_third_app);
            }
        }

        return sourceStr;

    }

    public void show() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048576, this) == null) {
            // Re-shows whatever dialog the static field holds, and does nothing after
            // dismissDialog.
            if (shareDialog != null) {
                shareDialog.show();
            }
        }
    }

    public static void dismissDialog() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(65544, null) == null) {
            // Only a showing dialog is dismissed; exceptions from dismiss are logged and swallowed
            // so the caller carries on.
            if (shareDialog != null && shareDialog.isShowing()) {
                try {
                    shareDialog.dismiss();
                } catch (IllegalArgumentException e) {
                    DebugLog.error("ChainDialog", e.getMessage(), e);
                } catch (Exception e) {
                    DebugLog.error("ChainDialog", e.getMessage(), e);
                }
            }
            // Cleared even when the dialog was not showing, so show() and showChainDialog treat it
            // as gone.
            shareDialog = null;
        }
    }

    /**
     * @param pwdUrl       pwd url
     * @param oucStr       oucurl
     * @param userUrl      userurl
     * @param pwd          密码
     * @param statisticTag 用来区分不同接入处（ 用于UBC流量统计 ）
     * @param source       社区分享来源
     */
    public static void setupDialogListener(final Activity activity, final String pwdUrl, final String oucStr,
                                           final String userUrl, final String pwd, final String statisticTag, final String source) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeCommon(65539, null,
                new Object[]{activity, pwdUrl, oucStr, userUrl, pwd, statisticTag, source}) == null) {
            // ChainDialog$1 takes its arguments in another order: pwdUrl becomes its url, oucStr
            // its shareId and userUrl its shareKey.
            dialogBuilder.setOnDialogCtrListener(
                    new ChainDialog$1(activity, pwd, pwdUrl, source, oucStr, userUrl, statisticTag));
            // pwd is captured now, so the close event logged through handleDialogClose matches
            // this dialog's share kind.
            dialogBuilder.setCloseBtnClickListener(() -> {
                handleDialogClose(pwd);
            });
        }
    }

    public static void handleDialogClose(String pwd) {
        // A null pwd marks a public share, as in ChainDialog$1; the close listener is looked up at
        // call time.
        if (pwd == null) {
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("public_share_chain_dialog_click_close");
        } else {
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("private_share_chain_dialog_click_close");
        }
        if (getCloseListener() != null) {
            getCloseListener().onShareDialogClosed();
        }
    }
}
