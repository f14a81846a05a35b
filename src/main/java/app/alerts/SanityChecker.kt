/*
 * Builds a report of six checks on the permissions and settings the app depends on, and counts the
 * ones needing review. collectSanityResults pairs each permission's isRequired flag from
 * PermissionRequirements with a status read from granted permissions or system services.
 * saveReviewState calls it and publishes the results to resultsLiveData. It then compares the
 * results with the last reviewed report, stored as JSON in shared preferences, and publishes how
 * many failing required checks are new or changed to warningCountLiveData. Both LiveData fields
 * get observers registered forever at construction. Because saveReviewState assigns
 * LiveData.value, it must run on the main thread.
 */
package app.alerts

import android.Manifest
import android.app.AlarmManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.PowerManager
import androidx.lifecycle.MutableLiveData
import app.serveredit.ForwardingObserver
import com.google.gson.Gson
import com.zenretia.ismyserveronline.models.sanity.AppFeature
import com.zenretia.ismyserveronline.models.sanity.AppPermission
import com.zenretia.ismyserveronline.models.sanity.SanityCheckResult
import com.zenretia.ismyserveronline.models.sanity.SanityCheckResults
import com.zenretia.ismyserveronline.models.sanity.SanityStatus
import androidx.core.content.ContextCompat
import app.data.prefs.Preferences
import app.service.SanityCheckService

class SanityChecker(
    val appContext: Application,
    val permissionRequirements: PermissionRequirements,
    val preferences: Preferences,
) : SanityCheckService {

    /**
     * Holds no value until saveReviewState first runs.
     */
    @JvmField
    val resultsLiveData = MutableLiveData<SanityCheckResults>()
    /**
     * Starts at 0, so observers see no pending review before the first saveReviewState.
     */
    @JvmField
    val warningCountLiveData = MutableLiveData(0)

    init {
        resultsLiveData.observeForever(
            ForwardingObserver(
                8,
                SanityLogger.RESULT_LOGGER
            )
        )
        warningCountLiveData.observeForever(
            ForwardingObserver(
                8,
                SanityLogger.NEED_REVIEW_LOGGER
            )
        )
    }

    /**
     * The list order is fixed. Entries that are not required still get a status, so callers must
     * check isRequired before treating a non-OK status as a problem.
     */
    fun collectSanityResults(): SanityCheckResults {

        val isNotificationRequired =
            permissionRequirements.isNotificationPermissionRequired(AppFeature.ANY)

        val notificationPermission = AppPermission.NOTIFICATION
        val notificationFeature = AppFeature.NOTIFICATION
        // Only on Android 13 and later can a missing POST_NOTIFICATIONS permission produce ERROR.
        val notificationResult = SanityCheckResult(
            isRequired = isNotificationRequired,
            permission = notificationPermission,
            feature = notificationFeature,
            status = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (permissionRequirements.hasPermission(Manifest.permission.POST_NOTIFICATIONS)) {
                    SanityStatus.OK
                } else {
                    SanityStatus.ERROR
                }
            } else {
                SanityStatus.OK // Always OK if not on Android 13
            }
        )


        val isReminderRequired =
            permissionRequirements.isExactAlarmPermissionRequired(AppFeature.ANY)

        val reminderPermission = AppPermission.ALARMS_AND_REMINDER
        // On Android 12 and later, a missing AlarmManager counts the same as being unable to
        // schedule exact alarms: both give ERROR.
        val reminderResult = SanityCheckResult(
            isRequired = isReminderRequired,
            permission = reminderPermission,
            feature = notificationFeature,
            status = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                val alarmManager: AlarmManager? =
                    ContextCompat.getSystemService(permissionRequirements.application, AlarmManager::class.java)

                if (alarmManager?.canScheduleExactAlarms() == true) {
                    SanityStatus.OK
                } else {
                    SanityStatus.ERROR
                }
            } else {
                SanityStatus.OK // Always OK if not on Android 12
            }
        )

        val cellPermission = AppPermission.READ_PHONE_STATE
        val isCellRequired =
            permissionRequirements.isPhoneStatePermissionRequired(AppFeature.ANY)
        val cellFeature = AppFeature.SIGNAL_STRENGTH
        // A missing phone-state permission is only a WARNING, unlike the notification and alarm
        // checks.
        val cellResult = SanityCheckResult(
            isRequired = isCellRequired,
            permission = cellPermission,
            feature = cellFeature,
            status =
            if (permissionRequirements.hasPermission(Manifest.permission.READ_PHONE_STATE)) {
                SanityStatus.OK
            } else {
                SanityStatus.WARNING
            }
        )

        val signalStrengthNeedsLocation =
            permissionRequirements.isLocationPermissionRequired(AppFeature.SIGNAL_STRENGTH)
        val wifiSsidNeedsLocation =
            permissionRequirements.isLocationPermissionRequired(AppFeature.WIFI_SSID)
        // Location counts as required when either signal strength or Wi-Fi SSID needs it.
        val isLocalisationRequired = signalStrengthNeedsLocation || wifiSsidNeedsLocation

        val localisationPermission = AppPermission.LOCALISATION
        // WIFI_SSID takes precedence when both features need location. ANY is used when neither
        // does.
        val localisationFeature: AppFeature = when {
            wifiSsidNeedsLocation ->
                AppFeature.WIFI_SSID
            signalStrengthNeedsLocation ->
                AppFeature.SIGNAL_STRENGTH
            else ->
                AppFeature.ANY
        }

        // When the SSID feature needs location, only fine location is accepted; otherwise coarse
        // location is enough.
        val hasLocationPermission: Boolean =
            if (permissionRequirements.isLocationPermissionRequired(AppFeature.WIFI_SSID)) {
                permissionRequirements.hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)
            } else {
                permissionRequirements.hasPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
            }
        val localisationResult = SanityCheckResult(
            isRequired = isLocalisationRequired,
            permission = localisationPermission,
            feature = localisationFeature,
            status =
            if (hasLocationPermission) {
                SanityStatus.OK
            } else {
                SanityStatus.WARNING
            }
        )

        val isBackgroundLocalisationRequired = permissionRequirements.isBackgroundLocationPermissionRequired(AppFeature.ANY)
        val backgroundLocalisationPermission = AppPermission.BACKGROUND_LOCALISATION

        // From Android 10 the separate background permission is checked. Earlier, the foreground
        // permission stands in, chosen by the same fine-or-coarse rule as above.
        val hasBackgroundLocationPermission: Boolean =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                permissionRequirements.hasPermission(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
            } else if (permissionRequirements.isLocationPermissionRequired(AppFeature.WIFI_SSID)) {
                permissionRequirements.hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)
            } else {
                permissionRequirements.hasPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
            }
        // The feature is always WIFI_SSID, whichever feature made background location required.
        val backgroundWifiResult = SanityCheckResult(
            isRequired = isBackgroundLocalisationRequired,
            permission = backgroundLocalisationPermission,
            feature = AppFeature.WIFI_SSID,
            status =
            if (hasBackgroundLocationPermission) {
                SanityStatus.OK
            } else {
                SanityStatus.WARNING
            }
        )

        // whitelist
        val powerManager: PowerManager = appContext.getSystemService(
            Context.POWER_SERVICE
        ) as PowerManager

        // Below Android M this entry is WARNING but not required, so it never adds to the review
        // count.
        val isAndroidM: Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
        val androidMResult = SanityCheckResult(
            isRequired = isAndroidM,
            permission = AppPermission.BATTERY_WHITE_LIST,
            feature = AppFeature.NOTIFICATION,
            status = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                powerManager.isIgnoringBatteryOptimizations(appContext.packageName)
            ) {
                SanityStatus.OK
            } else {
                SanityStatus.WARNING
            }
        )

        return SanityCheckResults(
            listOf(
                notificationResult,
                reminderResult,
                cellResult,
                localisationResult,
                backgroundWifiResult,
                androidMResult,
            )
        )
    }

    /**
     * Call this after permissions or settings may have changed so that both LiveData fields are
     * refreshed.
     */
    fun saveReviewState() {
        val sanityResults: SanityCheckResults = collectSanityResults()
        resultsLiveData.value = sanityResults

        val recommendedReviewSanityJson: String? =
            preferences.sharedPreferences.getString("LAST_REVIEWED_SANITY_CHECK", null)
        val recommendedReviewSanityResult: SanityCheckResults? = recommendedReviewSanityJson?.let {
            Gson().fromJson(it, SanityCheckResults::class.java)
        }

        // Counts required, non-OK checks whose status differs from the saved status for the same
        // permission, or that have no saved entry. Example: the saved report has localisation
        // WARNING, and now localisation is WARNING and notification is ERROR, both required; only
        // notification counts, giving 1. With no saved JSON, every required non-OK check counts.
        val needReview: Int =
            sanityResults.all
                .filter { sanityCheckResult: SanityCheckResult ->
                    // only required check
                    sanityCheckResult.isRequired && // and not OK
                            SanityStatus.OK != sanityCheckResult.status
                }
                .count { sanityCheckResult: SanityCheckResult ->
                    // if unknown from saved state, count it!
                    // if known and status not the same, count it!
                    recommendedReviewSanityResult?.all?.find {
                        sanityCheckResult.permission == it.permission
                    }?.status != sanityCheckResult.status
                }

        warningCountLiveData.value = needReview
    }

    companion object {
        @JvmField val TAG = SanityChecker::class.java.simpleName
    }
}
