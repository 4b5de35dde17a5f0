/*
 * Registers the statistics module as a component with lifecycle callbacks that are all empty, and
 * keeps an IP2PManager, ICookie and IPrivateConfig in public fields read and written by plain
 * getters and setters.
 */
package com.baidu.netdisk.component.statistics;

import android.content.Context;

import com.baidu.netdisk.component.annotation.register.RegisterComponent;
import com.baidu.netdisk.component.base.applicationlike.IApplicationLike;
import com.baidu.netdisk.ioc.ICookie;
import com.baidu.netdisk.ioc.IP2PManager;
import com.baidu.netdisk.ioc.IPrivateConfig;

@RegisterComponent
public class StatsApplicationLike implements IApplicationLike {
    /**
     * These fields stay null until a setter or a direct assignment fills them, and each getter
     * returns whatever was last stored.
     */
    public IP2PManager mIP2PManager;
    public ICookie mICookie;
    public IPrivateConfig mIPrivateConfig;

    public IP2PManager getIP2PManager() {
        return mIP2PManager;
    }

    public void setIP2PManager(IP2PManager IP2PManager) {
        mIP2PManager = IP2PManager;
    }

    public ICookie getICookie() {
        return mICookie;
    }

    public void setICookie(ICookie ICookie) {
        mICookie = ICookie;
    }

    public IPrivateConfig getIPrivateConfig() {
        return mIPrivateConfig;
    }

    public void setIPrivateConfig(IPrivateConfig IPrivateConfig) {
        mIPrivateConfig = IPrivateConfig;
    }

	/**
	 * Every lifecycle hook below is empty, so the module does no work at startup, on context
	 * attach, on first activity or on destroy.
	 */
	@Override
	public void onAsyncDelayedInit(Context app) {
	}

	@Override
	public void onAsyncInit(Context app) {
	}

	@Override
	public void onAttachContext(Context context) {
	}

	@Override
	public void onDestroy(Context app) {
	}

	@Override
	public void onFirstActivityCreated(Context app) {
	}

	@Override
	public void onPostSyncInit(Context app) {
	}

	@Override
	public void onPreSyncInit(Context app) {
	}

}
