/*
 * Runs a three-step profile completion screen driven by an activity-scoped ImproveViewModel. Its
 * three LiveData values steer the flow: the request value triggers an upload, the index value
 * swaps the shown fragment and the indicator, and the jump flag routes to the main screen. The
 * upload goes through the debug HTTP service or the RPC proxy. On success it stores the returned
 * user info, posts a refresh event, opens the main screen and closes this one.
 */
package com.prirara.ball.sport.activity.improveuser

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Route
import com.gyf.immersionbar.ImmersionBar
import com.prirara.ball.sport.AppApplication
import com.prirara.ball.sport.R
import com.prirara.ball.sport.databinding.ActivityImproveUserInfoBinding
import com.prirara.ball.sport.eventbus.RefreshUserInfoEvent
import com.prirara.ball.sport.http.service.HttpService
import com.prirara.ball.sport.instance.UserInstance
import com.prirara.ball.sport.mpass.HttpRequestService
import com.prirara.ball.sport.mpass.request.UpdateUserInfoRequest
import com.prirara.common.base.activity.BaseActivity
import com.prirara.common.extension.getRouteFragment
import com.prirara.common.extension.requestData
import com.prirara.common.extension.routeToPath
import com.prirara.common.extension.showToastMessage
import com.prirara.common.http.NetworkApi
import com.prirara.common.mpass.http.RequestUtil
import com.prirara.common.mpass.http.base.BaseHttpRequest
import com.prirara.common.utils.ARouterUtil
import org.greenrobot.eventbus.EventBus

@Route(path = "/improveuser/improve_userinfo_activity")
class ImproveUserInfoActivity : BaseActivity<ActivityImproveUserInfoBinding>() {

    private val viewModel: ImproveViewModel by lazy {
        ViewModelProvider(this)[ImproveViewModel::class.java]
    }

    /**
     * Built once on first use. Each fragment gets an "index" argument equal to its position, and
     * showFragment reuses these same instances, so an index outside 0..2 throws.
     */
    private val fragmentList: ArrayList<Fragment> by lazy {
        arrayListOf(
            getRouteFragment("/imp/input_sex_info", "index", 0),
            getRouteFragment("/imp/input_age_info", "index", 1),
            getRouteFragment("/imp/input_nickname_info", "index", 2)
        )
    }

    override fun useEventBus(): Boolean {
        return false
    }

    override fun hasTitleBar(): Boolean = false

    override fun initView() {
    }

    override fun initData() {
        // Fires on every new request value. The upload starts only when isAllNotEmpty() reports
        // true.
        viewModel.userInfoRequestLiveData.observe(this) { request ->
            if (request.isAllNotEmpty() && request != null) {
                uploadUserInfo(request)
            }
        }
        // The view model starts this at 0, so the first fragment appears as soon as the activity
        // starts observing.
        viewModel.chooseIndexFragment.observe(this) { index ->
            showFragment(index)
        }
        viewModel.jumpLiveDataBoolean.observe(this) {
            if (it) { //如果跳转标识为true
                routeToPath("/main/main_activity")
                finish()
            }
        }
    }

    override fun createImmersionBar(): ImmersionBar {
        return super.createImmersionBar()
            .statusBarColor(R.color.common_color_F5F5F8)
    }


    /**
     * 选择要显示的fragment
     * @param index 索引
     */
    private fun showFragment(index: Int) {
        val transaction = supportFragmentManager.beginTransaction()
        // The four animations are, in order, enter, exit, pop enter and pop exit. The last two
        // play when the back stack pops.
        transaction.setCustomAnimations(
            R.anim.slide_right_in,
            R.anim.slide_left_out,
            R.anim.slide_left_in, R.anim.slide_right_out
        )

        transaction.replace(R.id.framelayout_userinfo, fragmentList[index])
        //第一个Fragment切换,不需要添加到返回栈中
        if (index != 0) {
            transaction.addToBackStack(null)
        }
        transaction.commit()
        // Draws the indicator with 3 slots and highlights the current one.
        binding.indicatorView.setChooseIndicator(fragmentList.size, index)
    }

    /**
     * 上传用户信息
     * @param request 请求
     */
    private fun uploadUserInfo(request: UpdateUserInfoRequest) {
        showLoading()
        requestData({
            // The debug path runs the call synchronously and takes its body, which can be null.
            // That is why the response is read with ?.run.
            if (AppApplication.isDebugEnabled()) {
                NetworkApi.create(HttpService::class.java).saveUserInfo(request).execute().body()
            } else {
                RequestUtil.getRpcProxy(HttpRequestService::class.java).updateUserInfo(BaseHttpRequest(request))
            }
        }, { response ->
            dismissLoading()
            response?.run {
                if (success == true) {
                    // The user info is stored before the event is posted, so receivers of
                    // RefreshUserInfoEvent see the new data.
                    UserInstance.setUserInfo(data)
                    EventBus.getDefault().post(RefreshUserInfoEvent())
                    ARouterUtil.navigate("/main/main_activity")
                    finish()
                } else {
                    // A failed response with no errorMessage shows nothing. A null response only
                    // dismisses the loading view.
                    errorMessage?.run {
                        showToastMessage(this)
                    }
                }
            }
        }, { throwable ->
            dismissLoading()
            showToastMessage(throwable.localizedMessage)
        })

    }
}
