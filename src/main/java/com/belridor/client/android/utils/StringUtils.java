/*
 * Static helpers for text. They check input against per-type regexes and show a toast on a
 * mismatch, zero-pad time fields, mask and cut strings from either end, and apply colour, size and
 * click spans to TextViews. They also build display strings from resource prefixes, numbers and
 * units. Date-based helpers take the current time from TimeUtils, and span helpers set the result
 * directly on the given view.
 */
package com.belridor.client.android.utils;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.widget.TextView;

import com.belridor.client.android.R;

import java.math.BigDecimal;
import java.util.regex.Pattern;

import ls.utils.SrceensUtils;
import ls.utils.TimeUtils;
import ls.utils.ToastUtils;

public class StringUtils {
    private static final String TAG = StringUtils.class.getSimpleName();

    /**
     * Returns true only when strInput is non-empty and matches the pattern for checkType. A mismatch
     * shows a toast; empty input shows nothing.
     */
    public static boolean checkFormat(Context mContext, CheckType checkType, String strInput) {
        if (!TextUtils.isEmpty(strInput)) {
            String strFormat = "";
            int errorIndex = 0;
            if (CheckType.ACCOUNT == checkType) {
                // 2 to 24 letters, digits, underscores or Chinese characters: a phone number or a name.
                strFormat = "^[A-Za-z0-9_\\u4e00-\\u9fa5]{2,24}$";
                errorIndex = R.string.error_0;
            } else if (CheckType.PASSWORD == checkType) {
                // 6 to 24 ASCII letters, digits or underscores.
                strFormat = "^[A-Za-z0-9_]{6,24}$";
                errorIndex = R.string.error_invalid_password;
            } else if (CheckType.PHONE == checkType) {
                // Accepts 11 digits starting with 13, 14, 15, 17 or 18; for example, 13812345678
                // matches. Pattern.matches needs the whole input to match, so the partial anchors
                // make no difference.
                strFormat = "^13[0-9]{1}[0-9]{8}$|15[0-9]{1}[0-9]{8}$|18[0-9]{1}[0-9]{8}|14[0-9]{1}[0-9]{8}$|17[0-9]{1}[0-9]{8}$";
                errorIndex = R.string.error_invalid_mobile;
            } else if (CheckType.EMAIL == checkType) {
                strFormat = "^[\\w-]+(\\.[\\w-]+)*@[\\w-]+(\\.[\\w-]+)+$";
                errorIndex = R.string.error_invalid_email;
            }
            if (!Pattern.matches(strFormat, strInput)) {
                ToastUtils.show(mContext, errorIndex);
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * 分\时间的格式化
     *
     * @param mm
     *            0:10
     * @return 00:10
     */
    public static String formatAllTime(String mm) {
        // Only an input with exactly two ":"-separated parts is reformatted; 5:7 gives 05:07,
        // while 1:2:3 and 0: both give 00:00.
        String resultStr = "00:00";
        if (TextUtils.isEmpty(mm)) {
            resultStr = "00:00";
        } else if (mm.split(":").length == 2) {
            String[] mStrs = mm.split(":");
            resultStr = format(mStrs[0]) + ":" + format(mStrs[1]);
        }
        return resultStr;
    }

    /**
     * 时间数值格式化 10-》10 9-》09
     *
     * @param value
     *            (0-999)
     * @return 小于3位的正常直接显示 大于三位的显示
     */
    public static String format(int value) {
        String resultString = value + "";
        // 9 gives 09, 45 stays 45, and both 100 (three digits) and -1 give 00.
        if (value >= 0 && resultString.length() < 3) {
            if (resultString.trim().length() == 1) {
                resultString = "0" + resultString.trim();
            } else {
                resultString = value + "";
            }
        } else {
            resultString = "00";
        }

        return resultString;
    }

    /**
     * 时间数值格式化 10-》10 9-》09
     *
     * @param value
     */
    public static String format(String value) {

        String resultString = "00";
        if (TextUtils.isEmpty(value)) {
            return resultString;
        }
        // " 5" trims to one character and gives 05; longer values are returned untrimmed, so 123
        // stays 123.
        if (value.trim().length() == 1) {
            resultString = "0" + value.trim();
        } else {
            resultString = value + "";
        }
        return resultString;
    }

    /**
     * 获取隐藏的手机号
     *
     * @param phone
     * @return
     */
    public static String getPhone(String phone) {
        String result = null;
        // For 13812345678, the first 3 characters and the last 4 are kept: 138****5678. A
        // 12-character input keeps its first 4. Under 11 characters, the result is null.
        if (!TextUtils.isEmpty(phone) && phone.length() >= 11) {
            result = deleteStringEnd(phone, 8) + "****" + catchStringEnd(phone, 4);
        }
        return result;
    }

    /**
     * 字符串截取(末尾起)
     *
     * @param str
     *            原字符串
     * @param length
     *            截取长度
     * @return
     */
    public static String catchStringEnd(String str, int length) {
        // Null or empty input gives null; a length below 1, or at least the string's length,
        // returns the whole string.
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        if (length < 1) {
            return str;
        }
        String myStr = str;
        int myLength = myStr.length();
        if (myLength <= length) {
            return str;
        }
        return myStr.substring(myLength - length, myLength);
    }

    /**
     * 字符串删除(末尾起)
     *
     * @param str
     *            原字符串
     * @param length
     *            要删除的长度
     * @return
     */
    public static String deleteStringEnd(String str, int length) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        if (length < 1) {
            return str;
        }
        String myStr = str;
        int myLength = myStr.length();
        // Asking to delete as many characters as the string holds, or more, returns it unchanged,
        // not empty.
        if (myLength <= length) {
            return str;
        }

        return myStr.substring(0, myLength - length);
    }

    /**
     * 字符串截取(开头起)
     *
     * @param str
     *            原字符串
     * @param length
     *            截取长度
     * @return
     */
    public static String catchStringStart(String str, int length) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        if (length < 1) {
            return str;
        }
        String myStr = str;
        int myLength = myStr.length();
        // If the string is no longer than the requested length, it is returned as is.
        if (myLength <= length) {
            return str;
        }
        return myStr.substring(0, length);
    }

    /**
     * 改变字符串后部分颜色 以":"分割
     *
     * @param text
     * @param tv
     */
    public static void ChangeTextStyle(Context context, String text, TextView tv) {
        // The first ":" marks the split. With no colon, m_index stays 0 and red starts at index 1.
        // For Price:99, the colon is at 5 and indexes 6 to 8 turn red.
        int m_length = text.length();
        int m_index = 0;
        for (int i = 0;  i < text.length(); i++) {
            if (text.substring(i, i + 1).equals(":")) {
                m_index = i;
                break;
            }
        }
        SpannableString ss = new SpannableString(text);
        ss.setSpan(new ForegroundColorSpan(Color.RED), m_index + 1, m_length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(ss);

        tv.setMovementMethod(LinkMovementMethod.getInstance());

    }

    /**
     * 话题的字体格式
     */
    public static void SetTopic(Context context, TextView tv, String name, String content, ClickableSpan clickableSpan) {
        SpannableString ssName = new SpannableString(name);
        SpannableString ssContent = new SpannableString(content);
        // The click span and grey colour cover the whole name; the content is appended unstyled.
        ssName.setSpan(clickableSpan, 0, ssName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssName.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.text_grey_light_6)), 0,
                ssName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssName.setSpan(new UnderlineSpan(), 0, 0, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The view is cleared first so that repeated calls don't pile up text.
        tv.setText("");
        tv.append(ssName);
        tv.append(ssContent);
        // LinkMovementMethod is what routes taps to the ClickableSpan.
        tv.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * 我猜的标题格式
     *
     * @param tv
     */
    public static void ChangeGuessTitle(TextView tv) {
        String text = tv.getText().toString().trim();
        int m_length = text.length();
        SpannableString ss = new SpannableString(text);
        // The first two characters keep the view's colour and the rest turns red, so the trimmed
        // text needs at least two characters.
        ss.setSpan(new ForegroundColorSpan(Color.RED), 2, m_length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(ss);

        tv.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * 改变字符串后部分颜色和字体大小 以":"分割
     *
     * @param text
     * @param tv
     */
    public static void ChangeSignStyle(Context context, String text, TextView tv) {
        int m_length = text.length();
        int m_index = 0;
        for (int i = 0;  i < text.length(); i++) {
            if (text.substring(i, i + 1).equals(":")) {
                m_index = i;
                break;
            }
        }
        SpannableString ss = new SpannableString(text);
        // The end is m_length - 1, so the last character keeps the default style; in Days:30d,
        // only 30 turns red and larger. The size is 24 times density in pixels.
        ss.setSpan(new ForegroundColorSpan(Color.RED), m_index + 1, m_length - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 字体大小不一样
        ss.setSpan(new AbsoluteSizeSpan((int) (SrceensUtils.getDensity(context) * 24)), m_index + 1, m_length - 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(ss);

        tv.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * 改变星标签的字体格式 最小计算金额 三星级：200
     *
     * @param text
     * @param tv
     */
    public static void ChangeStarStyle(Context context, String text, TextView tv) {
        int m_length = text.length();
        // The first two characters keep their style and the rest becomes black at 16 times density
        // pixels; text under 3 characters is left untouched.
        if (m_length >= 3) {
            int strStart = 2;
            SpannableString ss = new SpannableString(text);
            ss.setSpan(new ForegroundColorSpan(Color.BLACK), strStart, m_length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // 字体大小不一样
            ss.setSpan(new AbsoluteSizeSpan((int) (SrceensUtils.getDensity(context) * 16)), strStart, m_length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv.setText(ss);

            tv.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * 改变数字时分的格式
     *
     * @param text
     * @param tv
     */
    public static void ChangeTimeStyle(Context context, String text, TextView tv) {
        if (text.length() >= 2) {
            int strEnd = 2;
            SpannableString ss = new SpannableString(text);
            ss.setSpan(new ForegroundColorSpan(Color.WHITE), 0, strEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // 字体大小不一样
            ss.setSpan(new AbsoluteSizeSpan((int) (SrceensUtils.getDensity(context) * 28)), 0, strEnd,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Extra line spacing of one density unit, with a 0.8 multiplier, tightens the lines
            // around the enlarged digits.
            tv.setLineSpacing(1.0f * SrceensUtils.getDensity(context), 0.8f);
            tv.setText(ss);
            tv.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * 项目进度
     *
     * @return 进度proportion(小数点后两位)
     */
    public static String getProgress(Context context, double join, double count) {
        if (join < 0 || count < 0) {
            return context.getResources().getString(R.string.pro) + "0.00%";
        }
        String progress ;
        // The int cast truncates to a whole percentage before the scale, so the decimals always
        // read .00; join 1 and count 3 give 33.00%. Join and count both 0 give NaN, which casts to
        // 0.
        double result = (int) (join / count * 100.0);
        BigDecimal bd = new BigDecimal(result).setScale(2, BigDecimal.ROUND_HALF_UP);
        // Since result is a whole number, this only catches 0, which is shown as 0.01%.
        if (result <= 0.01) {
            progress = context.getResources().getString(R.string.pro) + "0.01%";
        } else {
            progress = context.getResources().getString(R.string.pro) + bd + "%";
        }
        return progress;
    }

    /**
     * 支持人数
     *
     * @return 支持人数 100人
     */
    public static String getZhichi(Context context, int count) {
        return context.getResources().getString(R.string.zhichi) + count + "人";
    }

    /**
     * 己筹
     *
     * @return
     */
    public static String getYiChou(Context context, double count) {
        // A double is printed in Java's default form, so 100 appears as 100.0.
        return context.getResources().getString(R.string.yichou) + count + "元";

    }

    /**
     * 目标金额
     *
     * @return
     */
    public static String getTotalPrice(Context context, double count) {
        return context.getResources().getString(R.string.mbje) + count + "元";
    }

    /**
     * 剩余天数
     *
     * @return 剩余天数
     */
    public static String getSyts(Context context, int count) {
        return context.getResources().getString(R.string.syts) + count + "天";
    }

    /**
     * 项目需在tip
     */
    public static String getSelecteTip(Context context, int count, double money) {
        // The 24L makes the product long; 30 days is 2,592,000,000 ms, which is past the int
        // maximum.
        return "项目需在" + TimeUtils.getTime(TimeUtils.getCurrentTimeInLong() + count * 24L * 60L * 60L * 1000L) + "前达到"
                + context.getResources().getString(R.string.symbol_¥) + money + "元目标金额才算成功,否则已支付订单将取消,订单取消时已支持金额将退还到您的个人账户。";

    }

    /**
     * 剩余天数
     *
     * @return 剩余天数
     */
    public static String getSyts(Context context, int count, int createDay) {
        // createDay is in seconds. Elapsed seconds divided by 86400 give whole days, which are
        // subtracted from count; count 30 with 2.5 days elapsed gives 28天, and the value goes
        // negative once time runs out.
        return (count - (TimeUtils.getCurrentTimeInLong() / 1000 - createDay) / (60 * 60 * 24)) + "天";
    }

    /**
     * 配送费用
     *
     * @param context
     * @param count
     * @return
     */
    public static String getPsyf(Context context, double count) {
        // Only a positive fee is printed; zero or less shows the free-shipping text.
        return count > 0 ? context.getResources().getString(R.string.psfy) + " " + count : context.getResources().getString(R.string.psfy) + " 免运费";
    }

    /**
     * 预计红包发货时间
     * @param context
     * @param count
     * @return
     */
    public static String getYjhbfhsj(Context context, int count) {
        return context.getResources().getString(R.string.yjhbfhsj) + " " + count + "天内";
    }

    /**
     * 剩余人数
     * @param context
     * @param totalcount  总数
     * @param supNum 已支持数
     * @return
     */
    public static String getSyrs(Context context, int totalcount,int supNum) {
        // Remaining is total minus supported, with no floor at zero.
        return "剩余" + (totalcount  - supNum) + "人"+"(已有"+supNum+"人支持)";
    }

    /**
     * 改变字符串前部分颜色以":"分割
     *
     * @param text
     * @param tv
     */
    public static void ChangeSjsPay(Context context, String text, TextView tv) {
        int m_length = text.length();
        int m_index = 0;
        // Grey runs from the start through the first colon; with no colon, only the first
        // character turns grey.
        for (int i = 0; i < m_length; i++) {
            if (text.substring(i, i + 1).equals(":")) {
                m_index = i;
                break;
            }
        }
        SpannableString ss = new SpannableString(text);
        ss.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.text_grey_light_6)), 0, m_index + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(ss);

        tv.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Selects which pattern and error message checkFormat uses.
     */
    public enum CheckType {
        ACCOUNT, // 帐号
        PASSWORD, // 密码
        PHONE, // 手机号码
        EMAIL,
    }

}
