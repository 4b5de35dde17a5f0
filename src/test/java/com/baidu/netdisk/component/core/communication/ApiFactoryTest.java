package com.baidu.netdisk.component.core.communication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.baidu.netdisk.main.caller.OnVipStatusChangeListener;

import org.junit.Test;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** A caller's callback, adapted anew on each call, is removed by the same callback it was added with. */
public class ApiFactoryTest {
    @Test
    public void anAddedCallbackIsRemovedByTheSameCallback() {
        OnVipStatusChangeListener listener = new OnVipStatusChangeListener() {
            @Override
            public void onChange(int status) {
            }

            @Override
            public void onSyncError(boolean flag, int code) {
            }
        };
        Class<com.baidu.netdisk.account.provider.OnVipStatusChangeListener> wanted =
                com.baidu.netdisk.account.provider.OnVipStatusChangeListener.class;
        List<Object> listeners = new CopyOnWriteArrayList<>();
        listeners.add(ApiFactory.adapt(listener, wanted));

        assertTrue(listeners.remove(ApiFactory.adapt(listener, wanted)));
        assertEquals(0, listeners.size());
    }
}
