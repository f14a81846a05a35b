/*
 * Reads the auto-refresh and notification settings and a timeout preference, pauses briefly, then
 * runs ServerStatusNotifier on Dispatchers.IO and returns its worker result.
 */
package app.serverstatus

import android.util.Log
import androidx.work.ListenableWorker
import com.zenretia.ismyserveronline.workers.ServerStatusWorker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class ServerStatusCheck(private val worker: ServerStatusWorker){
    suspend operator fun invoke(): ListenableWorker.Result {
        Log.v(ServerStatusWorker.TAG, "Working")
        val autoRefreshSettings = worker.settingRepository.getAutoRefreshSettings()
        val settings = worker.settingRepository.getNotificationSettings()
        // getInt falls back to 30 when no TIMEOUT key is stored, and the value is passed on
        // unchanged to each server check.
        val timeout = worker.settingRepository.prefs.sharedPreferences.getInt( "TIMEOUT", 30 )

        delay(500)
        return withContext(Dispatchers.IO){
            ServerStatusNotifier(worker, settings, autoRefreshSettings, timeout).invoke(this)
        }
    }
}
