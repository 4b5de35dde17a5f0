/*
 * Stand-in for the wallet SDK's location callback.
 */
package com.baidu.wallet.api;

import com.baidu.wallet.lightapp.base.datamodel.LightAppLocationModel;

public interface ILocationCallback {

    void onReceiveLocation(LightAppLocationModel model);
}
