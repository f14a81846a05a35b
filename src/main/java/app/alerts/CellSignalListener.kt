/*
 * Keeps the latest cell signal level in lastSignalLevel by extending PhoneStateListener and
 * reacting to telephony callbacks. onSignalStrengthsChanged stores the overall SignalStrength
 * level. onCellInfoChanged needs fine location and phone-state permission and acts only below
 * Android M; there it stores the strongest level among the reported cells, using
 * getCellSignalLevel. When reading a strength fails, the exception goes to the analytics service
 * and the result is null, which leaves the previous level in place. Construction also registers an
 * observer on the sanity checker's results LiveData.
 */
package app.alerts

import android.Manifest
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.net.wifi.WifiManager
import android.os.Build
import android.telephony.CellInfo
import android.telephony.CellInfoCdma
import android.telephony.CellInfoGsm
import android.telephony.CellInfoLte
import android.telephony.CellInfoNr
import android.telephony.CellInfoTdscdma
import android.telephony.CellInfoWcdma
import android.telephony.PhoneStateListener
import android.telephony.SignalStrength
import android.telephony.TelephonyManager
import android.util.Log
import app.serveredit.DispatchLambda
import app.serveredit.ForwardingObserver
import androidx.core.content.ContextCompat
import app.service.ConnectivityService
import app.service.SanityCheckService

class CellSignalListener(
    val appContext: Application,
    val analyticsService: CrashReporter,
    val sanityCheckService: SanityCheckService
) : PhoneStateListener(), ConnectivityService {

    /**
     * Taken from the application context and exposed through ConnectivityService.
     */
    override val wifiManager = appContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
    val telephonyManager =
        appContext.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager

    init {
        (sanityCheckService as SanityChecker).resultsLiveData.observeForever(
            ForwardingObserver(
                7,
                DispatchLambda(11, this)
            )
        )
    }

    /**
     * Null until a callback delivers a level; later levels overwrite it, and a null result never
     * clears it.
     */
    override var lastSignalLevel: Int? = null

    /**
     * Returns the level for GSM, CDMA, LTE and WCDMA cells and null for any other type. Exceptions
     * are recorded and logged, then turned into null so that one bad cell does not abort the whole
     * scan.
     */
    fun getCellSignalLevel(cellInfo: CellInfo): Int? {
        return try {
            when (cellInfo) {
                is CellInfoGsm -> cellInfo.cellSignalStrength.level
                is CellInfoCdma -> cellInfo.cellSignalStrength.level
                is CellInfoLte -> cellInfo.cellSignalStrength.level
                is CellInfoWcdma -> cellInfo.cellSignalStrength.level
                else -> null
            }
        } catch (exception: Exception) {
            analyticsService.recordException(exception)
            Log.e(TAG, "Error while getting cell signal strength", exception)
            null
        }
    }

    @Suppress("DEPRECATION")
    override fun onCellInfoChanged(cellInfo: MutableList<CellInfo>?) {
        // Without either permission it returns before calling super, so nothing is recorded.
        if (ContextCompat.checkSelfPermission(
                appContext, Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(
                appContext, Manifest.permission.READ_PHONE_STATE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }

        super.onCellInfoChanged(cellInfo)
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // strongest level among all reported cells, unknown levels rank lowest
            val maxLevel = cellInfo?.map {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    try {
                        if (it is CellInfoTdscdma || it is CellInfoNr) {
                            it.cellSignalStrength.level
                        } else {
                            getCellSignalLevel(it)
                        }
                    } catch (exception: Exception) {
                        analyticsService.recordException(exception)
                        Log.e(TAG, "Error while getting cell signal strength [5G]", exception)
                        null
                    }
                } else {
                    getCellSignalLevel(it)
                }
            }?.maxByOrNull { it ?: -1 }

            // Null entries rank as -1, so levels [null, 2, 3] give 3. A null, empty or all-null
            // list gives null and the stored level is kept.
            if (maxLevel != null) {
                lastSignalLevel = maxLevel
            }
        }
    }

    /**
     * A null SignalStrength leaves the stored level unchanged; only a SecurityException is caught
     * and recorded.
     */
    override fun onSignalStrengthsChanged(signalStrength: SignalStrength?) {
        super.onSignalStrengthsChanged(signalStrength)
        try {
            signalStrength?.level?.let {
                lastSignalLevel = it
            }
        } catch (exception: SecurityException) {
            analyticsService.recordException(exception)
        }
    }

    companion object {
        @JvmField val TAG = CellSignalListener::class.java.simpleName
    }
}
