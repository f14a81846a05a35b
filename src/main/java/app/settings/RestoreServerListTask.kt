/*
 * Reads a JSON array of JsonServer records from a user-chosen document and adds each one as a
 * Server to the repository, then posts success to status. Any exception is recorded, logged and
 * posted as the error message.
 */
package app.settings

import android.content.Context
import android.net.Uri
import android.util.Log
import androidx.lifecycle.MutableLiveData
import messages.ErrorMessage
import app.server.Server
import com.google.gson.Gson
import com.zenretia.ismyserveronline.R
import com.zenretia.ismyserveronline.models.server.JsonServer
import kotlinx.coroutines.CoroutineScope
import java.io.BufferedReader
import java.io.InputStreamReader

internal class RestoreServerListTask(private val context: Context, private val uri: Uri, private val status: MutableLiveData<ErrorMessage>, private val controller: SettingsViewModel) : suspend (CoroutineScope) -> Unit {

	override suspend fun invoke(scope: CoroutineScope) {
		try {
			val servers = context.contentResolver.openInputStream(uri).use { inputStream ->
				BufferedReader(InputStreamReader(inputStream)).use { reader ->
					val gson = Gson()
					// JsonServerListType supplies the generic list type that Gson cannot see at
					// runtime; empty input yields null.
					gson.fromJson<ArrayList<JsonServer>?>(reader, JsonServerListType().type)
				}
			}

			if (servers != null) {
				// Servers are added in reverse file order; a null result adds nothing but still
				// reports success.
				for (s in servers.reversed()) controller.serverRepository.addServer(Server(s))
			}

			status.postValue(ErrorMessage(R.string.setting_success_restore_servers, null))
		} catch (ex: Exception) {
			controller.analyticsService.recordException(ex)
			Log.e(SettingsViewModel.logTag, "Error while restoring server list", ex)
			status.postValue(ErrorMessage(R.string.setting_error_restore_servers, null))
		}
	}
}
