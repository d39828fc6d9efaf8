// Stand-in for the sign-in SDK's QQ platform (service not rebuilt): only its name, for ShareSDK.getPlatform.
package cn.sharesdk.tencent.qq;

public final class QQ {
    public static final String NAME = "QQ";

    private QQ() {
    }
}
