package com.baidu.sapi2;

import android.os.Looper;
import android.util.Base64;

import com.baidu.sapi2.contacts.bean.UserPhoneBean;
import com.baidu.sapi2.contacts.utils.ContactsFetcher;
import com.baidu.sapi2.contacts.callback.GetContactsCallback;
import com.baidu.sapi2.contacts.result.GetContactsResult;
import com.baidu.sapi2.httpwrap.HttpHandlerWrap;
import com.baidu.sapi2.utils.AES;
import com.baidu.sapi2.utils.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Handles the server reply for one page. It decrypts the returned contacts, chains to the next
 * page in upload-all mode and finally delivers the accumulated list.
 */
public class ContactsHttpHandler extends HttpHandlerWrap {

    public final GetContactsService service;
    public final boolean uploadAll;
    public final int pageNo;
    public final GetContactsCallback callback;
    public final int pageCount;
    public final int pageSize;
    public final int itemCount;
    public final boolean isAll;
    public final String uid;
    public final String contactsData;
    public final GetContactsResult result;
    /**
     * Key and IV of the request for this page; the response is decrypted with the same pair.
     */
    public final String reversedKey;
    public final String iv;

    public ContactsHttpHandler(GetContactsService service, Looper looper, boolean uploadAll, int pageNo,
            GetContactsCallback callback, int pageCount, int pageSize,
            int itemCount, boolean isAll, String uid, String contactsData, GetContactsResult result, String reversedKey
            , String iv) {
        super(looper);
        this.service = service;
        this.uploadAll = uploadAll;
        this.pageNo = pageNo;
        this.callback = callback;
        this.pageCount = pageCount;
        this.pageSize = pageSize;
        this.itemCount = itemCount;
        this.isAll = isAll;
        this.uid = uid;
        this.contactsData = contactsData;
        this.result = result;
        this.reversedKey = reversedKey;
        this.iv = iv;
    }

    /**
     * In upload-all mode a failed page is sent once more while retryCount is below 1. The next
     * failure reports the HTTP error code. Other modes fail at once.
     */
    @Override public void onFailure(Throwable error, int errorCode, String content) {
        if (uploadAll) {
            if (GetContactsService.getRetryCount(service) < 1) {
                GetContactsService.requestPage(service, pageNo, pageSize, itemCount, pageCount, isAll, uid,
                        contactsData, uploadAll, callback);
                GetContactsService.incrementRetryCount(service);
            } else {
                result.setResultCode(errorCode);
                callback.onFailure(result);
            }
        } else {
            result.setResultCode(errorCode);
            callback.onFailure(result);
        }
    }

    @Override public void onFinish() {
        if (uploadAll) {
            // In upload-all mode, onStart and onFinish fire once for the whole run: start on page
            // 0 and finish on the last page. Other modes fire them for every request.
            if (pageNo == pageCount - 1) {
                callback.onFinish();
            }
        } else {
            callback.onFinish();
        }
    }

    @Override public void onStart() {
        if (uploadAll) {
            if (pageNo == 0) {
                callback.onStart();
            }
        } else {
            callback.onStart();
        }
    }

    @Override public void onSuccess(int statusCode, String content) {
        try {
            JSONObject resultJson = new JSONObject(content);
            // A missing or non-numeric errno throws here and is reported by the catch below.
            int errno = Integer.parseInt(resultJson.optString("errno"));
            result.setResultCode(errno);
            if (errno == 0) {
                String contactsRetEncoded = resultJson.optString("contacts_ret_data");
                AES aes = new AES();
                String decoded = new String(aes.decrypt(Base64.decode(contactsRetEncoded, Base64.DEFAULT), reversedKey,
                        iv));
                JSONArray jsonArray = new JSONArray(decoded);
                result.userPhoneBeans = new ArrayList<UserPhoneBean>();
                for (int i = 0, len = jsonArray.length(); i < len; i++) {
                    JSONObject object = jsonArray.optJSONObject(i);
                    UserPhoneBean phoneBean = new UserPhoneBean();
                    phoneBean.name = object.optString("name");
                    phoneBean.phones = new ArrayList<UserPhoneBean.Phone>();
                    JSONArray phoneArrray = object.optJSONArray("phones");
                    for (int j = 0; j < phoneArrray.length(); j++) {
                        UserPhoneBean.Phone phone = UserPhoneBean.Phone.fromJSON(phoneArrray.optJSONObject(j));
                        // The server supplies encryptPhone; it is mapped to the unmasked number
                        // before that number is masked.
                        GetContactsService.getEncryptPhoneMap(service).put(phone.encryptPhone, phone.phone);
                        // 对手机号进行脱敏
                        GetContactsService.getContactsFetcher(service);
                        phone.phone = ContactsFetcher.maskPhone(phone.phone);
                        phoneBean.phones.add(phone);
                    }
                    result.userPhoneBeans.add(phoneBean);
                }
                GetContactsService.getContactList(service).addAll(result.userPhoneBeans);
                // The contacts version for uid is updated only when the last page succeeds.
                if (pageNo == pageCount - 1) {
                    // 更新版本号
                    SapiContext.getInstance().updateContactsVersionWithUid(uid);
                }
                if (uploadAll && pageNo < pageCount - 1) {
                    // The next page is read from the device again and goes through the server
                    // request path.
                    GetContactsService.fetchContacts(service, callback, pageNo + 1, pageSize, uploadAll, false);
                } else {
                    result.userPhoneBeans = GetContactsService.getContactList(service);
                    result.pageNo = pageNo;
                    result.pageSize = pageSize;
                    result.pageCount = pageCount;
                    result.itemCount = itemCount;
                    callback.onSuccess(result);
                    // result.userPhoneBeans is this same list, so clearing it also empties what
                    // the callback received.
                    GetContactsService.getContactList(service).clear();
                }
            } else {
                // errno 2 is reported as -902; any other nonzero errno is passed through
                // unchanged.
                if (errno == 2) {
                    result.setResultCode(-902);
                    callback.onFailure(result);
                } else {
                    callback.onFailure(result);
                }
            }
        } catch (Throwable e) {
            Log.e(e);
            callback.onFailure(result);
        }
    }
}
