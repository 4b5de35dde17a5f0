/*
 * Relays probe completion to the owner's IVastMetaListener, then sets the owner to COMPLETED;
 * inside that callback the owner is still PROBING, so calling startProbe there returns -2.
 */
package com.baidu.vast.meta;

import com.baidu.vast.utils.VastLog;

public class VastMetaCompletedListener implements IMetaProbe.IProbeCompletedListener {
    public final VastMeta owner;

    public VastMetaCompletedListener(VastMeta meta) {
        owner = meta;
    }

    @Override
    public void onProbeCompleted(IMetaProbe metaProber) {
        VastLog.d(VastMeta.TAG, "IProbeCompletedListener");
        if (owner.mVastMetaListener != null) {
            owner.mVastMetaListener.onProbeCompleted();
        }

        owner.mCurrentState = VastMeta.STATE_COMPLETED;
    }
}
