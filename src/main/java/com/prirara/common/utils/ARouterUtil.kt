/*
 * Builds an ARouter postcard for a route path and attaches extras given as alternating key and
 * value arguments. The three methods share this loop and differ only at the end: navigateFragment
 * navigates and casts the result to a Fragment, getPostcard returns the postcard unsent, and
 * navigate starts the route itself. Arguments may be passed flat or wrapped in one array. Values
 * of types outside the when branches are dropped without notice.
 */
package com.prirara.common.utils

import android.os.Parcelable
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter
import java.io.Serializable

@Suppress("MemberVisibilityCanBePrivate")
object ARouterUtil {
    fun navigateFragment(path: String, vararg param: Any?): Fragment {
        return ARouter.getInstance().build(path).run {
            var key: String? = null
            var value: Any? = null
            var i = 0
            // Extras are read only when there are two or more arguments or a single array. A lone
            // non-array argument such as ("id") is ignored, just like no arguments.
            if (param.size > 1 || (param.size == 1 && param[0] is Array<*>)) {




                // A single array is unpacked as the pair list, so arrayOf("id", 5) behaves like
                // passing "id", 5 directly. Primitive arrays such as IntArray are not Array<*> and
                // are skipped by the check above.
                val argumentList = if (param.size == 1) param[0] as Array<Any> else param
                for (arg in argumentList) {
                    // Even positions are keys and odd positions are values. A key that is neither
                    // a String nor null makes the cast throw ClassCastException.
                    if (i++ % 2 == 0) {
                        key = arg as String?
                    } else {
                        value = arg
                    }
                    // A pair is applied only when both halves are non-null. A pending value
                    // survives a null key, so (null, 1, "b", 2) stores b=1 and drops 2. A trailing
                    // unmatched key is ignored.
                    if (key != null && value != null) {
                        // Branch order decides the setter. Boxed Boolean, Int, Float and Double
                        // are Serializable, so they match the second branch and go through
                        // withSerializable.
                        when (value) {
                            is String -> withString(key, value)
                            is Serializable -> withSerializable(key, value)
                            is Boolean -> withBoolean(key, value)
                            is Parcelable -> withParcelable(key, value)
                            is Int -> withInt(key, value)
                            is Float -> withFloat(key, value)
                            is Double -> withDouble(key, value)
                            else -> {

                            }
                        }
                        // Clearing both halves makes the next even-position argument start a fresh
                        // pair.
                        key = null
                        value = null
                    }
                }
            }
            // The cast holds only when the route resolves to a fragment. Any other result,
            // including null, throws here.
            navigation() as Fragment
        }
    }

    fun getPostcard(path: String, vararg param: Any?): Postcard {
        return ARouter.getInstance().build(path).run {
            var key: String? = null
            var value: Any? = null
            var i = 0
            // Same pairing rules as navigateFragment.
            if (param.size > 1 || (param.size == 1 && param[0] is Array<*>)) {




                val argumentList = if (param.size == 1) param[0] as Array<Any> else param
                for (arg in argumentList) {
                    if (i++ % 2 == 0) {
                        key = arg as String?
                    } else {
                        value = arg
                    }
                    if (key != null && value != null) {
                        when (value) {
                            is String -> withString(key, value)
                            is Serializable -> withSerializable(key, value)
                            is Boolean -> withBoolean(key, value)
                            is Parcelable -> withParcelable(key, value)
                            is Int -> withInt(key, value)
                            is Float -> withFloat(key, value)
                            is Double -> withDouble(key, value)
                            else -> {

                            }
                        }
                        key = null
                        value = null
                    }
                }
            }
            // Returns the configured postcard so the caller can add options or navigate later.
            this
        }
    }

    fun navigate(path: String, vararg param: Any?) {
        ARouter.getInstance().build(path).run {
            var key: String? = null
            var value: Any? = null
            var i = 0
            if (param.size > 1 || (param.size == 1 && param[0] is Array<*>)) {




                val argumentList = if (param.size == 1) param[0] as Array<Any> else param
                for (arg in argumentList) {
                    if (i++ % 2 == 0) {
                        key = arg as String?
                    } else {
                        value = arg
                    }
                    if (key != null && value != null) {
                        when (value) {
                            is String -> withString(key, value)
                            is Serializable -> withSerializable(key, value)
                            is Boolean -> withBoolean(key, value)
                            is Parcelable -> withParcelable(key, value)
                            is Int -> withInt(key, value)
                            is Float -> withFloat(key, value)
                            is Double -> withDouble(key, value)
                            else -> {

                            }
                        }
                        key = null
                        value = null
                    }
                }
            }
            // Navigates without a context, and the result is discarded.
            navigation()
        }
    }
}
