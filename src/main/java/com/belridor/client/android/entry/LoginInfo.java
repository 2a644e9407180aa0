package com.belridor.client.android.entry;

/**
 * 登录结果
 * Data of user/login and user/auhtLogin. Only username is read.
 */
public class LoginInfo {

    private String username;

    public String getUsername() {
        return username;
    }
}
