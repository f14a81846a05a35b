package app.serverstatus

import android.util.Log
import androidx.work.ListenableWorker
import com.zenretia.ismyserveronline.workers.DomainNameValidityWorker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Checks and notifies expired domain entries on the IO dispatcher.
 */
suspend fun DomainNameValidityWorker.runCheckWork(): ListenableWorker.Result {
    Log.v(DomainNameValidityWorker.TAG, "Working")

    // The notification work runs on the IO dispatcher, and its result is returned unchanged.
    return withContext(Dispatchers.IO) {
        doDomainExpirationNotifications()
    }
}
