/*
 * Holds the report of one training session: summary fields such as score, duration and title, plus
 * a per-action list of ActionDetailBean entries.
 */
package com.prirara.ball.sport.bean

/**
 * description：每次训练后报告
 */
class TrainReportBean {
    var trainingId: String? = null
    var trainingType: String? = null
    var trainingDayText: String? = null
    var totalScore: Int? = null
    var trainingDuration: Long? = null
    var trainingCompleteLevel: String? = null
    var trainingCoverUrl: String? = null
    var trainingOrderText: String? = null
    var trainingTitle: String? = null
    var hasTrained: String? = null
    var actionDetail: List<ActionDetailBean>? = null

    /**
     * Being an inner class, each instance holds a reference to an outer TrainReportBean, so one
     * cannot be created without an outer instance.
     */
    inner class ActionDetailBean {
        var actionId: String? = null
        var actionName: String? = null
        var score: Int? = null
        var step: String? = null
    }
}
