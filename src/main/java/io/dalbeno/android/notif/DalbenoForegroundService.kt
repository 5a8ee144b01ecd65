/*
 * Watches one wallet's taproot activity from a foreground service and posts transaction
 * notifications. start puts the network and taproot into the service intent. onStartCommand enters
 * the foreground, validates those extras and, for a new wallet, replaces the polling coroutine.
 * Each loop calls poll every minute: the first page becomes the baseline, and later pages notify
 * for each new txid and each unconfirmed transaction that confirms. notifyTx applies the incoming
 * and outgoing preferences and the notification permission before posting.
 */
package io.dalbeno.android.notif

import android.Manifest
import android.app.Notification
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.IBinder
import android.util.Log
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.app.ServiceCompat
import androidx.core.content.ContextCompat
import io.dalbeno.android.MainActivity
import io.dalbeno.android.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import uniffi.dalbeno_wallet_ffi.ActivityRow
import uniffi.dalbeno_wallet_ffi.FfiNetwork
import uniffi.dalbeno_wallet_ffi.fetchActivityTunnel

/**
 * Background transaction notifications when push isn't available ([PushBackend.ForegroundSvc]):
 * a foreground service that polls the wallet's taproot activity and posts one notification per
 * new transaction and one when an unconfirmed one confirms. A tap opens the transaction through
 * MainActivity's `io.dalbeno.android.OPEN_TX`.
 */
class DalbenoForegroundService : Service() {
    /**
     * SupervisorJob keeps one failed child from cancelling the scope; onDestroy cancels the whole
     * scope, which ends the watch.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * watch is the current polling job and watching is the (network, taproot) it polls. Both are
     * only replaced together in onStartCommand.
     */
    private var watch: Job? = null
    private var watching: Pair<FfiNetwork, String>? = null

    /**
     * The service is started, never bound.
     */
    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // The channel has to exist before the ongoing notification that uses it is posted.
        ensureChannel(this)
        // startForeground runs before the extras are checked, so even an invalid start enters the
        // foreground before it stops itself.
        ServiceCompat.startForeground(
            this, ONGOING_ID, ongoing(),
            if (Build.VERSION.SDK_INT >= 29) ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC else 0,
        )
        // Matching is by exact enum name, so an unknown name gives null and stops the service.
        val network = intent?.getStringExtra(EXTRA_NETWORK)
            ?.let { n -> FfiNetwork.entries.firstOrNull { it.name == n } }
        val taproot = intent?.getStringExtra(EXTRA_TAPROOT).orEmpty()
        // Without a network or an address there is nothing to watch. NOT_STICKY keeps the system
        // from restarting the service for this start.
        if (network == null || taproot.isEmpty()) {
            stopSelf()
            return START_NOT_STICKY
        }
        // A repeated start for the same wallet keeps the running watch and what it has seen.
        if (watching != network to taproot) {
            watching = network to taproot
            watch?.cancel()
            // Cancelling and relaunching starts a fresh baseline. Changes on the new wallet before
            // its first successful poll are therefore not announced.
            watch = scope.launch {
                var seen: MutableMap<String, Boolean>? = null
                while (isActive) {
                    // When a poll fails, seen keeps its previous value, so a failed first poll
                    // leaves the baseline still to be taken.
                    runCatching { seen = poll(network, taproot, seen) }
                        .onFailure { Log.w(TAG, "activity poll failed: ${it.message}") }
                    // The delay also follows a failure, so a failing endpoint is retried once a
                    // minute rather than in a tight loop.
                    delay(POLL_MS)
                }
            }
        }
        // REDELIVER_INTENT asks the system to restart with the last intent if it kills the
        // service, so the watch resumes with a new baseline.
        return START_REDELIVER_INTENT
    }

    override fun onDestroy() {
        scope.cancel()
        super.onDestroy()
    }

    /**
     * One poll against [known] (txid → confirmed, for the rows already seen); returns the updated
     * map. The first page (null [known]) is the baseline: history from before the watch started is
     * not announced.
     */
    private suspend fun poll(network: FfiNetwork, taproot: String, known: MutableMap<String, Boolean>?): MutableMap<String, Boolean> {
        // Only the latest PAGE rows are fetched. Rows that drop off the page stay in the known
        // map.
        val rows = fetchActivityTunnel(network, taproot, PAGE, "").entries
        // Baseline: each txid maps to whether it has a block. For example, rows a (block 0) and b
        // (block 800000) give {a=false, b=true}, and no notification is posted.
        if (known == null) return rows.associate { it.txid to (it.block > 0uL) }.toMutableMap()
        // Oldest first, so the notifications stack in the order the transactions happened.
        for (r in rows.asReversed()) {
            val confirmed = r.block > 0uL
            val before = known.put(r.txid, confirmed)
            // put returns the previous state. A txid not seen before notifies, and so does false →
            // true. With known {a=false}, a row a in block 800001 notifies once and stores true,
            // so it never notifies again.
            if (before == null || (!before && confirmed)) notifyTx(r)
        }
        return known
    }

    private fun notifyTx(r: ActivityRow) {
        // A delta of zero counts as incoming.
        val incoming = r.btcDelta >= 0
        if (incoming && !NotifPrefs.notifyIncoming(this)) return
        if (!incoming && !NotifPrefs.notifyOutgoing(this)) return
        // From Android 13 (API 33), posting needs the runtime POST_NOTIFICATIONS grant; without it
        // the transaction is skipped silently.
        if (Build.VERSION.SDK_INT >= 33 &&
            checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED
        ) return
        // SINGLE_TOP with NEW_TASK lets a running MainActivity receive the intent instead of
        // stacking a new copy. block, ts and delta travel as extras next to the txid.
        val open = Intent(this, MainActivity::class.java)
            .setAction("io.dalbeno.android.OPEN_TX")
            .putExtra("txid", r.txid)
            .putExtra("block", r.block.toLong())
            .putExtra("ts", r.timestamp.toLong())
            .putExtra("delta", r.btcDelta)
            .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
        // The id comes from the txid. A confirmation replaces that transaction's earlier
        // unconfirmed notification, and the PendingIntent request code stays distinct for each
        // transaction.
        val id = "tx:${r.txid}".hashCode()
        // FLAG_UPDATE_CURRENT refreshes the extras of a PendingIntent that already exists with the
        // same request code; FLAG_IMMUTABLE is required on newer Android versions.
        val pi = PendingIntent.getActivity(
            this, id, open, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
        )
        val amount = formatSatsAbs(r.btcDelta)
        // VISIBILITY_PRIVATE hides the amount and status on a secure lock screen.
        val n = NotificationCompat.Builder(this, CHANNEL)
            .setSmallIcon(android.R.drawable.stat_notify_sync)
            .setContentTitle(getString(if (incoming) R.string.notif_watch_received else R.string.notif_watch_sent, amount))
            .setContentText(
                if (r.block > 0uL) getString(R.string.notif_watch_confirmed, formatHeight(r.block))
                else getString(R.string.notif_watch_unconfirmed)
            )
            .setContentIntent(pi)
            .setAutoCancel(true)
            .setVisibility(NotificationCompat.VISIBILITY_PRIVATE)
            .build()
        // notify can still throw SecurityException if the permission changes after the check
        // above, so the failure is logged rather than crashing the service.
        try {
            NotificationManagerCompat.from(this).notify(id, n)
        } catch (e: SecurityException) {
            Log.w(TAG, "notify refused: ${e.message}")
        }
    }

    /**
     * This is the persistent notification that keeps the service in the foreground, at low
     * priority so it stays quiet.
     */
    private fun ongoing(): Notification =
        NotificationCompat.Builder(this, CHANNEL)
            .setSmallIcon(android.R.drawable.stat_notify_sync)
            .setContentTitle(getString(R.string.notif_watch_running))
            .setOngoing(true)
            .setPriority(NotificationCompat.PRIORITY_LOW)
            .build()

    companion object {
        private const val TAG = "DalbenoFgService"
        private const val CHANNEL = "dalbeno_wallet_activity"
        // A fixed id for the ongoing notification. It has to stay stable so that a repeated
        // startForeground updates the same notification.
        private const val ONGOING_ID = 0x7a11e7
        private const val EXTRA_NETWORK = "network"
        private const val EXTRA_TAPROOT = "taproot"
        // Time between polls: 60 seconds.
        private const val POLL_MS = 60_000L
        private val PAGE = 25u

        // Creating a channel that already exists leaves it in place (its name can be updated), so
        // calling this on every start is harmless.
        private fun ensureChannel(ctx: Context) {
            NotificationManagerCompat.from(ctx).createNotificationChannel(
                NotificationChannelCompat.Builder(CHANNEL, NotificationManagerCompat.IMPORTANCE_DEFAULT)
                    .setName(ctx.getString(R.string.notif_watch_channel))
                    .build()
            )
        }

        /** Starts (or points at a new wallet) the watch of [taproot] on [network]. */
        fun start(ctx: Context, network: FfiNetwork, taproot: String) {
            // The network travels as its enum name, and onStartCommand matches that name back.
            val intent = Intent(ctx, DalbenoForegroundService::class.java)
                .putExtra(EXTRA_NETWORK, network.name)
                .putExtra(EXTRA_TAPROOT, taproot)
            // runCatching catches failures of startForegroundService, such as the background-start
            // restrictions on Android 12 and later, which are logged instead of thrown.
            runCatching { ContextCompat.startForegroundService(ctx, intent) }
                .onFailure { Log.w(TAG, "start failed: ${it.message}") }
        }

        // Stopping the service runs onDestroy, which cancels the polling scope.
        fun stop(ctx: Context) {
            ctx.stopService(Intent(ctx, DalbenoForegroundService::class.java))
        }
    }
}
