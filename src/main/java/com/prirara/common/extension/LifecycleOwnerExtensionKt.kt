/*
 * Runs a request inside the owner's lifecycle scope, but only when the network is available, and
 * passes a non-null result to success on the main thread. Missing network, a null result and a
 * thrown exception each reach the optional fail callback on the main thread, each with its own
 * message.
 */
package com.prirara.common.extension

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.alipay.mobile.common.logging.util.network.NetworkUtils
import com.elvishew.xlog.XLog
import com.prirara.common.R
import com.prirara.common.other.AppConfig
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

inline fun <T> LifecycleOwner.requestData(
    crossinline requestBody: () -> T,
    crossinline success: (T) -> Unit,
    noinline fail: ((Throwable) -> Unit)? = null
) {
    // Exceptions thrown by requestBody land here and are logged; without a fail callback they go
    // no further.
    val handler = CoroutineExceptionHandler { _, throwable ->
        throwable.localizedMessage?.let { msg -> XLog.e("requestData $msg") }
        fail?.let {
            lifecycleScope.launch(Dispatchers.Main) {
                // Debug builds get the real exception; other builds get only the generic localized
                // server-data message.
                val error = if (AppConfig.isDebuggable)
                    throwable
                else Throwable(message = AppConfig.application.getString(R.string.common_server_data_error))
                it.invoke(error)
            }
        }
    }

    // The request runs off the main thread; results are delivered on the main thread.
    lifecycleScope.launch(Dispatchers.IO + handler) {
        val netIsAvailable = NetworkUtils.isNetworkAvailable(AppConfig.application)
        if (netIsAvailable) {

            val result: T = requestBody()

            withContext(Dispatchers.Main) {
                // A null result counts as a server-data failure, so success never receives null.
                result?.let { success.invoke(it) } ?: run {
                    fail?.invoke(
                        Throwable(message = AppConfig.application.getString(R.string.common_server_data_error))
                    )
                }
            }
        } else {
            // With no network, requestBody is never called.
            fail?.let {
                withContext(Dispatchers.Main) {
                    fail.invoke(Throwable(message = AppConfig.application.getString(R.string.common_no_network_error)))
                }
            }
        }
    }
}
