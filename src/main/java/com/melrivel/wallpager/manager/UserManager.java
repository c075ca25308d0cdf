/*
 * Keeps the logged-in user as one tab-separated string in a private preferences file: login writes
 * loginType, nickName and username, getCurrentUser splits them back in that order, and isLogin
 * only checks that the key exists.
 */
package com.melrivel.wallpager.manager;

import android.content.*;

import com.melrivel.wallpager.App;

import signin.SignInService;

public class UserManager {
    private static final UserManager instance = new UserManager();

    public static UserManager getInstance() {
        return instance;
    }

    private SharedPreferences preferences() {
        return App.getInstance().getSharedPreferences("user", Context.MODE_PRIVATE);
    }

    public boolean isLogin() {
        return preferences().contains("user");
    }

    public SignInService.User getCurrentUser() {
        // The limit of 3 keeps any tab in the username inside the last field; with nothing stored,
        // the default yields three empty strings.
        String[] user = preferences().getString("user", "\t\t").split("\t", 3);
        return new SignInService.User(user[0], user[1], user[2]);
    }

    public void login(SignInService.User user) {
        preferences().edit().putString("user", user.getLoginType() + "\t" + user.getNickName() + "\t" + user.getUsername()).apply();
    }

    public void logout() {
        preferences().edit().clear().apply();
    }
}
