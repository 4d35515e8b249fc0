package com.prirara.ball.sport.eventbus

import com.prirara.ball.sport.bean.AppVersionInfoBean

/**
 * 显示APP版本更新升级事件弹框
 */
class ShowAppVersionDialogEvent(var appVersionInfo: AppVersionInfoBean?)
