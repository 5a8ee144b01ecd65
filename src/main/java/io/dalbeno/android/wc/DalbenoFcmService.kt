/*
 * Routes Firebase data pushes by their "type" field. Unwrap progress stages become high-importance
 * notifications that open MainActivity with the transaction ids. Pair wakes start the CLI-pair
 * listener on an IO coroutine. WalletConnect requests go to a WorkManager job. On token rotation
 * the token is saved and refreshed first, and it is registered with the FFI unwrap call only when
 * an unwrap address is on file. The unwrap channel is created on demand just before any
 * notification is built.
 */
package io.dalbeno.android.wc

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.util.Log

import androidx.core.app.NotificationCompat

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import io.dalbeno.android.MainActivity
import io.dalbeno.android.R

import java.util.Locale

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import uniffi.dalbeno_wallet_ffi.FfiNetwork
import uniffi.dalbeno_wallet_ffi.registerFcmTokenForUnwraps

/**
 * FCM listener for Dalbeno data pushes. Handles:
 *   - `type=unwrap_progress` — shows an unwrap progress notification
 *   - `type=pair_wake`       — spins the CLI-pair listener
 *   - `type=wc_request`      — enqueues a [WcWakeWorker] for the topic and request id
 *   - on `onNewToken` — stores the new token, refreshes the registrations, and
 *     re-registers it for unwraps against the saved address.
 */
class DalbenoFcmService : FirebaseMessagingService() {
    companion object {
        private const val TAG = "DalbenoFcm"
        private const val UNWRAP_CHANNEL_ID = "dalbeno_unwrap_progress"
        /**
         * Notification ids are this base plus the low 15 bits of the txid hash, so every unwrap
         * notification id falls between the base and the base plus 0x7FFF.
         */
        private const val NOTIF_ID_BASE = 0x5F30_0000

        private fun ensureChannel(ctx: Context) {
            val nm = ctx.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // The channel is created once; later calls only look it up and return.
            if (nm.getNotificationChannel(UNWRAP_CHANNEL_ID) != null) return
            val ch = NotificationChannel(
                UNWRAP_CHANNEL_ID,
                ctx.getString(R.string.unwrap_push_channel_name),
                NotificationManager.IMPORTANCE_HIGH,
            ).apply {
                description = ctx.getString(R.string.unwrap_push_channel_description)
                enableLights(true)
                enableVibration(true)
            }
            nm.createNotificationChannel(ch)
        }

        /**
         * Matching ignores case, so "Signet" maps to SIGNET. Any unrecognized slug, including an
         * empty one, falls back to MAINNET instead of failing.
         */
        internal fun networkFromSlug(slug: String): FfiNetwork = when (slug.lowercase(Locale.ROOT)) {
            "mainnet" -> FfiNetwork.MAINNET
            "signet" -> FfiNetwork.SIGNET
            "regtest" -> FfiNetwork.REGTEST
            "devnet" -> FfiNetwork.DEVNET
            else -> FfiNetwork.MAINNET
        }

        /** Sats formatter for unwrap push notifications; delegates to `formatUnwrapPushSats`. */
        private fun formatSats(satsRaw: String): String =
            formatUnwrapPushSats(satsRaw)
    }

    override fun onMessageReceived(message: RemoteMessage) {
        when (message.data["type"]) {
            "unwrap_progress" -> {
                // A push without a stage is dropped. A missing txid or payout txid becomes an
                // empty string, and a missing amount becomes "0", so the formatter always receives
                // a value.
                val stage = message.data["stage"] ?: return
                val txid = message.data["txid"].orEmpty()
                val amountSats = message.data["amount_sats"] ?: "0"
                val payoutTxid = message.data["payout_txid"].orEmpty()

                Log.i(TAG, "unwrap_progress push stage=$stage txid=${txid.take(8)}… amount=$amountSats")
                showUnwrapNotification(stage, txid, amountSats, payoutTxid)
            }
            "pair_wake" -> {
                // Spin the CLI-pair listener; `cli_peer` is passed on when present and
                // not blank, `peer` is only logged.
                val peer = message.data["peer"].orEmpty()
                val cliPeer = message.data["cli_peer"]?.takeIf { it.isNotBlank() }
                Log.i(TAG, "pair_wake push peer=${peer.take(16)}…")
                // Fire-and-forget on a background scope.
                CoroutineScope(Dispatchers.IO).launch {
                    try {
                        // Any throwable is caught, so a failed spin is only logged and never
                        // crashes the app. The coroutine scope is created ad hoc and is not
                        // cancelled with the service.
                        CliPairManager.spinListenerForWake(applicationContext, cliPeer)
                    } catch (t: Throwable) {
                        Log.w(TAG, "pair_wake spin failed: ${t.message}")
                    }
                }
            }
            "wc_request" -> {
                // Hand off to WorkManager; nothing is processed inline.
                val topic = message.data["topic"] ?: return
                // Both topic and request_id are required; if either is missing, the push is
                // dropped without enqueueing work.
                val rid = message.data["request_id"] ?: return
                Log.i(TAG, "wc_request push topic=$topic rid=$rid")
                WcWakeWorker.enqueue(this, topic, rid)
            }
            else -> Log.d(TAG, "ignoring unknown push: ${message.data["type"]}")
        }
    }

    override fun onNewToken(token: String) {
        Log.i(TAG, "FCM token rotated")
        // The token is stored and refreshed before the address check, so both steps happen even
        // when no unwrap address is saved.
        FcmTokenStore.put(this, token)
        FcmReRegister.refreshAll(this, token)
        // Re-register with the API if an unwrap address is on file.
        val address = UnwrapAddressStore.getAddress(this) ?: return
        // A saved address without a network is registered against "mainnet".
        val networkSlug = UnwrapAddressStore.getNetwork(this) ?: "mainnet"
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val network = networkFromSlug(networkSlug)
                // A failure here is logged and not retried in this method.
                registerFcmTokenForUnwraps(network, address, token)
                Log.i(TAG, "registered rotated FCM token with api for addr=${address.take(12)}…")
            } catch (e: Throwable) {
                Log.w(TAG, "registerFcmTokenForUnwraps failed on rotation: ${e.message}")
            }
        }
    }

    private fun showUnwrapNotification(
        stage: String,
        txid: String,
        amountSats: String,
        payoutTxid: String,
    ) {
        ensureChannel(this)
        // Only the two payout stages produce a notification. Any other stage returns after the
        // channel is ensured but before anything is posted.
        val (title, body) = when (stage) {
            "payout_signed" -> Pair(
                getString(R.string.unwrap_push_signed_title),
                getString(R.string.unwrap_push_signed_body, formatSats(amountSats)),
            )
            "payout_confirmed" -> Pair(
                getString(R.string.unwrap_push_confirmed_title),
                getString(R.string.unwrap_push_confirmed_body, formatSats(amountSats)),
            )
            else -> return
        }
        val intent = Intent(this, MainActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            putExtra("unwrap_txid", txid)
            putExtra("unwrap_payout_txid", payoutTxid)
        }
        // The request code comes from the txid hash, so different txids get separate
        // PendingIntents. FLAG_UPDATE_CURRENT lets a later stage for the same txid replace the
        // extras. Every empty txid shares request code 0.
        val pi = PendingIntent.getActivity(
            this,
            txid.hashCode(),
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
        )
        val notif = NotificationCompat.Builder(this, UNWRAP_CHANNEL_ID)
            .setSmallIcon(R.mipmap.ic_launcher)
            .setContentTitle(title)
            .setContentText(body)
            .setStyle(NotificationCompat.BigTextStyle().bigText(body))
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setAutoCancel(true)
            .setContentIntent(pi)
            .build()
        val nm = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The same txid always yields the same id, so "payout_confirmed" replaces that txid's
        // "payout_signed" notification. For example, a hash of 0x12345678 masked with 0x7FFF gives
        // 0x5678, so the id is 0x5F305678.
        nm.notify(NOTIF_ID_BASE + (txid.hashCode() and 0x7FFF), notif)
    }
}
