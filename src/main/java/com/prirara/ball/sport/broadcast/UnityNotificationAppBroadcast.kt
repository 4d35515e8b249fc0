/*
 * Receives broadcasts that carry an integer command and a string parameter, then hands each
 * command to one handler. Commands 1 to 3 run server calls on IO coroutines. Command 4 reports an
 * event, command 5 navigates, and command 6 stores a lesson. That lesson is kept in companion
 * state so other code can read it later. Each handler catches its own failures and logs them, so a
 * bad payload never escapes onReceive.
 */
package com.prirara.ball.sport.broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.elvishew.xlog.XLog
import com.prirara.ball.sport.bean.MainLessonBean
import com.prirara.ball.sport.bean.unity.GameBuyPointBean
import com.prirara.ball.sport.eventbus.GameTrainingEndEvent
import com.prirara.ball.sport.mpass.HttpRequestService
import com.prirara.ball.sport.mpass.request.GameActionResultStatisticInfoRequest
import com.prirara.ball.sport.mpass.request.SaveVitalityRequest
import com.prirara.common.mpass.buypoint.BuyPointUtil
import com.prirara.common.mpass.http.RequestUtil
import com.prirara.common.mpass.http.base.BaseCommonRequest
import com.prirara.common.mpass.http.base.BaseHttpRequest
import com.prirara.common.utils.ARouterUtil
import com.prirara.common.utils.GsonUtils
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

class UnityNotificationAppBroadcast : BroadcastReceiver() {
    companion object {
        val tag: String = UnityNotificationAppBroadcast::class.java.simpleName
        /**
         * Kept in the companion object so the value set by command 6 outlives this receiver
         * instance; it stays null until a broadcast sets it and is read through getMainLesson.
         */
        private var mainLesson: MainLessonBean? = null

        fun getMainLesson(): MainLessonBean? {
            return mainLesson
        }

        fun setMainLesson(mainLesson: MainLessonBean?) {
            UnityNotificationAppBroadcast.mainLesson = mainLesson
        }
    }

    override fun onReceive(ctx: Context?, intent: Intent?) {
        // A missing extra gives 0 and a null intent gives null, and neither matches a branch, so
        // such broadcasts are ignored.
        val command = intent?.getIntExtra("unity_broadcast_command_key", 0)
        val param = intent?.getStringExtra("unity_broadcast_param_key")
        when (command) {
            1 -> uploadEnterGame()
            2 -> uploadVitality(param)
            3 -> uploadStatisticInfo(param)
            4 -> reportBuryingPoint(param)
            // Runs only when the parameter is present; the string is passed to ARouterUtil
            // unchanged.
            5 -> param?.let { ARouterUtil.navigate(it) }
            6 -> try {
                // An empty or missing parameter stores null and clears any earlier lesson; if
                // parsing throws, the catch below leaves the earlier value in place.
                val mainLesson: MainLessonBean? = if (!TextUtils.isEmpty(param)) {
                    GsonUtils.fromJson(param, MainLessonBean::class.java)
                } else {
                    null
                }
                setMainLesson(mainLesson)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


    private fun reportBuryingPoint(param: String?) {
        try {
            // An event is reported only when the parameter is non-empty, parsing gives a non-null
            // bean and its logId is non-null; otherwise nothing is sent.
            if (!param.isNullOrEmpty()) {
                val unityBuryBean = GsonUtils.fromJson(param, GameBuyPointBean::class.java)
                unityBuryBean?.let {
                    //上报数据
                    it.logId?.let { eventId ->
                        BuyPointUtil.reportEvent(eventId, it.bizType, it.eventHashMap)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            XLog.d("$tag buryingPoint ${e.localizedMessage}")
        }
    }


    private fun uploadEnterGame() {
        // The call is launched in GlobalScope on the IO dispatcher so onReceive returns at once;
        // the handler turns any thrown error into a log line.
        GlobalScope.launch(
            Dispatchers.IO + CoroutineExceptionHandler { _, throwable ->
                XLog.d("$tag  uploadFail ${throwable.localizedMessage}")
            }) {
            val service = RequestUtil.getRpcProxy(HttpRequestService::class.java)
            // Marking a training day sends a request that wraps an empty common body.
            val request = BaseHttpRequest<BaseCommonRequest?>(BaseCommonRequest())
            service.updateUserTrainingDay(request)
            XLog.d("$tag  uploadSuccess")
        }
    }

    private fun uploadStatisticInfo(param: String?) {
        GlobalScope.launch(
            Dispatchers.IO + CoroutineExceptionHandler { _, throwable ->
                // log the failure
                XLog.d("$tag upload fail stasticinfo")
            }) {
            val service = RequestUtil.getRpcProxy(HttpRequestService::class.java)
            // Parsing runs inside the coroutine, so a parse exception reaches the exception
            // handler instead of onReceive.
            val statisticInfo = GsonUtils.fromJson(param, GameActionResultStatisticInfoRequest::class.java)
            val request = BaseHttpRequest<GameActionResultStatisticInfoRequest?>(statisticInfo)
            service.saveTrainingLog(request)
            // Posted once the log is saved, so the lists reload with it.
            EventBus.getDefault().post(GameTrainingEndEvent())
            XLog.d("$tag upload success stasticinfo")
        }
    }

    private fun uploadVitality(param: String?) {
        GlobalScope.launch(
            Dispatchers.IO + CoroutineExceptionHandler { _, _ ->
                // log the failure
                XLog.d("$tag upload fail viality")
            }) {
            val service = RequestUtil.getRpcProxy(HttpRequestService::class.java)
            // As with the statistics upload, a parse exception here ends in the handler's log line
            // and no request is sent.
            val saveVitalityRequest = GsonUtils.fromJson(param, SaveVitalityRequest::class.java)
            val request = BaseHttpRequest<SaveVitalityRequest?>(saveVitalityRequest)
            service.saveVitality(request)
            XLog.d("$tag upload success viality")
        }
    }
}
