package app.settings

import android.content.Context
import android.net.Uri
import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.server.ErrorMessage
import com.google.gson.Gson
import java.io.FileOutputStream

internal class BackupServerListTask(private val context: Context, private val uri: Uri, private val status: MutableLiveData<ErrorMessage>, private val controller: SettingsViewModel) {

	suspend operator fun invoke() {
		try {
			// The descriptor and the stream are closed by use even if the write throws.
			context.contentResolver.openFileDescriptor(uri, "w").use { fd ->
				FileOutputStream(fd?.fileDescriptor).use { outputStream ->
					val gson = Gson()
					val allServers = controller.serverRepository.getAllServers()
					outputStream.write(gson.toJson(allServers).toByteArray())
				}
			}

			status.value = ErrorMessage(R.string.setting_success_backup_servers, null)
		} catch (ex: Exception) {
			controller.analyticsService.logException(ex)
			Log.e(SettingsViewModel.logTag, "Error while backup server list", ex)
			status.value = ErrorMessage(R.string.setting_error_backup_servers, null)
		}
	}
}
