package top.melmenix.common.base;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

/**
 * Hooks a screen provides to build its content, handle clicks and open other screens.
 */
public interface UIInterface {
    /**
     * The host activity. A Fragment's own getActivity() implements it, and Kotlin reads it as the
     * activity property.
     */
    @Nullable
    FragmentActivity getActivity();

    /**
     * View的布局文件id
     *
     * @return resId
     */
    int getLayoutId();

    /**
     * View的初始化
     */
    void initView();

    /**
     * 初始化数据
     */
    void initData();

    /**
     * 设置监听事件
     */
    void initListener();

    void processClick(View view);

    void go2Next(@NonNull Class<? extends Activity> cls);

    /**
     * The flag carries a request code and bundle that are stored on the shared enum constant.
     */
    void go2Next(@NonNull Class<? extends Activity> cls, @NonNull ActivityFlag flag);

    View createContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container);
}
