/*
 * Per-action step and score, listed in GameActionResultStatisticInfoRequest.actionDetail.
 */
package com.prirara.ball.sport.mpass.request

class ActionDetail(var actionId: Int,
                   var step: Int,
                   var score: Int
                   ) {
}
