/*
 * Stand-in for the wallet SDK's router result callback: 0 and the result values, or an error code.
 */
package com.baidu.wallet.router;

import java.util.HashMap;

public interface RouterCallback {

    void onResult(int errorCode, HashMap values);
}
