// Stand-in for the sign-in SDK's Google platform (service not rebuilt): only its name, for ShareSDK.getPlatform.
package cn.sharesdk.google;

public final class GooglePlus {
    public static final String NAME = "GooglePlus";

    private GooglePlus() {
    }
}
