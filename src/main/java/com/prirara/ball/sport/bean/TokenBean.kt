/*
 * Wraps a single non-null token string, fixed once the object is built.
 */
package com.prirara.ball.sport.bean

class TokenBean(val token: String)
