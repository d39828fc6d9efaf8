/*
 * Static logging helpers over android.util.Log. Most of them prefix messages with the caller's
 * class, method and line, found by indexing into the current thread's stack trace, so each index
 * depends on how many frames lie between getSTEMsg and the caller. The w* methods also append a
 * timestamped line to a per-tag text file in external storage. Other helpers dump an Intent's
 * extras or every row of a SQLite table, and map a constant's value back to its field name by
 * reflection.
 */
package com.talsaro.v2.gps.map.gpsutils;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Iterator;
import java.util.Set;

/**
 * Logcat打印
 */
public class L {

	public static final boolean IS_OUT_LOG = true;// 打log开关
	private static final String TAG_PREFIX = "rd72:";
	/**
	 * Stack depths used by getSTEMsg: STE_CURR points at the L method that called getSTEMsg, and
	 * STE_CALLER at that method's caller. Each extra wrapper frame needs index + 1, as pp and
	 * writeLog use.
	 */
	private static final int STE_CALLER = 4;
	private static final int STE_CURR = 3;
	private static final String STE_FORMAT = "%s.%s(L:%d)";




	/**
	 * 数组转换成字符串
	 *
	 */
	public static String array2Str(Object... objects) {
		StringBuilder sb = new StringBuilder();
		// Example: ("a", 1, null) becomes "a, 1, null".
		for (Object obj : objects) {
			if (sb.length() != 0)
				sb.append(", ");
			sb.append(obj);
		}
		return sb.toString();
	}

	private static String getSTEMsg(int index) {
		// The index must lie within the current stack depth.
		StackTraceElement ste = Thread.currentThread().getStackTrace()[index];
		String fullClassName = ste.getClassName();

		// Drops the package but keeps any nested-class suffix, giving for example
		// "Foo$Bar.run(L:42)".
		String className = fullClassName.substring(fullClassName.lastIndexOf(".") + 1);
		String methodName = ste.getMethodName();
		int lineNumber = ste.getLineNumber();
		return String.format(STE_FORMAT, className, methodName, lineNumber);
	}

	private static void logInfo(Object obj) {
		Log.i("rd72", obj + "");
	}

	public static void life(){
			// Routed through lifeInBase, which reads index 5 to reach the same caller that
			// life(Object...) reaches at index 4.
			lifeInBase();
	}

	public static void lifeInBase(Object... objects) {
		Log.i("life", getSTEMsg(5) + ":" + array2Str(objects));
	}

	public static void life(Object... objects) {
		Log.i("life", getSTEMsg(STE_CALLER) + ":" + array2Str(objects));
	}

	public static void p(Object... objects) {
			Log.i(TAG_PREFIX + getSTEMsg(STE_CALLER), array2Str(objects));
	}


	/**
	 * One frame deeper than p, so it reports the caller of the method that called pp.
	 */
	public static void pp(Object... objects) {
			Log.i(TAG_PREFIX + getSTEMsg(STE_CALLER+1), array2Str(objects));
	}

	public static void printIntent(Intent intent) {
			StringBuilder sb = new StringBuilder();
			sb.append("打印Intent：");
			if (intent != null) {
				Bundle bundle = intent.getExtras();
				if (bundle != null) {
					Set<String> keys = bundle.keySet();

					Iterator<String> it = keys.iterator();

					while (it.hasNext()) {
						String key = it.next();
						sb.append("；" + key + ":" + bundle.get(key));
					}

				}

				sb.append("Action:" + intent.getAction());
				sb.append("Component:" + intent.getComponent());
			}
			// The intent itself is appended even when it is null, giving "null".
			sb.append(intent);
			logInfo(sb.toString());
	}

	public static void printTable(SQLiteDatabase db, String tableName){
			// Queries every column of every row. Rows are numbered from 1 and logged one line each
			// as name=value pairs.
			Cursor ac = db.query(tableName, null, null, null, null, null, null);
			logInfo(tableName);
			int c = 1;
			while(ac.moveToNext()){
				StringBuilder sb = new StringBuilder(c++ + "::");
				for(int j = 0; j < ac.getColumnCount(); j++){
					sb.append(ac.getColumnName(j));
					sb.append("=");
					sb.append(ac.getString(j));
					sb.append(";");
				}
				logInfo(sb.toString());
			}
			ac.close();
	}

	/**
	 *
	 * @param obj 变量值
	 * @return 注意：只为解析 常量
	 */
	public static <F> String value2FinalString(Class<?> cls, F obj){
		return value2FinalString(cls, obj, "");
	}

	private static void writeLog(String tag,  Object... objects){
		// Tab-separated fields: current time, prefixed caller location, then the message. The tag
		// names the file, and index STE_CALLER+1 skips the w* wrapper frame.
		String logDetail = TimeUtil.getNowString() + "\t" +TAG_PREFIX +  getSTEMsg(STE_CALLER+1) + "\t" + array2Str(objects);
		Log.d(tag, logDetail);
		writeFile(tag, logDetail);
	}


	public static void wBug(Object... objects){
		writeLog("debuglog",objects);
	}

	public static void wSensor(Object... objects){
		writeLog("sensor",objects);
	}

	public static void wGps(Object... objects){
		writeLog("gpslog",objects);
	}

	public static void wSpeed(Object... objects){
		writeLog("speed",objects);
	}


	public static void wUpload(Object... objects){
		writeLog("upload",objects);
	}


	private static void writeFile(String fileName, String content){
		// One file per tag, opened in append mode and closed after every line.
		File file = new File(Environment.getExternalStorageDirectory(),"celink_log_debug/log/" + fileName + ".txt");
		if(!file.getParentFile().exists()){
			//创建父目录文件
			if(!file.getParentFile().mkdirs()){
				// If the directory cannot be created the line is dropped, although Logcat has
				// already received it.
				return;
			}
		}
		BufferedWriter bw = null;
		try {
			bw = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file, true)));
			bw.write(content);
			bw.write('\n');
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally{
			if(bw != null){
				try {
					bw.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 *
	 * @param obj 变量值
	 * @param prefix 变量前缀
	 * @return 注意：只为解析 常量
	 */
	public static <F> String value2FinalString(Class<?> cls, F obj, String prefix){
		// getFields returns only public fields, including inherited ones. The first public static
		// final field whose value equals obj and whose name starts with prefix, ignoring case,
		// wins. Example: (SportSections.class, 1, "type") gives "TYPE_GPS_RUN(1)"; with no match
		// the result is "unkown_value(1)".
		Field[] fields = cls.getFields();
		String objName = "unkown_value";
		for(Field f : fields){
			int modifier = f.getModifiers();
			boolean isFinal = Modifier.isFinal(modifier);
			boolean isPublic = Modifier.isPublic(modifier);
			boolean isStatic = Modifier.isStatic(modifier);
			if(isFinal && isPublic && isStatic){//仅仅解析 常量 即 public static final int HTTP_ERROR=1;中的1
				try {
					// obj must not be null, since equals is called on it. A boxed int matches
					// because f.get returns a boxed value.
					if( obj.equals(f.get(null)) && f.getName().toLowerCase().startsWith(prefix.toLowerCase())){
						objName = f.getName();
						break;
					}
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				}
			}
		}
		return objName + "(" + obj + ")";

	}
}
