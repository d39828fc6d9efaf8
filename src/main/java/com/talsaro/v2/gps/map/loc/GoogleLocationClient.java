package com.talsaro.v2.gps.map.loc;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;

import com.talsaro.v2.gps.GPSMapInitUtils;

/**
 * Location for the Google map, from the phone's own LocationManager: continuous GPS updates at
 * GPSMapInitUtils.getDefaultLocationInterval(), single fixes from any enabled provider. Fixes are
 * given to the listener on the main thread; without location permission nothing comes.
 */
public class GoogleLocationClient implements ILocationClient, LocationListener {

    private static final String TAG = "LocationClient";

    protected Context context;
    private MyLocationChangeListener listener;
    private LocationManager locationManager;
    private int backgroundNotifyId;

    /**
     * Hears one fix for requestOnceLocation and then unregisters from every provider.
     */
    private final LocationListener onceListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            // Unregistering also drops the single-update requests on the other providers, so only
            // the first fix to arrive is passed on.
            locationManager.removeUpdates(this);
            GoogleLocationClient.this.onLocationChanged(location);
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

    public GoogleLocationClient(Context context, MyLocationChangeListener listener) {
        // The application context keeps the client from holding on to an activity.
        this.context = context.getApplicationContext();
        this.listener = listener;
        locationManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
    }

    @Override
    public void start() {
        try {
            // A minimum distance of 0 makes updates depend on time alone. SecurityException comes
            // without location permission, IllegalArgumentException when the device has no GPS
            // provider; either way no updates arrive.
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, GPSMapInitUtils.getDefaultLocationInterval(), 0, this, Looper.getMainLooper());
        } catch (SecurityException | IllegalArgumentException e) {
            Log.e(TAG, "start: " + e.getMessage());
        }
    }

    @Override
    public void stop() {
        locationManager.removeUpdates(this);
        locationManager.removeUpdates(onceListener);
    }

    @Override
    public void requestOnceLocation() {
        try {
            // Only enabled providers are asked. When none is enabled, no request is made and the
            // listener hears nothing.
            for (String provider : locationManager.getProviders(true)) {
                // The passive provider makes no fix of its own.
                if (!LocationManager.PASSIVE_PROVIDER.equals(provider)) {
                    locationManager.requestSingleUpdate(provider, onceListener, Looper.getMainLooper());
                }
            }
        } catch (SecurityException e) {
            Log.e(TAG, "requestOnceLocation: " + e.getMessage());
        }
    }

    @Override
    public Location obtainLastKnowLocation() {
        Location newest = null;
        try {
            for (String provider : locationManager.getProviders(true)) {
                Location location = locationManager.getLastKnownLocation(provider);
                // On equal times the provider listed first is kept.
                if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                    newest = location;
                }
            }
        } catch (SecurityException e) {
            // The newest fix found before the exception is still returned.
            Log.e(TAG, "obtainLastKnowLocation: " + e.getMessage());
        }
        // Conversion comes after the choice, so the times are compared on the phone's own fixes.
        return newest == null ? null : toMapLocation(newest);
    }

    @Override
    public double distance(Location from, Location to) {
        return from.distanceTo(to);
    }

    /**
     * LocationManager goes on delivering while the app runs, so enabling only shows the
     * notification that tells the user the workout is tracked; disabling removes it.
     */
    @Override
    public void enableBackgroundLocation(boolean enable, int notificationId, Notification notification) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (enable && notification != null) {
            // The id is kept for cancelling; 0 means there is nothing to cancel.
            backgroundNotifyId = notificationId;
            nm.notify(notificationId, notification);
        } else if (!enable && backgroundNotifyId != 0) {
            nm.cancel(backgroundNotifyId);
            backgroundNotifyId = 0;
        }
    }

    /**
     * The fix in the coordinates of the map this client serves; the Google map takes the phone's
     * own (WGS-84).
     */
    protected Location toMapLocation(Location location) {
        return location;
    }

    @Override
    public void onLocationChanged(Location location) {
        if (listener != null) {
            // The listener always gets map coordinates, never the raw fix.
            listener.onMyLocationChange(toMapLocation(location));
        }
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
}
