/*
 * Response fields read by the server-error check; responseCode starts at 200, below that check's
 * threshold of 500.
 */
package com.prirara.common.http.base

class BaseResponse {

    var responseCode: Int = 200

    var responseError: String? = null

    var avatar_url: String? = null
}
