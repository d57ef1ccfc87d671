package top.melmenix.common.base;

import com.hannesdorfmann.mosby3.mvp.MvpView;
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;

import io.reactivex.disposables.CompositeDisposable;

public class BasePresenter<V extends MvpView> extends MvpBasePresenter<V> {
    private CompositeDisposable mCompositeDisposable;

    /**
     * 添加rx事件至管理
     *
     * @param disposable 事件
     */
    public void addDisposable(io.reactivex.disposables.Disposable disposable) {
        // A new container replaces a missing one, or one that is already disposed; the old one
        // is dropped.
        if (mCompositeDisposable == null || mCompositeDisposable.isDisposed()) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }

    /**
     * 取消所有订阅事件，避免内存泄露
     */
    public void dispose() {
        // Null until the first addDisposable, so calling this earlier does nothing.
        if (mCompositeDisposable != null) {
            mCompositeDisposable.dispose();
        }
    }
}
