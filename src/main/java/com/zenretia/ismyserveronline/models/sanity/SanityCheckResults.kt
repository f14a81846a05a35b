/*
 * Groups the per-permission check results, picks out one result for each known permission, and
 * combines their allow answers into per-feature verdicts and tallies of required checks.
 */
package com.zenretia.ismyserveronline.models.sanity

import androidx.annotation.Keep

@Keep
data class SanityCheckResults(val all : List<SanityCheckResult>) {
    /**
     * first throws NoSuchElementException when no result has the permission, so construction needs
     * a result for each of these six permissions; with duplicates, the earliest one wins.
     */
    val notifications = all.first { it.permission == AppPermission.NOTIFICATION}
    val alarmsAndReminder = all.first { it.permission == AppPermission.ALARMS_AND_REMINDER}
    val readPhoneState = all.first { it.permission == AppPermission.READ_PHONE_STATE}
    val localisation = all.first { it.permission == AppPermission.LOCALISATION}
    val backgroundLocalisation = all.first { it.permission == AppPermission.BACKGROUND_LOCALISATION}
    val batteryWhiteList = all.first { it.permission == AppPermission.BATTERY_WHITE_LIST}

    fun couldUseFeature(feature : AppFeature) : Boolean =
        when (feature) {
            AppFeature.SIGNAL_STRENGTH -> localisation.allow(AppFeature.SIGNAL_STRENGTH) && readPhoneState.allow(AppFeature.SIGNAL_STRENGTH)
            AppFeature.WIFI_SSID -> localisation.allow(AppFeature.WIFI_SSID) && backgroundLocalisation.allow(AppFeature.WIFI_SSID)
            AppFeature.NOTIFICATION -> notifications.allow(AppFeature.NOTIFICATION)

            // ANY passes only when every other feature passes, checked recursively through this
            // same method.
            AppFeature.ANY -> AppFeature.values()
                    .filter { it != AppFeature.ANY }
                    .let { others -> if (others.any()) others.all { couldUseFeature(it) } else true }
        }

    /**
     * Only required checks are counted, so optional ones never change these totals.
     */
    val okCount = all.count {it.isRequired && it.status == SanityStatus.OK }

    val errorCount = all.count { it.isRequired && it.status == SanityStatus.ERROR }

    val warningCount = all.count { it.isRequired && it.status == SanityStatus.WARNING }

    override fun toString(): String = "SanityCheckResults: \n" +
            all.joinToString(separator = "\n") { it.toString() }
}
