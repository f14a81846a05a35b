package app.history

import android.content.Context
import android.net.Uri
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.util.format
import messages.ErrorMessage
import com.zenretia.ismyserveronline.R
import java.io.BufferedWriter
import java.io.FileOutputStream
import java.io.OutputStreamWriter
import java.util.Date

suspend fun ServerViewModel.writeHistoryCsv(
    serverId: Int,
    fromStart: Boolean,
    fromDate: Long,
    toDate: Long,
    context: Context,
    uri: Uri,
    result: MutableLiveData<ErrorMessage?>
) {
    try {
        // isExporting stays true while saving; the finally block resets it even when the export fails.
        isExporting.value = true
        val start = if(fromStart) 0L else fromDate
        // fromStart exports everything from epoch 0 until now, ignoring fromDate and toDate.
        val end = if(fromStart) Date().time else toDate
        val serverHistory = serverRepository.getHistoriesBetween(
            serverId, start, end , getExportStatuses()
        )
        // Mode "wt" truncates the file, so nothing of an older file is left after the rows.
        context.contentResolver.openFileDescriptor(uri, "wt").use {
            BufferedWriter(
                OutputStreamWriter(
                    FileOutputStream(it?.fileDescriptor), Charsets.UTF_8
                )
            ).use { writer ->
                // Write the CSV header, then one line per history item
                writer.append("Created at,Status,Latency (ms),Http code,Error")
                writer.append('\n')
                for (item in serverHistory) {
                    // Commas are replaced in the date so it stays a single CSV field.
                    val date = item.createdAt.format(context, "yyyy/MM/dd H:mm:ss").replace(",", " ")
                    val status = item.status.name
                    // A null latency or HTTP code becomes an empty field, so every row keeps five
                    // columns.
                    val latency = item.latency?.toString() ?: ""
                    val code = item.httpCode?.toString() ?: ""
                    val error = item.statusError ?: ""
                    // An error holding a comma, quote or line break is quoted, its quotes doubled.
                    val errorField = if (error.any { it in ",\"\r\n" }) "\"" + error.replace("\"", "\"\"") + "\"" else error
                    val line = listOf(date, status, latency, code, errorField).joinToString(",")
                    writer.append(line)
                    writer.append('\n')
                }
            }
        }
        // Reached only after both use blocks have closed the writer and the descriptor.
        result.value = ErrorMessage(R.string.file_saved, null)
    } catch (e: Exception) {
        result.value = ErrorMessage(R.string.fail_to_save_file, null)
        analyticsService.recordException(e)
        Log.e(ServerViewModel::class.java.name, "Fail to save server history", e)
    } finally {
        isExporting.value = false
    }
}

/** Exports the chosen statuses and dates (all dates when isEnabled) to [uri] in the view model's scope. */
fun ServerViewModel.saveHistoryCsv(context: Context, uri: Uri, result: MutableLiveData<ErrorMessage?>) {
    val serverId = serverId ?: return
    viewModelScope.launch {
        writeHistoryCsv(serverId, isEnabled.value == true, startDate.value!!.time, endDate.value!!.time, context, uri, result)
    }
}
