package ls.utils;

import android.app.Activity;

import butterknife.ButterKnife;
import de.greenrobot.event.EventBus;

/**
 * ButterKnife 绑定与 EventBus 注册
 */
public class FrameUtils {

    /**
     * 绑定 view 并注册 EventBus，在 onCreate 的 setContentView 之后调用
     * 
     * @param activity
     */
    public static void bind(final Activity activity) {
        ButterKnife.bind(activity);
        if (!EventBus.getDefault().isRegistered(activity)) {
            EventBus.getDefault().register(activity);
        }
    }

    /**
     * 与 {@link #bind(Activity)} 相反，在 onDestroy 中调用
     * 
     * @param activity
     */
    public static void unBind(final Activity activity) {
        ButterKnife.unbind(activity);
        if (EventBus.getDefault().isRegistered(activity)) {
            EventBus.getDefault().unregister(activity);
        }
    }

}
