package dorvovia.app1111.InterViewCallback;

import com.lorderel.api.data.JobData.UserData;

/**
 * Result of a login. Each caller overrides only the callbacks it needs.
 */
public interface LoginSuccessCallBack {

    default void OnLoginSuccess(UserData userData) {
    }

    default void OnLoginFail() {
    }

    default void loginSuccess() {
    }

}
