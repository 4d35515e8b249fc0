package com.prirara.ball.sport.activity.Login

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class LoginViewModel : ViewModel() {

    var timestamp: MutableLiveData<Long> = MutableLiveData()

    var countdown: MutableLiveData<Long> = MutableLiveData()

    /**
     * Callable off the main thread; of several posts made before dispatch, only the last is
     * delivered.
     */
    fun postTimestamp(time: Long) {
        timestamp.postValue(time)
    }

    fun postCountdown(value: Long) {
        countdown.postValue(value)
    }

}
