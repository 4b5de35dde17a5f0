/*
 * Contract for a configuration that supplies a conversion address and its title as strings.
 */
package com.baidu.netdisk.base.storage.config;

public interface IConfigPdfConvert {

    String getConvertUrl();
    String getConvertTitle();

}
