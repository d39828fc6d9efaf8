package cn.ralravik.Register;

import cn.ralravik.entity.USerInfo;

public interface RegInfoContract {

    interface View {
        void showProgressDialog();

        void showLoginOk(USerInfo uSerInfo);

        void showLoginError();

        void showUserInfoOk(USerInfo uSerInfo);

        void showUserInfoError();

        /** Tourist mode: the profile is kept on the phone only. */
        void showModeTourists(USerInfo uSerInfo);
    }

    /**
     * Empty: the activity calls RegInfoPresenter's own methods.
     */
    interface Presenter {
    }
}
