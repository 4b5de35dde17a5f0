// Stand-in for the device identity SDK (com.baidu.helios): where the cuid store gets the CUID.
package com.baidu.helios.clouds.cuidstore;

import android.content.Context;

public interface ICuidSource {
    String getCuid(Context context);
}
