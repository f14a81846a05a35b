/*
 * Runs one round of server checks and then raises alerts about the results. It first snapshots the
 * stored server list. It then checks every enabled server at the same time through the worker,
 * which collects results into one shared list, and refreshes widgets only after all checks finish.
 * If notifications are on, it compares the results against the snapshot and posts either one
 * notification per changed server or a single summary. When the mail feature is available, it also
 * sends the changed servers as a JSON POST with text and HTML bodies.
 */
package app.serverstatus

import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.navigation.NavDeepLinkBuilder
import androidx.work.ListenableWorker
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.zenretia.ismyserveronline.R
import com.zenretia.ismyserveronline.api.MailRequest
import com.zenretia.ismyserveronline.workers.ServerStatusWorker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.delay
import app.alerts.NotificationFactory
import app.data.model.AutoRefreshSettings
import app.data.model.NotificationSettings
import app.billing.Feature2
import app.server.Server
import app.server.ServerStatus
import app.server.ServerWithStatus
import java.net.URL
import java.net.HttpURLConnection
import widget.WidgetRefresher

/**
 * Holds the settings and timeout that the caller read for one round; ServerStatusCheck creates a
 * new instance on each run.
 */
class ServerStatusNotifier(
    private val worker: ServerStatusWorker,
    private val settings: NotificationSettings,
    private val autoRefreshSettings: AutoRefreshSettings,
    private val timeout: Int
) {

    /**
     * The scope is used only to launch the parallel checks; everything else, including the
     * blocking mail request, runs in the caller's context, which ServerStatusCheck sets to
     * Dispatchers.IO.
     */
    suspend operator fun invoke(coroutineScope: CoroutineScope): ListenableWorker.Result {
        val updatedServers = ArrayList<Server>()

        // make a copy of serverStatusList before update
        val oldServerStatusList = worker.serverRepository.getServerStatusList()
        // ArrayList copies the list but not its ServerWithStatus elements, so the snapshot keeps
        // the same set and order of servers while sharing the element objects.
        val oldServerStatusListReadOnly: List<ServerWithStatus> = ArrayList(oldServerStatusList)

        // check every enabled server in parallel, results are collected in updatedServers
        oldServerStatusListReadOnly.filter { !it.server.isDisabled }.map {
            val server = it.server
            // Each job passes updatedServers to checkServer for its result; disabled servers get
            // no job, so they never appear in updatedServers and cannot trigger any alert.
            coroutineScope.async {
                worker.checkServer(server, autoRefreshSettings, timeout, updatedServers)
            }
        }.awaitAll()

        // awaitAll above suspends until every check finishes and rethrows a failure, so the
        // widgets and all code below see the complete updatedServers list.
        WidgetRefresher.refreshWidgets(worker.context)

        // This flag comes from the settings read at the start of the run, while the detailed flags
        // below are read afresh from the notification service's repository.
        if (settings.notificationsEnabled) {
            val notificationService = worker.notificationService
            val notificationSettings = notificationService.settingRepository.getNotificationSettings()
            val context = notificationService.context
            if (notificationSettings.individualNotifications) {
                // notify only if status has changed, locally
                val changed = updatedServers.filter { server ->
                    val old = oldServerStatusListReadOnly.firstOrNull { it.server.id == server.id }
                    // A server missing from the snapshot counts as changed; for example, ONLINE to
                    // OFFLINE passes, while ONLINE to ONLINE is dropped.
                    old == null || old.lastKnownStatus != server.status
                }
                // filter if some notifications are deactivated
                val notifications = changed.filter { !it.isMuted(notificationSettings) }
                notifications.forEach {
                    val title = context.getString(R.string.notification_server_title, it.name)
                    val description = context.getString(R.string.notification_server_text, it.status.getStatusText(context, true))
                    // Each notification deep-links to its own server through createDeepLinkIntent
                    // with the server id.
                    val builder = NotificationFactory.buildNotification(context,
                            "SERVER_UPDATED_CHANNEL_ID",
                            title,
                            // this is where we open Application when we tap on Notification
                            NotificationFactory.createDeepLinkIntent(context, it.id)
                    )
                    builder.setContentText(description)
                    // Per-server ids are offset by 1000 so they stay apart from the summary id 1;
                    // server 5 posts as 1005, and a later change for it replaces that notification
                    // instead of adding another.
                    NotificationManagerCompat.from(context).notify(it.id + 1000, builder.build())
                }
            } else {
                // one summary notification for all updated servers
                val notifications = updatedServers.filter { !it.isMuted(notificationSettings) }
                // Tapping the summary opens the server list destination instead of a single
                // server.
                val intent = NavDeepLinkBuilder(context)
                        .setGraph(2131689472)
                        .setDestination(R.id.serverListFragment)
                        .createPendingIntent()
                val builder: NotificationCompat.Builder? =
                    if (notificationSettings.notifyOnline && updatedServers.isNotEmpty() && updatedServers.all { it.status == ServerStatus.ONLINE }) {
                        val title = context.resources.getQuantityString(R.plurals.servers_online, updatedServers.size, updatedServers.size)
                        NotificationFactory.buildNotification(context, "SERVER_UPDATED_CHANNEL_ID", title, intent)
                                .setContentText(context.getString(R.string.notification_summary_all_online))
                    } else if (notifications.isNotEmpty()) {
                        val summary = ArrayList<String>()
                        val online = notifications.count { it.status == ServerStatus.ONLINE }
                        val timedOut = notifications.count { it.status == ServerStatus.TIMEOUT }
                        val offline = notifications.count { it.status == ServerStatus.OFFLINE }
                        val error = notifications.count { it.status == ServerStatus.ERROR }
                        val unknown = notifications.count { it.isUnknown() }
                        // Only enabled categories appear, each with its count even when zero; with
                        // notifyOnline and notifyOffline on and 1 online and 2 offline servers,
                        // the title reads "1 <online text>, 2 <offline text>".
                        if (notificationSettings.notifyOnline) {
                            summary.add("$online ${ServerStatus.ONLINE.getStatusText(context, true)}")
                        }
                        if (notificationSettings.notifyTimeout) {
                            summary.add("$timedOut ${ServerStatus.TIMEOUT.getStatusText(context, true)}")
                        }
                        if (notificationSettings.notifyOffline) {
                            summary.add("$offline ${ServerStatus.OFFLINE.getStatusText(context, true)}")
                        }
                        if (notificationSettings.notifyError) {
                            summary.add("$error ${ServerStatus.ERROR.getStatusText(context, true)}")
                        }
                        if (notificationSettings.notifyUnknown) {
                            summary.add("$unknown ${ServerStatus.UNKNOWN.getStatusText(context, true)}")
                        }
                        val summaryBuilder = NotificationFactory.buildNotification(context,
                                "SERVER_UPDATED_CHANNEL_ID",
                                summary.joinToString(", "),
                                intent
                        )
                        // The expanded view gives every unmuted updated server its own line, using
                        // getStatusText with false, whereas the titles and the individual
                        // notifications pass true.
                        val style = NotificationCompat.InboxStyle()
                        notifications.forEach {
                            style.addLine(context.getString(R.string.notification_inbox_line, it.name, it.status.getStatusText(context, false)))
                        }
                        summaryBuilder.setStyle(style)
                    } else {
                        null
                    }
                if (builder != null) {
                    // The fixed id 1 means each new summary replaces the previous one.
                    NotificationManagerCompat.from(context).notify(1, builder.build())
                }
            }

            // send mail alert
            if (worker.featureFlags.hasFeature(Feature2.MAIL_NOTIFICATION)) {
                val mailAlertService = worker.mailAlertService
                val mailSettings = mailAlertService.settingRepository.getNotificationSettings()
                val changed = updatedServers.filter { server ->
                    val old = oldServerStatusListReadOnly.firstOrNull { it.server.id == server.id }
                    old == null || old.lastKnownStatus != server.status
                }
                // Muting here uses the mail-specific settings in mailSettings.mail, so mail and
                // on-device notifications can be filtered differently.
                val statusUpdate = changed.filter { !it.isMuted(mailSettings.mail) }
                val to = mailSettings.email

                // No mail is built when nothing changed or no address is stored.
                if (statusUpdate.isNotEmpty()
                        && to.isNotEmpty()) {
                    val mailContext = mailAlertService.context
                    // getColor returns ARGB, so an opaque color 0xFF3366CC becomes "ff3366cc", and
                    // dropping two characters leaves the CSS hex "3366cc".
                    val accentColor = Integer.toHexString(ContextCompat.getColor(mailContext, R.color.accent)).drop(2) // strip alpha
                    val title = mailContext.getString(R.string.mail_title)
                    val intro = mailContext.getString(R.string.mail_text)
                    // The plain-text body in text and the HTML body in html are built side by side
                    // from the same strings and sent together in one request.
                    val html = StringBuilder("<html><body><h1 style=\"color:#$accentColor;\">$title</h1>")
                    val text = StringBuilder(title)
                    text.append('\n')
                    text.append(intro)
                    text.append('\n')
                    html.append("<p>$intro</p>")
                    html.append("<p><ul>")
                    for (server in statusUpdate) {
                        val old = oldServerStatusListReadOnly.firstOrNull { it.server.id == server.id }
                        // Servers absent from the snapshot have no old status, so they count
                        // toward statusUpdate but produce no line in either body.
                        if (old != null) {
                            val oldStatus = old.lastKnownStatus.getStatusText(mailContext, true)
                            val newStatus = server.status.getStatusText(mailContext, true)
                            // Each new status is colored with its own colorRes, converted the same
                            // way as the accent color.
                            val statusColor = Integer.toHexString(ContextCompat.getColor(mailContext, server.status.colorRes)).drop(2)
                            text.append("- " + mailContext.getString(R.string.mail_line, server.name, "'$oldStatus'", "'$newStatus'"))
                            text.append('\n')
                            html.append("<li>" + mailContext.getString(R.string.mail_line,
                                    "<b>${server.name}</b>", oldStatus,
                                    "<span style=\"color:#$statusColor;\"><b>$newStatus</b></span>") + "</li>")
                        }
                    }
                    html.append("</p></ul></body></html>")
                    val subject = mailContext.getString(R.string.mail_subject)
                    val recipients = listOf(to)

                    if (recipients.isNotEmpty()) {
                        // instrument wraps the connection for Firebase Performance monitoring, and
                        // the result is then used as a plain HttpURLConnection.
                        val conn = FirebasePerfUrlConnection.instrument(
                            URL(mailEndpoint)
                                    .openConnection()
                        ) as HttpURLConnection
                        conn.setRequestProperty("Content-Type", "application/json")
                        conn.setRequestProperty("Accept", "application/json")
                        conn.requestMethod = "POST"
                        conn.doOutput = true
                        try {
                            // The body is the MailRequest serialized by the service's Gson, with
                            // the recipients joined by commas into one field.
                            val request = mailAlertService.gsonProvider.gson.toJson(
                                    MailRequest(
                                            recipients.joinToString(","),
                                            subject,
                                            text.toString(),
                                            html.toString()
                                    )
                            )
                            Log.v("MAIL", "--> Request: $request")
                            // Send data
                            conn.outputStream.use { wr ->
                                val bytes = request.toByteArray(Charsets.UTF_8)
                                wr.write(bytes, 0, bytes.size)
                            }
                            // Reading responseCode waits for the server's reply; the code is only
                            // logged and does not affect the worker result.
                            Log.v("MAIL", "<-- Response " + conn.responseCode)
                        } finally {
                            // disconnect runs even when serialization or writing throws, releasing
                            // the connection before the exception leaves invoke.
                            conn.disconnect()
                        }
                    }
                }
            }
        }

        delay(500)
        Log.v(ServerStatusWorker.TAG, "Works done")
        // Success is returned however many servers changed and whether or not mail was sent.
        return ListenableWorker.Result.success()
    }

    companion object {
        /** The mail-alert endpoint (a JSON POST of MailRequest); a local stand-in may replace it. */
        @JvmField
        var mailEndpoint: String = "https://mail-function.example/sendEmail"
    }
}
