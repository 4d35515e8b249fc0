/*
 * Request payload that adds a single required deviceIds string to BaseCommonRequest.
 */
package com.prirara.ball.sport.mpaas.http.request

import com.prirara.common.mpass.http.base.BaseCommonRequest

class DeleteDeviceListRequest(var deviceIds: String) :BaseCommonRequest() {
}
