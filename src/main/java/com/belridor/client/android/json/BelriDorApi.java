/*
 * Static request builders for the app's HTTP API. Each method packs its arguments into
 * RequestParams under the server's field names and posts them through AsyncHttpUtils.post to a
 * relative path from the nested Url constants. The caller's handler is passed along, so the
 * response is dealt with there and nothing is returned or parsed here. Passwords pass through
 * MD5.encrypt before sending, and the avatar is JPEG-compressed and Base64-encoded. Several
 * endpoints post null params.
 */
package com.belridor.client.android.json;

import android.graphics.Bitmap;
import android.util.Base64;

import com.google.gson.Gson;
import com.belridor.client.android.http.AsyncHttpUtils;
import com.belridor.client.android.tools.MD5;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.io.ByteArrayOutputStream;

import ls.json.JsonUtils;
import ls.tools.L;

/**
 * http接口一体类
 *
 */
public class BelriDorApi {
    private static final String TAG = BelriDorApi.class.getSimpleName();
    /**
     * Shared, mutable static Gson built by JsonUtils.init(). Both response handler classes above
     * parse through it, so replacing or reconfiguring it changes every response parse.
     */
    public static Gson mGson = JsonUtils.init();

    /**
     * 第三方微信或QQ登录
     *
     * @param authData 授权数据
     * @param token    登录token
     * @param openid   登录id
     * @param type
     * @param handler
     */
    public static void httpAuthLogin(String authData, String token, String openid, Integer type, AsyncHttpResponseHandler handler) {
        // The auth payload, token, openid and type go as four separate fields; type is forwarded
        // unchanged.
        RequestParams params = new RequestParams();
        params.put("auth_data", authData);
        params.put("access_token", token);
        params.put("openid", openid);
        params.put("type", type);

        AsyncHttpUtils.post(Url.USER_AUTH_LOGIN, params, handler);
    }

    /**
     * 获取会员信息
     *
     * @param handler
     */
    public static void httpGetUserInfo(AsyncHttpResponseHandler handler) {
        // This posts with null params, so the request carries no fields of its own.
        AsyncHttpUtils.post(Url.MEMBER_GET_USER_INFO, null, handler);
    }

    /**
     * 修改会员名
     */
    public static void httpUpdateUserNick(String username, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        // The new nickname is sent under the key "username", not a nick key.
        params.put("username", username);

        AsyncHttpUtils.post(Url.MEMBER_UPDATE_USER_INFO, params, handler);
    }

    /**
     * 修改会员性别
     */
    public static void httpUpdateUserSex(Integer sex, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        // sex is forwarded as an Integer with no range check here.
        params.put("sex", sex);

        AsyncHttpUtils.post(Url.MEMBER_UPDATE_USER_SEX, params, handler);
    }

    /**
     * 修改用户头像
     */
    public static void httpUpdatePic(Bitmap head_pic, AsyncHttpResponseHandler handler) throws Exception {
        //将headPic编码
        String strPic = null;
        // A null bitmap skips encoding, and head_pic is then put with a null value.
        if (head_pic != null) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // JPEG quality 100 is the library maximum. The image is held in memory twice, as raw
            // bytes and again as Base64.
            head_pic.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
            byte[] bt = out.toByteArray();
            // Base64.DEFAULT inserts line breaks into the output, and they stay in the posted
            // string.
            byte[] encode = Base64.encode(bt, Base64.DEFAULT);

            // Base64 output is ASCII, so building the String with the default charset gives the
            // same text.
            strPic = new String(encode);
        }

        RequestParams params = new RequestParams();
        params.put("head_pic", strPic);

        AsyncHttpUtils.post(Url.MEMBER_UPDATE_USER_HEADPIC, params, handler);
    }

    /**
     * 绑定手机
     */
    public static void httpBindPhone(String phone, Integer pCode, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("phone", phone);
        params.put("phone_code", pCode);

        AsyncHttpUtils.post(Url.MEMBER_BIND_USER_PHONE, params, handler);
    }

    /**
     * 修改手机密码
     */
    public static void httpUpdatePwd(String oldPwd, String pwd, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        // Both the old and the new password pass through MD5.encrypt, so the plain text never goes
        // into the params.
        params.put("old_pwd", MD5.encrypt(oldPwd));
        params.put("pwd", MD5.encrypt(pwd));

        AsyncHttpUtils.post(Url.MEMBER_UPDATE_USER_PASSWORD, params, handler);
    }

    /**
     * 收货地址
     */
    public static void httpGetAddress(int addressId, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        // The address id is sent as "aid", the same key used by update, delete and set-default.
        params.put("aid", addressId);

        AsyncHttpUtils.post(Url.ADDRESS_GETADDRESS, params, handler);
    }

    /**
     * 添加地址信息
     */
    public static void httpAddAddress(String username, String phone, Integer postCode, Integer areaId,
                                      String address, Integer isDefault, AsyncHttpResponseHandler handler) {
        // areaId is unboxed for the comparison, so it must be non-null. A value of 0 or below
        // sends area_id as null; for example, 0 gives null and 35 gives "35".
        String strAreaId = null;
        if (areaId > 0)
            strAreaId = "" + areaId;

        L.i(TAG, "   username=" + username + "    phone=" + phone + "    post_code=" + postCode + "     area_id=" + areaId + "     address=" + address + "     is_default=" + isDefault);
        RequestParams params = new RequestParams();
        params.put("username", username);
        params.put("phone", phone);
        params.put("post_code", postCode);
        params.put("area_id", strAreaId);
        params.put("address", address);
        // is_default goes as decimal text (1 becomes "1"), while the update request puts the
        // Integer itself.
        params.put("is_default", "" + isDefault);

        AsyncHttpUtils.post(Url.ADDRESS_ADDADDRESS, params, handler);
    }

    /**
     * 更新地址信息
     */
    public static void httpUpdateAddress(Integer aid, String username, String phone, Integer postCode, Integer areaId,
                                         String address, Integer isDefault, AsyncHttpResponseHandler handler) {
        L.i(TAG, "   username=" + username + "    phone=" + phone + "    post_code=" + postCode + "     area_id=" + areaId + "     address=" + address + "     is_default=" + isDefault);
        RequestParams params = new RequestParams();
        // An update carries the address id plus the same fields as add. Here area_id is sent as
        // the Integer with no mapping of non-positive values.
        params.put("aid", aid);

        params.put("username", username);
        params.put("phone", phone);
        params.put("post_code", postCode);
        params.put("area_id", areaId);
        params.put("address", address);
        params.put("is_default", isDefault);

        AsyncHttpUtils.post(Url.ADDRESS_UPDATEADDRESS, params, handler);
    }

    /**
     * 删除地址信息
     */
    public static void httpDeleteAddress(int addressId, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("aid", addressId);

        // Delete posts only the aid; the result arrives in the handler.
        AsyncHttpUtils.post(Url.ADDRESS_DELETEADDRESS, params, handler);
    }

    /**
     * 设为默认地址
     */
    public static void httpSetDefaultAddress(int addressId, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("aid", addressId);

        // Set-default also sends only the aid.
        AsyncHttpUtils.post(Url.ADDRESS_SET_DEFAULT_ADDRESS, params, handler);
    }

    /**
     * 登录
     *
     * @param username
     * @param password
     * @param handler
     */
    public static void login(String username, String password, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("username", username);
        // The password passes through MD5.encrypt, as in register, findPassword and httpUpdatePwd.
        params.put("pwd", MD5.encrypt(password));
        AsyncHttpUtils.post(Url.USER_LOGIN, params, handler);
    }

    /**
     * 注册
     */
    public static void register(String mobile, int code, String repassword, String invite_code,
                                AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("phone", mobile);
        // The code goes as an int under "code". The repassword argument, after MD5.encrypt,
        // becomes "pwd", and invite_code is forwarded unchanged.
        params.put("code", code);
        params.put("pwd", MD5.encrypt(repassword));
        params.put("invite_code", invite_code);

        AsyncHttpUtils.post(Url.USER_REGISTER, params, handler);
    }

    /**
     * 获取验证码
     */
    public static void getCode(String mobile, int source, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("phone", mobile);
        // source is forwarded unchanged as an int beside the phone number.
        params.put("source", source);
        AsyncHttpUtils.post(Url.USER_GET_CODE, params, handler);
    }

    /**
     * 验证验证码
     */
    public static void verifyCode(String mobile, Integer code, int type, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("phone", mobile);
        params.put("code", code);
        // Phone, code and an int type are sent together to the verify path.
        params.put("type", type);

        AsyncHttpUtils.post(Url.USER_VERIFY_CODE, params, handler);
    }

    /**
     * 找回密码
     *
     */
    public static void findPassword(String phone, String password, Integer code, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("phone", phone);
        // The new password passes through MD5.encrypt under "pwd", the same key that register
        // uses.
        params.put("pwd", MD5.encrypt(password));
        params.put("code", code);
        AsyncHttpUtils.post(Url.USER_FIND_PASSWORD, params, handler);
    }

    /**
     * 退出登录
     */
    public static void logout(AsyncHttpResponseHandler handler) {
        // Logout, like httpGetUserInfo, posts with null params.
        AsyncHttpUtils.post(Url.USER_LOGOUT, null, handler);
    }

    /**
     * 反馈意见提交
     *
     * @param link
     * @param suggest
     * @param handler
     */
    public static void httpSurvey(String link, String suggest, AsyncHttpResponseHandler handler) {

        RequestParams params = new RequestParams();
        // Empty strings become null for both fields. Other values, including text made only of
        // spaces, pass unchanged; for example, "" gives null and " " stays " ".
        params.put("link", "".equals(link) ? null : link);
        params.put("suggest", "".equals(suggest) ? null : suggest);

        AsyncHttpUtils.post(Url.USER_SURVEY, params, handler);
    }

    /**
     * 设计师列表
     */
    public static void httpSjsGetSjsList(Integer page, Integer cid, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        // page and cid are forwarded as Integers under those same keys.
        params.put("page", page);
        params.put("cid", cid);

        AsyncHttpUtils.post(Url.DES_GET_DESLIST, params, handler);
    }

    /**
     * 设计师分类
     */
    public static void httpSjsGetSjsCate(AsyncHttpResponseHandler handler) {

        // The category list takes no parameters.
        AsyncHttpUtils.post(Url.DES_GET_CATE, null, handler);
    }

    /**
     * 这个设计师的设计
     */
    public static void httpSjsGetSjsWorks(Integer cid, String keyword, Integer designerId, Integer page, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        // Four fields: page, cid, keyword and designer_id, all forwarded unchanged.
        params.put("page", page);
        params.put("cid", cid);
        params.put("keyword", keyword);
        params.put("designer_id", designerId);
        AsyncHttpUtils.post(Url.DES_GET_DES_WORKS, params, handler);
    }

    /**
     * 设置关注设计师
     *
     * @param designerId
     * @param type
     * @param handler
     */
    public static void httpSjsSetAttent(Integer designerId, Integer type, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        // type is forwarded unchanged together with designer_id.
        params.put("type", type);
        params.put("designer_id", designerId);

        AsyncHttpUtils.post(Url.DES_SET_ATTENT, params, handler);
    }

    /**
     * 某设计师粉丝列表
     *
     * @param designerId
     * @param page
     * @param handler
     */
    public static void httpSjsGetFans(Integer designerId, Integer page, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        // Page number and designer id for the fan list.
        params.put("page", page);
        params.put("designer_id", designerId);

        AsyncHttpUtils.post(Url.DES_GET_FANS, params, handler);
    }

    /**
     * 获取评论列表
     *
     * @param gid
     * @param commentId
     * @param type
     * @param page
     * @param handler
     */
    public static void httpComGetList(Integer gid, Integer commentId, Integer type, Integer page,
                                      AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        // page, gid, type and comment_id. httpComSetCom sends the last three too, with the comment
        // text in place of page.
        params.put("page", page);
        params.put("gid", gid);
        params.put("type", type);
        params.put("comment_id", commentId);

        AsyncHttpUtils.post(Url.COMMENT_GET_LIST, params, handler);
    }

    /**
     * 提交评论
     *
     * @param gid
     * @param commentId
     * @param type
     * @param content
     * @param handler
     */
    public static void httpComSetCom(Integer gid, Integer commentId, Integer type, String content,
                                     AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        // The text goes under the plural key "contents"; the other three keys match
        // httpComGetList.
        params.put("contents", content);
        params.put("gid", gid);
        params.put("type", type);
        params.put("comment_id", commentId);

        AsyncHttpUtils.post(Url.COMMENT_SET_COM, params, handler);
    }

    /**
     * 热门搜索
     */
    public static void httpSjsGetSjsHot(AsyncHttpResponseHandler handler) {
        AsyncHttpUtils.post(Url.DES_GET_HOT, null, handler);
    }

    /**
     * 我关注的模型列表
     */
    public static void httpDesGetAttentGoods(Integer gid, Integer uid, Integer page, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        // page, gid and uid are forwarded unchanged.
        params.put("page", page);
        params.put("gid", gid);
        params.put("uid", uid);
        AsyncHttpUtils.post(Url.DES_GET_ATTENT_GOOD, params, handler);
    }

    /**
     * 关注或删除模型
     *
     * @param gid
     * @param type
     * @param handler
     */
    public static void httpDesSetAttentGoods(Integer gid, Integer type, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("gid", gid);
        // gid with an unchanged type field, as in httpSjsSetAttent.
        params.put("type", type);
        AsyncHttpUtils.post(Url.DES_SET_ATTENT_GOODS, params, handler);
    }

    /**
     * 某模型详情
     *
     * @param gid
     * @param handler
     */
    public static void httpDesGetDesignGoodsInfo(Integer gid, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        // Only the model's gid is sent.
        params.put("gid", gid);
        AsyncHttpUtils.post(Url.DES_GET_DESIGN_GOODS_INFO, params, handler);
    }

    /**
     * 获取设计师详情
     *
     * @param designerId
     * @param handler
     */
    public static void httpDesGetDesignInfo(Integer designerId, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        // Only designer_id is sent.
        params.put("designer_id", designerId);
        AsyncHttpUtils.post(Url.DES_GET_DESIGNER_INFO, params, handler);
    }

    /**
     * 各个设计数量统计
     *
     * @param uid
     * @param handler
     */
    public static void httpDesGetDesignCount(Integer uid, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        // Only uid is sent.
        params.put("uid", uid);
        AsyncHttpUtils.post(Url.DES_GET_DESIGN_COUNT, params, handler);
    }

    /**
     * 我关注的设计师列表
     *
     * @param page
     * @param handler
     */
    public static void httpDesGetAttentDes(Integer page, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        // Only the page number is sent for the followed-designer list.
        params.put("page", page);
        AsyncHttpUtils.post(Url.DES_GET_ATTENT_DESIGNER, params, handler);
    }

    /**
     * 获取设计师关联的设计
     *
     * @param gid
     * @param handler
     */
    public static void httpDesGetDesignSupport(Integer gid, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        // Only gid is sent.
        params.put("gid", gid);
        AsyncHttpUtils.post(Url.DES_GET_DES_SUPPORT, params, handler);
    }

    /**
     * 支付订单
     *
     * @param payType   未使用，pay_type固定为"wx"
     */
    public static void httpDesGetDesignOrder(Integer workId, Integer payType,
                                             Integer aid, String remark, String orderNo,
                                             AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        // works_id, aid, remark and order_no are forwarded unchanged.
        params.put("works_id", workId);
        params.put("pay_type", "wx");
        params.put("aid", aid);
        params.put("remark", remark);
        params.put("order_no", orderNo);
        AsyncHttpUtils.post(Url.DES_PAY_ORDER, params, handler);
    }

    /**
     * 获取分类上搞修填写内容
     *
     * @param handler
     */
    public static void httpDesGetDesignCid(AsyncHttpResponseHandler handler) {
        // Posts with null params.
        AsyncHttpUtils.post(Url.DES_GET_DES_CID, null, handler);
    }

    /**
     * 获取当前会员设计打赏的列表
     *
     * @param uid
     * @param page
     * @param handler
     */
    public static void httpDesGetUserSupport(Integer uid, Integer page, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        // uid and page are forwarded unchanged.
        params.put("uid", uid);
        params.put("page", page);
        AsyncHttpUtils.post(Url.DES_GET_USER_SUPPORT, params, handler);
    }


    /**
     * 接口url
     */
    public static final class Url {
        /**
         * 第三方 微信或qq登录
         */
        public static final String USER_AUTH_LOGIN = "user/auhtLogin";
        /**
         * 登录
         */
        public static final String USER_LOGIN = "user/login";
        /**
         * Used by register, which sends phone, code, pwd after MD5.encrypt, and invite_code. Paths
         * in this class have no leading slash.
         */
        public static final String USER_REGISTER = "user/register";
        /**
         * 获取验证码
         */
        public static final String USER_GET_CODE = "user/sendCode";
        /**
         * Used by verifyCode, which sends phone, code and type.
         */
        public static final String USER_VERIFY_CODE = "user/verifyCode";
        /**
         * Used by findPassword, which sends phone, pwd after MD5.encrypt, and code.
         */
        public static final String USER_FIND_PASSWORD = "user/findPwd";
        /**
         * Used by logout, which posts no parameters.
         */
        public static final String USER_LOGOUT = "user/logout";
        /**
         * 意见反馈
         */
        public static final String USER_SURVEY = "user/survey";

        /**
         * 获取会员信息
         */
        public static final String MEMBER_GET_USER_INFO = "member/getUserInfo";
        /**
         * 修改会员名
         */
        public static final String MEMBER_UPDATE_USER_INFO = "member/upUserInfo";
        /**
         * 修改会员性别
         */
        public static final String MEMBER_UPDATE_USER_SEX = "member/upUserSex";
        /**
         * 修改用户头像
         */
        public static final String MEMBER_UPDATE_USER_HEADPIC = "member/upUserHeadPic";
        /**
         * 绑定手机
         */
        public static final String MEMBER_BIND_USER_PHONE = "member/bindUserPhone";
        /**
         * 修改手机密码
         */
        public static final String MEMBER_UPDATE_USER_PASSWORD = "member/upUserPwd";

        /**
         * 收货地址
         *
         */
        public static final String ADDRESS_GETADDRESS = "address/getAddrData";
        /**
         * 添加地址信息
         */
        public static final String ADDRESS_ADDADDRESS = "address/addUserAddr";
        /**
         * 更新地址信息
         */
        public static final String ADDRESS_UPDATEADDRESS = "address/upUserAddr";
        /**
         * 删除地址信息
         */
        public static final String ADDRESS_DELETEADDRESS = "address/delUserAddr";
        /**
         * 设为默认地址
         */
        public static final String ADDRESS_SET_DEFAULT_ADDRESS = "address/setDefaultAddr";

        /**
         * 系统通知
         */
        public static final String MEMBER_NOTICE = "member/getUserNotice";
        /**
         * 消息列表
         */
        public static final String MEMBER_MESSAGE = "member/getUserMessage";
        /**
         * 删除消息列表
         */
        public static final String MEMBER_DELETE_MESSAGE = "member/delUserMessage";
        /**
         * 猜你喜欢 礼包
         */
        public static final String MEMBER_GUESS_GIFT = "member/getUserGuessGift";

        /**
         * 设计师列表
         */
        public static final String DES_GET_DESLIST = "designer/getDesignerList";
        /**
         * 设计师分类
         */
        public static final String DES_GET_CATE = "designer/getDesignCategory";
        /**
         * 这个设计师的设计
         */
        public static final String DES_GET_DES_WORKS = "designer/getDesignGoods";

        /**
         * Used by httpComGetList to fetch a page of comments.
         */
        public static final String COMMENT_GET_LIST = "comment/getCommentList";
        /**
         * Used by httpComSetCom to submit comment text under "contents".
         */
        public static final String COMMENT_SET_COM = "comment/setComment";

        /**
         * 设置关注设计师
         */
        public static final String DES_SET_ATTENT = "designer/setAttentDesigner";
        /**
         * 某设计师粉丝列表
         */
        public static final String DES_GET_FANS = "designer/getDesignerFans";
        /**
         * 热门搜索
         */
        public static final String DES_GET_HOT = "designer/getDesignHotWord";

        /**
         * 我关注的模型
         */
        public static final String DES_GET_ATTENT_GOOD = "designer/getAttentGoods";
        /**
         * 关注或取消模型
         */
        public static final String DES_SET_ATTENT_GOODS = "designer/setAttentGoods";

        /**
         * 模型详情信息
         */
        public static final String DES_GET_DESIGN_GOODS_INFO = "designer/getDesignGoodsItem";
        /**
         * 设计师详情
         */
        public static final String DES_GET_DESIGNER_INFO = "designer/getDesignerItem";
        /**
         * 各个设计数量统计
         */
        public static final String DES_GET_DESIGN_COUNT = "designer/getDesignerValNum";

        /**
         * 我关注的设计师
         */
        public static final String DES_GET_ATTENT_DESIGNER = "designer/getAttentDesigner";
        /**
         * 设计师关联的设计
         */
        public static final String DES_GET_DES_SUPPORT = "designer/getDesignSupport";
        /**
         * 支付订单
         */
        public static final String DES_PAY_ORDER = "designer/payDesignOrder";
        /**
         * 获取分类上搞修填写内容
         */
        public static final String DES_GET_DES_CID = "designer/getDesignerCidInfo";
        /**
         * 获取当前用户打赏的列表
         */
        public static final String DES_GET_USER_SUPPORT = "designer/getUserSupportDdesigner";

    }
}
