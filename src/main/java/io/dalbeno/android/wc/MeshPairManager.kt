package io.dalbeno.android.wc

import android.content.Context
import android.util.Log
import io.dalbeno.android.R
import io.dalbeno.android.keystore.SubtunIdentityStore
import io.dalbeno.android.ui.ToastHub
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import uniffi.dalbeno_wallet_ffi.SubtunMeshSession
import uniffi.dalbeno_wallet_ffi.WcSession
import uniffi.dalbeno_wallet_ffi.meshPairKeyInfo
import uniffi.dalbeno_wallet_ffi.meshPairOfferRead
import uniffi.dalbeno_wallet_ffi.meshPairResponseJson
import uniffi.dalbeno_wallet_ffi.meshSessionTopic
import uniffi.dalbeno_wallet_ffi.wcMeshDeriveResponder
import uniffi.dalbeno_wallet_ffi.wcMeshPairPullOffer
import uniffi.dalbeno_wallet_ffi.wcMeshPairRespond
import uniffi.dalbeno_wallet_ffi.wcMeshRegister

/**
 * Mesh pairing. A dapp's `dalbeno://wc/mesh/pair?reservation=…&pin=…&origin=…` link names a reservation on the
 * mesh relay that holds the dapp's offer. The wallet registers its own mesh peer, reads the offer (its origin must
 * be the link's), answers it with its peer, port, relay and the bound account, and then serves the dapp over one
 * [SubtunMeshSession] per `mesh:` topic, whose requests join [WcRequestQueue] like any pairing's. Mesh sessions
 * live in this process only: a stored mesh row without its session is dead ([removeDeadRows]).
 */
object MeshPairManager {
    private const val TAG = "MeshPairManager"
    private val PERMISSIONS = listOf("psbt", "msg", "accts", "xpub")
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** The live session and its request pump, per topic. */
    private val sessions = ConcurrentHashMap<String, SubtunMeshSession>()
    private val pumps = ConcurrentHashMap<String, Job>()

    /** Topics whose row a pairing in progress is writing; [removeDeadRows] leaves them alone. */
    private val placing = MeshPlaceholderRows()

    /**
     * Pairs with the dapp waiting on [reservation], bound to [account]. Failures are logged and toasted. Once begun it
     * runs to its end: the caller's effect is re-keyed (so cancelled) by the very consume that started it.
     */
    suspend fun onPairDeeplink(ctx: Context, reservation: String, pin: String, origin: String, account: WcAccountBinding) =
        withContext(NonCancellable) { pairFromLink(ctx, reservation, pin, origin, account) }

    private suspend fun pairFromLink(ctx: Context, reservation: String, pin: String, origin: String, account: WcAccountBinding) {
        try {
            val keypair = withContext(Dispatchers.IO) { SubtunIdentityStore.keypairB64u(ctx) }
            val mesh = wcMeshRegister(keypair, origin)
            val offer = meshPairOfferRead(wcMeshPairPullOffer(reservation), origin)
            val topic = meshSessionTopic(mesh.selfPeer, reservation)
            val ticket = placing.begin(topic)
            try {
                val symKey = wcMeshDeriveResponder(offer.dappPub, meshPairKeyInfo(reservation, pin))
                WcAccountBindingStore.put(ctx, topic, account)
                WcStore.put(
                    ctx,
                    WcSession(topic, offer.origin, mesh.relay, "", "", offer.dappPub, symKey, PERMISSIONS,
                        System.currentTimeMillis().toULong()),
                )
                val accounts = WcPinFlow.pairAccountsJson(account)
                wcMeshPairRespond(reservation, meshPairResponseJson(mesh.selfPeer, offer.dappPub, accounts, mesh.port, mesh.relay, pin))
                adopt(ctx, topic, SubtunMeshSession.acceptWithSymkey(keypair, symKey, offer.origin))
                WcDeviceMeta.setStatus(ctx, topic, WcDeviceMeta.Status.CONNECTED)
            } catch (t: Throwable) {
                // A pairing that did not finish leaves no row behind (remove drops its binding too).
                WcStore.remove(ctx, topic)
                throw t
            } finally {
                placing.end(ticket)
            }
            Log.i(TAG, "mesh paired topic=${topic.take(16)}… origin=${offer.origin}")
            ToastHub.show(ctx.getString(R.string.cli_pair_toast_ok))
        } catch (t: Throwable) {
            if (t is CancellationException) throw t
            Log.w(TAG, "mesh pair failed: ${t.message}")
            ToastHub.show(ctx.getString(R.string.cli_pair_error_generic))
        }
    }

    private fun adopt(ctx: Context, topic: String, session: SubtunMeshSession) {
        sessions.put(topic, session)?.let { old -> runCatching { old.close() } }
        pumps.put(topic, scope.launch { pump(ctx, topic, session) })?.cancel()
    }

    /** Reads the dapp's requests until the session fails or is dropped. */
    private suspend fun pump(ctx: Context, topic: String, session: SubtunMeshSession) {
        try {
            while (true) {
                val request = session.nextRequest()
                WcDeviceMeta.touch(ctx, topic)
                if (WcRequestQueue.put(ctx, topic, request.requestId, request.plaintextJson) != null) {
                    WcRequestNotifier.onQueued(ctx, topic, request.requestId, request.origin)
                }
            }
        } catch (t: Throwable) {
            if (t is CancellationException) throw t
            Log.w(TAG, "mesh session ended topic=${topic.take(16)}…: ${t.message}")
            if (sessions.remove(topic, session)) {
                runCatching { session.close() }
                WcDeviceMeta.setStatus(ctx, topic, WcDeviceMeta.Status.STALE)
            }
        }
    }

    /** Answers the dapp on [topic]'s live session. */
    @Throws(WcNoLiveSessionException::class)
    suspend fun sendResponse(topic: String, plaintextJson: String) {
        (sessions[topic] ?: throw WcNoLiveSessionException(topic)).sendResponse(plaintextJson)
    }

    /** Closes [topic]'s session, if one is live. */
    fun drop(topic: String) {
        pumps.remove(topic)?.cancel()
        sessions.remove(topic)?.let { runCatching { it.close() } }
    }

    /** Ends a pairing of any kind, as the sessions list's Revoke does. */
    suspend fun unpair(ctx: Context, topic: String) = WcRevoke.revoke(ctx, topic)

    /** Forgets stored mesh rows that have no live session and no pairing in progress. */
    fun removeDeadRows(ctx: Context) {
        deadMeshRows(WcStore.list(ctx).map { it.topic }, sessions.keys.toSet(), placing.openTopics())
            .forEach { WcStore.remove(ctx, it) }
    }
}
