package com.baidu.sapi2;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import com.baidu.pass.permissions.PermissionRequest;
import com.baidu.pass.permissions.PermissionManager;
import com.baidu.sapi2.contacts.bean.UserPhoneBean;
import com.baidu.sapi2.contacts.utils.ContactsFetcher;
import com.baidu.sapi2.contacts.utils.ContactsKeyGenerator;
import com.baidu.sapi2.contacts.callback.GetContactsCallback;
import com.baidu.sapi2.contacts.dto.GetContactsDTO;
import com.baidu.sapi2.contacts.dto.SendSmsDTO;
import com.baidu.sapi2.contacts.result.GetContactsResult;
import com.baidu.sapi2.httpwrap.HttpClientWrap;
import com.baidu.sapi2.httpwrap.HttpHashMapWrap;
import com.baidu.sapi2.utils.AES;
import com.baidu.sapi2.utils.Log;
import com.baidu.sapi2.utils.SapiDeviceUtils;
import com.baidu.sapi2.utils.SapiUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Process-wide singleton that asks for READ_CONTACTS and reads the address book page by page. Each
 * page is either parsed on the device or sent to the server. The static helpers at the end give
 * the listener and handler classes access to its state.
 */
public class GetContactsService extends AbstractService implements NoProguard {
    /**
     * Page size for a full upload or a local read; other requests use DEFAULT_PAGE_SIZE (chosen in
     * PermissionCallback).
     */
    public static final int LARGE_PAGE_SIZE = 1020;
    public static final int DEFAULT_PAGE_SIZE = 30;
    public Context context;
    /**
     * Maps each encrypted phone string to the unmasked number, so sendSMS can turn the encrypted
     * values a caller holds back into real numbers after the shown ones were masked.
     */
    public HashMap<String, String> encryptPhoneMap = new HashMap<String, String>();
    /**
     * Collects parsed pages until the last one is delivered; it is cleared after the success
     * callback.
     */
    public List<UserPhoneBean> contactList = new ArrayList<UserPhoneBean>();
    public ContactsFetcher contactsFetcher;
    /**
     * Retries used for the current page's request; it is set to 0 before each page is sent.
     */
    public int retryCount;
    public HttpClientWrap httpClient;

    public static GetContactsService instance;

    private GetContactsService(final SapiConfiguration configuration, final String client) {
        super(configuration, client);
        context = configuration.context;
        contactsFetcher = new ContactsFetcher();
    }

    /**
     * Only the first call's configuration and client take effect; later arguments are ignored
     * until relaseContactsSource drops the instance.
     */
    public static GetContactsService getInstance(final SapiConfiguration configuration, final String client) {
        synchronized (GetContactsService.class) {
            if (instance == null) {
                instance = new GetContactsService(configuration, client);
            }
            return instance;
        }
    }

    /**
     * 加载通讯录
     *
     * @param callback       {@link GetContactsCallback}
     * @param dto            {@link GetContactsDTO}
     */
    public void getContacts(final GetContactsCallback callback, final GetContactsDTO dto) {
        SapiUtils.notNull(callback, GetContactsCallback.class.getSimpleName() + " can't be null");
        SapiUtils.notNull(dto, GetContactsDTO.class.getSimpleName() + " can't be null");
        requestPermissionAndFetch(callback, dto);

    }

    //请求通讯录读取权限，授权后加载通讯录，否则返回错误
    private void requestPermissionAndFetch(final GetContactsCallback callback, final GetContactsDTO dto) {
        final PermissionRequest pr = new PermissionRequest();
        // The application context keeps the permission request from holding on to the caller's
        // Activity.
        pr.context = context.getApplicationContext();
        pr.permissions = new String[]{ Manifest.permission.READ_CONTACTS };
        // A null or empty title or message from the dto falls back to the built-in text.
        pr.title = TextUtils.isEmpty(dto.permissionTitle) ? "权限申请" : dto.permissionTitle;
        pr.message = TextUtils.isEmpty(dto.permissionMsg) ? "为保证您正常地使用此功能，需要获取您的通讯录使用权限，请允许" : dto.permissionMsg;
        final PermissionManager pm = PermissionManager.getInstance();
        pm.request(pr, new PermissionCallback(this, dto, callback));

    }

    /**
     * 加载通讯录
     */
    private void loadContacts(final GetContactsCallback callback, final int pageNo, final int pageSize,
            final boolean needUploadAllContactsData, boolean isGetLocalContacts) {
        contactsFetcher.queryContacts(context, pageNo, pageSize, isGetLocalContacts,
                new ContactsPageListener(this, callback, isGetLocalContacts, pageNo, pageSize,
                        needUploadAllContactsData));
    }

    /**
     * Clears the phone map, cancels any in-flight request and drops the singleton, so the next
     * getInstance builds a new service.
     */
    public void relaseContactsSource() {
        encryptPhoneMap.clear();
        if (httpClient != null) {
            httpClient.cancelRequest();
            httpClient = null;
        }
        instance = null;
    }

    /**
     * 发送短信
     */
    public void sendSMS(SendSmsDTO dto) {
        SapiUtils.notNull(dto, SendSmsDTO.class.getSimpleName() + " can't be null");
        // Each encrypted phone is looked up in encryptPhoneMap; one this service never loaded
        // yields null in the list.
        List<String> phones = new ArrayList<String>(dto.encryptPhones.size());
        for (String encryptPhone : dto.encryptPhones) {
            phones.add(encryptPhoneMap.get(encryptPhone));
        }
        SapiUtils.sendSms(dto.context, dto.smsContent, phones);
    }

    @TargetApi (8)
    private void sendContactsRequest(final int pageNo, final int pageSize, final int itemCount, final int pageCount,
            final boolean needReturnContactsData, final String uid, final String contactsData, final boolean isAll,
            final GetContactsCallback callback) {
        final GetContactsResult result = new GetContactsResult();
        HttpHashMapWrap requestParams = new HttpHashMapWrap();
        SapiAccount account = SapiContext.getInstance().getCurrentAccount();
        requestParams.put("clientfrom", "native");
        if (account != null) {
            requestParams.put("bduss", account.bduss);
            requestParams.put("stoken", account.stoken);
        }
        requestParams.put("page_no", pageNo + "");
        requestParams.put("page_size", pageSize + "");
        requestParams.put("page_num", pageCount + "");
        ContactsKeyGenerator keyGenerator = new ContactsKeyGenerator();
        // A new 16-character random value per request serves as the AES IV, and its reverse is the
        // key. The handler keeps both to decrypt contacts_ret_data for this same page.
        final String iv = keyGenerator.generateRandomKey(16);
        final String reversedKey = new StringBuffer(iv).reverse().toString();
        // Only the IV is sent, encrypted by the key generator; the key follows from it by
        // reversal.
        String keyEncoded = keyGenerator.encrypt(iv);
        requestParams.put("contacts_key", keyEncoded);
        String path;
        // The upload endpoint gets the encrypted contacts and need_ret=1; otherwise only the get
        // endpoint is called.
        if (needReturnContactsData) {
            path = "/v3/ucenter/contacts/upload";
            requestParams.put("need_ret", "1");
            try {
                AES aes = new AES();
                String base64Contacts = SapiDeviceUtils.DeviceCrypto.base64Encode(
                        aes.encrypt(contactsData, reversedKey, iv));
                requestParams.put("contacts_data", base64Contacts);
            } catch (Exception e) {
                Log.e(e);
            }
        } else {
            path = "/v3/ucenter/contacts/get";
        }
        String isAllString = isAll ? "1" : "0";
        requestParams.put("is_all", isAllString);
        // Only the latest request is kept, so relaseContactsSource can cancel only that one.
        httpClient = new HttpClientWrap();
        httpClient.post(path,
                requestParams,
                null,
                getUaInfo(), new ContactsHttpHandler(this, Looper.getMainLooper(), isAll, pageNo, callback, pageCount,
                        pageSize, itemCount, needReturnContactsData, uid, contactsData, result, reversedKey, iv));
    }

    // 供回调类访问的辅助方法
    public static void fetchContacts(GetContactsService service, GetContactsCallback callback, int pageNo,
            int pageSize, boolean needUploadAllContactsData, boolean isGetLocalContacts) {
        service.loadContacts(callback, pageNo, pageSize, needUploadAllContactsData, isGetLocalContacts);
    }

    public static ContactsFetcher getContactsFetcher(GetContactsService service) {
        return service.contactsFetcher;
    }

    public static List<UserPhoneBean> getContactList(GetContactsService service) {
        return service.contactList;
    }

    public static int getRetryCount(GetContactsService service) {
        return service.retryCount;
    }

    /**
     * Returns the value from before the increment.
     */
    public static int incrementRetryCount(GetContactsService service) {
        return service.retryCount++;
    }

    public static HashMap<String, String> getEncryptPhoneMap(GetContactsService service) {
        return service.encryptPhoneMap;
    }

    public static int setRetryCount(GetContactsService service, int retryCount) {
        service.retryCount = retryCount;
        return retryCount;
    }

    public static void requestPage(GetContactsService service, int pageNo, int pageSize, int itemCount,
            int pageCount, boolean needReturnContactsData, String uid, String contactsData, boolean isAll,
            GetContactsCallback callback) {
        service.sendContactsRequest(pageNo, pageSize, itemCount, pageCount, needReturnContactsData, uid,
                contactsData, isAll, callback);
    }

}
