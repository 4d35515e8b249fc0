/*
 * A plain event holder whose only field is a nullable, writable error message.
 */
package com.prirara.common.eventbus

class UserTokenLoseEvent(
        var errorMessage: String?
)
