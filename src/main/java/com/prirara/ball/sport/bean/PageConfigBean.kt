/*
 * Carries paging settings: a page number and a page size, both nullable.
 */
package com.prirara.ball.sport.bean

class PageConfigBean {
    var pageNum: Int? = null
    var pageSize: Int? = null
}
