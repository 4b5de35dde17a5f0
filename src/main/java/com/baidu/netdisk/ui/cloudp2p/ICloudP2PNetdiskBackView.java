/*
 * Declares an empty view interface; implementers take on no methods.
 */
package com.baidu.netdisk.ui.cloudp2p;

public interface ICloudP2PNetdiskBackView{
}
