/*
 * Base fragment for MVP views that builds its view binding by reflection and can nest it inside a
 * shared common layout. That layout's content area can switch between content, empty and
 * no-network states. Subclass setup in initView and initData waits until AppStartupProviderConfig
 * reports that every SDK has finished initialising. If they already have, onViewCreated runs the
 * setup at once; otherwise it registers this fragment under its toString key, and onCompleted runs
 * the setup later. The common layout and EventBus registration are opt-in through overridable
 * flags, and onDestroyView removes the startup listener and the EventBus registration.
 */
package com.prirara.common.base.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import client.yalantis.com.githubclient.mvp.BaseMvpView
import com.gyf.immersionbar.ImmersionBar
import com.prirara.common.databinding.CommonBaseFragmentBinding
import com.prirara.common.dialog.LoadingDialog
import com.prirara.common.extension.getInflater
import com.prirara.common.extension.showToastMessage
import com.prirara.common.startup.AppStartupProviderConfig
import com.trello.rxlifecycle2.LifecycleTransformer
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity
import java.lang.reflect.ParameterizedType
import org.greenrobot.eventbus.EventBus

abstract class BaseFragment<VB : ViewBinding> : BaseSimpleImmersionFragment(),
    AppStartupProviderConfig.OnAllSdkInitStateListener, BaseMvpView {
    private var loadingDialog: LoadingDialog? = null
    private var _binding: VB? = null
    val binding: VB
        get() = _binding!!
    val mViewBinding: VB
        get() = binding
    /**
     * Set only when isCommonLayoutEnabled returns true; the state methods at the bottom do nothing
     * while it is null.
     */
    var commonBinding: CommonBaseFragmentBinding? = null
    abstract fun initView()

    abstract fun initData()

    override fun getRxActivity(): RxAppCompatActivity {
        // Casts the host activity without a check, so the host must be an RxAppCompatActivity.
        return activity as RxAppCompatActivity
    }

    override fun <T : Any?> bindToFragmentLifecycle(): LifecycleTransformer<T> {
        return getRxFragment()!!.bindToLifecycle()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        try {
            // Inflates the VB type argument through its static inflate method
            val viewBindingClass =
                (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<*>
            if (isCommonLayoutEnabled()) {
                commonBinding = CommonBaseFragmentBinding.inflate(activity!!.getInflater())
                val inflateMethod =
                    viewBindingClass.getMethod(
                        "inflate",
                        LayoutInflater::class.java,
                        ViewGroup::class.java,
                        Boolean::class.javaPrimitiveType
                    )
                // Inflates the subclass binding with the common content area as its parent and
                // attaches it there, so the common layout's root becomes the fragment's view.
                _binding = inflateMethod.invoke(
                    null,
                    layoutInflater,
                    commonBinding?.commonContent,
                    true
                ) as VB
                return commonBinding?.root
            } else {
                val inflateMethod =
                    viewBindingClass.getMethod("inflate", LayoutInflater::class.java)
                _binding = inflateMethod.invoke(null, layoutInflater) as VB
                return binding.root

            }

        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Uses the same toString key as addListener in onViewCreated, so a listener still waiting
        // is dropped if the view is destroyed before startup finishes.
        AppStartupProviderConfig.removeListener(toString())
        if (isEventBusEnabled()) {
            EventBus.getDefault().unregister(this)
        }
    }

    open fun isCommonLayoutEnabled() = false

    override fun initImmersionBar() {
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init()
    }

    fun setTitleBar(statusBarView: View) {
        ImmersionBar.setTitleBar(this, statusBarView)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (AppStartupProviderConfig.isCompleteAllSdkInit()) {
            initView()
            initData()
        } else {
            // Startup is not finished yet; onCompleted will run initView and initData when the
            // listener is called.
            AppStartupProviderConfig.addListener(toString(), this)
        }
        if (isEventBusEnabled()) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onCompleted() {
        initView()
        initData()
    }

    override fun showToast(message: String) {
        showToastMessage(message)
    }

    override fun showLoading() {
        // Created once and reused; if the dialog is already showing, it is dismissed before
        // showWithTag is called again.
        if (null == loadingDialog) {
            loadingDialog = LoadingDialog(parentFragmentManager)
        }
        if (loadingDialog?.dialog?.isShowing == true) {
            loadingDialog?.dismiss()
        }
        loadingDialog?.let { it.showWithTag() }
    }

    override fun dismissLoading() {
        if (loadingDialog?.dialog?.isShowing == true) {
            loadingDialog?.dismiss()
        }
    }

    open fun isEventBusEnabled() = false

    override fun showNoNetwork() {
        commonBinding?.commonContent?.showNoNetwork()
    }

    /**
     * The message is ignored; the common layout's empty state is shown without it.
     */
    override fun showEmpty(message: String?) {
        commonBinding?.commonContent?.showEmpty()
    }

    override fun showContent() {
        commonBinding?.commonContent?.showContent()
    }
}
