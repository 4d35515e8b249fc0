package client.yalantis.com.githubclient.mvp

import com.trello.rxlifecycle2.LifecycleTransformer
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity
import com.trello.rxlifecycle2.components.support.RxFragment

/**
 * The view side of a presenter. Activities answer getCurrentActivity/bindToActivityLifecycle, fragments
 * getRxFragment/bindToFragmentLifecycle; a view that answers neither gets requests with no lifecycle
 * binding.
 */
interface BaseMvpView {
    fun showContent() {}
    fun showLoading() {}
    fun dismissLoading() {}
    fun showEmpty(msg: String? = null) {}
    fun showNoNetwork() {}
    fun showToast(message: String) {}

    fun getCurrentActivity(): RxAppCompatActivity? = null
    fun <T : Any?> bindToActivityLifecycle(): LifecycleTransformer<T>? = null

    fun getRxActivity(): RxAppCompatActivity? = null
    fun getRxFragment(): RxFragment? = this as? RxFragment
    fun getFragment(): RxFragment? = getRxFragment()
    fun <T : Any?> bindToFragmentLifecycle(): LifecycleTransformer<T>? = null
}
