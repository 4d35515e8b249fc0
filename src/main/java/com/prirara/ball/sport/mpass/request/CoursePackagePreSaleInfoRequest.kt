/*
 * Identifies one course package by its Long coursePackageId.
 */
package com.prirara.ball.sport.mpass.request

import com.prirara.common.mpass.http.base.BaseCommonRequest

class CoursePackagePreSaleInfoRequest(var coursePackageId: Long) : BaseCommonRequest() {
}
