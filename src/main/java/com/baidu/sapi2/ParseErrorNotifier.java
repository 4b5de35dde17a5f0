package com.baidu.sapi2;

import com.baidu.sapi2.contacts.result.GetContactsResult;

/**
 * Delivers the -904 failure for unparsable local contact data through the main-thread handler.
 */
public class ParseErrorNotifier implements Runnable {

    public final ContactsPageListener listener;
    public final GetContactsResult result;

    public ParseErrorNotifier(ContactsPageListener listener, GetContactsResult result) {
        this.listener = listener;
        this.result = result;
    }

    @Override public void run() {
        listener.callback.onFailure(result);
    }
}
