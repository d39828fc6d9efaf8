/*
 * Register contract: the presenter registers an email and password, and the view shows progress
 * and then the new user or an error.
 */
package cn.ralravik.Register;

import cn.ralravik.entity.USerInfo;

public interface RegisterContract {

    interface View {
        void showProgressDialog();

        void hideProgressDialog();

        void showRegisterOk(USerInfo uSerInfo);

        void showRegisterError();
    }

    interface Presenter {
        void appRegister(String name, String psd);
    }
}
