package io.dalbeno.android.wc

import android.Manifest
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.Lifecycle
import io.dalbeno.android.MainActivity
import io.dalbeno.android.R
import io.dalbeno.android.notif.NotifPrefs

/**
 * Posts the per-deadline request alert for [WcRequestQueue]: one per queued request, the moment
 * it is enqueued while the app is not foreground.
 *
 * Foreground gates on [MainActivity.current]'s `Lifecycle` rather than a process-wide observer.
 *
 * [install] runs lazily on the first queued request and hooks the queue's removal callback, so a
 * request's notification is cancelled once the request leaves the queue.
 */
object WcRequestNotifier {

    private const val TAG = "WcRequestNotifier"

    @Volatile
    private var appCtx: Context? = null

    /** A new request was queued. Posts the per-deadline alert unless the app is foreground. */
    fun onQueued(ctx: Context, topic: String, requestId: String, origin: String) {
        val app = ctx.applicationContext!!
        // Installed before the foreground check, so the removal hook is wired on the first request
        // even when that request is not posted because the app is resumed.
        install(app)
        if (isAppResumed()) return
        // A failed post is only logged; it never propagates back to the caller that queued the
        // request.
        runCatching { post(app, topic, requestId, origin) }
            .onFailure { Log.w(TAG, "post failed: ${it.message}") }
    }

    /** Wires cancellation to the queue's removal path; only the first call has any effect. */
    private fun install(app: Context) {
        if (appCtx != null) return
        appCtx = app
        // Overwrites whatever onRemoved held before; it is set after appCtx, so cancel() always
        // finds a context.
        WcRequestQueue.onRemoved = { p -> cancel(p.topic, p.requestId) }
    }

    /**
     * `true` while the app's task is usably in front of the user -- [MainActivity.current]'s
     * `Lifecycle.State` is at least RESUMED.
     */
    fun isAppResumed(): Boolean =
        MainActivity.current?.lifecycle?.currentState?.isAtLeast(Lifecycle.State.RESUMED) == true

    private fun canPost(ctx: Context): Boolean {
        if (!NotifPrefs.notifyWc(ctx)) return false
        // POST_NOTIFICATIONS is a runtime permission only from API 33; below that the app-level
        // enabled check alone decides.
        if (Build.VERSION.SDK_INT >= 33 &&
            ctx.checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED
        ) return false
        return NotificationManagerCompat.from(ctx).areNotificationsEnabled()
    }

    /**
     * Tap lands in [MainActivity] via `WC_OPEN`, carrying the request's topic and id.
     */
    private fun post(ctx: Context, topic: String, requestId: String, origin: String) {
        if (!canPost(ctx)) {
            // Logged so a request that cannot be shown does not pass silently.
            Log.i(TAG, "request rid=${requestId.take(8)} queued; notifications off, not posted")
            return
        }
        WcWakeWorker.ensureChannel(ctx)
        val id = notificationId(topic, requestId)
        val open = Intent(ctx, MainActivity::class.java)
            .setAction("io.dalbeno.android.WC_OPEN")
            .putExtra("dalbeno.wc.topic", topic)
            .putExtra("dalbeno.wc.request_id", requestId)
            .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
        // The notification id doubles as the request code because PendingIntents whose Intents
        // differ only in extras are otherwise treated as one; FLAG_UPDATE_CURRENT refreshes the
        // extras of a matching one.
        val pi = PendingIntent.getActivity(
            ctx, id, open, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
        )
        val body = if (origin.isNotBlank()) ctx.getString(R.string.wc_request_notification_body, origin)
        else ctx.getString(R.string.wc_wake_notification_body)
        val n = NotificationCompat.Builder(ctx, "dalbeno_wc_wake")
            .setSmallIcon(android.R.drawable.stat_notify_sync)
            .setContentTitle(ctx.getString(R.string.wc_wake_notification_title))
            .setContentText(body)
            .setContentIntent(pi)
            .setAutoCancel(true)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setCategory(NotificationCompat.CATEGORY_REMINDER)
            .setVisibility(NotificationCompat.VISIBILITY_PRIVATE)
            // Clears itself from the shade after 270 s.
            .setTimeoutAfter(270_000L)
            .build()
        try {
            // Permission can be revoked between canPost() and here, so a SecurityException is
            // logged rather than thrown.
            NotificationManagerCompat.from(ctx).notify(id, n)
            Log.i(TAG, "posted request notification rid=${requestId.take(8)}")
        } catch (e: SecurityException) {
            Log.w(TAG, "notify refused: ${e.message}")
        }
    }

    private fun cancel(topic: String, requestId: String) {
        // Before install() there is no context and nothing has been posted, so cancelling is a
        // no-op.
        val ctx = appCtx ?: return
        runCatching { NotificationManagerCompat.from(ctx).cancel(notificationId(topic, requestId)) }
    }

    /**
     * Scoped by topic: a request id reused across sessions must not clear this alert when the
     * OTHER session's same-id request resolves, nor vice versa.
     */
    private fun notificationId(topic: String, requestId: String): Int =
        "wc-req:$topic:$requestId".hashCode()
}
