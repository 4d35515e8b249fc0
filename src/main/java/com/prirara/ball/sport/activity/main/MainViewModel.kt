/*
 * Holds the latest vitality count for the main activity and its observers.
 */
package com.prirara.ball.sport.activity.main

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class MainViewModel : ViewModel() {
    var vitalityLiveData: MutableLiveData<Int> = MutableLiveData()
}
