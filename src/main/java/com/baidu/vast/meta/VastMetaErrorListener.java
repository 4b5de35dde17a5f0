/*
 * Relays a probe error code to the owner's IVastMetaListener, then sets the owner to ERROR, after
 * which getMetaInfo returns null; MetaProbe ignores the true it returns.
 */
package com.baidu.vast.meta;

import com.baidu.vast.utils.VastLog;

public class VastMetaErrorListener implements IMetaProbe.IErrorListener {
    public final VastMeta owner;

    public VastMetaErrorListener(VastMeta meta) {
        owner = meta;
    }

    @Override
    public boolean onError(IMetaProbe metaProber, int what) {
        VastLog.d(VastMeta.TAG, "IErrorListener error is " + what);
        if (owner.mVastMetaListener != null) {
            owner.mVastMetaListener.onError(what);
        }
        
        owner.mCurrentState = VastMeta.STATE_ERROR;
        return true;
    }
}
