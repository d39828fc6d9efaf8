/*
 * Login contract: the presenter logs in by password or by third-party id, and the view gets the
 * user or an error.
 */
package cn.ralravik.Login;

import cn.ralravik.entity.USerInfo;

public interface LoginContract {

    interface View {
        void showLoginOk(USerInfo uSerInfo);

        void showLoginError();
    }

    interface Presenter {
        void appLogin(String name, String psd);

        void loginByThree(String name, int type);
    }
}
