/*
 * Formats dates and timestamps into dashed or dotted date strings and Chinese relative-day,
 * weekday and duration labels, and computes ages. Most helpers build a fresh SimpleDateFormat in
 * the default locale on each call. formatDateLabel relies on getYesterday, getToday and
 * getTomorrow producing the same yyyy-MM-dd strings the caller passes in, and falls back to
 * getDayOfWeek otherwise.
 */
package com.prirara.common.utils

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale

/**
 * description ：日期工具类
 */
object DateUtil {

    /**
     * 获取日期是星期几<br></br>
     *
     * @param userSelectDate 需要判断的时间  yyyy-MM-dd，为空时取当前日期
     * * @return 判断结果
     */
    private fun getDayOfWeek(userSelectDate: String): Int {
        val cal = Calendar.getInstance()
        var date: Date?
        if (userSelectDate == "") {
            date = Date(CurrentTimeUtil.getCurrentTime())
            cal.time = date
        } else {
            val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            try {
                date = sdf.parse(userSelectDate)
            } catch (e: ParseException) {
                e.printStackTrace()
                // An unparseable string yields today's weekday from the fresh Calendar rather than
                // an error.
                return cal.get(Calendar.DAY_OF_WEEK)
            }

            date?.let {
                cal.time = Date(it.time)
            }
        }

        // Calendar.DAY_OF_WEEK runs from 1 for Sunday through 7 for Saturday, matching the mapping
        // in formatDateLabel.
        return cal.get(Calendar.DAY_OF_WEEK)
    }

    fun formatDateLabel(userSelectDate: String): String {
        val yesterDay = getYesterday(Date())
        val today = getToday()
        val tomorrow = getTomorrow(Date())
        val mText: String
        // The input must be exactly yyyy-MM-dd to match the three relative labels. An empty string
        // matches none of them and gets the current weekday name.
        mText = when {
            userSelectDate == yesterDay -> {
                "昨天"
            }
            userSelectDate == today -> {
                "今天"
            }
            userSelectDate == tomorrow -> {
                "明天"
            }
            else -> {
                when (getDayOfWeek(userSelectDate)) {
                    1 -> "星期日"
                    2 -> "星期一"
                    3 -> "星期二"
                    4 -> "星期三"
                    5 -> "星期四"
                    6 -> "星期五"
                    7 -> "星期六"
                    else -> ""
                }
            }
        }

        return mText
    }

    /**
     * 获取年龄
     */
    fun getAge(birthday: Date): Int {
        //当前日期
        val calendar = Calendar.getInstance()
        calendar.time = Date(CurrentTimeUtil.getCurrentTime())
        val nowYear = calendar.get(Calendar.YEAR)
        val nowMonth = calendar.get(Calendar.MONTH)
        val nowDay = calendar.get(Calendar.DATE)

        //出生日期
        calendar.time = birthday
        val birthYear = calendar.get(Calendar.YEAR)
        val birthMonth = calendar.get(Calendar.MONTH)
        val birthDay = calendar.get(Calendar.DATE)

        //计算年龄
        var age = nowYear - birthYear

        //当前日期在生日之前，年龄减一
        if (nowMonth <= birthMonth) {
            // In the same month, one year is dropped only when today's day is before the birth
            // day, e.g. day 10 against day 20. A current month before the birth month always drops
            // one.
            if (nowMonth == birthMonth) {
                if (nowDay < birthDay) {
                    age--
                }
            } else {
                age--
            }
        }
        return age
    }

    /**
     * duration is in seconds, and from one minute upward the leftover seconds are dropped, e.g.
     * 3725 gives 1时2分 and 90061 gives 1天1时1分.
     */
    fun formatDuration(duration: Int): String {
        return when {
            duration < 60 -> {
                "${duration}秒"
            }
            duration < 3600 -> {
                val minutes = duration / 60
                "${minutes}分钟"
            }
            duration < 86400 -> {
                val hours = duration / 3600
                val minutes = (duration % 3600) / 60
                "${hours}时${minutes}分"
            }
            else -> {
                val days = duration / 86400
                val hours = (duration % 86400) / 3600
                // duration % 3600 equals the remainder within the current hour even after removing
                // whole days, because a day is a whole number of hours.
                val minutes = (duration % 3600) / 60
                "${days}天${hours}时${minutes}分"
            }
        }
    }


    /**
     * 把时间戳转成 2023.01.02 特殊日期格式
     * @param time Long
     * @return String
     */
    fun formatDotDate(time: Long): String {
        val date = Date(time)
        val sdf = SimpleDateFormat("yyyy.MM.dd")
        return sdf.format(date)
    }

    /**
     * 格式化日期（获取当前日期）
     */
    fun getToday(): String {
        // Uses the system clock via Date(), not CurrentTimeUtil, so it can differ from
        // getDayOfWeek's empty-input path when CurrentTimeUtil is offset.
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        return sdf.format(Date())
    }
    /**
     * 格式化日期（获取当前时间）
     */
    fun getNowDateTime(): String {
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS")
        return sdf.format(Date())
    }
    /**
     * 格式化日期（获取当前时间）
     */
    fun getNowTime(): String {
        val sdf = SimpleDateFormat("HH:mm:ss")
        return sdf.format(Date())
    }

    fun getNowTimeMillis(): String {
        val sdf = SimpleDateFormat("HH:mm:ss.SSS")
        return sdf.format(Date())
    }
    /**
     * 格式化日期（获取明天日期）
     */
    fun getTomorrow(date: Date?): String {
        val cal: Calendar = GregorianCalendar()
        cal.time = date
        // Adding one to DATE relies on the lenient GregorianCalendar rolling the month and year
        // over, so the last day of a month gives the first of the next.
        cal[Calendar.DATE] = cal[Calendar.DATE] + 1 // 得到后一天
        val mDate: Date = cal.time
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        return sdf.format(mDate)
    }

    /**
     * 格式化日期（基于date获取是星期几）
     */
    fun getWeekdayName(date: Date?): String {
        val content = arrayOf("星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六")
        val c = Calendar.getInstance()
        c.time = date
        // DAY_OF_WEEK minus one gives 0 for Sunday through 6 for Saturday, indexing the
        // Sunday-first array.
        val ret = c[Calendar.DAY_OF_WEEK] - 1
        return content[ret]
    }

    /**
     * 把时间戳转成 2023-01-02 这样的格式
     * @param time Long
     * @return String
     */
    fun formatDate(time: Long): String {
        val date = Date(time)
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        return sdf.format(date)
    }

    /**
     * 格式化日期（获取昨天日期）
     */
    fun getYesterday(date: Date?): String{
        val cal: Calendar = GregorianCalendar()
        cal.time = date
        // Subtracting one rolls back across month and year boundaries the same way getTomorrow
        // rolls forward.
        cal[Calendar.DATE] = cal[Calendar.DATE] - 1 // 得到前一天
        val mDate: Date = cal.time
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        return sdf.format(mDate)
    }

}
