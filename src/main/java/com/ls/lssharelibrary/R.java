package com.ls.lssharelibrary;

public final class R {
    public static final class anim {
        public static final int slide_bottom_in=0x7f040013;
        public static final int slide_bottom_out=0x7f040014;
    }
    public static final class color {
        /**  友盟分享颜色  */
        public static final int umeng_socialize_color_group = 0x7f0b0160;
        public static final int umeng_socialize_comments_bg = 0x7f0b0161;
        public static final int umeng_socialize_divider = 0x7f0b0162;
        public static final int umeng_socialize_edit_bg = 0x7f0b0163;
        public static final int umeng_socialize_grid_divider_line = 0x7f0b0164;
        public static final int umeng_socialize_list_item_bgcolor = 0x7f0b0165;
        public static final int umeng_socialize_list_item_textcolor = 0x7f0b0166;
        public static final int umeng_socialize_text_friends_list = 0x7f0b0167;
        public static final int umeng_socialize_text_share_content = 0x7f0b0168;
        public static final int umeng_socialize_text_time = 0x7f0b0169;
        public static final int umeng_socialize_text_title = 0x7f0b016a;
        public static final int umeng_socialize_text_ucenter = 0x7f0b016b;
        public static final int umeng_socialize_ucenter_bg = 0x7f0b016c;
    }
    public static final class dimen {
        public static final int alphabet_size = 0x7f06004e;
        public static final int umeng_socialize_pad_window_height = 0x7f060094;
        public static final int umeng_socialize_pad_window_width = 0x7f060095;

    }
    public static final class drawable {
        public static final int ic_launcher=0x7f020048;

        public static final int umeng_socialize_oauth_check = 0x7f0200a4;
        public static final int umeng_socialize_oauth_check_off = 0x7f0200a5;
        public static final int umeng_socialize_oauth_check_on = 0x7f0200a6;
        public static final int umeng_socialize_qq_off = 0x7f0200a7;
        public static final int umeng_socialize_qq_on = 0x7f0200a8;
        public static final int umeng_socialize_qzone_off = 0x7f0200a9;
        public static final int umeng_socialize_qzone_on = 0x7f0200aa;
        public static final int umeng_socialize_title_back_bt = 0x7f0200ab;
        public static final int umeng_socialize_title_back_bt_normal = 0x7f0200ac;
        public static final int umeng_socialize_title_back_bt_selected = 0x7f0200ad;
        public static final int umeng_socialize_title_right_bt = 0x7f0200ae;
        public static final int umeng_socialize_title_right_bt_normal = 0x7f0200af;
        public static final int umeng_socialize_title_right_bt_selected = 0x7f0200b0;
        public static final int umeng_socialize_title_tab_button_left = 0x7f0200b1;
        public static final int umeng_socialize_title_tab_button_right = 0x7f0200b2;
        public static final int umeng_socialize_title_tab_left_normal = 0x7f0200b3;
        public static final int umeng_socialize_title_tab_left_pressed = 0x7f0200b4;
        public static final int umeng_socialize_title_tab_right_normal = 0x7f0200b5;
        public static final int umeng_socialize_title_tab_right_pressed = 0x7f0200b6;
        public static final int umeng_socialize_wechat = 0x7f0200b7;
        public static final int umeng_socialize_wechat_gray = 0x7f0200b8;
        public static final int umeng_socialize_wxcircle = 0x7f0200b9;
        public static final int umeng_socialize_wxcircle_gray = 0x7f0200ba;

    }
    public static final class id {

        public static final int umeng_socialize_follow = 0x7f0c016f;
        public static final int umeng_socialize_follow_check = 0x7f0c0170;
        public static final int umeng_socialize_titlebar = 0x7f0c016e;
        public static final int progress_bar_parent = 0x7f0c0172;
        public static final int webView = 0x7f0c0171;

        public static final int umeng_socialize_title_bar_leftBt = 0x7f0c0173;
        public static final int umeng_socialize_title_bar_middleTv = 0x7f0c0174;
        public static final int umeng_socialize_title_bar_middle_tab = 0x7f0c0175;
        public static final int umeng_socialize_title_bar_rightBt = 0x7f0c0178;
        public static final int umeng_socialize_title_bar_rightBt_progress = 0x7f0c0179;
        public static final int umeng_socialize_title_middle_left = 0x7f0c0176;
        public static final int umeng_socialize_title_middle_right = 0x7f0c0177;
    }
    public static final class layout {
        public static final int umeng_socialize_oauth_dialog = 0x7f03006a;
        public static final int umeng_socialize_titile_bar = 0x7f03006b;
    }
    public static final class string {
        public static final int app_name=0x7f050023;

        public static final int pull_to_refresh_pull_label = 0x7f0500cf;
        public static final int pull_to_refresh_refreshing_label = 0x7f0500d0;
        public static final int pull_to_refresh_release_label = 0x7f0500d1;
        public static final int pull_to_refresh_tap_label = 0x7f0500d2;

        /**  友盟分享文字  */
        public static final int umeng_example_home_btn_plus = 0x7f05011c;
        public static final int umeng_socialize_back = 0x7f05011d;
        public static final int umeng_socialize_cancel_btn_str = 0x7f05011e;
        public static final int umeng_socialize_comment = 0x7f05011f;
        public static final int umeng_socialize_comment_detail = 0x7f050120;
        public static final int umeng_socialize_content_hint = 0x7f050121;
        public static final int umeng_socialize_friends = 0x7f050122;
        public static final int umeng_socialize_img_des = 0x7f050123;
        public static final int umeng_socialize_login = 0x7f050124;
        public static final int umeng_socialize_login_qq = 0x7f050125;
        public static final int umeng_socialize_msg_hor = 0x7f050126;
        public static final int umeng_socialize_msg_min = 0x7f050127;
        public static final int umeng_socialize_msg_sec = 0x7f050128;
        public static final int umeng_socialize_near_At = 0x7f050129;
        public static final int umeng_socialize_network_break_alert = 0x7f05012a;
        public static final int umeng_socialize_send = 0x7f05012b;
        public static final int umeng_socialize_send_btn_str = 0x7f05012c;
        public static final int umeng_socialize_share = 0x7f05012d;
        public static final int umeng_socialize_share_content = 0x7f05012e;
        public static final int umeng_socialize_text_add_custom_platform = 0x7f05012f;
        public static final int umeng_socialize_text_authorize = 0x7f050130;
        public static final int umeng_socialize_text_choose_account = 0x7f050131;
        public static final int umeng_socialize_text_comment_hint = 0x7f050132;
        public static final int umeng_socialize_text_douban_key = 0x7f050133;
        public static final int umeng_socialize_text_friend_list = 0x7f050134;
        public static final int umeng_socialize_text_loading_message = 0x7f050135;
        public static final int umeng_socialize_text_login_fail = 0x7f050136;
        public static final int umeng_socialize_text_qq_key = 0x7f050137;
        public static final int umeng_socialize_text_qq_zone_key = 0x7f050138;
        public static final int umeng_socialize_text_renren_key = 0x7f050139;
        public static final int umeng_socialize_text_sina_key = 0x7f05013a;
        public static final int umeng_socialize_text_tencent_key = 0x7f05013b;
        public static final int umeng_socialize_text_tencent_no_connection = 0x7f05013c;
        public static final int umeng_socialize_text_tencent_no_install = 0x7f05013d;
        public static final int umeng_socialize_text_tencent_oauth_login_fail = 0x7f05013e;
        public static final int umeng_socialize_text_tencent_version_no_match = 0x7f05013f;
        public static final int umeng_socialize_text_ucenter = 0x7f050140;
        public static final int umeng_socialize_text_unauthorize = 0x7f050141;
        public static final int umeng_socialize_text_visitor = 0x7f050142;
        public static final int umeng_socialize_text_waitting = 0x7f050143;
        public static final int umeng_socialize_text_waitting_message = 0x7f050144;
        public static final int umeng_socialize_text_waitting_qq = 0x7f050145;
        public static final int umeng_socialize_text_waitting_qzone = 0x7f050146;
        public static final int umeng_socialize_text_waitting_redirect = 0x7f050147;
        public static final int umeng_socialize_text_waitting_share = 0x7f050148;
        public static final int umeng_socialize_text_waitting_weixin = 0x7f050149;
        public static final int umeng_socialize_text_waitting_weixin_circle = 0x7f05014a;
        public static final int umeng_socialize_text_waitting_yixin = 0x7f05014b;
        public static final int umeng_socialize_text_waitting_yixin_circle = 0x7f05014c;
        public static final int umeng_socialize_text_weixin_circle_key = 0x7f05014d;
        public static final int umeng_socialize_text_weixin_key = 0x7f05014e;
        public static final int umeng_socialize_tip_blacklist = 0x7f05014f;
        public static final int umeng_socialize_tip_loginfailed = 0x7f050150;
        public static final int umeng_socialize_ucenter_login_title_guide = 0x7f050151;
        public static final int umeng_socialize_ucenter_login_title_platform = 0x7f050152;

    }
    public static final class style {
        public static final int AppBaseTheme = 0x7f070004;

        public static final int AppTheme = 0x7f070081;

        public static final int Theme_UMDefault = 0x7f070127;
        public static final int Theme_UMDialog = 0x7f070128;

        public static final int umeng_socialize_action_bar_item_im = 0x7f07017f;
        public static final int umeng_socialize_action_bar_item_tv = 0x7f070180;
        public static final int umeng_socialize_action_bar_itemlayout = 0x7f070181;
        public static final int umeng_socialize_dialog_animations = 0x7f070182;
        public static final int umeng_socialize_divider = 0x7f070183;
        public static final int umeng_socialize_edit_padding = 0x7f070184;
        public static final int umeng_socialize_list_item = 0x7f070185;
        public static final int umeng_socialize_popup_dialog = 0x7f070186;
    }
}
