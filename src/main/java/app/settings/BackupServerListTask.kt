/*
 * Writes every stored server to a user-chosen document as a JSON array of JsonServer records, then
 * posts a success message to the status LiveData. Any exception is recorded by the analytics
 * service, logged, and posted as the error message instead of being thrown.
 */
package app.settings

import android.content.Context
import android.net.Uri
import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.server.Server
import com.google.gson.Gson
import com.zenretia.ismyserveronline.R
import com.zenretia.ismyserveronline.models.server.JsonServer
import kotlinx.coroutines.CoroutineScope
import messages.ErrorMessage
import java.io.FileOutputStream

internal class BackupServerListTask(private val context: Context, private val uri: Uri, private val status: MutableLiveData<ErrorMessage>, private val controller: SettingsViewModel) : suspend (CoroutineScope) -> Unit {

	override suspend fun invoke(scope: CoroutineScope) {
		try {
			// Mode "wt" truncates the document, so a shorter backup leaves no old bytes after the
			// new JSON.
			context.contentResolver.openFileDescriptor(uri, "wt").use { fd ->
				FileOutputStream(fd?.fileDescriptor).use { outputStream ->
					val gson = Gson()
					val allServers = controller.serverRepository.getAllServers().map { it.toJson() } // the JsonServer form restore reads
					outputStream.write(gson.toJson(allServers).toByteArray())
				}
			}

			status.postValue(ErrorMessage(R.string.setting_success_backup_servers, null))
		} catch (ex: Exception) {
			controller.analyticsService.recordException(ex)
			Log.e(SettingsViewModel.logTag, "Error while backup server list", ex)
			status.postValue(ErrorMessage(R.string.setting_error_backup_servers, null))
		}
	}

	/**
	 * Null folder, HTTP codes and SSID become empty values, so the JSON has no nulls for them;
	 * minBandwidth is written as its raw value.
	 */
	private fun Server.toJson() = JsonServer(type, name, url, folder ?: "", method, port, ttl, packetSize, transportProtocol, isIpV6,
		validHttpCodes ?: arrayListOf(), checkContent, checkSslValidity, checkDomainValidity, wifiOnly, mobileOnly, wifiSsid ?: "", minBandwidth.value)
}
