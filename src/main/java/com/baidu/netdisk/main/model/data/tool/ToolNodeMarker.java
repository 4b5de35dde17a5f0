package com.baidu.netdisk.main.model.data.tool;

/**
 * 标记接口，无成员
 */
public interface ToolNodeMarker {

}
