package com.baidu.netdisk.component.filesystem.caller;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.ui.cloudfile.IRecycleBinFilePresenter;
import com.baidu.netdisk.ui.cloudfile.view.ISimpleRecycleBinFileView;

/**
 * Creates the recycle bin presenter through the recycle bin component's API; returns null when it is not available.
 */
public final class RecycleBinPresenterCaller {

    public static IRecycleBinFilePresenter createRecycleBinFilePresenter(ISimpleRecycleBinFileView param0) {
        // Created on every call. Null means no presenter exists and the given view is left
        // unattached.
        RBCreatePresenterApiGen client = CommunicationManager.getInstance().getApiFactory().create(RBCreatePresenterApiGen.class);
		if (client != null) {
			return client.createRecycleBinFilePresenter(param0);
		}
		return null;
    }

}
