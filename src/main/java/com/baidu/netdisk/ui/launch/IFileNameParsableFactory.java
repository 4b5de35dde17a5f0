/*
 * Supplies a parser that turns a file name into a launch intent.
 */
package com.baidu.netdisk.ui.launch;

/**
* 文件名解析器的工厂
*
*/
public interface IFileNameParsableFactory {

	public IFileNameParsable getParser();
}
