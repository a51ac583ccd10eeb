/*
 * Event with a single boolean login flag, given at construction and resettable via setLogin.
 */
package com.wy.guandong.event;

public class LoginEvent {
    private boolean login;

    public LoginEvent(boolean login) {
        this.login = login;
    }

    public boolean isLogin() {
        return login;
    }

    public void setLogin(boolean login) {
        this.login = login;
    }
}
