// Stand-in for the sign-in SDK's Facebook platform (service not rebuilt): only its name, for ShareSDK.getPlatform.
package cn.sharesdk.facebook;

public final class Facebook {
    public static final String NAME = "Facebook";

    private Facebook() {
    }
}
