package io.dalbeno.android.wc

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import android.util.Log
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.ForegroundInfo
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import io.dalbeno.android.MainActivity
import io.dalbeno.android.R
import org.json.JSONObject
import uniffi.dalbeno_wallet_ffi.pushWcSignRequest
import uniffi.dalbeno_wallet_ffi.wcFetchRequest
import uniffi.dalbeno_wallet_ffi.wcPlaintextToEnvelope

/**
 * Handles a wake for a single WalletConnect sign request: runs as a
 * foreground job, fetches the request for the paired session, pushes it
 * to the sign-request store, queues it and opens the app at it.
 */
class WcWakeWorker(
    appContext: Context,
    params: WorkerParameters,
) : CoroutineWorker(appContext, params) {

    override suspend fun getForegroundInfo(): ForegroundInfo {
        ensureChannel(applicationContext)
        // Empty when input is missing; the notification still shows but opens with blank extras.
        val topic = inputData.getString(KEY_TOPIC) ?: ""
        // Tapping the notification opens the app at the pending sign request.
        val tapIntent = Intent(applicationContext, MainActivity::class.java).apply {
            // An existing MainActivity on top receives the intent instead of a second copy being
            // stacked.
            flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            putExtra(EXTRA_TOPIC, topic)
            putExtra(EXTRA_RID, inputData.getString(KEY_RID) ?: "")
            action = ACTION_OPEN_SIGN_REQUEST
        }
        // The request code comes from the topic hash, so requests for one topic share a
        // PendingIntent, and FLAG_UPDATE_CURRENT swaps in the latest request id.
        val pi = PendingIntent.getActivity(
            applicationContext, topic.hashCode(), tapIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
        )
        val notif = Notification.Builder(applicationContext, CHANNEL)
            .setContentTitle(applicationContext.getString(R.string.wc_wake_notification_title))
            .setContentText(applicationContext.getString(R.string.wc_wake_notification_body))
            .setSmallIcon(android.R.drawable.stat_notify_sync)
            .setContentIntent(pi)
            .setAutoCancel(true)
            .setOngoing(false)
            .build()
        // From API 34, foreground work must declare a service type; older versions take no type.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            ForegroundInfo(
                NOTIF_ID,
                notif,
                ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC,
            )
        } else {
            ForegroundInfo(NOTIF_ID, notif)
        }
    }

    override suspend fun doWork(): Result {
        // Missing input cannot be fixed by retrying, so fail outright.
        val topic = inputData.getString(KEY_TOPIC) ?: return Result.failure()
        val rid = inputData.getString(KEY_RID) ?: return Result.failure()
        Log.i(TAG, "wc_request worker: topic=$topic rid=$rid")

        return try {
            // Promote to foreground so the process stays alive while fetching.
            setForeground(getForegroundInfo())

            val session = WcStore.get(applicationContext, topic)
                ?: run {
                    Log.w(TAG, "no session for topic=$topic — dropping")
                    // Success rather than failure: the session is gone, so the request cannot be
                    // fetched and nothing is left to do.
                    return Result.success()
                }
            // A fetch error reaches the catch below and ends as failure; the work is not retried.
            val plaintext = wcFetchRequest(session, rid)
            // Push the request into the sign-request store too. Best-effort.
            runCatching {
                val env = wcPlaintextToEnvelope(
                    plaintextJson = plaintext.json,
                    sourceStr = "walletconnect",
                    receivedAtMs = System.currentTimeMillis(),
                )
                if (env != null) pushWcSignRequest(env)
            }.onFailure { t ->
                Log.w(TAG, "unified store push failed: ${t.message}")
            }
            val pending = WcRequestQueue.put(applicationContext, topic, rid, plaintext.json)
            // Apply an identity binding carried by the request, or else just
            // mark the topic as seen. Best-effort.
            runCatching {
                val uiObj = JSONObject(plaintext.json).optJSONObject("identity")
                if (uiObj != null) {
                    WcIdentitySink
                        .applyJson(applicationContext, topic, uiObj.toString())
                } else {
                    WcDeviceMeta.touch(applicationContext, topic)
                }
            }
            // Only open the app when the queue accepted the request.
            if (pending != null) {
                applicationContext.startActivity(
                    Intent(applicationContext, MainActivity::class.java)
                        .setAction(ACTION_OPEN_SIGN_REQUEST)
                        .putExtra(EXTRA_TOPIC, topic)
                        .putExtra(EXTRA_RID, rid)
                        .addFlags(
                            Intent.FLAG_ACTIVITY_NEW_TASK or
                                Intent.FLAG_ACTIVITY_SINGLE_TOP,
                        ),
                )
            }
            Result.success()
        } catch (t: Throwable) {
            Log.w(TAG, "wc wake worker failed: ${t.message}", t)
            Result.failure()
        }
    }

    companion object {
        private const val TAG = "WcWakeWorker"
        const val KEY_TOPIC = "topic"
        const val KEY_RID = "request_id"
        const val CHANNEL = "dalbeno_wc_wake"
        /**
         * With a fixed id, concurrent workers share one notification slot, each replacing the
         * last.
         */
        private const val NOTIF_ID = 17042
        const val ACTION_OPEN_SIGN_REQUEST =
            "io.dalbeno.android.WC_OPEN"
        const val EXTRA_TOPIC = "dalbeno.wc.topic"
        const val EXTRA_RID = "dalbeno.wc.request_id"
        // Prefix of the unique work name; one worker per request id.
        private const val UNIQUE = "dalbeno-wc-wake"

        /**
         * Enqueue a wake-fetch worker for a single sign request. Uses
         * `ExistingWorkPolicy.REPLACE` so a duplicate for the same request
         * id replaces the earlier work. Runs expedited, falling back to
         * normal work when out of quota.
         */
        fun enqueue(ctx: Context, topic: String, requestId: String) {
            val req = OneTimeWorkRequestBuilder<WcWakeWorker>()
                .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
                .setInputData(workDataOf(KEY_TOPIC to topic, KEY_RID to requestId))
                .build()
            // With REPLACE, a still-running worker for the same id is cancelled and the new one
            // starts; other ids run side by side.
            WorkManager.getInstance(ctx).enqueueUniqueWork(
                "$UNIQUE-$requestId",
                ExistingWorkPolicy.REPLACE,
                req,
            )
        }

        internal fun ensureChannel(ctx: Context) {
            val nm = ctx.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Created only once; later calls leave the existing channel and the user's settings
            // for it untouched.
            if (nm.getNotificationChannel(CHANNEL) == null) {
                nm.createNotificationChannel(
                    NotificationChannel(
                        CHANNEL,
                        "Sign requests",
                        NotificationManager.IMPORTANCE_HIGH,
                    ).apply {
                        description = "Webapp asked you to sign a transaction"
                    },
                )
            }
        }
    }
}
