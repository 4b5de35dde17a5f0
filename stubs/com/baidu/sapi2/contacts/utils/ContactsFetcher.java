// Stand-in for the passport sign-in SDK (com.baidu.sapi2): reads the device's address book page by
// page. The address book is a device and is not read here: every query finds no contact.
package com.baidu.sapi2.contacts.utils;

import android.content.Context;

public class ContactsFetcher {

    public interface PageListener {
        void onPageLoaded(int itemCount, int pageCount, boolean needUploadAll, String uid, String contactsData);
    }

    public void queryContacts(Context context, int pageNo, int pageSize, boolean isGetLocalContacts,
            PageListener listener) {
        listener.onPageLoaded(0, 0, false, null, "[]");
    }

    /** Hides the middle of a number: "13812345678" gives "138****5678"; a short one is kept. */
    public static String maskPhone(String phone) {
        if (phone == null || phone.length() < 7) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }
}
