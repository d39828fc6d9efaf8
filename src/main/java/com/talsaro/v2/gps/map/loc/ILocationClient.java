package com.talsaro.v2.gps.map.loc;

import android.app.Notification;
import android.location.Location;

/**
 * A source of the phone's location, made by MapFactory for the map in use.
 */
public interface ILocationClient {

    interface MyLocationChangeListener {
        /**
         * Receives fixes in the coordinates of the map in use.
         */
        void onMyLocationChange(Location location);
    }

    /**
     * Starts continuous updates to the listener.
     */
    void start();

    /**
     * Ends the updates begun by start(); GoogleLocationClient also drops a pending single fix.
     */
    void stop();

    /**
     * Asks for a single fresh fix, given to the listener when it comes.
     */
    void requestOnceLocation();

    /**
     * The newest fix the phone knows, or null.
     */
    Location obtainLastKnowLocation();

    /**
     * Distance in metres between two fixes.
     */
    double distance(Location from, Location to);

    /**
     * Keeps updates coming in the background, with the given notification shown while enabled.
     */
    void enableBackgroundLocation(boolean enable, int notificationId, Notification notification);
}
