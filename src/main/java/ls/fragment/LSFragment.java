package ls.fragment;

import android.content.Context;
import android.support.v4.app.Fragment;

/**
 * <pre>
 * Fragment 基类 (support Fragment)
 * 
 * {@link #getmContext()} 从 onAttach 起返回宿主 Activity，onDetach 后仍保留，
 * 以便之后到达的网络回调使用。
 * </pre>
 */
public class LSFragment extends Fragment {

    /** Context **/
    private Context mContext;

    @Override
    public void onAttach(final Context context) {
        // Set before super, which then calls the onAttach(Activity) that subclasses override.
        mContext = context;
        super.onAttach(context);
    }

    public Context getmContext() {
        return mContext;
    }

}
