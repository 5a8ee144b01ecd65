package io.dalbeno.android.wc

import android.content.Context
import io.dalbeno.android.R
import uniffi.dalbeno_wallet_ffi.WcSession
import uniffi.dalbeno_wallet_ffi.wcSubmitResponse

private const val RESULT_QUEUED = "queued"

/** Send the response over the route chosen for [session], mark the request answered,
 *  and yield the deliverability outcome. Dispatches solely on the [WcResponseRoute]
 *  derived from the session's topic, relay URL and sym key. If the route is
 *  [WcResponseRoute.NO_LIVE_SESSION] we throw [WcNoLiveSessionException]. */
@Throws(WcNoLiveSessionException::class)
suspend fun submitResponse(
    ctx: android.content.Context,
    session: WcSession,
    requestId: String,
    plaintextJson: String,
    unifiedResultJson: String? = null,
): CliPairManager.SendOutcome =
    when (val route = WcResponseRoute.of(
        session.topic,
        session.relayUrl,
        session.symKey,
    )) {
        WcResponseRoute.LEGACY_RELAY -> {
            wcSubmitResponse(
                session,
                requestId,
                plaintextJson,
            )
            // Reported as SENT whenever the call returns, without any delivery confirmation.
            CliPairManager.SendOutcome.SENT
        }

        WcResponseRoute.NO_LIVE_SESSION -> throw WcNoLiveSessionException(
            session.topic,
        )

        // Only this route forwards unifiedResultJson and returns an outcome decided by the callee;
        // the other routes drop it.
        WcResponseRoute.FRTUN -> CliPairManager.sendResponse(
            ctx,
            session.topic,
            requestId,
            plaintextJson,
            unifiedResultJson,
        )

        WcResponseRoute.MESH -> {
            MeshPairManager.sendResponse(
                session.topic,
                plaintextJson,
            )
            // Same as the legacy route: SENT once the call returns.
            CliPairManager.SendOutcome.SENT
        }
    }.also {
        // Runs only after the send call returns normally, so a thrown no-live-session error or a
        // failed send leaves the request unanswered.
        WcRequestQueue.markAnswered(session.topic, requestId)
    }

/** A submit failure message. A dead link reads the connection-lost string;
 *  anything else surfaces its own message. */
private fun submitErrorMessage(ctx: android.content.Context, e: Throwable): String? =
    when (e) {
        is WcNoLiveSessionException -> ctx.getString(
            R.string.wc_error_connection_lost,
        )

        else -> e.message
    }
