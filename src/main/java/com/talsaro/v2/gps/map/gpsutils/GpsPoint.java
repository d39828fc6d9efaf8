/*
 * Holds one recorded location sample: an id, the sport id and route number it belongs to,
 * latitude, longitude, altitude, speed and timestamp. Every field is a boxed type, so the getters
 * return null for any field that neither the constructor nor a setter has filled. The no-argument
 * and id-only constructors leave the other fields null, to be set one by one later.
 */
package com.talsaro.v2.gps.map.gpsutils;

import java.util.Date;

public class GpsPoint {
    private Long id;
    private String sportId;
    private Integer route;
    private Double latitude;
    private Double longitude;
    private Double altitude;
    private Double speed;
    private Date time;


    public GpsPoint(){}
    public GpsPoint(Long id) {
        this.id=id;
    }
    /**
     * Arguments are stored in declaration order, without any check or conversion.
     */
    public GpsPoint(Long id, String sportId, Integer route, Double latitude, Double longitude, Double altitude,Double speed,Date time) {
        this.id = id;
        this.sportId = sportId;
        this.route = route;
        this.latitude = latitude;
        this.longitude = longitude;
        this.altitude = altitude;
        this.speed = speed;
        this.time = time;
    }

    public Double getAltitude() {
        return altitude;
    }

    public Long getId() {
        return id;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public Integer getRoute() {
        return route;
    }

    public Double getSpeed() {
        return speed;
    }

    public String getSportId() {
        return sportId;
    }

    public Date getTime() {
        return time;
    }

    public void setAltitude(Double altitude) {
        this.altitude = altitude;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public void setRoute(Integer route) {
        this.route = route;
    }

    public void setSpeed(Double speed) {
        this.speed = speed;
    }

    public void setSportId(String sportId) {
        this.sportId = sportId;
    }

    public void setTime(Date time) {
        this.time = time;
    }
}
