/*
 * Holds the shared state of the profile completion flow: the request being filled in, the fragment
 * index to show and the jump flag. It exposes setters that push new values to the activity's
 * observers.
 */
package com.prirara.ball.sport.activity.improveuser

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.prirara.ball.sport.mpass.request.UpdateUserInfoRequest

class ImproveViewModel: ViewModel() {

    /**
     * 存储用户信息
     */
    val userInfoRequestLiveData by lazy {
        // Starts non-null, and the setters only accept non-null requests, so the getter's !! below
        // does not throw.
        MutableLiveData(UpdateUserInfoRequest())
    }
    /**
     * 切换fragment
     */
    val chooseIndexFragment by lazy {
        MutableLiveData(0)
    }
    /**
     * 跳转标识
     */
    val jumpLiveDataBoolean by lazy {
        MutableLiveData(false)
    }

    /**
     * Reading returns the current LiveData value, and assigning it notifies observers, which may
     * start an upload.
     */
    var updateUserInfoRequest: UpdateUserInfoRequest
        get() = userInfoRequestLiveData.value!!
        set(value) = setUserInfoRequestLiveData(value)

    /**
     * 设置跳转标识
     */
    fun setJumpLiveDataBoolean(jump: Boolean) {
        // setValue must be called on the main thread.
        jumpLiveDataBoolean.setValue(jump)
    }

    fun setChooseIndexFragment(index: Int) {
        chooseIndexFragment.setValue(index)
    }


    fun setUserInfoRequestLiveData(request: UpdateUserInfoRequest) {
        userInfoRequestLiveData.setValue(request)
    }

}
