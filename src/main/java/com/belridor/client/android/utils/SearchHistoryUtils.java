/*
 * Keeps recent search terms as a single "|"-joined string in SaveParammeter storage. getList
 * splits it, addItem prepends a new term, caps the list at 12 and rejoins it, and clearHistory
 * stores an empty string.
 */
package com.belridor.client.android.utils;

import android.text.TextUtils;

import com.belridor.client.android.tools.SaveParammeter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SearchHistoryUtils {
    private static final String TAG = SearchHistoryUtils.class.getSimpleName();

    public static List<String> getList() {
        String strHis = SaveParammeter.getInstance().getStrHistory();
        if (!TextUtils.isEmpty(strHis)) {
            try {
                // The bar is escaped because split takes a regex. A term that itself contains "|"
                // comes back as separate entries.
                String[] strs = strHis.split("\\|");
                List<String> lis = new ArrayList<String>();
                Collections.addAll(lis, strs);
                return lis;
            } catch (Exception e) {
                clearHistory();
            }

        }
        // Null, not an empty list, means no history, so callers must check for it.
        return null;
    }

    /**
     * Only addItem holds the class lock, which serialises its read-modify-write of the stored
     * string.
     */
    public synchronized static void addItem(String str) {
        if (!TextUtils.isEmpty(str)) {
            List<String> mList = getList();
            if (mList == null) {
                mList = new ArrayList<String>();
            }
            // A term already present is ignored, so it keeps its old position instead of moving to
            // the front.
            if (!mList.contains(str)) {
                mList.add(0, str);// 添加数据
                int mSize = mList.size();
                // For example, 12 stored terms plus a new one make 13, and the last (oldest) is
                // removed to leave 12.
                if (mSize > 12) {
                    mList.remove(mSize - 1);
                    mSize = mList.size();
                }
                StringBuffer sb = new StringBuffer();
                for (int i = 0; i < mSize; i++) {
                    if (i == 0) {
                        sb.append(mList.get(i));
                    } else {
                        sb.append("|" + mList.get(i));
                    }
                }
                SaveParammeter.getInstance().setStrHistory(sb.toString().trim());

            }
        }
    }

    public static void clearHistory() {
        SaveParammeter.getInstance().setStrHistory("");
    }
}
