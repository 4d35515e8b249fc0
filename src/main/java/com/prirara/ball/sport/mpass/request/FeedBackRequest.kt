/*
 * Nullable text and picture url, with no BaseCommonRequest base class, unlike most payloads.
 */
package com.prirara.ball.sport.mpass.request

class FeedBackRequest(
    var feedBackText: String? = null,
    var feedBackPicUrl: String? = null
) {
}
