/*
 * Moves a Date by an amount in any TimeUnit; a negative amount moves it back.
 */
@file:JvmName("DateUtils")

package app.util

import java.util.Date
import java.util.concurrent.TimeUnit

fun Date.addTime(amount: Long, unit: TimeUnit): Date = Date(time + unit.toMillis(amount))
