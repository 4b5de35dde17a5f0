/*
 * Builds and dispatches intents that ask a background service to run share tasks for the signed-in
 * account: listing shared files, transferring them, creating shares, reading chain-share info,
 * verifying extraction codes and changing expiry. Most public methods follow one path: the `$ic`
 * interceptor check, `checkAccountState`, reading bduss and uid from the `AccountUtils` singleton,
 * `createServiceIntent` (which adds service type 9), then an action plus extras, sent through
 * `sendServiceIntent` or `context.startService`. Several methods are overloads that fill a default
 * argument and delegate down a chain, so the innermost method in each chain holds the real intent
 * building. Results travel back through the `ResultReceiver` that is handed to the base intent
 * factory.
 */
package com.baidu.netdisk.share.service;

import android.content.Context;
import android.content.Intent;
import android.os.ResultReceiver;
import android.text.TextUtils;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import java.util.ArrayList;

public class ShareServiceHelper extends ServiceErrorHandler {
    /**
     * Static hook consulted at the start of every method and the constructor; while it is null,
     * each call skips the hook and runs its normal body. Each call site passes its own distinct
     * integer id, and a non-null result from the hook means the call was handled there, so the
     * body is skipped.
     */
    public static Interceptable $ic = null;
    public static final String TAG = "ShareServiceHelper";
    public transient FieldHolder $fh;

    // Hides the base helper's intent factory and tags the intent with the share service type
    public static Intent createServiceIntent(Context context, String bduss, String uid, ResultReceiver receiver) {
        InterceptResult result;
        Interceptable interceptable = $ic;
        // The static method has no instance, so null is passed in the receiver slot; a non-null
        // result replaces the whole intent with the object it carries.
        if (interceptable != null && (result = interceptable.invokeLLLL(65537, null, context, bduss, uid, receiver)) != null) {
            return (Intent) result.objValue;
        }
        // The base factory builds the intent from the account and receiver, and the service-type
        // extra 9 is added on top, so every intent from this class carries it.
        return ServiceErrorHandler.createServiceIntent(context, bduss, uid, receiver).putExtra("com.baidu.netdisk.EXTRA_SERVICE_TYPE", 9);
    }

    public static void updateShareExpire(Context context, ResultReceiver receiver, String shareId, long period) {
        Interceptable interceptable = $ic;
        // The condition short-circuits: the account check runs only when the hook returned null,
        // and a failed check sends nothing. Unlike the transfer and share methods, bduss and uid
        // are not tested for emptiness here before use.
        if ((interceptable == null || interceptable.invokeCommon(65538, null, new Object[]{context, receiver, shareId, Long.valueOf(period)}) == null) && checkAccountState(context, receiver)) {
            // `reviveShare` uses this same action and tells itself apart only by its `is_revive`
            // flag, so the service must read `share_period_key` only when that flag is absent or
            // false.
            sendServiceIntent(context, createServiceIntent(context, AccountUtils.getInstance().getBduss(), AccountUtils.getInstance().getUid(), receiver).setAction("com.baidu.netdisk.ACTION_SHARE_UPDATE_EXPIRE").putExtra("share_id_key", shareId).putExtra("share_period_key", period));
        }
    }

    public static void getShareList(Context context, ResultReceiver receiver, String directory, String uk, String shareId, String privateKey, String fileShareId) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeCommon(65539, null, new Object[]{context, receiver, directory, uk, shareId, privateKey, fileShareId}) == null) {
            // Delegates with -1 as the share type; that value is written unchanged into
            // `EXTRA_SHARE_TYPE` by `getShareListWithType`.
            getShareListWithType(context, receiver, directory, uk, shareId, privateKey, fileShareId, -1);
        }
    }

    public static void getShareListWithType(Context context, ResultReceiver receiver, String directory, String uk, String shareId, String privateKey, String fileShareId, int shareType) {
        Interceptable interceptable = $ic;
        if ((interceptable == null || interceptable.invokeCommon(65540, null, new Object[]{context, receiver, directory, uk, shareId, privateKey, fileShareId, Integer.valueOf(shareType)}) == null) && checkAccountState(context, receiver)) {
            // The preview flag is always the int 1 here, and every string argument is put even
            // when null, so the service receives the keys either way.
            sendServiceIntent(context, createServiceIntent(context, AccountUtils.getInstance().getBduss(), AccountUtils.getInstance().getUid(), receiver).setAction("com.baidu.netdisk.ACTION_GET_SHARE_LIST").putExtra("com.baidu.netdisk.EXTRA_UK", uk).putExtra("com.baidu.netdisk.EXTRA_SHARE_ID", shareId).putExtra("com.baidu.netdisk.EXTRA_PRIVAETE_KEY", privateKey).putExtra("com.baidu.netdisk.EXTRA_IS_PREVIEW", 1).putExtra("com.baidu.netdisk.EXTRA_DIRECTORY", directory).putExtra("com.baidu.netdisk.EXTRA_FILE_SHARE_ID", fileShareId).putExtra("com.baidu.netdisk.EXTRA_SHARE_TYPE", shareType));
        }
    }

    public static void transferFilesWithoutKey(Context context, ResultReceiver receiver, ArrayList<String> paths, String dest, String uk, String shareId, boolean needInsertDb, ArrayList<String> fileShareIds) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeCommon(65541, null, new Object[]{context, receiver, paths, dest, uk, shareId, Boolean.valueOf(needInsertDb), fileShareIds}) == null) {
            // Passes a null private key, so the transfer intent carries `EXTRA_PRIVAETE_KEY` with
            // no value.
            transferFiles(context, receiver, paths, dest, uk, shareId, needInsertDb, fileShareIds, null);
        }
    }

    public static void transferFiles(Context context, ResultReceiver receiver, ArrayList<String> paths, String dest, String uk, String shareId, boolean needInsertDb, ArrayList<String> fileShareIds, String privateKey) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeCommon(65542, null, new Object[]{context, receiver, paths, dest, uk, shareId, Boolean.valueOf(needInsertDb), fileShareIds, privateKey}) == null) {
            // Defaults `useCoupon` to false; both `transferFilesWithoutKey` and this method end up
            // in `transferFilesWithCoupon`.
            transferFilesWithCoupon(context, receiver, paths, dest, uk, shareId, needInsertDb, fileShareIds, privateKey, false);
        }
    }

    public static void transferFilesWithCoupon(Context context, ResultReceiver receiver, ArrayList<String> paths, String dest, String uk, String shareId, boolean needInsertDb, ArrayList<String> fileShareIds, String privateKey, boolean useCoupon) {
        Interceptable interceptable = $ic;
        if ((interceptable == null || interceptable.invokeCommon(65543, null, new Object[]{context, receiver, paths, dest, uk, shareId, Boolean.valueOf(needInsertDb), fileShareIds, privateKey, Boolean.valueOf(useCoupon)}) == null) && checkAccountState(context, receiver)) {
            // After the account check passes, an empty or null bduss still makes the method return
            // silently, with no intent sent by this method.
            String bduss = AccountUtils.getInstance().getBduss();
            if (TextUtils.isEmpty(bduss)) {
                return;
            }
            // Same silent return for an empty uid; both values are read once into locals and
            // passed to the factory, rather than read again inline.
            String uid = AccountUtils.getInstance().getUid();
            if (TextUtils.isEmpty(uid)) {
                return;
            }
            // Started with `context.startService` directly instead of `sendServiceIntent`. The
            // path and file-share-id lists go in as string array lists, while `needInsertDb` and
            // `useCoupon` go in as booleans.
            context.startService(createServiceIntent(context, bduss, uid, receiver).setAction("com.baidu.netdisk.ACTION_FILE_TRANSFER").putExtra("com.baidu.netdisk.EXTRA_UK", uk).putExtra("com.baidu.netdisk.EXTRA_SHARE_ID", shareId).putExtra("com.baidu.netdisk.EXTRA_DEST", dest).putExtra("com.baidu.netdisk.EXTRA_PRIVAETE_KEY", privateKey).putExtra("com.baidu.netdisk.EXTRA_IS_NEED_INSERT_DB", needInsertDb).putExtra("com.baidu.netdisk.EXTRA_USE_COUPON", useCoupon).putStringArrayListExtra("com.baidu.netdisk.EXTRA_PATH", paths).putStringArrayListExtra("com.baidu.netdisk.EXTRA_FILE_SHARE_ID", fileShareIds));
        }
    }

    public static void getShareListByRoot(Context context, ResultReceiver receiver, String directory, String uk, String shareId, String fileShareId, String privateKey) {
        Interceptable interceptable = $ic;
        // Note the parameter order: `fileShareId` comes before `privateKey` here, the reverse of
        // `getShareList`, so callers must not swap them when moving between the two.
        if ((interceptable == null || interceptable.invokeCommon(65546, null, new Object[]{context, receiver, directory, uk, shareId, fileShareId, privateKey}) == null) && checkAccountState(context, receiver)) {
            // Uses a different action from `getShareListWithType` but the same extra keys,
            // including preview 1 and directory. It sends no share type.
            sendServiceIntent(context, createServiceIntent(context, AccountUtils.getInstance().getBduss(), AccountUtils.getInstance().getUid(), receiver).setAction("com.baidu.netdisk.ACTION_GET_SHARE_LIST_BY_ROOT_AND_FILESHAREID").putExtra("com.baidu.netdisk.EXTRA_UK", uk).putExtra("com.baidu.netdisk.EXTRA_SHARE_ID", shareId).putExtra("com.baidu.netdisk.EXTRA_FILE_SHARE_ID", fileShareId).putExtra("com.baidu.netdisk.EXTRA_PRIVAETE_KEY", privateKey).putExtra("com.baidu.netdisk.EXTRA_IS_PREVIEW", 1).putExtra("com.baidu.netdisk.EXTRA_DIRECTORY", directory));
        }
    }

    public static void shareToReceivers(Context context, ResultReceiver receiver, ArrayList<String> paths, ArrayList<String> shareReceivers, String password) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLLLLL(65544, null, context, receiver, paths, shareReceivers, password) == null) {
            // An early return replaces the combined condition used in the list methods; the result
            // is the same, nothing is sent when the account check fails.
            if (!checkAccountState(context, receiver)) {
                return;
            }
            String bduss = AccountUtils.getInstance().getBduss();
            if (TextUtils.isEmpty(bduss)) {
                return;
            }
            String uid = AccountUtils.getInstance().getUid();
            if (TextUtils.isEmpty(uid)) {
                return;
            }
            // Shares under the generic `ACTION_SHARE` action with share mode 3. The mode extra is
            // what sets this request apart from `shareToContacts` (2) and `shareByLink` (0).
            context.startService(createServiceIntent(context, bduss, uid, receiver).setAction("com.baidu.netdisk.ACTION_SHARE").putExtra("com.baidu.netdisk.EXTRA_SHARE", 3).putStringArrayListExtra("com.baidu.netdisk.EXTRA_PATH", paths).putStringArrayListExtra("com.baidu.netdisk.EXTRA_SHARE_RECEIVERS", shareReceivers).putExtra("com.baidu.netdisk.EXTRA_PASSWORD", password));
        }
    }

    public static void shareToContacts(Context context, ResultReceiver receiver, ArrayList<String> paths, ArrayList<String> shareReceivers, String password) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLLLLL(65547, null, context, receiver, paths, shareReceivers, password) == null) {
            if (!checkAccountState(context, receiver)) {
                return;
            }
            String bduss = AccountUtils.getInstance().getBduss();
            if (TextUtils.isEmpty(bduss)) {
                return;
            }
            String uid = AccountUtils.getInstance().getUid();
            if (TextUtils.isEmpty(uid)) {
                return;
            }
            // Identical to `shareToReceivers` except for share mode 2, so both methods send the
            // same list extras, receivers and password.
            context.startService(createServiceIntent(context, bduss, uid, receiver).setAction("com.baidu.netdisk.ACTION_SHARE").putExtra("com.baidu.netdisk.EXTRA_SHARE", 2).putStringArrayListExtra("com.baidu.netdisk.EXTRA_PATH", paths).putStringArrayListExtra("com.baidu.netdisk.EXTRA_SHARE_RECEIVERS", shareReceivers).putExtra("com.baidu.netdisk.EXTRA_PASSWORD", password));
        }
    }

    public static void getChainShareInfoByShortUrl(Context context, ResultReceiver receiver, String shortUrl, String linkSource) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLLLL(65549, null, context, receiver, shortUrl, linkSource) == null) {
            if (!checkAccountState(context, receiver)) {
                return;
            }
            // Shares its action with `getChainShareInfoByKey` but sends a short URL and link
            // source instead of uk, share id and key.
            sendServiceIntent(context, createServiceIntent(context, AccountUtils.getInstance().getBduss(), AccountUtils.getInstance().getUid(), receiver).setAction("com.baidu.netdisk.ACTION_GET_CHAIN_SHARE_INFO").putExtra("com.baidu.netdisk.EXTRA_CHAIN_SHORT_URL", shortUrl).putExtra("com.baidu.netdisk.EXTRA_CHAIN_SHORT_LINK_SOURCE", linkSource));
        }
    }

    public static void getChainShareInfoWithoutKey(Context context, ResultReceiver receiver, String shareId, String uk) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLLLL(65550, null, context, receiver, shareId, uk) == null) {
            // Delegates with a null `secKey`, so the chain info request still carries the sec-key
            // extra, only without a value.
            getChainShareInfoByKey(context, receiver, shareId, uk, null);
        }
    }

    public static void getChainShareInfoByKey(Context context, ResultReceiver receiver, String shareId, String uk, String secKey) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLLLLL(65545, null, context, receiver, shareId, uk, secKey) == null) {
            if (!checkAccountState(context, receiver)) {
                return;
            }
            // Relies only on `checkAccountState`; bduss and uid go to the factory as read, without
            // the emptiness checks done in the share methods.
            sendServiceIntent(context, createServiceIntent(context, AccountUtils.getInstance().getBduss(), AccountUtils.getInstance().getUid(), receiver).setAction("com.baidu.netdisk.ACTION_GET_CHAIN_SHARE_INFO").putExtra("com.baidu.netdisk.EXTRA_UK", uk).putExtra("com.baidu.netdisk.EXTRA_SHARE_ID", shareId).putExtra("com.baidu.netdisk.EXTRA_CHAIN_SEC_KEY", secKey));
        }
    }

    public static void getChainDiffInfo(Context context, ResultReceiver receiver, String shareId, String uk) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLLLL(65552, null, context, receiver, shareId, uk) == null) {
            if (!checkAccountState(context, receiver)) {
                return;
            }
            // Extra keys are put in share-id, uk order; the order of `putExtra` calls does not
            // matter to the intent.
            sendServiceIntent(context, createServiceIntent(context, AccountUtils.getInstance().getBduss(), AccountUtils.getInstance().getUid(), receiver).setAction("com.baidu.netdisk.ACTION_GET_CHAIN_DIFF_INFO").putExtra("com.baidu.netdisk.EXTRA_SHARE_ID", shareId).putExtra("com.baidu.netdisk.EXTRA_UK", uk));
        }
    }

    public static void verifyChainExtraction(Context context, ResultReceiver receiver, String shareId, String uk, String extractionCode, String userCode, String serverCode) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeCommon(65548, null, new Object[]{context, receiver, shareId, uk, extractionCode, userCode, serverCode}) == null) {
            if (!checkAccountState(context, receiver)) {
                return;
            }
            // Sends three separate code strings under their own keys and starts the service
            // directly, like the transfer and share methods.
            context.startService(createServiceIntent(context, AccountUtils.getInstance().getBduss(), AccountUtils.getInstance().getUid(), receiver).setAction("com.baidu.netdisk.ACTION_VERIFY_CHAIN_EXTRACTION").putExtra("com.baidu.netdisk.EXTRA_UK", uk).putExtra("com.baidu.netdisk.EXTRA_SHARE_ID", shareId).putExtra("com.baidu.netdisk.EXTRA_CHAIN_EXTRACTION_CODE_KEY", extractionCode).putExtra("com.baidu.netdisk.EXTRA_CHAIN_USER_CODE_KEY", userCode).putExtra("com.baidu.netdisk.EXTRA_CHAIN_SERVER_CODE_KEY", serverCode));
        }
    }

    public static void reviveShare(Context context, ResultReceiver receiver, String shareId) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLLL(65553, null, context, receiver, shareId) == null) {
            if (!checkAccountState(context, receiver)) {
                return;
            }
            // Reuses the expiry-update action with `is_revive` true and no `share_period_key`, so
            // this request differs from `updateShareExpire` only by those extras.
            sendServiceIntent(context, createServiceIntent(context, AccountUtils.getInstance().getBduss(), AccountUtils.getInstance().getUid(), receiver).setAction("com.baidu.netdisk.ACTION_SHARE_UPDATE_EXPIRE").putExtra("share_id_key", shareId).putExtra("is_revive", true));
        }
    }

    public static void parsePmallPanCode(Context context, ResultReceiver receiver, String panCode) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLLL(65551, null, context, receiver, panCode) == null) {
            if (!checkAccountState(context, receiver)) {
                return;
            }
            // The raw pan code is forwarded unchanged; any parsing happens in the service that
            // handles this action.
            context.startService(createServiceIntent(context, AccountUtils.getInstance().getBduss(), AccountUtils.getInstance().getUid(), receiver).setAction("com.baidu.netdisk.ACTION_PARSE_PMALL_PAN_CODE").putExtra("com.baidu.netdisk.EXTRA_PMALL_PAN_CODE", panCode));
        }
    }

    public static void shareByLink(Context context, ResultReceiver receiver, ArrayList<String> paths, int period, int shareType) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeCommon(65554, null, new Object[]{context, receiver, paths, Integer.valueOf(period), Integer.valueOf(shareType)}) == null) {
            if (!checkAccountState(context, receiver)) {
                return;
            }
            String bduss = AccountUtils.getInstance().getBduss();
            if (TextUtils.isEmpty(bduss)) {
                return;
            }
            String uid = AccountUtils.getInstance().getUid();
            if (TextUtils.isEmpty(uid)) {
                return;
            }
            // Mode 0 with a period and share type but no password key at all, whereas
            // `shareBySecret` always puts a password even when it is null.
            context.startService(createServiceIntent(context, bduss, uid, receiver).setAction("com.baidu.netdisk.ACTION_SHARE").putExtra("com.baidu.netdisk.EXTRA_SHARE", 0).putStringArrayListExtra("com.baidu.netdisk.EXTRA_PATH", paths).putExtra("com.baidu.netdisk.EXTRA_PERIOD", period).putExtra("com.baidu.netdisk.EXTRA_SHARE_TYPE", shareType));
        }
    }

    public static void shareBySerect(Context context, ResultReceiver receiver, ArrayList<String> paths, int period, String password, int shareMode, int shareType) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeCommon(65556, null, new Object[]{context, receiver, paths, Integer.valueOf(period), password, Integer.valueOf(shareMode), Integer.valueOf(shareType)}) == null) {
            // Keeps the `shareBySerect` name as an entry point and delegates with a view count of
            // 0, so its callers never set `EXTRA_SHARE_VIEW_COUNT` themselves.
            shareBySecret(context, receiver, paths, period, password, shareMode, shareType, 0);
        }
    }

    public static void shareBySecret(Context context, ResultReceiver receiver, ArrayList<String> paths, int period, String password, int shareMode, int shareType, int viewCount) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeCommon(65555, null, new Object[]{context, receiver, paths, Integer.valueOf(period), password, Integer.valueOf(shareMode), Integer.valueOf(shareType), Integer.valueOf(viewCount)}) == null) {
            if (!checkAccountState(context, receiver)) {
                return;
            }
            String bduss = AccountUtils.getInstance().getBduss();
            if (TextUtils.isEmpty(bduss)) {
                return;
            }
            String uid = AccountUtils.getInstance().getUid();
            if (TextUtils.isEmpty(uid)) {
                return;
            }
            // Unlike the other share methods, the mode comes from the caller. So
            // `shareBySecret(..., shareMode 0, ...)` produces the same action and mode as
            // `shareByLink`, plus the password and view-count extras.
            context.startService(createServiceIntent(context, bduss, uid, receiver).setAction("com.baidu.netdisk.ACTION_SHARE").putExtra("com.baidu.netdisk.EXTRA_SHARE", shareMode).putStringArrayListExtra("com.baidu.netdisk.EXTRA_PATH", paths).putExtra("com.baidu.netdisk.EXTRA_PERIOD", period).putExtra("com.baidu.netdisk.EXTRA_PASSWORD", password).putExtra("com.baidu.netdisk.EXTRA_SHARE_VIEW_COUNT", viewCount).putExtra("com.baidu.netdisk.EXTRA_SHARE_TYPE", shareType));
        }
    }

    public ShareServiceHelper() {
        Interceptable interceptable = $ic;
        // With no hook installed, construction does nothing beyond the implicit base constructor.
        if (interceptable != null) {
            InitContext newInitContext = TitanRuntime.newInitContext();
            // The hook fills in the init context before any body runs, and its flag decides what
            // follows.
            interceptable.invokeUnInit(65536, newInitContext);
            int flag = newInitContext.flag;
            // Only when the low bit of the flag is set is `this` stored and the init body handed
            // to the hook. For example, flag 1 or 3 takes this branch, while 0 or 2 skips it.
            if ((flag & 1) != 0) {
                int superFlag = flag & 2;
                newInitContext.thisArg = this;
                interceptable.invokeInitBody(65536, newInitContext);
            }
        }
    }
}
