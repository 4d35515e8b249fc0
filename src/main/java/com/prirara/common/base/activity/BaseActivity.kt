/*
 * Base screen that inflates a subclass's view binding by reflection, can wrap it in a shared title
 * layout, and sets up EventBus, ImmersionBar status-bar styling and MPTracker lifecycle reporting.
 * onCreate registers EventBus if asked and builds the binding. It then runs initView and initData
 * at once when AppStartupProviderConfig reports all SDKs ready; otherwise it registers itself as a
 * listener so onCompleted runs them later. The BaseMvpView state calls act on the title layout's
 * commonContent and do nothing without a title bar. onDestroy drops the binding, unregisters
 * EventBus and removes the startup listener.
 */
package com.prirara.common.base.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.viewbinding.ViewBinding
import client.yalantis.com.githubclient.mvp.BaseMvpView
import com.gyf.immersionbar.ImmersionBar
import com.prirara.common.R
import com.prirara.common.databinding.CommonBaseTitleActivityBinding
import com.prirara.common.dialog.LoadingDialog
import com.prirara.common.extension.getInflater
import com.prirara.common.extension.showToastMessage
import com.prirara.common.startup.AppStartupProviderConfig
import com.prirara.common.utils.KeyboardUtils
import com.prirara.common.view.NormalTitleView
import com.mpaas.mas.adapter.api.MPTracker
import com.trello.rxlifecycle2.LifecycleTransformer
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity
import com.trello.rxlifecycle2.components.support.RxFragment
import org.greenrobot.eventbus.EventBus
import java.lang.reflect.ParameterizedType

abstract class BaseActivity<VB : ViewBinding?> : RxAppCompatActivity(),
    AppStartupProviderConfig.OnAllSdkInitStateListener, BaseMvpView {

    /**
     * Set by initViewBinding and read through binding, which throws while this is null: before
     * onCreate, after onDestroy, or when reflection failed.
     */
    private var _binding: VB? = null
    /**
     * Non-null only when hasTitleBar() returned true or setTitleBinding was called; every title
     * and state method null-checks it.
     */
    private var titleBinding: CommonBaseTitleActivityBinding? = null
    /**
     * Cached by getImmersionBar so createImmersionBar runs once per activity under the default
     * getter.
     */
    private var immersionBar: ImmersionBar? = null
    /**
     * Created lazily by showLoading and set back to null by dismissLoading after hiding.
     */
    private var loadingDialog: LoadingDialog? = null

    open fun useEventBus(): Boolean {
        return false
    }

    open fun useImmersionBar(): Boolean {
        return true
    }

    /**
     * Chooses between the two inflate paths and is called twice in initViewBinding, so it is
     * expected to return the same value each time.
     */
    abstract fun hasTitleBar(): Boolean

    /**
     * True only when the focused view is an EditText and the touch lies outside its box. For
     * example, a 300x80 field at (100,200) spans x 100..400 and y 200..280, so a tap at (50,250)
     * returns true. Edges count as outside, and any other focused view returns false.
     */
    private fun isOutsideEditText(v: View?, event: MotionEvent): Boolean {
        return if (v != null && v is EditText) {
            val leftTop = intArrayOf(0, 0)
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop)
            val left = leftTop[0]
            val top = leftTop[1]
            val bottom = top + v.height
            val right = left + v.width
            !(event.x > left && event.x < right && event.y > top && event.y < bottom)
        } else {
            false
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (useEventBus()) {
            EventBus.getDefault().register(this)
        }
        initViewBinding()
        // Views and data are set up only after all startup SDKs are ready; otherwise the listener
        // keyed by this.toString() triggers onCompleted later. MPTracker.onActivityCreate is
        // called only on this immediate path.
        if (AppStartupProviderConfig.isCompleteAllSdkInit()) {
            initView()
            initData()
            MPTracker.onActivityCreate(this)
        } else {
            AppStartupProviderConfig.addListener(this.toString(), this)
        }
    }

    abstract fun initView()
    abstract fun initData()

    private fun initViewBinding() {
        try {
            // Requires the direct superclass's first type argument to be the concrete binding
            // class, e.g. Foo : BaseActivity<FooBinding>(); otherwise the cast throws, the catch
            // prints it and _binding stays null.
            val type = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0]

            val cls = type as Class<VB>
            if (hasTitleBar()) {
                titleBinding = CommonBaseTitleActivityBinding.inflate(getInflater())
                // The three-argument inflate with attachToParent true adds the subclass layout
                // into the title layout's commonContent.
                val method = cls.getMethod(
                    "inflate",
                    LayoutInflater::class.java,
                    ViewGroup::class.java,
                    Boolean::class.java
                )
                _binding = method.invoke(null, layoutInflater, titleBinding?.commonContent, true) as VB
                // In this branch the title layout's root, not the subclass binding's root, becomes
                // the content view.
                setContentView(titleBinding?.root)
            } else {
                val method = cls.getMethod("inflate", LayoutInflater::class.java)
                _binding = method.invoke(null, layoutInflater) as VB
                setContentView(binding!!.root)
            }

            // Runs after setContentView; with a title bar, titleView is also passed to
            // ImmersionBar.setTitleBar.
            if (useImmersionBar()) {
                val immersionBar = getImmersionBar()
                immersionBar?.init()
                if (hasTitleBar()) {
                    ImmersionBar.setTitleBar(this, titleBinding?.titleView)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Default style used by getImmersionBar; subclasses override it to change the status-bar
     * setup.
     */
    open fun createImmersionBar(): ImmersionBar = ImmersionBar.with(this).apply {
        statusBarColor(R.color.qmui_config_color_black)
        autoDarkModeEnable(true, 0.2f)
    }

    open fun getImmersionBar(): ImmersionBar? {
        if (immersionBar == null) {
            immersionBar = createImmersionBar()
        }
        return immersionBar
    }

    val binding: VB
        get() = _binding!!

    val mViewBinding: VB
        get() = binding

    fun getTitleBinding(): CommonBaseTitleActivityBinding? {
        return titleBinding
    }

    val titleView: NormalTitleView?
        get() = titleBinding?.titleView

    override fun getCurrentActivity(): RxAppCompatActivity {
        return this
    }

    override fun <T : Any?> bindToActivityLifecycle(): LifecycleTransformer<T> {
        return getCurrentActivity().bindToLifecycle()
    }

    override fun showContent() {
        titleBinding?.commonContent?.showContent()
    }

    /**
     * Reuses one LoadingDialog; if its dialog is already showing it is hidden first, then
     * showWithTag runs again.
     */
    override fun showLoading() {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog(supportFragmentManager)
        }
        val isShow = loadingDialog?.dialog?.isShowing

        if (loadingDialog?.dialog != null && isShow == true) {
            loadingDialog?.hideLoadingIndicator()
        }
        loadingDialog?.showWithTag()
    }

    /**
     * Hides and forgets the dialog only when it is showing; otherwise the instance is kept for the
     * next showLoading.
     */
    override fun dismissLoading() {
        val isShow = loadingDialog?.dialog?.isShowing
        if (loadingDialog?.dialog != null && isShow == true) {
            loadingDialog?.hideLoadingIndicator()
            loadingDialog = null
        }
    }

    override fun showEmpty(msg: String?) {
        if (msg != null) {
            titleBinding?.commonContent?.showEmpty(msg)
        } else {
            titleBinding?.commonContent?.showEmpty()
        }
    }

    override fun showNoNetwork() {
        titleBinding?.commonContent?.showNoNetwork()
    }

    override fun showToast(message: String) {
        showToastMessage(message)
    }

    /**
     * Called by AppStartupProviderConfig once SDK init finishes, running the set-up that onCreate
     * skipped.
     */
    override fun onCompleted() {
        initView()
        initData()
    }

    override fun getFragment(): RxFragment? {
        return super.getFragment()
    }

    /**
     * The super and MPTracker calls are wrapped so an exception from either is printed rather than
     * thrown; onPause, onWindowFocusChanged and onDestroy follow the same pattern.
     */
    override fun onResume() {
        try {
            super.onResume()
            MPTracker.onActivityResume(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onPause() {
        try {
            super.onPause()
            MPTracker.onActivityPause(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        try {
            super.onWindowFocusChanged(hasFocus)
            MPTracker.onActivityWindowFocusChanged(this, hasFocus)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroy() {
        try {
            super.onDestroy()
            // After this, any binding access throws; removeListener uses the same this.toString()
            // key as addListener.
            _binding = null
            if (useEventBus()) {
                EventBus.getDefault().unregister(this)
            }
            AppStartupProviderConfig.removeListener(this.toString())
            MPTracker.onActivityDestroy(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun setTitleBinding(titleBinding: CommonBaseTitleActivityBinding?) {
        this.titleBinding = titleBinding
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // On each ACTION_DOWN outside the focused EditText the soft keyboard is hidden, and the
        // event still always goes on to super.
        if (ev.action == MotionEvent.ACTION_DOWN) {
            val v = currentFocus
            if (isOutsideEditText(
                    v,
                    ev
                ) && v != null
            ) {
                KeyboardUtils.hideSoftInput(v)
            }
        }
        return super.dispatchTouchEvent(ev)
    }

}
