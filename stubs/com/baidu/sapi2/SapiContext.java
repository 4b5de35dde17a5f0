// Stand-in for the passport sign-in SDK (com.baidu.sapi2): the SDK's own state; the current
// account is the session of SapiAccountManager, and the uploaded address book's version is kept
// per account in memory.
package com.baidu.sapi2;

import java.util.HashMap;
import java.util.Map;

public class SapiContext {
    private static final SapiContext INSTANCE = new SapiContext();

    private final Map<String, Long> contactsVersions = new HashMap<String, Long>();

    public static SapiContext getInstance() {
        return INSTANCE;
    }

    public SapiAccount getCurrentAccount() {
        return SapiAccountManager.getInstance().getSession();
    }

    public synchronized void updateContactsVersionWithUid(String uid) {
        contactsVersions.put(uid, System.currentTimeMillis());
    }
}
