/*
 * Shows a consent dialog that cannot be cancelled, with three tappable, colored phrases in its
 * body that open the user, privacy and children's privacy agreements. initView takes the text
 * already in the layout and finds each phrase by its string resource. It then puts a ClickableSpan
 * and a ForegroundColorSpan on the same range. initData connects the agree and disagree buttons to
 * buttonClickListener and logs the choice.
 */
package com.prirara.ball.sport.dialog

import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.prirara.ball.sport.R
import com.prirara.ball.sport.databinding.DialogPrivacyAgreementBinding
import com.prirara.common.base.dialog.BaseDialogFragment
import com.prirara.common.extension.getColorRes
import com.prirara.common.extension.reportDialogEvent
import com.prirara.common.mpass.buypoint.BuyPointUtil
import com.prirara.common.utils.ARouterUtil
import com.qmuiteam.qmui.kotlin.onClick

/**
 * Takes the activity only to get its supportFragmentManager for the base dialog.
 */
class PrivacyAgreementDialog(appCompatActivity: AppCompatActivity) :
    BaseDialogFragment<DialogPrivacyAgreementBinding>(appCompatActivity.supportFragmentManager) {

    companion object {
        val TAG: String = PrivacyAgreementDialog::class.java.simpleName
    }

    var buttonClickListener: OnButtonClickListener? = null

    override fun initView() {
        // Back press and outside taps cannot dismiss the dialog, so the user has to pick agree or
        // disagree.
        isCancelable = false

        BuyPointUtil.reportEvent("secWinPageView")

        val text = binding.tvAgreeContent.text
        val userAgree = getString(R.string.login_user_agree_second_word)
        val privacyAgree = getString(R.string.login_user_privacy_agree)
        val childPrivacyAgree = getString(R.string.login_child_privacy_agree)
        // indexOf finds only the first occurrence, and returns -1 for a missing phrase, which
        // makes the setSpan calls below throw. So the layout text must contain all three phrases.
        // Example: in "Read A and B", phrase "A" starts at 5 and its span covers 5 up to 6.
        val userAgreeStart = text.indexOf(userAgree)
        val privacyAgreeStart = text.indexOf(privacyAgree)
        val childPrivacyAgreeStart = text.indexOf(childPrivacyAgree)

        // Spans go on a copy of the layout text, which is set back on the view at the end.
        val spannableString = SpannableString(text)
        // Each tap logs its own dialog event first, then routes to the web view page, passing the
        // agreement address as loadUrl.
        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                this@PrivacyAgreementDialog.reportDialogEvent("outsidepage_policy1")
                ARouterUtil.navigate(
                    "/webview/webview_activity",
                    "loadUrl",
                    "https://legal.example/user_protocol.html"
                )
            }

            override fun updateDrawState(ds: TextPaint) {
                // Not calling super skips both the default link color and the underline, so the
                // look comes only from the ForegroundColorSpan.
                ds.isUnderlineText = false
            }
        }, userAgreeStart, userAgreeStart + userAgree.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Same range as the clickable span, so the colored text is exactly the tappable text.
        spannableString.setSpan(
            ForegroundColorSpan(context!!.getColorRes(R.color.common_color_FF7E48)),
            userAgreeStart,
            userAgreeStart + userAgree.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Second and third links follow the same pattern, each with its own event name and page.
        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                this@PrivacyAgreementDialog.reportDialogEvent("outsidepage_policy2")
                ARouterUtil.navigate(
                    "/webview/webview_activity",
                    "loadUrl",
                    "https://legal.example/privacy_protocol.html"
                )
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
            }
        }, privacyAgreeStart, privacyAgreeStart + privacyAgree.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(
            ForegroundColorSpan(context!!.getColorRes(R.color.common_color_FF7E48)),
            privacyAgreeStart,
            privacyAgreeStart + privacyAgree.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                this@PrivacyAgreementDialog.reportDialogEvent("outsidepage_policy3")
                ARouterUtil.navigate(
                    "/webview/webview_activity",
                    "loadUrl",
                    "https://legal.example/children_privacy_protocol.html"
                )
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
            }
        }, childPrivacyAgreeStart, childPrivacyAgreeStart + childPrivacyAgree.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(
            ForegroundColorSpan(context!!.getColorRes(R.color.common_color_FF7E48)),
            childPrivacyAgreeStart,
            childPrivacyAgreeStart + childPrivacyAgree.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        with(binding.tvAgreeContent) {
            // Without LinkMovementMethod, the ClickableSpans would not receive taps.
            movementMethod = LinkMovementMethod.getInstance()
            setText(spannableString)
            // A transparent highlight hides the background flash on a tapped link.
            highlightColor = ContextCompat.getColor(context!!, R.color.qmui_config_color_transparent)
        }
    }

    override fun initData() {
        // Both buttons share one map, so each tap overwrites its type entry: "0" for agree, "1"
        // for disagree.
        val hashMap = hashMapOf<String, String>()

        binding.tvAgree.onClick {
            // If no listener is set, the tap only logs the choice.
            buttonClickListener?.onAgree()
            hashMap["type"] = "0"
            BuyPointUtil.reportEvent("secSelect", params = hashMap)
        }
        binding.tvNoAgree.onClick {
            hashMap["type"] = "1"
            buttonClickListener?.onDisagree()
            BuyPointUtil.reportEvent("secSelect", params = hashMap)
        }
    }

    fun showDialog() {
        // Shows the dialog under TAG, the class's simple name.
        super.showDialog(TAG)
    }

    /**
     * Called only from the two button handlers, never on dismissal.
     */
    interface OnButtonClickListener {
        fun onDisagree()
        fun onAgree()
    }
}
