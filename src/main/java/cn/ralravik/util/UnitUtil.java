/*
 * Converts lengths, weights and temperatures between metric and imperial units, and formats
 * distances, paces and calorie counts for display. The unit-aware methods read the length or
 * temperature choice from SharedPreferenceUtils on every call. Most of them treat 0 as metric and
 * any other value as imperial, but getDistance takes the mile branch only for exactly 1. Unit
 * labels come from the App context's string resources. The other converters are plain arithmetic
 * on the static factors declared below, several of which are public and not final, so reassigning
 * them changes every caller's results.
 */
package cn.ralravik.util;

import android.util.Log;

import cn.ralravik.App;
import cn.dortafen.sport.R;

import java.text.DecimalFormat;

public class UnitUtil {
	private static float in_cm = 2.54f;
	private static float in_m = 0.0254f;
	public static final float ft_cm = 30.48f;
	/**
	 * Feet per metre: m2ft multiplies by it and ft2m divides by it.
	 */
	public static final float ft_m = 3.28084f;
	public static float m_km = 1000;
	/**
	 * Metres per mile, shared by m2mi, mi2m and mi2km.
	 */
	public static final float m_mi = 1609.344f;
	private static final String PACE_FORMAT = "%02d'%02d''";

	/** 华氏度 */
	public static final float F = 33.8f;
	/** 磅 */
	public static float kg_lb = 0.453592401123047f;
	/** 斯通 */
	public static float kg_st = 6.35029315948486f;

	public static float cal2Kcal(int cal) {
		//保留一位小数的卡路里，以千卡为单位
		float calCount = cal / 1000f;
		// Rounds to one decimal by scaling by ten: 12345 cal gives 12.345, then 123.45, which
		// rounds to 123 and returns 12.3.
		return Math.round(calCount * 10f) / 10f;
	}

	/**
	 * 将cm转换成ft/in
	 * 
	 * @param cm
	 * @return
	 */
	public static int[] cm2ft(float cm) {
		// Whole feet are truncated and the leftover is rounded to the nearest inch, so 180 cm
		// gives 5.9055 ft, which is 5 ft and 10.87 + 0.5 truncated to 11 in. A remainder above
		// 11.5 in yields 12 in without carrying into the feet.
		float ftf = cm * 0.0328084f;
		int ft = (int) ftf;
		int in = (int) ((ftf - ft) * 12 + 0.5f);
		int[] arr = new int[2];
		arr[0] = ft;
		arr[1] = in;
		return arr;
	}

	public static String float2S(float num) {
		int temp = MathUtil.round(num * 10);
		// A value that rounds to a whole tenth-free number, such as 3.02 giving 30, prints with no
		// decimal point. Anything else goes through MathUtil.round to one decimal.
		if (temp % 10 == 0) {
			return (temp / 10) + "";
		} else {
			return MathUtil.round(num, 1) + "";
		}
	}

	public static float ft_in2cm(float ft, float in) {
		return ft2cm(ft) + in2cm(in);
	}

	
	public static float getDistance(float m) {
		float distance = m;
		int unit = SharedPreferenceUtils.getInstance().isLengthUnit();
		// Both branches keep two decimals by truncating, not rounding. In metric, 12345 m becomes
		// 1234 and returns 12.34 km. In miles, 1609.3 m becomes 1.0, then 100, and returns 1.0.
		if (unit == 1) {
			distance = distance * 10 / 16093f;
			distance = (int) (distance * 100);
		} else {
			distance = (int) (distance / 10);
		}
		return distance / 100;
	}

	
	public static String getDistanceUnit() {
		if (SharedPreferenceUtils.getInstance().isLengthUnit() == 0) {
			return App.getInstance().getApplicationContext().getString(R.string.Comment_Kilometer);
		} else {
			return App.getInstance().getApplicationContext().getString(R.string.CE_unitMile);

		}
	}
	public static String getDistanceUnitEn(){
		if(SharedPreferenceUtils.getInstance().isLengthUnit()==0){
		return "km";
		}else{
		return "mi";
		}
	}


	public static int getDistanceUnitSystem() {
		return SharedPreferenceUtils.getInstance().isLengthUnit();
	}


	public static String getDistanceUnitm() {
		if(SharedPreferenceUtils.getInstance().isLengthUnit()==0){
			return App.getInstance().getApplicationContext().getString(R.string.Comment_Meter);
		}else{
			return App.getInstance().getApplicationContext().getString(R.string.CE_unit_ft);
		}
	}

	/**
	 * 获取距离
	 * 
	 * @param m
	 * @return
	 */
	public static float getDistancem(int m) {

		if (SharedPreferenceUtils.getInstance().isLengthUnit() == 1) {
			return UnitUtil.m2ft(m);
		} else {
			return m;
		}
	}

	/**
	 * 获取配速
	 * 
	 * @param allTime
	 * @return
	 */
	public static String getPaceByTime(int allTime) {
		// Minutes are not wrapped into hours, so 125 s gives "02'05''" and 6000 s gives
		// "100'00''".
		int minute = allTime / 60;
		int sec = allTime % 60;

		return String.format(PACE_FORMAT, minute, sec);
	}

	/**
	 * 获取温度
	 * 
	 * @param temp
	 * @return
	 */
	public static String getTempratra(int temp) {

		if (SharedPreferenceUtils.getInstance().isTemperatureUnit() == 0) {
			return temp + "°C";
		} else {
			// Converts Celsius to Fahrenheit and truncates toward zero, so 21 gives 69.8 and
			// prints 69°F.
			temp = (int) (1.8 * temp + 32);
			return temp + "°F";
		}
	}

	/**
	 * 获取温度单位
	 * 
	 * @return
	 */
	public static String getTempratraUnit() {
		if (SharedPreferenceUtils.getInstance().isTemperatureUnit() == 0) {
			return "°C";
		} else {
			return "°F";
		}
	}

	public static float in2cm(float in) {
		return in_cm * in;
	}

	/**
	 * in 转 m
	 * */
	public static float in2m(float in) {
		return in_m * in;
	}

	/**
	 * kg转lb
	 * 
	 * @param kg
	 * @return
	 */
	public static int kg2lb(float kg) {

		float lb = kg / kg_lb;
		Log.e("qob", "kg2lb " + lb);
		// Adding 0.5 before the int cast rounds half up for non-negative weights. The same applies
		// in kg2st.
		return (int) (lb + 0.5f);
	}

	/**
	 * kg2st
	 */
	public static int kg2st(float kg) {
		float st = kg / kg_st;
		return (int) (st + 0.5f);
	}

	public static float km2m(float km) {
		return km * m_km;
	}

	public static float km2mi(float km) {
		// Divides by metres per mile and multiplies by metres per km, so 5 km returns about 3.107
		// mi.
		return km / 1609.344f * m_km;
	}

	/**
	 * km/h转配速
	 * 
	 * @param m
	 * @return
	 */
	public static String km_h2Avgpace(float m) {
		int unit = SharedPreferenceUtils.getInstance().isLengthUnit();
		int number = 0;
		// A zero speed returns a zeroed pace instead of dividing by zero.
		if (m == 0) {
			return "00'00''";
		} else {
			if (unit == 0) {
				// 1/m is hours per km, and 3600 turns it into seconds, so 12 km/h gives 300 s and
				// "05'00''". The seconds are truncated.
				number = (int) (1 / m * 3600);
				int minuteint = (int) (number / 60);
				int seconds = (int) (number % 60);

				return String.format(PACE_FORMAT, minuteint, seconds);
			} else {
				// The mile branch multiplies by the fixed factor 1.6, not by m_mi.
				number = (int) ((1 / m * 1.6f) * 3600);
				int minuteint = (int) (number / 60);
				int seconds = (int) (number % 60);
				return String.format(PACE_FORMAT, minuteint, seconds);
			}
		}
	}

	/**
	 * lb转kg
	 * 
	 * @param lb
	 * @return
	 */
	public static float lb2kg(float lb) {
		return lb * kg_lb;
	}

	public static String lb2kg_us(String lbstring) {
		// Throws NumberFormatException for non-numeric input and NullPointerException for null.
		float lb = Float.parseFloat(lbstring);
		float lb2kg = lb2kg(lb);
		// Rounds to one decimal, so 150 lb gives 68.0388 kg and returns "68.0".
		String lb2kgStr = Math.round(lb2kg * 10) / 10f + "";

		return lb2kgStr;

	}

	/**
	 * m2km
	 * */
	public static float m2km(float m) {
		return m / m_km;
	}

	/**
	 * m/s->pace
	 * 
	 * @param m
	 * @return need time for ever 1km or 1 mile
	 */

	public static int m_s2pace(float m) {
		// Zero speed returns 0 instead of dividing by zero. Otherwise 1000/m is the seconds per km
		// at m metres per second, so 4 m/s gives 250.
		if (m == 0) {
			return 0;
		} else {
			int unit = SharedPreferenceUtils.getInstance().isLengthUnit();
			float r = 1000;
			float d = 1000;
			if (unit != 0) {
				d = 1000f / m;
				r = 1.6f;
			} else {
				d = 1000f / m;
				r = 1f;
			}
			// The seconds are truncated; the mile branch multiplies by 1.6, so 250 s becomes 400.
			int time = (int) (d * r);

			return time;
		}
	}


	public static float mi2km(float mi) {

		return mi * m_mi / m_km;
	}
	

	public static String num2StringHastwonum(float num) {

		DecimalFormat decimalFormat = new DecimalFormat("0.0");//构造方法的字符格式这里如果小数不足1位,会以0补足.

		// DecimalFormat rounds HALF_EVEN and uses the default locale's decimal separator.
		String temp = decimalFormat.format(num);

		return temp;

	}

	/**
	 * st2kg
	 */
	public static float st2kg(float st) {
		return st * kg_st;
	}

	public static int mi2km(String mistring) {

		// The km result is truncated, so "3.5" mi, about 5.63 km, returns 5.
		return (int) mi2km(Float.parseFloat(mistring + ""));
	}

	public static String cm2ft_in(String cmstring) {
		return "";
	}

	// ---------ft/cm-----------//

	/**
	 * ft/cm
	 */
	public static float ft2cm(float ft) {
		return ft * ft_cm;
	}

	public static float ft2m(float ft) {

		return ft / ft_m;
	}


	public static float m2ft(float m) {
		return m * ft_m;
	}

	// ---------m/mi-----------//

	public static float m2mi(float m) {
		return m / m_mi;
	}


	/**
	 * mi->m
	 */
	public static float mi2m(float mi) {
		return mi * m_mi;
	}
}
