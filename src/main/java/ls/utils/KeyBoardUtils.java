/*
 * Hides the soft keyboard for the given EditText by passing that view's window token to the system
 * input method service.
 */
package ls.utils;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 软键盘工具
 */
public class KeyBoardUtils {

    /**
     * 关闭软键盘
     * 
     * @param editText
     * @param context
     */
    public static void closeKeyboard(final EditText editText, final Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flag 0 asks for the keyboard to be hidden however it was opened, not only when it was
        // opened implicitly.
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

}
