// Stand-in for the sign-in SDK's Platform (service not rebuilt): holds no accounts; signs in only an identity a test gives it.
package cn.sharesdk.framework;

import java.util.HashMap;

public class Platform {
    public static final int ACTION_USER_INFO = 1;

    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;
    private PlatformDb identity;

    public PlatformDb getDb() {
        return db;
    }

    /** Only a test calls this: the identity the next sign-in on this platform yields. */
    public void setIdentity(String userId, String userName, String userIcon) {
        identity = new PlatformDb();
        identity.set(userId, userName, userIcon);
    }

    /** There is no client app to hand over to; the stand-in itself answers. */
    public boolean isClientValid() {
        // This is always true here; the library checks that the client app is installed.
        return true;
    }

    public boolean isAuthValid() {
        return db.getUserId() != null;
    }

    public void removeAccount(boolean removeCookie) {
        db.set(null, null, null);
    }

    public void SSOSetting(boolean disable) {
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /** Signs in and reports the user: onComplete with the given identity, else onError. */
    public void showUser(String account) {
        if (listener == null) {
            return;
        }
        if (identity == null) {
            listener.onError(this, ACTION_USER_INFO, new IllegalStateException("not signed in"));
            return;
        }
        db.set(identity.getUserId(), identity.getUserName(), identity.getUserIcon());
        HashMap<String, Object> user = new HashMap<>();
        user.put("id", db.getUserId());
        user.put("nickname", db.getUserName());
        user.put("icon", db.getUserIcon());
        listener.onComplete(this, ACTION_USER_INFO, user);
    }
}
