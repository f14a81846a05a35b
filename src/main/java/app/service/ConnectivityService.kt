/*
 * Supplies the Wi-Fi manager and the last mobile signal level, which may be null.
 */
package app.service

import android.net.wifi.WifiManager

/** The signal source of the checks (CellSignalListener): the Wi-Fi manager and the last mobile signal level. */
interface ConnectivityService {
    val wifiManager: WifiManager
    val lastSignalLevel: Int?
}
