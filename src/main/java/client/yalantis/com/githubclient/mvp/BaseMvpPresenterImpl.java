package client.yalantis.com.githubclient.mvp;

import com.elvishew.xlog.XLog;
import com.prirara.common.mpass.http.RequestUtil;
import com.trello.rxlifecycle2.LifecycleTransformer;

import java.lang.reflect.ParameterizedType;
import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Holds the attached view and the RPC service S (the second type argument, read from the direct
 * subclass). request runs the api call off the main thread and hands its result, or its error, to
 * the callbacks on the main thread while the view's lifecycle lasts.
 */
public class BaseMvpPresenterImpl<V extends BaseMvpView, S> implements BaseMvpPresenter<V> {

    private V view;
    private S service;

    @Override
    public void attachView(V view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        view = null;
    }

    public V getView() {
        return view;
    }

    @SuppressWarnings("unchecked")
    public S getService() {
        if (service == null) {
            Class<S> cls = (Class<S>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[1];
            service = RequestUtil.INSTANCE.getRpcProxy(cls);
        }
        return service;
    }

    public <R> void request(Callable<R> api, Consumer<R> success) {
        request(api, success, error -> XLog.e("request failed " + error));
    }

    public <R> void request(Callable<R> api, Consumer<R> success, Consumer<Throwable> error) {
        Observable<R> observable = Observable.fromCallable(api)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        LifecycleTransformer<R> lifecycle = view == null ? null
                : view.getRxFragment() != null ? view.bindToFragmentLifecycle() : view.bindToActivityLifecycle();
        (lifecycle == null ? observable : observable.compose(lifecycle)).subscribe(success, error);
    }
}
