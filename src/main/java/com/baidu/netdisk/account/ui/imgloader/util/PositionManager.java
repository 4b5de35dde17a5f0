/*
 * Delivers a location to an IPositionManagerListener callback. It answers immediately when the
 * cache or a provider's last known fix is under one minute old, and otherwise waits for an update.
 * To wait, requestLocation starts a LocationWaitTask. Its listener writes into lastLocation while
 * its background loop spins until that field is fresh or the task is cancelled. A Handler cancels
 * that specific task after three seconds. The running flag is set when the task starts and cleared
 * when it finishes or is cancelled. The callback gets onFailed on cancellation or when no provider
 * is enabled.
 */
package com.baidu.netdisk.account.ui.imgloader.util;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;

import com.baidu.netdisk.kernel.KernelLog;

public class PositionManager {
    /**
     * 60000 ms: a fix taken 59 s ago is fresh, one taken 60 s ago is not.
     */
    public static final long LOCATION_MAX_AGE_MS = 1 * 60 * 1000; // 1 min
    public static final long UPDATE_INTERVAL_MS = 10 * 1000; // 10 sec
    public static final long TIMEOUT_MS = 3 * 1000; // 3 sec

    public LocationManager mLocationManager;
    public Location lastLocation;
    public LocationWaitTask locationTask;
    public Handler mHandler;
    /**
     * True from the task's onPreExecute until its onPostExecute or onCancelled.
     */
    public boolean running;

    /**
     * Exactly one of the two methods is called per request when a callback is given, except when a
     * task is cancelled after it has completed.
     */
    public interface IPositionManagerListener {
        void onLocationReceived(Location location);

        void onFailed();
    }

    public PositionManager(final Context context) {
        mHandler = new Handler();
        ArgumentChecker.notNull(context, "context");
        mLocationManager = (LocationManager) context
                .getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    public boolean isRunning() {
        return running;
    }

    /**
     * Must be called on a thread with a Looper, since it starts an AsyncTask and posts to
     * mHandler; the immediate path calls the callback synchronously.
     */
    public void requestLocation(IPositionManagerListener callback) {
        boolean usedNetwork = false;
        boolean usedGps = false;
        // The cached fix is checked first; for example, a cached fix 30 s old is returned without
        // touching any provider.
        Location targetLocation = lastLocation;

        if (!isLocationFresh(targetLocation) && mLocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            targetLocation = mLocationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            usedNetwork = true;
        }

        // Example: cache 90 s old, network enabled with a fix 30 s old gives a fresh result, so
        // GPS is skipped and onLocationReceived runs at once.
        if (!isLocationFresh(targetLocation) && mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            targetLocation = mLocationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            usedGps = true;
        }

        if (!isLocationFresh(targetLocation)) {

            // Neither provider was enabled, so waiting could never succeed and the caller is told
            // right away.
            if (!usedGps && !usedNetwork) {
                if (callback != null) {
                    callback.onFailed();
                }

                return;
            }

            // When both providers were read and both fixes were stale, network is preferred.
            String provider = usedNetwork ? LocationManager.NETWORK_PROVIDER : LocationManager.GPS_PROVIDER;

            // Cancelling a running task makes its onCancelled fire, so the earlier request's
            // callback receives onFailed.
            if (locationTask != null && locationTask.getStatus() != AsyncTask.Status.FINISHED) {
                locationTask.cancel(true);
            }

            locationTask = new LocationWaitTask(provider, callback);
            // Captured locally so the timeout cancels this request's task even if a later request
            // replaces the locationTask field.
            final LocationWaitTask currentTask = locationTask;
            locationTask.execute();

            // Give up waiting for a fresh update after the timeout
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Cancels the task started by this request after TIMEOUT_MS.
                    if (!currentTask.isCancelled()) {
                        currentTask.cancel(true);
                    }
                }
            }, TIMEOUT_MS);

        } else {
            // Only fresh fixes are stored here on this path, so the cache check at the top can
            // reuse them.
            lastLocation = targetLocation;

            if (callback != null) {
                callback.onLocationReceived(targetLocation);
            }
        }
    }

    public static boolean isLocationFresh(Location loc) {
        return loc != null && System.currentTimeMillis() - loc.getTime() < LOCATION_MAX_AGE_MS;
    }

    class LocationWaitTask extends AsyncTask<Void, Integer, Boolean> {
        public String provider;
        public LocationListener locationListener;
        public PositionManager.IPositionManagerListener callback;

        public LocationWaitTask(final String provider, PositionManager.IPositionManagerListener callback) {
            super();
            this.locationListener = new LocationListener() {

                @Override
                public void onLocationChanged(Location location) {
                    // Setting this field is what ends the background loop once the new fix counts
                    // as fresh.
                    lastLocation = location;
                }

                @Override
                public void onStatusChanged(String provider, int status, Bundle extras) {

                }

                @Override
                public void onProviderEnabled(String provider) {

                }

                @Override
                public void onProviderDisabled(String provider) {

                }
            };

            this.provider = provider;
            this.callback = callback;
        }

        @Override
        public void onPreExecute() {
            // Runs on the main thread before doInBackground, so isRunning is true as soon as
            // execute returns.
            running = true;
            mLocationManager.requestLocationUpdates(provider, UPDATE_INTERVAL_MS, 0, locationListener);
        }

        @Override
        public Boolean doInBackground(Void... voids) {
            // Spin until a location update arrives or the task is cancelled
            while (!isLocationFresh(lastLocation)) {
                // Busy-polls; only a fresh lastLocation or cancellation ends the loop, and the
                // three-second timeout provides the cancellation.
                if (!isCancelled()) {
                    KernelLog.d("PositionManager", "mLastLocation null");
                } else {
                    // After cancel, AsyncTask calls onCancelled instead of onPostExecute, so this
                    // return value is not delivered.
                    return true;
                }
            }
            return true;
        }

        /**
         * Runs when the loop ends because lastLocation became fresh; removes updates before
         * reporting.
         */
        public void onPostExecute(Boolean result) {
            running = false;

            if (locationListener != null) {
                mLocationManager.removeUpdates(locationListener);
            }

            if (callback != null) {
                // Freshness is checked again before reporting success.
                if (isLocationFresh(lastLocation)) {
                    callback.onLocationReceived(lastLocation);
                } else {
                    callback.onFailed();
                }
            }
        }

        /**
         * Reached through the timeout or through a newer request replacing this task; listener
         * removal and onFailed happen here instead of onPostExecute.
         */
        public void onCancelled() {
            running = false;

            if (locationListener != null) {
                mLocationManager.removeUpdates(locationListener);
            }

            if (callback != null) {
                callback.onFailed();
            }
        }

    }
}
