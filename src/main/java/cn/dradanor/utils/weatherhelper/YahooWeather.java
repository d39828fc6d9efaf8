package cn.dradanor.utils.weatherhelper;

import java.util.List;

/**
 * Forecast answer of the weather service, in the Yahoo weather layout: the current condition and
 * the days to come, each with a Yahoo condition code (YahooWeatherRequest.obtainCode maps it to
 * the app's) and temperatures in the unit asked for.
 */
public class YahooWeather {

    private CurrentObservationBean current_observation;
    /**
     * Stays null when the answer carries no forecast list, so callers check it before iterating.
     */
    private List<ForecastsBean> forecasts;

    public CurrentObservationBean getCurrent_observation() {
        return current_observation;
    }

    public List<ForecastsBean> getForecasts() {
        return forecasts;
    }

    public static class CurrentObservationBean {
        private ConditionBean condition;

        public ConditionBean getCondition() {
            return condition;
        }
    }

    public static class ConditionBean {
        /**
         * A Yahoo condition code, not the app's. Pass it through YahooWeatherRequest.obtainCode
         * before picking an icon.
         */
        private int code;
        /**
         * In the unit given by the request's u parameter. It is 0 when the answer leaves it out.
         */
        private int temperature;
        private String text;

        public int getCode() {
            return code;
        }

        public int getTemperature() {
            return temperature;
        }
    }

    public static class ForecastsBean {
        private String day;
        private int code;
        private int low;
        private int high;
        private String text;

        public int getCode() {
            return code;
        }

        public int getLow() {
            return low;
        }

        public int getHigh() {
            return high;
        }
    }
}
