/*
 * Reacts to wired and Bluetooth headset broadcasts by turning off an active app mute when a
 * headset connects and restoring the earlier state when it disconnects. headsetConnection saves in
 * isMute whether AudioMuteManager had mute on before it unmutes, and headsetDisconnect writes that
 * saved value back, so the saved state only means something when a connect comes before the
 * disconnect.
 */
package com.baidu.netdisk.videofeed.detail.player;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothHeadset;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.baidu.netdisk.videofeed.detail.player.manager.AudioMuteManager;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class BbqHeadSetReceiver extends BroadcastReceiver {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    /**
     * Mute state saved at the last connect; it is false before any connect, so a first disconnect
     * sets mute off.
     */
    public boolean isMute;

    public BbqHeadSetReceiver() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            if ((flag & 1) != 0) {
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLL(1048576, this, context, intent) == null) {
            String action = intent.getAction();
            if (BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED.equals(action)) {
                // The state carried in the intent is not read; the adapter is asked for the
                // headset profile's current state, and in-between states such as connecting match
                // neither branch.
                int currentState = BluetoothAdapter.getDefaultAdapter().getProfileConnectionState(BluetoothHeadset.HEADSET);
                if (BluetoothHeadset.STATE_CONNECTED == currentState) {
                    headsetConnection();
                } else if (currentState == BluetoothHeadset.STATE_DISCONNECTED) {
                    headsetDisconnect();
                }
            } else if (Intent.ACTION_HEADSET_PLUG.equals(action) && intent.hasExtra("state")) {
                // Wired plug broadcasts carry state 1 for plugged and 0 for unplugged; the default
                // of 0 is never used, because hasExtra was checked first.
                int state = intent.getIntExtra("state", 0);
                if (state == 1) {
                    headsetConnection();
                } else if (state == 0) {
                    headsetDisconnect();
                }
            }
        }
    }

    private void headsetConnection() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(65537, this) == null) {
            isMute = AudioMuteManager.getInstance().isMuteActive();
            if (isMute) {
                // Unmutes only when mute was on; when it was off, nothing changes except that
                // isMute is stored as false.
                AudioMuteManager.getInstance().setMute(false, "headset_connection");
            }
        }
    }

    private void headsetDisconnect() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(65538, this) == null) {
            // Writes the saved state back even if nothing was unmuted at connect, so isMute false
            // sets mute off again.
            AudioMuteManager.getInstance().setMute(isMute, "headset_disconnection");
        }
    }
}
