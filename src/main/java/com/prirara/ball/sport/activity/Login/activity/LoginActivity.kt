/*
 * Login screen, opened by route and shown without a title bar, that fills its frame with the
 * fragment routed at "/login/input_mobile" during view setup.
 */
package com.prirara.ball.sport.activity.Login.activity

import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Route
import com.prirara.ball.sport.R
import com.prirara.ball.sport.activity.Login.LoginViewModel
import com.prirara.ball.sport.databinding.ActivityLoginBinding
import com.prirara.common.base.activity.BaseMvpActivity
import com.prirara.common.extension.getRouteFragment

@Route(path = "/login/login_activity")
class LoginActivity : BaseMvpActivity<ActivityLoginBinding, LoginContract.LoginView, LoginPresenter>(),
    LoginContract.LoginView {
    /**
     * Created on first access and scoped to this activity, so the same instance survives
     * configuration changes.
     */
    private val viewModel: LoginViewModel by lazy { ViewModelProvider(this).get(LoginViewModel::class.java) }

    override fun hasTitleBar(): Boolean {
        return false
    }

    override fun initData() {

    }

    private fun showInputMobileFragment() {
        val transaction = supportFragmentManager.beginTransaction()
        // replace drops any fragment already in the frame, and commit is scheduled rather than run
        // at once.
        transaction.replace(R.id.framelayout_login, getRouteFragment("/login/input_mobile"))
            .commit()
    }

    override fun initView() {
        showInputMobileFragment()
    }

    override fun showError(text: String?) {
    }

    override var presenter: LoginPresenter = LoginPresenter()

}
