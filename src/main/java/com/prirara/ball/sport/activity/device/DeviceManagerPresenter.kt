/*
 * Loads a device list and deletes chosen devices through the service from getService, reporting
 * each outcome to the view. Each method shows loading, then passes request a service call, a
 * success callback and an error callback, and both callbacks dismiss loading before reporting.
 * View calls are null-safe, so a missing view is skipped.
 */
package com.prirara.ball.sport.activity.device

import client.yalantis.com.githubclient.mvp.BaseMvpPresenterImpl
import com.prirara.ball.sport.R
import com.prirara.ball.sport.mpaas.http.request.DeleteDeviceListRequest
import com.prirara.ball.sport.mpass.HttpRequestService
import com.prirara.common.mpass.http.base.BaseCommonRequest
import com.prirara.common.mpass.http.base.BaseHttpRequest
import com.prirara.common.utils.NetUtil

class DeviceManagerPresenter : BaseMvpPresenterImpl<DeviceManagerContract.DeviceManagerView, HttpRequestService>(), DeviceManagerContract.IDeviceManagerPresenter {
    override fun loadDevices() {
        getView()?.showLoading()
        request({
            getService().getDeviceInfoList(BaseHttpRequest(BaseCommonRequest()))
        }, {
            getView()?.dismissLoading()
            if (it.success == true) {
                // onDevicesLoaded runs before the empty check, so the view receives data even when
                // it is empty; a null data or null deviceInfos falls through to showContent rather
                // than showEmpty.
                getView()?.onDevicesLoaded(it.data)
                //查看是否为空
                if (it.data?.deviceInfos?.isEmpty() == true) {
                    getView()?.showEmpty(getView()?.getCurrentActivity()?.getString(R.string.device_manager_device_list_is_empty))
                } else {
                    getView()?.showContent()
                }
            } else {
                getView()?.onLoadFailed()
            }
        }, {
            getView()?.dismissLoading()
            // showNoNetwork is added only when the network is unavailable, while onLoadFailed runs
            // on every error.
            if (!NetUtil.isNetworkAvailable()) {
                getView()?.showNoNetwork()
            }
            getView()?.onLoadFailed()
        })
    }

    override fun deleteDevices(deviceListRequest: DeleteDeviceListRequest) {
        getView()?.showLoading()
        request({
            // The caller-built request is wrapped as given.
            getService().delDeviceInfo(BaseHttpRequest(deviceListRequest))
        }, {
            getView()?.dismissLoading()
            // onDevicesDeleted runs only when both the outer success flag and data.isSuccess are true.
            // Every other outcome, including a request error, calls onDeleteFailed.
            if (it.success == true && it.data != null && it.data?.isSuccess == true) {
                getView()?.onDevicesDeleted()
            } else {
                getView()?.onDeleteFailed()
            }
        }, {
            getView()?.dismissLoading()
            getView()?.onDeleteFailed()
        })
    }
}
