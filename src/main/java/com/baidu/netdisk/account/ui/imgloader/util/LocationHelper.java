/*
 * Builds a string key from the device's location, reusing the cached fix in lastLocation while it
 * is under five minutes old. When that fix is stale, obtainLocation reads the last known network
 * fix and then the GPS fix. If neither is fresh, it starts a LocationFetchTask on the chosen
 * provider whose listener writes new fixes into lastLocation, and a Handler posts a cancel three
 * seconds later. The stale or null fix is returned at once, so an update only shows up in later
 * calls. The Handler and AsyncTask need a thread with a Looper, normally the main thread.
 */
package com.baidu.netdisk.account.ui.imgloader.util;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

public class LocationHelper {
    public static final String TAG = "__";
    /**
     * A fix is fresh only while its age is below 300000 ms; one taken exactly 300000 ms ago is
     * stale.
     */
    public static final long LOCATION_MAX_AGE_MS = 5 * 60 * 1000; // 5 min
    public static final long UPDATE_INTERVAL_MS = 10 * 1000; // 10 sec
    public static final long TIMEOUT_MS = 3 * 1000; // 3 sec

    public LocationManager mLocationManager;
    /**
     * Written both by getCachedLocation and, asynchronously, by the fetch task's listener.
     */
    public Location lastLocation;
    public LocationFetchTask locationTask;
    public Handler mHandler;

    public LocationHelper(Context context) {
        // new Handler() binds to the constructing thread's Looper, which also runs the posted
        // timeout.
        mHandler = new Handler();
        ArgumentChecker.notNull(context, "context");
        mLocationManager = (LocationManager) context
                .getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * The key has the form longitude_latitude_accuracy_time, for example "116.3_39.9_20.0_1000";
     * with no location at all it is the empty string.
     */
    public String getLocationKey() {
        StringBuilder sb = new StringBuilder();

        Location loc = getCachedLocation();

        if (loc != null) {
            sb.append(loc.getLongitude());
            sb.append("_");
            sb.append(loc.getLatitude());
            sb.append("_");
            sb.append(loc.getAccuracy());
            sb.append("_");
            sb.append(loc.getTime());
        }

        return sb.toString();
    }

    /**
     * A stale or null cached fix is replaced by whatever obtainLocation returns, which may itself
     * be stale or null.
     */
    private Location getCachedLocation() {
        if (!isLocationFresh(lastLocation)) {
            lastLocation = obtainLocation();
        }

        return lastLocation;
    }

    private Location obtainLocation() {
        Location loc = null;
        boolean usedNetwork = false;
        boolean usedGps = false;
        try {
            if (mLocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                usedNetwork = true;
                loc = mLocationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }

            // GPS is read only when the network fix is missing or stale; a fresh network fix skips
            // it.
            if (!isLocationFresh(loc) && mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                usedGps = true;
                loc = mLocationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            }
        } catch (IllegalArgumentException e) {
            // If the manager rejects a provider, the error is logged and loc keeps whatever was
            // read before.
            Log.e(TAG, e.getMessage());
        }

        if (!isLocationFresh(loc)) {

            // With both providers disabled there is nothing to listen to, so the possibly null fix
            // is returned without starting a task.
            if (!usedGps && !usedNetwork) {
                return loc;
            }

            // Network wins whenever it was enabled: if network and GPS were both read and both
            // were stale, the task listens on network.
            String provider = usedNetwork ? LocationManager.NETWORK_PROVIDER : LocationManager.GPS_PROVIDER;

            // Only one fetch task runs at a time; cancelling the older one also removes its
            // listener through onCancelled.
            if (locationTask != null && locationTask.getStatus() != AsyncTask.Status.FINISHED) {
                locationTask.cancel(true);
            }

            locationTask = new LocationFetchTask(provider);
            locationTask.execute();

            // Stop listening for updates after the timeout
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Reads the locationTask field when it runs, so it cancels whichever task the
                    // field holds at that moment.
                    if (!locationTask.isCancelled()) {
                        locationTask.cancel(true);
                    }
                }
            }, TIMEOUT_MS);

        }

        return loc;
    }

    public static boolean isLocationFresh(Location loc) {
        return loc != null && System.currentTimeMillis() - loc.getTime() < LOCATION_MAX_AGE_MS;
    }

    /**
     * The task's real work is the listener registered in onPreExecute; updates stop when the task
     * finishes or is cancelled.
     */
    class LocationFetchTask extends AsyncTask<Void, Integer, Void> {
        public String provider;
        public Location location;
        public LocationListener locationListener;

        public LocationFetchTask(final String provider) {
            super();
            this.locationListener = new LocationListener() {

                @Override
                public void onLocationChanged(Location loc) {
                    location = loc;
                    // Updates the shared cache so the next getLocationKey call can use this fix.
                    lastLocation = loc;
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
        }

        @Override
        public void onPreExecute() {
            mLocationManager.requestLocationUpdates(provider, UPDATE_INTERVAL_MS, 0, locationListener);

        }

        @Override
        public Void doInBackground(Void... voids) {

            // Returns at once, so onPostExecute runs right after onPreExecute and removes the
            // listener.
            return null;
        }

        public void onPostExecute(Void result) {
            if (locationListener != null) {
                mLocationManager.removeUpdates(locationListener);
            }
        }

        public void onCancelled() {
            if (locationListener != null) {
                mLocationManager.removeUpdates(locationListener);
            }
        }

    }
}
