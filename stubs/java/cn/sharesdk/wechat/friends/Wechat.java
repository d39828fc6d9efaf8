// Stand-in for the sign-in SDK's WeChat platform (service not rebuilt): only its name, for ShareSDK.getPlatform.
package cn.sharesdk.wechat.friends;

public final class Wechat {
    public static final String NAME = "Wechat";

    private Wechat() {
    }
}
