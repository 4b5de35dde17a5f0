package com.baidu.vast.smoothconvert;

import com.baidu.vast.edit.IEditorListener;

/**
 * 软转回调
 * 
 * 
 */
public interface IConvertListener extends IEditorListener {

}
