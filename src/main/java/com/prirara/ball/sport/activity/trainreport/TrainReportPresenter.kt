/*
 * Fetches one page of training logs through HttpRequestService and routes the outcome to the view.
 * On a successful reply the data goes to showTrainReports first, and then the empty or content
 * state is chosen. An unsuccessful reply and a failed request both end in showError.
 */
package com.prirara.ball.sport.activity.trainreport

import client.yalantis.com.githubclient.mvp.BaseMvpPresenterImpl
import com.prirara.ball.sport.activity.trainreport.TrainReportContract.ITrainReportPresenter
import com.prirara.ball.sport.activity.trainreport.TrainReportContract.TrainReportView
import com.prirara.ball.sport.mpass.HttpRequestService
import com.prirara.ball.sport.mpass.request.TrainReportListRequest
import com.prirara.common.mpass.http.base.BaseHttpRequest
import com.prirara.common.utils.NetUtil

class TrainReportPresenter : BaseMvpPresenterImpl<TrainReportView, HttpRequestService>(), ITrainReportPresenter {
    override fun requestTrainReportListByPage(currentPage: Int, size: Int) {
        request({
                      // Only the page number and size come from the caller; the other request
                      // fields are fixed.
                      service.getTrainingLogPage(BaseHttpRequest(TrainReportListRequest(0, currentPage, size, 1,
                                                                                             null)))
                  }, {
                      if (it.success == true) {
                          view?.showTrainReports(it.data)
                          // An empty first page shows the empty state instead of the content
                          if (currentPage == 1 && it.data?.trainingLogItems?.isEmpty() == true)
                              view?.showEmpty()
                          else view?.showContent()
                      } else view?.showError()
                  }, {
                      // On a failed first page with no network the no-network state is shown, and
                      // showError still runs afterwards so the refresh indicator stops.
                      if (currentPage == 1 && !NetUtil.isNetworkAvailable())
                          view?.showNoNetwork()
                      view?.showError()
                  })
    }
}
