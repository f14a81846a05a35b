/*
 * Schedules a wake-up job with AlarmManager. An implementation supplies whether the job is
 * enabled, its delay and its PendingIntent, and the default methods hand off to AlarmHelper.
 * AlarmHelper calls back through the interface, so an implementation that overrides computeRunTime
 * or cancelAlarm changes what rescheduleAlarm does. AlarmHelper also holds the date helpers the
 * expiry checks use.
 */
package app.service

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.os.Build
import app.server.Server
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

/** An alarm that fires [buildPendingIntent] after [nextRunDelay] ms while [isEnabled]; T overrides the stored settings. */
interface AlarmScheduler<T> {
    val context: Context
    fun isEnabled(param: T?): Boolean
    fun nextRunDelay(param: T?): Long
    fun buildPendingIntent(flags: Int): PendingIntent
    fun logScheduled(time: Long?)
    fun scheduleAlarm()
    fun computeRunTime(flags: Int, param: T?): Long = AlarmHelper.computeRunTime(this, param, flags)
    fun cancelAlarm(flags: Int) = AlarmHelper.cancelAlarm(this, flags)
    fun rescheduleAlarm(flags: Int, param: T?) = AlarmHelper.rescheduleAlarm(this, param, flags)
}

object AlarmHelper {
    /**
     * flags is not read; the run time is now plus nextRunDelay(param).
     */
    @JvmStatic
    fun <T> computeRunTime(scheduler: AlarmScheduler<T>, param: T?, flags: Int): Long =
        System.currentTimeMillis() + scheduler.nextRunDelay(param)

    @JvmStatic
    fun <T> cancelAlarm(scheduler: AlarmScheduler<T>, flags: Int) {
        (scheduler.context.getSystemService(Context.ALARM_SERVICE) as AlarmManager).cancel(scheduler.buildPendingIntent(flags))
        // logScheduled gets null after a cancel, and rescheduleAlarm passes it the set time.
        scheduler.logScheduled(null)
    }

    @JvmStatic
    fun <T> rescheduleAlarm(scheduler: AlarmScheduler<T>, param: T?, flags: Int) {
        if (!scheduler.isEnabled(param)) return scheduler.cancelAlarm(flags)
        val alarmManager = scheduler.context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val time = scheduler.computeRunTime(flags, param)
        val intent = scheduler.buildPendingIntent(flags)
        // canScheduleExactAlarms exists only from API 31. When exact alarms are not allowed, the
        // inexact call is used, and both calls can wake the device while it is idle.
        if (Build.VERSION.SDK_INT >= 31 && !alarmManager.canScheduleExactAlarms()) {
            alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, time, intent)
        } else {
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, time, intent)
        }
        scheduler.logScheduled(time)
    }

    /** The `schedule(param = null, flags = UPDATE_CURRENT)` of every scheduler; mask bit 1 = param left to its default. */
    @JvmStatic
    fun <T> schedule(scheduler: AlarmScheduler<T>, param: T?, mask: Int) =
        scheduler.rescheduleAlarm(PendingIntent.FLAG_UPDATE_CURRENT, if (mask and 1 != 0) null else param)

    /** Ms from [now] to the start of the next day, when the daily expiry checks run. */
    @JvmStatic
    fun millisUntilNextDay(now: Calendar): Long {
        // Cloning leaves the caller's calendar unchanged. At 22:30 the clone moves to 00:00 of the
        // same day and then one day on, giving 5,400,000 ms.
        val next = now.clone() as Calendar
        next.set(Calendar.HOUR_OF_DAY, 0)
        next.set(Calendar.MINUTE, 0)
        next.set(Calendar.SECOND, 0)
        next.set(Calendar.MILLISECOND, 0)
        next.add(Calendar.DAY_OF_MONTH, 1)
        return next.timeInMillis - now.timeInMillis
    }

    /** Expires within [daysThreshold] days and not yet notified since the expiry came in sight. */
    @JvmStatic
    fun isDueForNotification(server: Server, lastCheck: Date?, nextCheck: Date?, daysThreshold: Long): Boolean {
        if (nextCheck == null) return false
        val warnFrom = nextCheck.time - TimeUnit.DAYS.toMillis(daysThreshold)
        // With a 30-day threshold and the expiry 20 days away, now is past warnFrom, so a null
        // lastCheck returns true. Once lastCheck lies after warnFrom, this returns false until the
        // expiry moves later.
        return System.currentTimeMillis() >= warnFrom && (lastCheck == null || lastCheck.time < warnFrom)
    }
}
