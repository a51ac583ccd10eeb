/*
 * Keeps the signed-in User in memory and mirrors it in CacheProvider under the key "login_user".
 * init reloads it, login and login2 store it, and logout clears both copies. Only login and logout
 * post a LoginEvent on the default EventBus; login2 stores the user without posting one.
 */
package com.wy.guandong.provider;

import android.content.Context;

import com.wy.guandong.bean.User;
import com.wy.guandong.event.LoginEvent;

import de.greenrobot.event.EventBus;

public class LoginProvider {
    private User user;
    private static LoginProvider instance;

    /**
     * Created lazily on the first call. init must run before isLogin or getUser can reflect the
     * cached user.
     */
    public static LoginProvider getInstance() {
        if (instance == null) {
            instance = new LoginProvider();
        }

        return instance;
    }

    public void init(Context ctx) {
        user = CacheProvider.getInstance().getObject("login_user", User.class);
    }

    public boolean isLogin() {
        return user != null;
    }

    public User getUser() {
        return user;
    }

    public void updateUser(User user) {
        CacheProvider.getInstance().putJson("login_user", user);
    }

    public void login(User user) {
        this.user = user;
        CacheProvider.getInstance().putJson("login_user", user);
        EventBus.getDefault().post(new LoginEvent(true));
    }

    public void login2(User user) {
        this.user = user;
        CacheProvider.getInstance().putJson("login_user", user);
    }

    public void logout() {
        user = null;
        CacheProvider.getInstance().put("login_user", "");
        EventBus.getDefault().post(new LoginEvent(false));
    }

    public int getUserId() {
        // 0 stands for "no signed-in user".
        return user == null ? 0 : user.getId();
    }
}
