package com.melrivel.wallpager.manager;

import android.content.Context;
import android.content.SharedPreferences;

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
        return preferences().contains("username");
    }

    public SignInService.User getCurrentUser() {
        SharedPreferences preferences = preferences();
        return new SignInService.User(preferences.getString("loginType", null),
                preferences.getString("nickName", null), preferences.getString("username", null));
    }

    public void login(SignInService.User user) {
        preferences().edit().putString("loginType", user.getLoginType()).putString("nickName", user.getNickName())
                .putString("username", user.getUsername()).apply();
    }

    public void logout() {
        preferences().edit().clear().apply();
    }
}
