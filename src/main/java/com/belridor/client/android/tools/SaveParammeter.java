/*
 * Reads and writes app settings, the saved login account and the fetched user profile as keys in
 * one private SharedPreferences file. Each setter uses apply(), which updates the in-memory values
 * at once and writes the file in the background, so a getter right after a setter sees the new
 * value. The profile keys are grouped in USER_KEYS so clearInfo can drop them in one edit while
 * settings and account keys remain. checkIfLogin derives the login state from the user id alone.
 */
package com.belridor.client.android.tools;

import android.content.Context;
import android.content.SharedPreferences;

import com.belridor.client.android.BelriDorApplication;

/**
 * 本地保存的参数（SharedPreferences）
 * <p>
 * One instance over one preferences file. getInstance(Context) is called first by the
 * Application and binds the instance to its preferences; getInstance() falls back to the
 * Application context when nothing made the instance yet. Every getter reads the file, so an
 * instance kept in a field sees later changes.
 * <p>
 * The login state here is local: it says the user info was fetched after a login. The server
 * session is the HTTP cookie (see AsyncHttpUtils).
 */
public class SaveParammeter {

    /**
     * Changing this name points every getter at a new, empty file, so all saved values fall back
     * to their defaults.
     */
    private static final String PREFS_NAME = "belridor_parameter";

    // 应用设置
    private static final String IF_FIRST = "ifFirst";
    private static final String IF_ACCEPT_MESSAGE = "ifAcceptMessage";
    private static final String STR_HISTORY = "strHistory";

    // 登录账号
    private static final String STR_USER_NAME = "strUserName";
    private static final String STR_USER_PASS = "strUserPass";
    private static final String LOGIN_BY_THREE = "loginByThree";
    private static final String IF_LOGOUT = "ifLogout";

    // 用户信息（来自 member/getUserInfo），clearInfo() 清除这些
    private static final String USER_ID = "userId";
    private static final String M_USERNAME = "mUsername";
    private static final String M_HEAD_PIC = "mHeadPic";
    private static final String M_EMAIL = "mEmail";
    private static final String M_PHONE = "mPhone";
    private static final String M_SCORE = "mScore";
    private static final String M_SEX = "mSex";
    private static final String M_MONEY = "mMoney";
    private static final String M_BIRTH = "mBirth";
    private static final String M_ISUP = "mIsup";
    private static final String M_STAR = "mStar";
    /**
     * The stored key text differs from the constant's name; changing the string would lose user
     * types already saved under it.
     */
    private static final String USER_TYPE = "usreType";

    /**
     * Must list every profile key, since a key missing here survives clearInfo and the next user
     * would read the previous user's value.
     */
    private static final String[] USER_KEYS = {USER_ID, M_USERNAME, M_HEAD_PIC, M_EMAIL, M_PHONE, M_SCORE, M_SEX,
            M_MONEY, M_BIRTH, M_ISUP, M_STAR, USER_TYPE};

    private static SaveParammeter instance = null;

    private final SharedPreferences sp;

    private SaveParammeter(Context context) {
        // Uses the application context, so the instance holds no Activity whichever context the
        // caller passed.
        sp = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized SaveParammeter getInstance(Context context) {
        // Each call builds a fresh instance and replaces the static one; all instances read the
        // same file, so older references still see the same values.
        instance = new SaveParammeter(context);
        return instance;
    }

    public static SaveParammeter getInstance() {
        // With no instance yet, this builds one from the Application context, so it works before
        // anything called getInstance(Context).
        return instance != null ? instance : getInstance(BelriDorApplication.getmContext());
    }

    /**
     * 是否已登录：登录后取到的用户 id 已保存。
     */
    public boolean checkIfLogin() {
        // A missing key gives 0, so a cleared or never-logged-in state reads false; after
        // setUserId(42) it is true, and after clearInfo() it is false again.
        return sp.getInt(USER_ID, 0) > 0;
    }

    /**
     * 清除用户信息。保存的登录账号和密码（自动填写用）以及应用设置保留。
     */
    public void clearInfo() {
        SharedPreferences.Editor editor = sp.edit();
        for (String key : USER_KEYS) {
            editor.remove(key);
        }
        // All removals go in one apply, so a reader sees either the whole profile or none of it.
        editor.apply();
    }

    /**
     * 是否第一次启动（显示引导页），默认 true。
     */
    public boolean isIfFirst() {
        // Stays true until setIfFirst(false), so a fresh install or cleared app data shows the
        // guide again.
        return sp.getBoolean(IF_FIRST, true);
    }

    public void setIfFirst(boolean ifFirst) {
        sp.edit().putBoolean(IF_FIRST, ifFirst).apply();
    }

    /**
     * 是否接收消息，默认 true。
     */
    public boolean getIfAcceptMessage() {
        return sp.getBoolean(IF_ACCEPT_MESSAGE, true);
    }

    public void setIfAcceptMessage(boolean ifAcceptMessage) {
        sp.edit().putBoolean(IF_ACCEPT_MESSAGE, ifAcceptMessage).apply();
    }

    /**
     * 搜索历史，以 "|" 连接，默认 ""。
     */
    public String getStrHistory() {
        return sp.getString(STR_HISTORY, "");
    }

    public void setStrHistory(String strHistory) {
        sp.edit().putString(STR_HISTORY, strHistory).apply();
    }

    /**
     * 登录账号，默认 ""。
     */
    public String getStrUserName() {
        return sp.getString(STR_USER_NAME, "");
    }

    public void setStrUserName(String strUserName) {
        sp.edit().putString(STR_USER_NAME, strUserName).apply();
    }

    /**
     * 登录密码（明文，用于自动填写和修改密码时的旧密码校验），默认 ""。
     */
    public String getStrUserPass() {
        return sp.getString(STR_USER_PASS, "");
    }

    public void setStrUserPass(String strUserPass) {
        sp.edit().putString(STR_USER_PASS, strUserPass).apply();
    }

    /**
     * 最近一次是否第三方登录，默认 false。
     */
    public boolean isLoginByThree() {
        return sp.getBoolean(LOGIN_BY_THREE, false);
    }

    public void setLoginByThree(boolean loginByThree) {
        sp.edit().putBoolean(LOGIN_BY_THREE, loginByThree).apply();
    }

    /**
     * 第三方登录后是否还要提示绑定手机，默认 true。
     */
    public boolean isIfLogout() {
        return sp.getBoolean(IF_LOGOUT, true);
    }

    public void setIfLogout(boolean ifLogout) {
        sp.edit().putBoolean(IF_LOGOUT, ifLogout).apply();
    }

    public void setUserId(int userId) {
        sp.edit().putInt(USER_ID, userId).apply();
    }

    public String getmUsername() {
        return sp.getString(M_USERNAME, "");
    }

    public void setmUsername(String mUsername) {
        sp.edit().putString(M_USERNAME, mUsername).apply();
    }

    public String getmHeadPic() {
        return sp.getString(M_HEAD_PIC, "");
    }

    public void setmHeadPic(String mHeadPic) {
        sp.edit().putString(M_HEAD_PIC, mHeadPic).apply();
    }

    public void setmEmail(String mEmail) {
        sp.edit().putString(M_EMAIL, mEmail).apply();
    }

    public String getmPhone() {
        return sp.getString(M_PHONE, "");
    }

    public void setmPhone(String mPhone) {
        sp.edit().putString(M_PHONE, mPhone).apply();
    }

    public void setmScore(int mScore) {
        sp.edit().putInt(M_SCORE, mScore).apply();
    }

    /**
     * 性别，默认 0。
     */
    public int getmSex() {
        return sp.getInt(M_SEX, 0);
    }

    public void setmSex(int mSex) {
        sp.edit().putInt(M_SEX, mSex).apply();
    }

    /**
     * Stored with putFloat, so any reader of this key must use getFloat; a getter of another type
     * on the same key throws ClassCastException.
     */
    public void setmMoney(float mMoney) {
        sp.edit().putFloat(M_MONEY, mMoney).apply();
    }

    public void setmBirth(String mBirth) {
        sp.edit().putString(M_BIRTH, mBirth).apply();
    }

    public void setmIsup(int mIsup) {
        sp.edit().putInt(M_ISUP, mIsup).apply();
    }

    public void setmStar(int mStar) {
        sp.edit().putInt(M_STAR, mStar).apply();
    }

    /**
     * 用户类型：0 普通用户，1 卖家，2 设计师（Status.UserType），默认 0。
     */
    public int getUserType() {
        return sp.getInt(USER_TYPE, 0);
    }

    public void setUserType(int userType) {
        sp.edit().putInt(USER_TYPE, userType).apply();
    }
}
