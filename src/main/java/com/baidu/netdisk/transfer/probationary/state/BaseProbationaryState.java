/*
 * Holds what every probationary state shares: the owning manager, the listener collection and a
 * Bundle of extras from which the privilege type, source type and id are read. The constructor and
 * updateData both reload these fields from the Bundle. stop marks the state as turned off, which
 * isSatisfied then reports, and finish only records the enable flag for subclasses to act on.
 */
package com.baidu.netdisk.transfer.probationary.state;

import android.os.Bundle;

import com.baidu.netdisk.transfer.probationary.OnProbationaryListener;
import com.baidu.netdisk.transfer.probationary.ProbationaryManager;

import java.util.Collection;

/**
 * 选择体验权益时，体验状态的抽象
 */
public abstract class BaseProbationaryState implements IProbationaryState {
    
    public ProbationaryManager manager;
    public Collection<OnProbationaryListener> listeners;
    public Bundle extras;
    
    public boolean turnedOff;
    public boolean enabled;
    
    public String privilegeId;
    public int mSourceType;
    public String mType;

    public BaseProbationaryState(ProbationaryManager manager, Collection<OnProbationaryListener> listeners, Bundle data){
        this.manager = manager;
        this.listeners = listeners;
        this.extras = data;
        loadExtras();
    }
    
    @Override
    public void updateData(Bundle data) {
        // A new Bundle reopens the state, so the off flag set by stop is cleared before the fields
        // are reloaded.
        turnedOff = false;
        extras = data;
        loadExtras();
    }
    
    @Override
    public void stop() {
        turnedOff = true;
    }

    @Override
    public boolean isSatisfied() {
        return turnedOff;
    }
    
    @Override
    public void finish(boolean enable) {
        enabled = enable;
    }
    
    /**
     * A null Bundle leaves the current values untouched; missing keys give null for type and id
     * and -1 for the source type.
     */
    private void loadExtras() {
        if (extras == null) {
            return;
        }
        mType = extras.getString("com.baidu.netdisk.transfer.extra.NEXT_PRIVILEDGE_TYPE", null);
        mSourceType = extras.getInt("com.baidu.netdisk.transfer.extra.NEXT_PRIVILEDGE_SOURCE_TYPE", -1);
        privilegeId = extras.getString("com.baidu.netdisk.transfer.extra.NEXT_PRIVILEDGE_ID", null);
    }
}
