/*
 * Defines how the training report view and its presenter talk: the presenter fetches a page by
 * number and size, and the view gets either the reply or an error.
 */
package com.prirara.ball.sport.activity.trainreport

import client.yalantis.com.githubclient.mvp.BaseMvpPresenter
import client.yalantis.com.githubclient.mvp.BaseMvpView
import com.prirara.ball.sport.mpass.response.TrainReportResponse

object TrainReportContract {

    interface TrainReportView : BaseMvpView {
        fun showTrainReports(response: TrainReportResponse?)
        fun showError()
    }

    interface ITrainReportPresenter : BaseMvpPresenter<TrainReportView> {
        fun requestTrainReportListByPage(currentPage: Int, pageSize: Int)
    }
}
