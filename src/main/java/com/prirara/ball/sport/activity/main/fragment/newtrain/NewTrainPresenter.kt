/*
 * Loads one page of training lessons through the HTTP service and reports the result to the
 * attached view. A success flag sends the data to showLessons; otherwise any server error message
 * is shown as a toast, followed by showLessonError.
 */
package com.prirara.ball.sport.activity.main.fragment.newtrain

import client.yalantis.com.githubclient.mvp.BaseMvpPresenterImpl
import com.prirara.ball.sport.mpass.HttpRequestService
import com.prirara.ball.sport.mpass.request.ManLessonListRequest
import com.prirara.common.mpass.http.base.BaseHttpRequest

class NewTrainPresenter : BaseMvpPresenterImpl<NewTrainContract.NewTrainView, HttpRequestService>(),
    NewTrainContract.INewTrainPresenter {

    override fun loadLessons(currentPage: Int, size: Int) {
        request({
            // The page number and size are wrapped in the common request envelope.
            service.getTrainingPage(
                BaseHttpRequest(
                    ManLessonListRequest(
                        pageNum = currentPage,
                        pageSize = size,
                    )
                )
            )
        }, {
            if (it.success == true) {
                view?.showLessons(it.data)
            } else {
                it.errorMessage?.let { error ->
                    view?.showToast(error)
                }
                // Called even when the server gives no message, so the view can still finish its
                // refresh and roll back the page.
                view?.showLessonError()
            }
        }, {
            // Transport failures roll back the page before the exception's message is shown.
            view?.showLessonError()
            view?.showToast(it.localizedMessage)
        })
    }
}
