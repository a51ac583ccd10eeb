package com.wy.guandong.event;

/**
 * Mutable event holding one boolean login flag, set by the constructor and changeable later.
 */
public class Login2Event {
    private boolean login;

    public Login2Event(boolean login) {
        this.login = login;
    }

    public boolean isLogin() {
        return login;
    }

    public void setLogin(boolean login) {
        this.login = login;
    }
}
