package com.baidu.library;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class P2PTest {

    @Test
    public void withoutTheNativeEngineInitFailsAndTaskCallsAreRefused() {
        P2P p2p = P2P.getInstance();
        p2p.setAndroidContext(RuntimeEnvironment.getApplication());
        p2p.setParameter(Key.USER_ID, "42");

        try {
            p2p.yunP2PInit();
            throw new AssertionError("the native engine loaded");
        } catch (UnsatisfiedLinkError expected) {
        }
        assertEquals("42", p2p.getUserId());
        assertEquals(-1, p2p.controlTask("fgid", Operation.PAUSE));
        assertEquals(-1, p2p.getTaskInfo("fgid"));
    }

    @Test
    public void rc4TextRoundTrips() {
        byte[] key = "p2p-key".getBytes();
        String sealed = RC4Util.encryptToString("task=1", key);
        assertEquals("task=1", RC4Util.decryptFromString(sealed, key));
        assertEquals("", RC4Util.decryptFromString(RC4Util.encryptToString("", key), key));
    }
}
