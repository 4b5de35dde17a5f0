/*
 * Holds a dialog's type, a showing flag that starts false, and only a weak reference to its show
 * callback.
 */
package com.baidu.netdisk.ui.manager;

import java.lang.ref.WeakReference;

public class DialogRequest {

    public String mType;
    public boolean showing;
    public WeakReference<IShowDialogListener> listenerRef;

    public DialogRequest(String type, IShowDialogListener callback){
        mType = type;
        showing = false;
        listenerRef = new WeakReference<>(callback);
    }
}
