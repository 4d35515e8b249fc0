/*
 * Base dialog fragment that builds its view binding by reflection from the subclass's type
 * argument and then runs the subclass's initView and initData once the view exists. The binding is
 * set in onCreateView and cleared in onDestroyView, so it can only be read between those two
 * points. showDialog shows the dialog on the fragment manager given at construction.
 */
package com.prirara.common.base.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import com.prirara.common.R
import java.lang.ref.WeakReference
import java.lang.reflect.ParameterizedType

abstract class BaseDialogFragment<VB : ViewBinding>(fragmentManager: FragmentManager) : DialogFragment() {
    private var _binding: VB? = null
    /**
     * Throws NullPointerException if read before onCreateView succeeds or after onDestroyView.
     */
    val binding: VB
        get() = _binding!!
    val mViewBinding: VB
        get() = binding
    /**
     * Held weakly; if the manager has been collected, showDialog shows nothing.
     */
    private val managerRef = WeakReference(fragmentManager)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.common_dialog_fragment)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // If the subclass does not directly name a concrete binding class as its type argument,
        // the cast throws, the catch prints the error and no view is returned.
        try {
            // Inflates the VB type argument through its static inflate method
            val viewBindingClass =
                (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<*>
            val inflateMethod =
                viewBindingClass.getMethod("inflate", LayoutInflater::class.java)
            _binding = inflateMethod.invoke(null, layoutInflater) as VB
            return binding.root
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    abstract fun initView()

    abstract fun initData()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()
    }

    override fun onStart() {
        super.onStart()
        // Widens the window to fill the screen horizontally, while its height follows the content.
        dialog?.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )

    }

    open fun hideLoadingIndicator() {
        dismissAllowingStateLoss()
    }

    fun showDialog(tag: String) {
        try {
            managerRef.get()?.let { super.show(it, tag) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
