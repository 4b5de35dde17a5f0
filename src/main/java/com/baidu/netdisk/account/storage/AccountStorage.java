/*
 * Reads and writes account rows through the content resolver rather than by opening
 * AccountDatabase. Rows are addressed by URIs from AccountContract.AccountInfo, and most calls
 * also filter by account_uid. saveAccount batches two operations: it clears is_current_login under
 * the login URI, then inserts or updates the saved account with is_current_login set to 1. Update
 * helpers return true only when the resolver reports at least one changed row, and query helpers
 * return the open cursor. Each method first lets the static interceptor $ic handle the call and
 * skips its own body when that returns a non-null result.
 */
package com.baidu.netdisk.account.storage;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;

import com.baidu.netdisk.account.model.CloudUserInfoBean;
import com.baidu.netdisk.account.model.PersonalPageUserInfo;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.utils.crypto.MD5Util2;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import java.util.ArrayList;

public class AccountStorage {
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    /**
     * Does nothing unless the interceptor claims construction through flag bit 1. In that case its
     * body runs with this instance as thisArg.
     */
    public AccountStorage() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            if ((flag & 1) != 0) {
                int i = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
    }

    public Cursor queryAccounts() {
        InterceptResult invokeV;
        Cursor query;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(1048587, this)) != null) {
            return (Cursor) invokeV.objValue;
        }
        // Uses the application-wide resolver. The cursor is returned open for the caller to close,
        // and it can be null because ContentResolver.query may return null.
        ContentResolver contentResolver = BaseApplication.getInstance().getContentResolver();
        Uri buildLoginUri = AccountContract.AccountInfo.buildLoginUri();
        query = contentResolver.query(buildLoginUri, AccountContract.Query.PROJECTION, null, null, null);
        return query;
    }

    public void saveAccount(Bundle bundle) throws RemoteException, OperationApplicationException {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048579, this, bundle) == null) {
            // The capacity of 2 matches the most operations this batch can hold.
            ArrayList<ContentProviderOperation> arrayList = new ArrayList<>(2);
            // The reset is queued first so that the later operation, which sets is_current_login
            // to 1 for the saved account, is not undone by it.
            ContentProviderOperation.Builder withValue = ContentProviderOperation.newUpdate(AccountContract.AccountInfo.buildLoginUri()).withValue("is_current_login", 0);
            arrayList.add(withValue.build());
            ContentProviderOperation buildAccountOperation = buildAccountOperation(bundle);
            // If the lookup cursor was null, only the reset is applied, which leaves no account
            // marked current.
            if (buildAccountOperation != null) {
                arrayList.add(buildAccountOperation);
            }
            // Failures of the batch surface as RemoteException or OperationApplicationException to
            // the caller of saveAccount.
            BaseApplication.getInstance().getContentResolver().applyBatch(AccountContract.AUTHORITY, arrayList);
        }
    }

    /**
     * Clears is_current_login under the login URI. Unlike saveAccount, it goes through the
     * resolver of the context that is passed in.
     */
    public void logout(Context context) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048586, this, context) == null) {
            ContentValues contentValues = new ContentValues();
            contentValues.put("is_current_login", 0);
            Uri buildLoginUri = AccountContract.AccountInfo.buildLoginUri();
            context.getContentResolver().update(buildLoginUri, contentValues, null, null);
        }
    }

    private ContentProviderOperation buildAccountOperation(Bundle bundle) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeL = interceptable.invokeL(65537, this, bundle)) != null) {
            return (ContentProviderOperation) invokeL.objValue;
        }
        // The uid is read once and then used both for the existence lookup and for the update's
        // selection.
        String string = bundle.getString("account_uid");
        Uri buildAccountUri = AccountContract.AccountInfo.buildAccountUri(string);
        // Only _id is projected because the query only tests whether a row exists.
        Cursor query = BaseApplication.getInstance().getContentResolver().query(buildAccountUri, new String[]{"_id"}, null, null, null);
        // A null cursor gives a null operation, which saveAccount then leaves out of the batch.
        if (query == null) {
            return null;
        }
        boolean moveToFirst;
        // The result is taken before the close in finally, so the cursor is released even if
        // moveToFirst throws.
        try {
            moveToFirst = query.moveToFirst();
        } finally {
            query.close();
        }
        ContentValues contentValues = new ContentValues();
        // Only keys present in the bundle are copied, so an update leaves absent columns as they
        // were. For example, a bundle holding only account_uid and account_bduss updates those two
        // columns plus is_current_login. Columns not checked here, such as lock_password, are
        // never written by a save.
        if (bundle.containsKey("account_uid")) {
            contentValues.put("account_uid", bundle.getString("account_uid"));
        }
        if (bundle.containsKey("account_name")) {
            contentValues.put("account_name", bundle.getString("account_name"));
        }
        if (bundle.containsKey("account_bduss")) {
            contentValues.put("account_bduss", bundle.getString("account_bduss"));
        }
        if (bundle.containsKey("account_ptoken")) {
            contentValues.put("account_ptoken", bundle.getString("account_ptoken"));
        }
        if (bundle.containsKey("account_stoken")) {
            contentValues.put("account_stoken", bundle.getString("account_stoken"));
        }
        if (bundle.containsKey("account_auth")) {
            contentValues.put("account_auth", bundle.getString("account_auth"));
        }
        if (bundle.containsKey("account_weakpass")) {
            contentValues.put("account_weakpass", bundle.getString("account_weakpass"));
        }
        if (bundle.containsKey("account_os_is_binded")) {
            contentValues.put("account_os_is_binded", Integer.valueOf(bundle.getInt("account_os_is_binded")));
        }
        if (bundle.containsKey("account_os_sex")) {
            contentValues.put("account_os_sex", bundle.getString("account_os_sex"));
        }
        if (bundle.containsKey("account_os_headurl")) {
            contentValues.put("account_os_headurl", bundle.getString("account_os_headurl"));
        }
        if (bundle.containsKey("account_os_type")) {
            contentValues.put("account_os_type", Integer.valueOf(bundle.getInt("account_os_type")));
        }
        if (bundle.containsKey("account_os_username")) {
            contentValues.put("account_os_username", bundle.getString("account_os_username"));
        }
        if (bundle.containsKey("account_type")) {
            contentValues.put("account_type", Integer.valueOf(bundle.getInt("account_type")));
        }
        if (bundle.containsKey("is_first_login")) {
            contentValues.put("is_first_login", Integer.valueOf(bundle.getInt("is_first_login")));
        }
        // Always set, so the saved account becomes the one marked current after the reset queued
        // before it.
        contentValues.put("is_current_login", 1);
        // An existing row is updated through CONTENT_URI, selected by its account_uid.
        if (moveToFirst) {
            Uri uri = AccountContract.CONTENT_URI;
            return ContentProviderOperation.newUpdate(uri).withSelection("account_uid=?", new String[]{string}).withValues(contentValues).build();
        }
        // An insert has no selection, so account_uid goes into the values. Given the schema's NOT
        // NULL rules, the bundle must supply account_uid and account_bduss for the insert to
        // succeed.
        contentValues.put("account_uid", string);
        Uri uri2 = AccountContract.CONTENT_URI;
        return ContentProviderOperation.newInsert(uri2).withValues(contentValues).build();
    }

    public boolean updatePersonalPage(Context context, String str, PersonalPageUserInfo personalPageUserInfo) {
        int i;
        InterceptResult invokeLLL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeLLL = interceptable.invokeLLL(1048578, this, context, str, personalPageUserInfo)) != null) {
            return invokeLLL.booleanValue;
        }
        ContentValues contentValues = new ContentValues();
        // Every personal-page field is written, including null strings. personalPageUserInfo is
        // dereferenced without a null check, unlike the bean in updateCloudUserInfo.
        contentValues.put("personal_page_avatar_url", personalPageUserInfo.avatarURL);
        contentValues.put("personal_page_follow_count", Integer.valueOf(personalPageUserInfo.followCount));
        contentValues.put("personal_page_fans_count", Integer.valueOf(personalPageUserInfo.fansCount));
        contentValues.put("personal_page_intro", personalPageUserInfo.intro);
        contentValues.put("personal_page_pubshare_count", Integer.valueOf(personalPageUserInfo.pubshareCount));
        contentValues.put("personal_page_username", personalPageUserInfo.name);
        contentValues.put("personal_page_isvip", Integer.valueOf(personalPageUserInfo.isVIP));
        contentValues.put("personal_page_user_type", Integer.valueOf(personalPageUserInfo.userType));
        contentValues.put("personal_page_uk", personalPageUserInfo.uk);
        Uri buildAccountUri = AccountContract.AccountInfo.buildAccountUri(str);
        ContentResolver contentResolver = context.getContentResolver();
        // The account URI and the account_uid selection both name the same uid. The result is true
        // only if at least one row changed, so an unknown uid gives false.
        if (contentResolver.update(buildAccountUri, contentValues, "account_uid=?", new String[]{str}) > 0) {
            i = 1;
        } else {
            i = 0;
        }
        return i == 1;
    }

    public boolean updateCloudUserInfo(Context context, String str, CloudUserInfoBean cloudUserInfoBean) {
        InterceptResult invokeLLL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeLLL = interceptable.invokeLLL(1048577, this, context, str, cloudUserInfoBean)) != null) {
            return invokeLLL.booleanValue;
        }
        // A null bean or an empty uid returns false without touching the store.
        if (cloudUserInfoBean != null && !TextUtils.isEmpty(str)) {
            ContentValues contentValues = new ContentValues();
            // uk is always written, even when it is 0. The string fields are written only when
            // non-empty, so blank values leave the stored ones unchanged.
            contentValues.put("uk", Long.valueOf(cloudUserInfoBean.mUK));
            if (!TextUtils.isEmpty(cloudUserInfoBean.mUName)) {
                contentValues.put("name", cloudUserInfoBean.mUName);
            }
            if (!TextUtils.isEmpty(cloudUserInfoBean.mNickName)) {
                contentValues.put("nick_name", cloudUserInfoBean.mNickName);
            }
            if (!TextUtils.isEmpty(cloudUserInfoBean.mIntro)) {
                contentValues.put("intro", cloudUserInfoBean.mIntro);
            }
            if (!TextUtils.isEmpty(cloudUserInfoBean.mAvatarUrl)) {
                contentValues.put("avatar_url", cloudUserInfoBean.mAvatarUrl);
            }
            if (!TextUtils.isEmpty(cloudUserInfoBean.mDisplayName)) {
                contentValues.put("display_name", cloudUserInfoBean.mDisplayName);
            }
            if (!TextUtils.isEmpty(cloudUserInfoBean.mRemark)) {
                contentValues.put("remark", cloudUserInfoBean.mRemark);
            }
            int update = context.getContentResolver().update(AccountContract.AccountInfo.buildAccountUri(str), contentValues, "account_uid=?", new String[]{str});
            return update > 0;
        }
        return false;
    }

    public boolean updateNickName(Context context, String str, String str2) {
        boolean z;
        InterceptResult invokeLLL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeLLL = interceptable.invokeLLL(1048583, this, context, str, str2)) != null) {
            return invokeLLL.booleanValue;
        }
        boolean z2 = false;
        // An empty or null nick name returns false before any write, so a nick name cannot be
        // cleared through this method.
        if (TextUtils.isEmpty(str2)) {
            return false;
        }
        ContentValues contentValues = new ContentValues();
        contentValues.put("nick_name", str2);
        Uri buildAccountUri = AccountContract.AccountInfo.buildAccountUri(str);
        ContentResolver contentResolver = context.getContentResolver();
        // Returns true only when the resolver reports at least one changed row.
        if (contentResolver.update(buildAccountUri, contentValues, "account_uid=?", new String[]{str}) > 0) {
            z = true;
        } else {
            z = false;
        }
        return z ? true : z2;
    }

    public boolean updateBduss(Context context, String str, String str2) {
        boolean z;
        InterceptResult invokeLLL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeLLL = interceptable.invokeLLL(1048584, this, context, str, str2)) != null) {
            return invokeLLL.booleanValue;
        }
        boolean z2 = false;
        // An empty or null value returns false before any write; account_bduss is declared NOT
        // NULL in the schema.
        if (TextUtils.isEmpty(str2)) {
            return false;
        }
        ContentValues contentValues = new ContentValues();
        contentValues.put("account_bduss", str2);
        Uri buildAccountUri = AccountContract.AccountInfo.buildAccountUri(str);
        ContentResolver contentResolver = context.getContentResolver();
        if (contentResolver.update(buildAccountUri, contentValues, "account_uid=?", new String[]{str}) > 0) {
            z = true;
        } else {
            z = false;
        }
        return z ? true : z2;
    }

    public boolean updatePersonalIntro(Context context, String str, String str2) {
        InterceptResult invokeLLL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeLLL = interceptable.invokeLLL(1048585, this, context, str, str2)) != null) {
            return invokeLLL.booleanValue;
        }
        ContentValues contentValues = new ContentValues();
        // There is no empty check here, unlike updateNickName, so null or empty input is written
        // as given and can clear the intro.
        contentValues.put("personal_page_intro", str2);
        Uri buildAccountUri = AccountContract.AccountInfo.buildAccountUri(str);
        ContentResolver contentResolver = context.getContentResolver();
        int update = contentResolver.update(buildAccountUri, contentValues, "account_uid=?", new String[]{str});
        return update > 0;
    }

    public boolean verifyLockPassword(String str, String str2) {
        InterceptResult invokeLL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeLL = interceptable.invokeLL(1048576, this, str, str2)) != null) {
            return invokeLL.booleanValue;
        }
        // The comparison is between hashes: the stored lock_password is matched against the hash
        // of the entered text, not against the text itself.
        String md5HexOfUtf8 = MD5Util2.md5HexOfUtf8(str2, true);
        // an empty hash is matched against a fixed placeholder value
        if (TextUtils.isEmpty(md5HexOfUtf8)) {
            md5HexOfUtf8 = "NUHC";
        }
        Uri buildAccountUri = AccountContract.AccountInfo.buildAccountUri(str);
        // Any row of this account whose lock_password equals the hash counts as a match. A NULL
        // lock_password never equals a value in SQL, so an account without one gives false.
        Cursor query = BaseApplication.getInstance().getContentResolver().query(buildAccountUri, new String[]{"_id"}, "lock_password=?", new String[]{md5HexOfUtf8}, null);
        // A null cursor is treated as no match.
        if (query == null) {
            return false;
        }
        try {
            return query.moveToFirst();
        } finally {
            query.close();
        }
    }

    public boolean hasLockPassword(String str) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        boolean z = false;
        if (interceptable != null && (invokeL = interceptable.invokeL(1048580, this, str)) != null) {
            return invokeL.booleanValue;
        }
        Uri buildAccountUri = AccountContract.AccountInfo.buildAccountUri(str);
        // Projects only lock_password, which therefore sits at column index 0, and filters by the
        // account URI alone.
        Cursor query = BaseApplication.getInstance().getContentResolver().query(buildAccountUri, new String[]{"lock_password"}, null, null, null);
        if (query == null) {
            return false;
        }
        try {
            if (query.moveToFirst()) {
                // True only when the first row holds a non-empty value. NULL and the empty string
                // both count as no password, and no row at all gives false.
                z = !TextUtils.isEmpty(query.getString(0));
            }
            return z;
        } finally {
            query.close();
        }
    }

    public Cursor queryPersonalPage(String str) {
        InterceptResult invokeL;
        Cursor query;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeL = interceptable.invokeL(1048581, this, str)) != null) {
            return (Cursor) invokeL.objValue;
        }
        ContentResolver contentResolver = BaseApplication.getInstance().getContentResolver();
        Uri buildAccountUri = AccountContract.AccountInfo.buildAccountUri(str);
        // The order of this array sets the column indices callers read by. The cursor is returned
        // open for the caller to close.
        String[] strArr = {"personal_page_follow_count", "personal_page_album_count", "personal_page_avatar_url", "personal_page_fans_count", "personal_page_intro", "personal_page_isvip", "personal_page_pubshare_count", "personal_page_uk", "personal_page_username", "personal_page_user_type"};
        query = contentResolver.query(buildAccountUri, strArr, "account_uid=?", new String[]{str}, null);
        return query;
    }

    public Cursor queryUserInfo(String str) {
        InterceptResult invokeL;
        Cursor query;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeL = interceptable.invokeL(1048582, this, str)) != null) {
            return (Cursor) invokeL.objValue;
        }
        ContentResolver contentResolver = BaseApplication.getInstance().getContentResolver();
        Uri buildAccountUri = AccountContract.AccountInfo.buildAccountUri(str);
        // Reads the columns that updateCloudUserInfo writes, in this order. The cursor is returned
        // open for the caller to close.
        String[] strArr = {"uk", "name", "nick_name", "intro", "avatar_url", "display_name", "remark"};
        query = contentResolver.query(buildAccountUri, strArr, "account_uid=?", new String[]{str}, null);
        return query;
    }
}
