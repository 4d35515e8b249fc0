/*
 * Declares the device-management contract: the presenter loads the device list and deletes devices
 * by request, and the view has separate callbacks for a load failure, a delete success and a
 * delete failure.
 */
package com.prirara.ball.sport.activity.device

import client.yalantis.com.githubclient.mvp.BaseMvpPresenter
import client.yalantis.com.githubclient.mvp.BaseMvpView
import com.prirara.ball.sport.mpaas.http.request.DeleteDeviceListRequest
import com.prirara.ball.sport.mpass.response.DeviceManagerResponse

object DeviceManagerContract {

    interface DeviceManagerView : BaseMvpView {
        fun onDevicesDeleted()
        fun onDeleteFailed()
        fun onLoadFailed()

        /**
         * The response is nullable, so implementations must handle a missing result.
         */
        fun onDevicesLoaded(deviceManagerResponse: DeviceManagerResponse?)
    }

    interface IDeviceManagerPresenter : BaseMvpPresenter<DeviceManagerView> {
        fun loadDevices()
        fun deleteDevices(request: DeleteDeviceListRequest)
    }
}
