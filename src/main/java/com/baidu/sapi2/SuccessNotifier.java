package com.baidu.sapi2;

import com.baidu.sapi2.contacts.result.GetContactsResult;

public class SuccessNotifier implements Runnable {

    public final ContactsPageListener listener;
    public final GetContactsResult result;

    public SuccessNotifier(ContactsPageListener listener, GetContactsResult result) {
        this.listener = listener;
        this.result = result;
    }

    @Override public void run() {
        listener.callback.onSuccess(result);
        // The list is cleared only after the callback returns. result.userPhoneBeans is that same
        // list, so a caller must copy it inside onSuccess to keep it.
        GetContactsService.getContactList(listener.service).clear();
    }
}
