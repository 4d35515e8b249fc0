/*
 * Keeps observable send timestamps for a bind code and a login code.
 */
package com.prirara.ball.sport.activity.Login

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class LoginViewModel : ViewModel() {

    var bindCodeSentTime: MutableLiveData<Long> = MutableLiveData()

    var loginCodeSentTime: MutableLiveData<Long> = MutableLiveData()

    /**
     * postValue works from any thread, and observers receive the value later on the main thread.
     */
    fun postBindCodeSentTime(time: Long) {
        bindCodeSentTime.postValue(time)
    }

    fun postLoginCodeSentTime(time: Long) {
        loginCodeSentTime.postValue(time)
    }

}
