/*
 * Extends the editor listener with one extra callback, onNoNeedCompress.
 */
package com.baidu.vast.compress;

import com.baidu.vast.edit.IEditorListener;

public interface ICompressListener extends IEditorListener {

    public void onNoNeedCompress ();

}
