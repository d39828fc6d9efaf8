package com.talsaro.v2.gps.map.loc;

import java.io.Serializable;

/**
 * One point of a route: position, accuracy in metres, speed in m/s, the route segment it belongs
 * to, its time in Unix seconds and altitude in metres. Serializable, since the route is cached
 * for restoring a workout.
 */
public class PointData implements Serializable {

    private double lat;
    private double lng;
    private float accuracy;
    private double speed;
    private int route;
    /**
     * Stored as long, though both constructors pass an int.
     */
    private long currentTime;
    private double altitude;

    public PointData(double lat, double lng, float accuracy, double speed, int route) {
        // Time is now in whole Unix seconds, and altitude is 0.
        this(lat, lng, accuracy, speed, route, (int) (System.currentTimeMillis() / 1000), 0);
    }

    public PointData(double lat, double lng, float accuracy, double speed, int route, int currentTime, double altitude) {
        this.lat = lat;
        this.lng = lng;
        this.accuracy = accuracy;
        this.speed = speed;
        this.route = route;
        this.currentTime = currentTime;
        this.altitude = altitude;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public double getSpeed() {
        return speed;
    }

    public int getRoute() {
        return route;
    }

    public long getCurrentTime() {
        return currentTime;
    }

    @Override
    public String toString() {
        return "PointData{" + lat + "," + lng + " speed=" + speed + " time=" + currentTime + "}";
    }
}
