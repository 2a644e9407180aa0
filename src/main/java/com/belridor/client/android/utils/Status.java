/*
 * Pairs each follow state (0 or 1) and each user kind (0, 1 or 2) with a fixed int code, read
 * through getState and getType.
 */
package com.belridor.client.android.utils;

public class Status {
    public enum IsAttent {
        UNATTENT(0), // 取消关注
        ATTENTED(1);// 已经关注

        private int state;

        private IsAttent(int state) {
            this.state = state;
        }

        public int getState() {
            return this.state;
        }
    }

    public enum UserType {
        USER(0), // 普通用户
        SELLER(1), // 卖家
        DESIGNER(2); // 设计师

        private int type;

        private UserType(int type) {
            this.type = type;
        }

        public int getType() {
            return this.type;
        }
    }
}
