package ls.activity;

import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * <pre>
 * Activity 基类
 * 
 * 子类按需覆写生命周期方法和 {@link #onClick(View)}。
 * 基类不注册 EventBus，也不调用 ButterKnife.bind，由子类自己处理。
 * </pre>
 */
public class LSActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * 默认的点击处理，什么也不做，需要时由子类覆写
     * 
     * @param v
     */
    @Override
    public void onClick(final View v) {
    }

}
