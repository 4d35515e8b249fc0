/*
 * Defines the training screen's contract: the presenter loads lessons by offset and page size, and
 * the view receives either the nullable response or an error callback.
 */
package com.prirara.ball.sport.activity.main.fragment.newtrain

import client.yalantis.com.githubclient.mvp.BaseMvpPresenter
import client.yalantis.com.githubclient.mvp.BaseMvpView
import com.prirara.ball.sport.mpass.response.MainLessonResponse

object NewTrainContract {
    interface NewTrainView : BaseMvpView {
        fun showLessons(lessonResponse: MainLessonResponse?)
        fun showLessonError()
    }

    interface INewTrainPresenter : BaseMvpPresenter<NewTrainView> {
        fun loadLessons(offset: Int, size: Int)
    }
}
