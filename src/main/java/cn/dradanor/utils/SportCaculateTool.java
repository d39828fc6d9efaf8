/*
 * Declares conversions from steps, distance and GPS values to calories and distance; each method
 * returns 0 whatever its input.
 */
package cn.dradanor.utils;

public class SportCaculateTool {


    public static int getCalorierFromSteps(int steps) {
        return 0;
    }

    public static int getCalorierFromDistance(int distance) {

        return 0;
    }

    public static int getDistanceFromSteps(int steps) {

        return 0;
    }

    public static int getDistanceFromGps(int gpsValue) {

        return 0;
    }
}
