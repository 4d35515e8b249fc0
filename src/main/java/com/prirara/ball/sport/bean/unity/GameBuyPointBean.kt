package com.prirara.ball.sport.bean.unity

/**
 * An analytics event from Unity (command 4), reported through BuyPointUtil.
 */
class GameBuyPointBean {
    var logId: String? = null
    var bizType: String? = null
    var eventHashMap: HashMap<String, String>? = null
}
