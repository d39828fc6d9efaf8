/*
 * Sends JSON POST requests and hands each reply, as a string in Message.obj, to the Handler given
 * to the constructor. The constructor stores that Handler first, then builds an OkHttp client and
 * a background looper thread whose Handler turns queued messages carrying "url" and "data" bundle
 * entries into PostJson calls. postRequest checks the network flag and then calls PostJson
 * directly on the caller's thread. Replies are tagged in Message.what with the hashCode of
 * "uploadData" or "downloadData", depending on whether the request text contains "data". Local
 * failures send a JSON string with code "100" instead.
 */
package cn.ralravik.data.manager;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import cn.ralravik.debug.DebugUtil;
import cn.ralravik.util.HttpUtils;
import cn.ralravik.util.L;
import cn.ralravik.util.StringResponseCallback;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpHelper  {


    /**
     * Bound to the http-post thread's looper; each message it receives must carry a Bundle with
     * "url" and "data" strings, which become a PostJson call on that thread.
     */
    Handler handler;
    OkHttpClient httpClient;
    HandlerThread httpThread;
    /**
     * Receives every reply and every local-failure JSON as a String in Message.obj; it is assigned
     * in the constructor before initHelper creates anything that could send to it.
     */
    Handler responseHandler;


    /**
     * Protected, so only subclasses or classes in this package can create one, supplying the
     * Handler that will consume results.
     */
    protected HttpHelper(Handler responseHandler){

        this.responseHandler = responseHandler;
        initHelper();


    }


    /**
     * Parses params as a JSON object and posts it through HttpUtils. If params is not valid JSON,
     * the JSONException is swallowed, no request is made and responseHandler gets no message. The
     * return value is always the empty string; the real result arrives only through the callback.
     */
    private String PostJson(final String url, final String params){

        try
        {
            HttpUtils.postGsonFromUrl(url, new JSONObject(params), new StringResponseCallback() {

                @Override
                public void onError(Call call, Exception e, int id) {

                    // On error a JSON string with code "100" is sent, and Message.what stays at
                    // its default 0, so it carries neither request tag.
                    JSONObject re = new JSONObject();
                    try {
                        re.put("code","100");
                        re.put("error","local exception");
                    } catch (JSONException e1) {
                    }
                    Message msg = new Message();
                    msg.obj = re.toString();
                    responseHandler.sendMessage(msg);

                }

                @Override
                public void onResponse(String responce, int id) {
                    Message msg = new Message();
                    // This is a plain substring test over the whole request text, so "data" in any
                    // key or value selects the upload tag; for example,
                    // {"userId":"7","sleepDay":"1","num":"1"} contains no "data" and is tagged
                    // downloadData. String.hashCode is fixed by the Java spec, so a receiver can
                    // compute the same int to compare against.
                    if(params.contains("data"))
                        msg.what = "uploadData".hashCode();
                    else
                        msg.what = "downloadData".hashCode();
                    msg.obj = responce;
                    responseHandler.sendMessage(msg);
                }
            });
        }
        catch(JSONException e)
        {
        }

        return "";
    }

    /**
     * Makes a blocking POST over HttpURLConnection with 3-second connect and read timeouts, and
     * returns the response body lines joined without their line breaks.
     */
    private String HttpPostJson(String path, String json){
        StringBuilder sb = new StringBuilder();
        HttpURLConnection conn = null;

        try
        {
            L.e("rd95","HttpPostJson: 开始url="+path);
            URL url = new URL(path);
            conn = (HttpURLConnection)url.openConnection();
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "text/plain; charset=utf-8");
            conn.setConnectTimeout(3000);
            conn.setReadTimeout(3000);

            OutputStream os = conn.getOutputStream();
            // The JSON is URL-encoded before it is written, so the body is percent-encoded text;
            // for example, {"a":1} is sent as %7B%22a%22%3A1%7D.
            os.write(URLEncoder.encode(json, "UTF-8").getBytes());
            os.flush();

            InputStream is = conn.getInputStream();
            BufferedReader br = new BufferedReader(new InputStreamReader(is));

            String line;
            while( (line = br.readLine()) != null )
            {
                sb.append(line);
            }


            L.e("rd95","HttpPostJson: response="+sb.toString());
        }
        catch(Exception e)
        {
            L.e("rd95","HttpPostJson: Exception"+ e.getLocalizedMessage());
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("code","100");
                jsonObject.put("error","local exception");
            } catch (JSONException e1) {
            }
            // Any failure, including one in the middle of reading, discards the partial text, so
            // the caller receives the code "100" error JSON rather than a truncated body.
            sb = new StringBuilder();
            sb.append(jsonObject.toString());
        }
        finally
        {
            // conn stays null if building the URL or opening the connection failed, hence the
            // check before disconnecting.
            if( conn != null )
            {
                conn.disconnect();
            }
        }
        return sb.toString();
    }



    @Deprecated
    private String httpPost(final String url, final String params){


        try {
            JSONObject jsonObject = new JSONObject(params);


            FormBody.Builder builder;

            // Upload requests must have a "data" key and all others must have userId, sportDay and
            // num. A missing key throws JSONException, which is caught, so nothing is sent and no
            // message reaches responseHandler.
            if(params.contains("data"))
            {
                 builder = new FormBody.Builder()
                        .add("data", jsonObject.get("data").toString());
            }
            else
            {
                 builder = new FormBody.Builder()
                        .add("userId", jsonObject.get("userId").toString())
                        .add("sportDay",  jsonObject.get("sportDay").toString())
                        .add("num", jsonObject.get("num").toString());
            }

            FormBody formBody = builder.build();

            Request request = new Request.Builder()
                    .url(url)
                    .post(formBody)
                    .build();
            Call call = httpClient.newCall(request);


            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {

                    JSONObject re = new JSONObject();
                    try {
                        re.put("code","100");
                        re.put("error","local exception");
                    } catch (JSONException e1) {
                    }
                    Message msg = new Message();
                    msg.obj = re.toString();


                    responseHandler.sendMessage(msg);


                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {

                    Message msg = new Message();
                    if(params.contains("data"))
                        msg.what = "uploadData".hashCode();
                    else
                        msg.what = "downloadData".hashCode();
                    // body().string() reads the whole body into memory; the tag is chosen the same
                    // way as in PostJson.
                    msg.obj = response.body().string();
                    responseHandler.sendMessage(msg);

                }
            });
        } catch (JSONException e) {
        }

        return "";
    }



    /**
     * The thread must be started before getLooper is called, because getLooper returns null for an
     * unstarted thread and otherwise blocks until the looper is ready.
     */
    private void initHelper(){

        httpClient = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10,TimeUnit.SECONDS)
                .build();
        httpThread = new HandlerThread("http-post");
        httpThread.start();
         handler = new Handler(httpThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {

                L.e("rd95","initHelper handleMessage: msg="+ msg.toString());

                PostJson(msg.getData().getString("url"),
                        msg.getData().getString("data"));

            }

        };
    }

    /**
     * When the network flag is off, the request is dropped after logging and responseHandler is
     * never told. Otherwise PostJson runs on the calling thread, not through handler.
     */
    protected void postRequest(String url,String data){

        if( !DebugUtil.getNetWorkState()){

            L.e("rd95","postRequest: DebugUtil.getNetWorkState()=" + DebugUtil.getNetWorkState());
            return;
        }
        PostJson(url,data);

    }

}
