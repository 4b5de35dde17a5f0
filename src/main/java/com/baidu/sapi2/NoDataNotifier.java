package com.baidu.sapi2;

import com.baidu.sapi2.contacts.result.GetContactsResult;

/**
 * Delivers the empty-address-book failure (-903) to the caller through the main-thread handler.
 */
public class NoDataNotifier implements Runnable {

    public final ContactsPageListener listener;
    public final GetContactsResult result;

    public NoDataNotifier(ContactsPageListener listener, GetContactsResult result) {
        this.listener = listener;
        this.result = result;
    }

    @Override public void run() {
        listener.callback.onFailure(result);
    }
}
