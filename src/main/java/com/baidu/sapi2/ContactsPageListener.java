package com.baidu.sapi2;

import android.os.Handler;
import android.os.Looper;

import com.baidu.pass.crypto.CryptoUtil;
import com.baidu.sapi2.contacts.bean.UserPhoneBean;
import com.baidu.sapi2.contacts.utils.ContactsFetcher;
import com.baidu.sapi2.contacts.callback.GetContactsCallback;
import com.baidu.sapi2.contacts.result.GetContactsResult;
import com.baidu.sapi2.utils.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives each page from ContactsFetcher and either parses it locally (parseLocal) or passes it
 * on as a server request.
 */
public class ContactsPageListener implements ContactsFetcher.PageListener {

    public final GetContactsService service;
    public final GetContactsCallback callback;
    public final boolean parseLocal;
    public final int pageNo;
    public final int pageSize;
    public final boolean uploadAll;

    public ContactsPageListener(GetContactsService service, GetContactsCallback callback,
            boolean parseLocal, int pageNo, int pageSize, boolean uploadAll) {
        this.service = service;
        this.callback = callback;
        this.parseLocal = parseLocal;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
        this.uploadAll = uploadAll;
    }

    @Override
    public void onPageLoaded(int itemCount, int pageCount, boolean needUploadAll, String uid, String contactsData) {
        // An empty address book ends the flow at once with -903, and no request is sent.
        if (itemCount == 0) {

            GetContactsResult result = new GetContactsResult();
            result.setResultCode(-903);
            new Handler(Looper.getMainLooper()).post(new NoDataNotifier(this, result));
            return;
        }
        if (parseLocal) {
            GetContactsResult result = new GetContactsResult();
            try {
                JSONArray jsonArray = new JSONArray(contactsData);
                result.userPhoneBeans = new ArrayList<UserPhoneBean>();
                for (int i = 0, len = jsonArray.length(); i < len; i++) {
                    JSONObject object = jsonArray.optJSONObject(i);
                    UserPhoneBean phoneBean = new UserPhoneBean();
                    phoneBean.name = object.optString("name");
                    phoneBean.phones = new ArrayList<UserPhoneBean.Phone>();
                    JSONArray phoneArrray = object.optJSONArray("phones");
                    for (int j = 0; j < phoneArrray.length(); j++) {
                        UserPhoneBean.Phone phone = UserPhoneBean.Phone.fromJSON(phoneArrray.optJSONObject(j));
                        // On the local path the encrypted value is computed here. It is stored
                        // with the real number before masking so that sendSMS can recover it.
                        phone.encryptPhone = CryptoUtil.encrypt(phone.phone.getBytes(), false);
                        GetContactsService.getEncryptPhoneMap(service).put(phone.encryptPhone, phone.phone);
                        // 对手机号进行脱敏
                        GetContactsService.getContactsFetcher(service);
                        // Masking comes after the map entry is made, so the result holds only
                        // masked numbers.
                        phone.phone = ContactsFetcher.maskPhone(phone.phone);
                        phoneBean.phones.add(phone);
                    }
                    result.userPhoneBeans.add(phoneBean);
                }
                GetContactsService.getContactList(service).addAll(result.userPhoneBeans);
                // pageNo counts from zero: with pageCount 3, pages 0 and 1 fetch the next page,
                // and page 2 delivers the whole accumulated list.
                if (pageNo < pageCount - 1) {
                    GetContactsService.fetchContacts(service, callback, pageNo + 1, this.pageSize, this.uploadAll,
                            true);
                } else {
                    result.setResultCode(0);
                    result.userPhoneBeans = GetContactsService.getContactList(service);
                    result.pageNo = pageNo;
                    result.pageSize = this.pageSize;
                    result.pageCount = pageCount;
                    result.itemCount = itemCount;
                    new Handler(Looper.getMainLooper()).post(new SuccessNotifier(this, result));
                }
                return;
            } catch (JSONException e) {

                Log.e(e);
            } catch (Exception e) {
                Log.e(e);
            }
            // Any parse error, including a malformed phone entry, ends with -904. Pages already
            // added to contactList are not cleared here.
            result.setResultCode(-904);
            new Handler(Looper.getMainLooper()).post(new ParseErrorNotifier(this, result));
            return;

        } else {
            // Each page's server request starts with a fresh retry count.
            GetContactsService.setRetryCount(service, 0);
            GetContactsService.requestPage(service,
                    pageNo, this.pageSize, itemCount, pageCount, needUploadAll, uid, contactsData, uploadAll,
                    callback);
        }
    }

}
