/*
 * Builds the server address strings used by the app's HTTP requests. BASE is fixed once, when the
 * class is initialised: Config reads a stored preference to choose one of two host and port pairs
 * and passes that through YDHttpHelper.serverOr. Every endpoint constant is built from BASE or
 * BASE_URL, so a later change to the preference has no effect within the same process. The static
 * builder methods add query parameters to those prefixes. Only passwords go through Uri.encode;
 * all other values are added as given.
 */
package cn.ralravik.util;

import android.net.Uri;

import cn.ralravik.data.remote.YDHttpHelper;

/**
 * http请求地址类
 *
 */

public  class HTTPConstant {

        public static final String URL = YDHttpHelper.BASEURLNOHTTP;
        public static final String PORT = "80";
        public static final String PORT2 = "8080";
        public static final String URL2 = "192.168.31.108";
        /**
         * This runs during class initialisation, so SharedPreferenceUtils must be usable before
         * anything first touches HTTPConstant.
         */
        public static final String BASE = YDHttpHelper.serverOr(new Config().readConfig());

    private static class Config{
            private String readConfig(){
                // True gives URL with PORT, false gives URL2 with PORT2, each in the form scheme,
                // host, colon, port, then a trailing slash.
                boolean isUseCelink = SharedPreferenceUtils.getInstance().getIsUseCelink();
                if(isUseCelink)
                 return "http://"+URL+":"+PORT+"/";
                else return "http://"+URL2+":"+PORT2+"/";
            }
    }

    public static final String BASE_URL =  BASE+"TalsaRoService/";

    public  static  String setLoginUrl(String username,String pwd){

            // Uri.encode keeps characters like & or = in a password from breaking the query. For
            // example, "a&b" becomes "a%26b". The email is added without encoding.
            return LOGIN+"email="+username+"&password="+Uri.encode(pwd);
    }


    public static String resetPWD(String email,String pwd,String code){

            return RESETPWD + "email="+email+"&password="+Uri.encode(pwd)+"&code="+code;

    }

    public static String sendEmailCode(String email){

            return SENDEMAILCODE+"email="+email;

    }

    public  static  String setRegUrl(String username,String pwd){

            return USEREG+"email="+username+"&password="+Uri.encode(pwd);
    }

    /**
     * reg for three login
     * @param openId
     * @param type weixin or qq etc
     * @return
     */
    public  static  String setLoginUrl(String openId,int type){

            // This overload is picked by the int second argument, which is added as a number.
            return HTTPConstant.THREE_LOGIN+"openid="+openId+"&type="+type;
    }


    public static  String setSMSVerifyUrl(String phoneNo,int type){
       return SMSVERIFYBASE+"phone="+phoneNo+"&smsType="+type ;
    }


    public static String verifyCode(String contact,String verifyCode){

           return VERIFYCODE + "email="+contact+"&code="+verifyCode;
    }

    public  static String setAppUpgradeUrl(String version){

        String s = APP_UPDATE+"product=android&appVersion="+version;
        L.e("app升级信息请求地址:"+s);
            return APP_UPDATE+"product=android&appVersion="+version;
    }

     //APP升级
    public static final String APP_UPDATE =BASE_URL+"app/getAppInfo.do?";

    /**
     * Each endpoint prefix ends in '?', so the builders add name=value pairs straight after it.
     */
    private static String SMSVERIFYBASE =BASE_URL+ "user/getSmsCode.do?";
    public static  String USEREG = BASE_URL+ "user/registEmail.do?";
    public static String USEINFO =BASE_URL +"user/setUserInfo.do?";

    public static String LOGIN = BASE_URL +"user/login.do?";
    public static String QQ_LOGIN = BASE_URL +"user/loginQQ.do?";
    public static String WXLOGIN = BASE_URL +"user/loginWX.do?";
    public static String THREE_LOGIN = BASE_URL +"user/loginThird.do?";//第三方登录
    private static String SENDEMAILCODE = BASE_URL + "user/findPwdEmail.do?";  //发送邮件验证码
    private static String VERIFYCODE = BASE_URL + "user/verifyCode.do?";  //验证码
    private static String RESETPWD = BASE_URL + "/user/resetPwd.do?";  //重置密码

    public final static int TYPE_REG = 0;  //注册类型
    public final static int TYPE_FINDPWD = 1; //忘记密码类型

    /**
     * RECORDURL ends in a slash, so the upload and download file names are simply added to it.
     */
    public final static String RECORDURL = BASE_URL + "record/";
    public static final String MEDAL_PIC_URL = BASE+"k6File/medal/2x/";
    public final static String URL_UPLOAD = RECORDURL + "uploadSportData.do";
    public final static String URL_DOWNLOAD  = RECORDURL + "getSportData.do";


    /**
     * This and MEDAL_PIC_URL build on BASE rather than BASE_URL, so they sit outside the
     * TalsaRoService path.
     */
    public final static String APK_DOWN_URL =  BASE + "k6File/appFile/android/1/cn.dortafen.sport.apk";


}
