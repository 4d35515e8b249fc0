/*
 * Defines the MVP pair for the mine screen. The presenter fetches the user's training statistics
 * and hands the result, which may be null, to the view's showStatisticInfo.
 */
package com.prirara.ball.sport.activity.main.fragment.me

import client.yalantis.com.githubclient.mvp.BaseMvpPresenter
import client.yalantis.com.githubclient.mvp.BaseMvpView
import com.prirara.ball.sport.bean.TrainStatisticInfoBean

object MineContract  {

    interface MineView: BaseMvpView {
        fun showStatisticInfo(bean: TrainStatisticInfoBean?)
    }

    interface IMinePresenter: BaseMvpPresenter<MineView> {
        fun requestUserTrainingStatisticInfo()
    }
}
