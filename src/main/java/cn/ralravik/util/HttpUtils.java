/*
 * Sends the app's HTTP requests. A URL-driven helper turns a query string into a form POST through
 * OkHttpUtils, and four methods build multipart forms from a USerInfo.Info and post them to
 * HTTPConstant.USEINFO. Each multipart method builds its own OkHttpClient, attaches token and
 * userId headers taken either from SharedPreferenceUtils or from the Info object, and enqueues the
 * call, so results arrive only through the caller's okhttp3.Callback. No method returns a response
 * or keeps state between calls.
 */
package cn.ralravik.util;

import android.net.Uri;

import cn.ralravik.entity.USerInfo;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;


public class HttpUtils {

	/**
	 * 获得JSonArray
	 * 
	 * @param url
	 * @param stringCallback
	 */
	public static void getGsonFromUrl(String url, StringCallback stringCallback) {
		// Splitting on "?" decides the verb: exactly two pieces means a query is present, and it
		// is sent as a POST form to the part before "?". With no "?", with more than one "?", or
		// with a trailing "?" (split drops the empty last piece, so "p?" gives one piece), the URL
		// goes out unchanged as a GET.
		String[] split = url.split("\\?");
		if (split.length == 2) {
			String string = split[1];
			// An empty pair from "&&" becomes the key "" with an empty value.
			String[] items = string.split("&");
			JSONObject jsonObject = new JSONObject();
			for (String s : items) {
				// A pair without "=" gives a one-element array and is posted with an empty value.
				// "a=b=c" keeps only "b".
				String str[] = s.split("=");
				try {
					// A repeated key overwrites the earlier value, so "x=1&x=2" posts x=2 only.
					// Values are URL-decoded, so an encoded "&" or "=" stays inside its value.
					jsonObject.put(str[0], str.length > 1 ? Uri.decode(str[1]) : "");
				} catch (JSONException e) {
				}
			}
			// Example: "p?a=1&b=x%20y" posts a=1 and b="x y" to "p" through postGsonFromUrl, with
			// the same callback.
			postGsonFromUrl(split[0], jsonObject, stringCallback);

		} else {
			// The callback receives the response body as a string.
			OkHttpUtils.get().url(url).build()
					.execute(stringCallback);
		}
	}

	/**
	 * Post
	 * 
	 * @param url
	 * @param jsonObject
	 * @param callback
	 */
	public static void postGsonFromUrl(String url, JSONObject jsonObject, Callback callback) {
		L.e("rd95", "postGsonFromUrl: paraJSon="+jsonObject+";url = "+url);
		// Every top-level key becomes one form parameter. getString gives each value as text, so
		// numbers are sent in their decimal form.
		Iterator iterator = jsonObject.keys();
		PostFormBuilder builder = OkHttpUtils.post();
		while (iterator.hasNext()) {
			try {
				String key = (String) iterator.next();
				builder.addParams(key, jsonObject.getString(key));
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}

		// The URL is set only after all parameters are added, and the request runs asynchronously
		// with its outcome delivered to the callback.
		builder.url(url).build().execute(callback);
	}
    

    /**
     * 设置用户目标数据
     * @param info
     * @param okhttpcallback
     */
    public static void settingGoalInfo(final USerInfo.Info info,okhttp3.Callback okhttpcallback){
    	L.e("将要发送到服务器的数据如下:"+info.toString());

        // Each goal getter is concatenated with "", so the form carries its text form. The map
        // only stages the five values that are read back by name below.
        Map<String, String> mapParams = new HashMap<String, String>();
        // 将参数赋值
    	mapParams.put("goalSleep",info.getGoalSleep()+"");
    	mapParams.put("goalStep",info.getGoalStep()+"");
    	mapParams.put("goalDistance",info.getGoalDistance()+"");
    	mapParams.put("goalDuration",info.getGoalDuration()+"");
    	mapParams.put("goalCalorie",info.getGoalCalorie()+"");
    	
    	
        String url = HTTPConstant.USEINFO;
        L.e("请求地址:"+url);

        //声明一个请求体
        RequestBody requestBody = new MultipartBody.Builder()
        		.setType(MultipartBody.FORM)//表单类型
        		.addFormDataPart("goalSleep", mapParams.get("goalSleep"))
        		.addFormDataPart("goalStep", mapParams.get("goalStep"))
        		.addFormDataPart("goalDistance",mapParams.get("goalDistance"))
        		.addFormDataPart("goalDuration",mapParams.get("goalDuration"))
        		.addFormDataPart("goalCalorie", mapParams.get("goalCalorie"))
                .build();


        // Both headers come from the stored session and never from info, so this call relies on a
        // token and user id already saved in SharedPreferenceUtils.
        String token = SharedPreferenceUtils.getInstance().getToken();
        String userIdString = "" +SharedPreferenceUtils.getInstance().getUserId();
		L.e("用于验证的token:***----userId:"+userIdString);

		Request request = new Request.Builder()
                .url(url).post(requestBody)
                .addHeader("token",token)
                .addHeader("userId", userIdString)
                .build();


        // A new client is built for each call, with connect and read timeouts of 1000 seconds, so
        // a stalled server can hold the call that long before the callback's failure path runs.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(1000, TimeUnit.SECONDS)//设置连接超时时间
                .readTimeout(1000, TimeUnit.SECONDS)//设置读取超时时间
                .build();

        Call call = client.newCall(request);
        // enqueue returns at once. OkHttp runs the callback on its own worker thread, so UI work
        // inside it must be posted to the main thread.
        call.enqueue(okhttpcallback);
    }
    
    /**
     * 相当于修改用户个人信息(昵称,头像等)
     * @param info
     * @param photo
     * @param okhttpcallback
     * @param isFirst
     */
    public static void settingUserInfo(final USerInfo.Info info,File photo,okhttp3.Callback okhttpcallback,boolean isFirst) {
		// 文件不存在
		if (photo == null || !photo.exists()) {
			// With no usable photo the method returns without sending a request and without
			// calling the callback, so a caller waiting on it gets no answer.
			return;
		}

		// 将参数赋值
		Map<String, String> mapParams = new HashMap<String, String>();
		mapParams.put("sex", "" + info.getSex());
		mapParams.put("birthYear", "" + info.getBirthYear());
		mapParams.put("weight", "" + info.getWeight());
		mapParams.put("height", "" + info.getHeight());
		mapParams.put("nickName", info.getNickName());

		 String url = HTTPConstant.USEINFO;

		/***************** 上传图片开始 ****************/
		L.e("请求地址:"+url);
		// The photo is sent as raw bytes under the form field headIcon, using the file's name as
		// the part's file name, beside the five profile fields.
		RequestBody mRequestBody = RequestBody.create(
				MediaType.parse("application/octet-stream"), photo);

		// 声明一个请求体(Post表单请求)
		RequestBody requestBody = new MultipartBody.Builder()
				.setType(MultipartBody.FORM)// 表单类型
				.addFormDataPart("headIcon", photo.getName(), mRequestBody)
				.addFormDataPart("sex", mapParams.get("sex"))
				.addFormDataPart("birthYear", mapParams.get("birthYear"))
				.addFormDataPart("weight", mapParams.get("weight"))
				.addFormDataPart("height", mapParams.get("height"))
				.addFormDataPart("nickName", mapParams.get("nickName")).build();
		/***************** 上传图片结束 ****************/

		/****************LOG START*****************/
		L.e("-----将要发送到服务器的数据-----");
		L.e("sex:" + info.getSex());
		L.e("birthYear:" + info.getBirthYear());
		L.e("weight:" + info.getWeight());
		L.e("height:" + info.getHeight());
		L.e("nickName:" + info.getNickName());
		L.e("-----END-----");
		/****************LOG END*****************/



		String token;
		String userId;
		// isFirst picks the credential source: true uses the token and user id stored in
		// SharedPreferenceUtils, and false uses those carried by info.
		if(isFirst){
			token = SharedPreferenceUtils.getInstance().getToken();
			userId = "" + SharedPreferenceUtils.getInstance().getUserId();
		} else {
			token = info.getToken();
			userId = info.getUserId() + "";
		}

		Request.Builder builder = new Request.Builder()
				.url(url)
				.post(requestBody)
				.addHeader("token",token)
				.addHeader("userId", userId);

		Request request = builder.build();

		OkHttpClient client = new OkHttpClient.Builder()
				.connectTimeout(1000, TimeUnit.SECONDS)// 设置连接超时时间
				.readTimeout(1000, TimeUnit.SECONDS)// 设置读取超时时间
				.build();
		Call call = client.newCall(request);
		call.enqueue(okhttpcallback);
	}
    
    /**
     * Sends the same five profile fields as settingUserInfo but without a photo, so there is no
     * file precondition and a request is always enqueued.
     */
    public static void settingUserInfo2(final USerInfo.Info info,okhttp3.Callback okhttpcallback) {
    	
        Map<String, String> mapParams = new HashMap<String, String>();
        // 将参数赋值
        mapParams.put("sex",""+info.getSex());
        mapParams.put("birthYear",""+info.getBirthYear());
        mapParams.put("weight",""+info.getWeight());
        mapParams.put("height",""+info.getHeight());
		mapParams.put("nickName",info.getNickName());

        String url = HTTPConstant.USEINFO;
        

		
		L.e("请求地址:"+url);

        //声明一个请求体(Post表单请求)
        RequestBody requestBody = new MultipartBody.Builder()
        		.setType(MultipartBody.FORM)//表单类型
        		.addFormDataPart("sex",mapParams.get("sex"))
        		.addFormDataPart("birthYear",mapParams.get("birthYear"))
        		.addFormDataPart("weight", mapParams.get("weight"))
        		.addFormDataPart("height", mapParams.get("height"))
        		.addFormDataPart("nickName",mapParams.get("nickName"))
                .build();
        
		/****************LOG START*****************/
        L.e("-----将要发送到服务器的数据-----");
        L.e("sex:"+info.getSex());
        L.e("birthYear:"+info.getBirthYear());
        L.e("weight:"+info.getWeight());
        L.e("height:"+info.getHeight());
        L.e("nickName:"+info.getNickName());
        L.e("-----END-----");
		/****************LOG END*****************/

        String token;
        String userId;
        // Unlike settingUserInfo, the credential source here follows Utils.isLoged() rather than a
        // caller flag.
        if(Utils.isLoged()){
        	//  If the user is logged in
			 token = SharedPreferenceUtils.getInstance().getToken();
			 userId = ""+SharedPreferenceUtils.getInstance().getUserId();
		} else {
			// 若未登录
			 token = info.getToken();
			 userId = ""+info.getUserId();
		}
		L.e("用于验证的token:***----userId:"+userId);

		Request request = new Request.Builder()
                .url(url).post(requestBody)
                .addHeader("token",token)
                .addHeader("userId", userId)
                .build();
       
        
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(1000, TimeUnit.SECONDS)//设置连接超时时间
                .readTimeout(1000, TimeUnit.SECONDS)//设置读取超时时间
                .build();
        
        Call call = client.newCall(request);
        call.enqueue(okhttpcallback);
    }

    /** 
     * @param info
     * @param file
     * @param okhttpcallback
     */
	public static void uploadFile2(final USerInfo.Info info, File file,
			okhttp3.Callback okhttpcallback) {
		/****************LOG START*****************/
		L.e("将要发送到服务器的数据如下:" + info.toString());
		/****************LOG END*****************/
		
		if (!file.exists()) {
			// A missing file ends the call with no request and no callback.
			return;
		}

		// Besides the profile fields, this form also carries phone, userId and goalStep. The token
		// is staged here only so it can be used as a header.
		Map<String, String> mapParams = new HashMap<String, String>();
		// 将参数赋值给发送的数据
		mapParams.put("phone", "" + info.getPhone());
		mapParams.put("sex", "" + info.getSex());
		mapParams.put("birthYear", "" + info.getBirthYear());
		mapParams.put("weight", "" + info.getWeight());
		mapParams.put("height", "" + info.getHeight());
		mapParams.put("nickName", info.getNickName());
		mapParams.put("userId", "" + info.getUserId());
		mapParams.put("goalStep", "" + info.getGoalStep());
		
		mapParams.put("token", ""+ info.getToken());

		String url = HTTPConstant.USEINFO;

		L.e("请求地址:" + url);
		/***************** 上传图片开始 ****************/
		RequestBody mRequestBody = RequestBody.create(
				MediaType.parse("application/octet-stream"), file);

		// 声明一个请求体(Post表单请求)
		RequestBody requestBody = new MultipartBody.Builder()
				.setType(MultipartBody.FORM)// 表单类型
				.addFormDataPart("headIcon", file.getName(), mRequestBody)
				.addFormDataPart("phone", mapParams.get("phone"))
				.addFormDataPart("sex", mapParams.get("sex"))
				.addFormDataPart("birthYear", mapParams.get("birthYear"))
				.addFormDataPart("weight", mapParams.get("weight"))
				.addFormDataPart("height", mapParams.get("height"))
				.addFormDataPart("nickName", mapParams.get("nickName"))
				.addFormDataPart("userId", mapParams.get("userId"))
				.addFormDataPart("goalStep", mapParams.get("goalStep"))
				.build();
		/***************** 上传图片结束 ****************/
		
		String token = SharedPreferenceUtils.getInstance().getToken();
		String userId = ""+SharedPreferenceUtils.getInstance().getUserId();
		
		// Both headers come from the values staged from info, not from SharedPreferenceUtils, and
		// userId is sent both as a header and as a form field.
		Request request = new Request.Builder().url(url).post(requestBody)
				.addHeader("token", mapParams.get("token"))
				.addHeader("userId", mapParams.get("userId"))
				.build();

		OkHttpClient client = new OkHttpClient.Builder()
				.connectTimeout(1000, TimeUnit.SECONDS)// 设置连接超时时间
				.readTimeout(1000, TimeUnit.SECONDS)// 设置读取超时时间
				.build();

		Call call = client.newCall(request);
		call.enqueue(okhttpcallback);
	}


}
