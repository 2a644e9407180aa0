package com.belridor.client.android.entry;

import com.google.gson.annotations.SerializedName;

/**
 * 会员信息
 * Data of member/getUserInfo. LoginActivity copies every field into SaveParammeter.
 * <p>
 * The numbers are primitive, so a key missing from the response gives 0 instead of a null that
 * would fail on unboxing.
 */
public class UserInfo {

    private int id;
    private String username;

    @SerializedName("head_pic")
    private String headPic;

    private String email;
    private String phone;
    private int score;
    private int sex;
    private double money;

    /**
     * Kept as text; a number in the response is read as its text.
     */
    private String birth;

    @SerializedName("is_up")
    private int isUp;

    private int star;

    /**
     * 0 普通用户，1 卖家，2 设计师（Status.UserType）
     */
    @SerializedName("is_seller")
    private int isSeller;

    public int getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    public String getHeadPic() {
        return headPic;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }

    public int getScore() {
        return score;
    }

    public int getSex() {
        return sex;
    }

    public double getMoney() {
        return money;
    }

    public String getBirth() {
        return birth;
    }

    public int getIsUp() {
        return isUp;
    }

    public int getStar() {
        return star;
    }

    public int getIsSeller() {
        return isSeller;
    }
}
