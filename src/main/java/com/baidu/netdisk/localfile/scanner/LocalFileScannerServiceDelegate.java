/*
 * Builds explicit intents for LocalFileScannerService. startScan sends ACTION_BT_SCAN together
 * with the receiver that will get the BT file count, and cancelScan sends ACTION_CANCEL_BT_SCAN.
 * Both use startService, so each call delivers its intent to the service and starts the service
 * first if it is not already running.
 */
package com.baidu.netdisk.localfile.scanner;

import android.content.Context;
import android.content.Intent;
import android.os.ResultReceiver;

public class LocalFileScannerServiceDelegate  {

    public static final String TAG = "LocalFileScannerServiceDelegate";

    public static void startScan(Context context, ResultReceiver receiver) {
        final Intent intent = new Intent(context, LocalFileScannerService.class)
                .setAction(LocalFileScannerService.ACTION_BT_SCAN).putExtra(
                    LocalFileScannerService.EXTRA_RESULT_RECEIVER, receiver);
        context.startService(intent);
    }

    public static void cancelScan(Context context) {
        final Intent intent = new Intent(context, LocalFileScannerService.class)
                .setAction(LocalFileScannerService.ACTION_CANCEL_BT_SCAN);
        context.startService(intent);
    }

}
