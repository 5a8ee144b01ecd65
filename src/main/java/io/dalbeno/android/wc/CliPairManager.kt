package io.dalbeno.android.wc

import android.content.Context
import android.net.Uri
import android.util.Log
import io.dalbeno.android.keystore.SubtunIdentityStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import uniffi.dalbeno_wallet_ffi.SubtunPairSession
import uniffi.dalbeno_wallet_ffi.WcSession
import java.util.concurrent.ConcurrentHashMap
import kotlin.jvm.internal.Ref

object CliPairManager {

    private const val TAG = "CliPairManager"

    /** Upper bound for a single dial; a dial that does not finish in time fails. */
    const val DIAL_TIMEOUT_MS = 30_000L

    /** An event write still incomplete after this long is reported as slow. */
    const val EVENT_SLOW_MS = 10_000L

    /** How long endSession waits for session_ended before dropping the leg anyway. */
    const val SESSION_ENDED_WAIT_MS = 2_000L

    /** Bound for a send_response write. */
    const val SEND_TIMEOUT_MS = 10_000L

    data class ConnectResult(val topic: String, val origin: String)

    enum class SendOutcome {
        SENT,
        QUEUED,
    }

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** Durable store of answers that still have to reach the CLI. */
    internal val outbox = WcOutbox()

    /** Redial parameters and generations per topic. */
    internal val registry: RedialRegistry = RedialRegistry(outbox)

    /** The live pair sessions of this wallet, one holder per topic. */
    internal val table: CliPairSessionTable<SubtunPairSession> =
        CliPairSessionTable(registry, scope) { it.close() }

    /** Topic → its current redial job. */
    internal val redialJobs = ConcurrentHashMap<String, Job>()

    /** The kickable wait of each topic's current redial loop (written under [redialJobs]). */
    internal val redialWaits = ConcurrentHashMap<String, KickableWait>()

    /** Cancels the topic's redial job and forgets its wait. */
    internal fun stopRedial(topic: String) {
        // This uses the same lock as onTrigger and startRedialLocked, so a stop never interleaves
        // with a start for the same topic.
        synchronized(redialJobs) {
            redialJobs.remove(topic)?.cancel()
            redialWaits.remove(topic)
        }
    }

    /** Connect with a code the user typed. */
    suspend fun connectWithCode(
        ctx: Context,
        uri: String,
        code: String,
        binding: WcAccountBinding,
    ): ConnectResult {
        val keypair = withContext(Dispatchers.IO) { selfSecret(ctx) }
        val session = dialWithTimeout { SubtunPairSession.connectWithCode(uri, keypair, code) }
        return finishConnect(ctx, uri, session, binding, WcPinFlow.PairSide.DIAL)
    }

    /** Persists a freshly paired session and adopts it into the table. */
    private suspend fun finishConnect(
        ctx: Context,
        uri: String,
        session: SubtunPairSession,
        binding: WcAccountBinding,
        side: WcPinFlow.PairSide,
    ): ConnectResult {
        val topic = session.topic()
        val origin = session.origin()
        val walletPeerPubB64u = withContext(Dispatchers.IO) { SubtunIdentityStore.peerName(ctx) }
        Log.i(TAG, "paired via /v1/pair: topic=${topic.take(16)}… origin=$origin walletPeer=${walletPeerPubB64u.take(16)}…")

        // Persisted so spinListenerForWake can rebuild the session on the wake path.
        val symKeyB64 = session.symKeyB64()
        SymKeyStore.put(ctx, topic, symKeyB64)
        val bridgeUrl = bridgeUrlFromDeeplink(uri)
        if (bridgeUrl != null) BridgeUrlStore.put(ctx, topic, bridgeUrl)

        // Register the current FCM token with the bridge, if there is one.
        val fcmToken = FcmTokenStore.get(ctx)
        // Wake registration needs both a bridge URL and a non-empty token. It is fire-and-forget
        // on the manager scope.
        if (bridgeUrl != null && !fcmToken.isNullOrEmpty()) {
            scope.launch { FinishConnectRegisterLambda(bridgeUrl, walletPeerPubB64u, fcmToken) }
        }

        WcAccountBindingStore.put(ctx, topic, binding)
        WcStore.put(
            ctx,
            WcSession(
                topic,
                origin,
                "frtun:/v1/pair",
                "", "", "", "",
                listOf("psbt", "msg", "accts", "xpub"),
                System.currentTimeMillis().toULong(),
            ),
        )
        WcDeviceMeta.touch(ctx, topic)

        val events = WcPinFlow.sendsEvents(uri, side)
        val params = RedialParams.validOrNull(
            topic = topic,
            cliPeer = topic, // the topic is the leg's peerPubB64u
            bridge = bridgeUrl ?: "",
            origin = origin,
            symKeyB64 = symKeyB64,
            events = events,
        )
        // The session is still adopted, but without params no redial is ever started for this
        // topic.
        if (params == null) {
            Log.w(TAG, "no redial params topic=${topic.take(16)}… (no bridge or bad key): never redialed")
        }
        // A fresh pairing stops the topic's redial job (onPaired runs once its generation is registered).
        table.pair(
            topic = topic,
            params = params,
            sess = session,
            events = events,
            onPaired = { stopRedial(topic) },
            pump = pumpFor(ctx, topic),
        )

        if (WcPinFlow.sendsPairAccounts(uri, side)) {
            // Send the stored binding row for this topic, falling back to the argument.
            val row = WcAccountBindingStore.get(ctx, topic) ?: binding
            val json = WcPinFlow.pairAccountsJson(row)
            // This send is not awaited, so connect returns before pair_accounts is written. A
            // failure is only logged.
            scope.launch {
                try {
                    session.sendResponse(json)
                } catch (t: Throwable) {
                    Log.w(TAG, "pair_accounts send failed topic=${topic.take(16)}…: ${t.message}")
                }
            }
        }

        return ConnectResult(topic = topic, origin = origin)
    }

    /**
     * A null throwable is reported as a timeout.
     */
    internal fun writeFailure(t: Throwable?): String =
        if (t == null) "timed out after $SEND_TIMEOUT_MS ms" else "failed: ${t.message}"

    private suspend fun dialWithTimeout(block: suspend () -> SubtunPairSession): SubtunPairSession =
        withTimeoutOrNull(DIAL_TIMEOUT_MS) { block() } ?: throw CliPairTimeoutException(DIAL_TIMEOUT_MS)

    /**
     * Launches [send] without a deadline; a watcher calls [onSlow] if it is
     * still running after [slowMs]. Returns the sending job.
     */
    internal fun launchUncancelled(
        scope: CoroutineScope,
        slowMs: Long,
        send: suspend () -> Unit,
        onSlow: () -> Unit,
        onError: (Throwable) -> Unit,
    ): Job {
        // The send has no deadline and is never cancelled here. The watcher only reports slowness,
        // and it sleeps the full slowMs even if the send finishes sooner.
        val sending = scope.launch {
            try {
                send()
            } catch (t: Throwable) {
                onError(t)
            }
        }
        scope.launch {
            delay(slowMs)
            if (sending.isActive) onSlow()
        }
        return sending
    }

    /** Waits for [job] at most [waitMs]; true only if it completed in time. */
    internal suspend fun awaitBounded(job: Job, waitMs: Long): Boolean =
        withTimeoutOrNull(waitMs) {
            job.join()
            true
        } ?: false

    internal fun emitEvent(topic: String, from: SubtunPairSession?, kind: String, requestId: String?): Job? {
        val holder = table.holder(topic) ?: return null
        // Null means nothing was sent: there is no holder, or the gate does not allow emitting
        // from [from].
        if (!WcPinFlow.mayEmitFrom(table.gate(topic), holder, from)) return null
        val json = WcPinFlow.eventJson(kind, requestId, System.currentTimeMillis())
        return launchUncancelled(
            scope,
            EVENT_SLOW_MS,
            { holder.sendResponse(json) },
            { Log.w(TAG, "$kind still writing after $EVENT_SLOW_MS ms topic=${topic.take(16)}…") },
            { t -> Log.w(TAG, "$kind write ${writeFailure(t)} topic=${topic.take(16)}…") },
        )
    }

    /** Sends session_ended and waits a bounded time for the write. */
    suspend fun endSession(topic: String) {
        val job = emitEvent(topic, table.holder(topic), "session_ended", null)
        if (job != null) {
            // The result is ignored. After at most SESSION_ENDED_WAIT_MS the caller continues
            // whether or not the write finished.
            awaitBounded(job, SESSION_ENDED_WAIT_MS)
        }
    }

    fun has(topic: String): Boolean = table.has(topic)

    /**
     * Sends a response under the topic's write lock. A redialable topic that
     * is not revoked gets the answer queued in the outbox first; a failed or
     * missing leg then triggers a redial.
     */
    @Throws(WcNoLiveSessionException::class)
    suspend fun sendResponse(
        ctx: Context,
        topic: String,
        requestId: String,
        plaintextJson: String,
        unifiedResultJson: String?,
    ): SendOutcome {
        var revoked = false
        var redialable = false
        var attempted = false
        var writeFailed = false
        table.writeLock(topic).withLock {
            // The topic counts as revoked once its stored WcSession is gone.
            revoked = withContext(Dispatchers.IO) { WcStore.get(ctx, topic) == null }
            redialable = registry.paramsFor(topic) != null
            // The answer is queued before the write, so it survives a failed or timed-out write.
            // It is marked written only when the write succeeds. Revoked or non-redialable topics
            // queue nothing.
            if (redialable && !revoked) {
                outbox.put(topic, requestId, plaintextJson, unifiedResultJson)
            }
            val holder = table.holder(topic)
            if (holder != null) {
                attempted = true
                val written = table.writeLocked(
                    topic,
                    holder,
                    SEND_TIMEOUT_MS,
                    { s: SubtunPairSession -> s.sendResponse(plaintextJson) },
                    { t -> Log.w(TAG, "sendResponse write ${writeFailure(t)} topic=${topic.take(16)}…") },
                )
                if (written) {
                    outbox.markWritten(topic, requestId)
                } else {
                    writeFailed = true
                }
            }
        }
        // The outcome is decided after the write lock is released, so the redial trigger for QUEUE
        // runs outside it.
        return when (SendDecision.decide(attempted, writeFailed, redialable, revoked)) {
            SendDecision.SENT -> SendOutcome.SENT
            SendDecision.THROW -> {
                Log.w(TAG, "sendResponse: no live session for topic=${topic.take(16)}…")
                throw WcNoLiveSessionException(topic)
            }
            SendDecision.QUEUE -> {
                Log.i(TAG, "sendResponse: queued rid=${requestId.take(8)} topic=${topic.take(16)}…")
                onTrigger(ctx, topic, RedialPolicy.Trigger.SEND_FAILED)
                SendOutcome.QUEUED
            }
        }
    }

    /** User-initiated close: revokes the leg and drops the topic's per-device state. */
    suspend fun close(ctx: Context, topic: String) {
        table.revoke(topic) {
            stopRedial(topic)
            SymKeyStore.remove(ctx, topic)
            BridgeUrlStore.remove(ctx, topic)
            WcAccountBindingStore.remove(ctx, topic)
            outbox.clear(topic)
            WcDeviceMeta.remove(ctx, topic)
        }
    }

    fun onResume(ctx: Context) {
        scope.launch {
            for (session in WcStore.list(ctx)) {
                // Only frtun topics are triggered. Other stored sessions are skipped.
                if (isFrtunTopic(session.topic)) {
                    onTrigger(ctx, session.topic, RedialPolicy.Trigger.RESUME)
                }
            }
        }
    }

    /** The single redial decision point for one topic. */
    internal suspend fun onTrigger(
        ctx: Context,
        topic: String,
        trigger: RedialPolicy.Trigger,
        firstLegDecryptFailure: Boolean = false,
    ) {
        val revoked = withContext(Dispatchers.IO) { WcStore.get(ctx, topic) == null }
        val pending = hasPending(topic)
        // revoked and pending are read before the lock because a synchronized block cannot
        // suspend. Deciding and starting under one lock keeps two triggers from both seeing no
        // live loop and starting two jobs.
        synchronized(redialJobs) {
            val live = redialJobs[topic]?.isActive == true
            val action = RedialPolicy.decide(
                trigger = trigger,
                state = RedialPolicy.State(
                    revoked = revoked,
                    hasParams = registry.paramsFor(topic) != null,
                    sessionLive = table.has(topic),
                    loopRunning = live,
                    hasPending = pending,
                    droppedThisProcess = registry.droppedTopics().contains(topic),
                    firstLegDecryptFailure = firstLegDecryptFailure,
                ),
            )
            when (action) {
                RedialPolicy.Action.NONE -> {}
                RedialPolicy.Action.RESTART -> {
                    // RESTART only wakes the running loop's wait early. No new job is launched.
                    redialWaits[topic]?.kick()
                }
                RedialPolicy.Action.START_LOOP,
                RedialPolicy.Action.SINGLE_ATTEMPT,
                -> {
                    Log.i(TAG, "redial ${action.name.lowercase()} topic=${topic.take(16)}… trigger=$trigger")
                    startRedialLocked(
                        ctx,
                        topic,
                        singleAttempt = action == RedialPolicy.Action.SINGLE_ATTEMPT,
                    )
                }
            }
        }
    }

    /** True if the outbox holds answers or the request queue has unanswered requests. */
    private fun hasPending(topic: String): Boolean {
        // Either queue counts as pending. The outbox is checked first.
        if (outbox.hasAnswers(topic)) return true
        if (WcRequestQueue.hasUnanswered(topic)) return true
        return false
    }

    // Caller holds the redialJobs lock.
    private fun startRedialLocked(ctx: Context, topic: String, singleAttempt: Boolean) {
        // Without a generation or params no job starts and nothing is recorded, so the loop does
        // not count as in flight.
        val gen = registry.generationOf(topic) ?: return
        val params = registry.paramsFor(topic) ?: return
        val wait = KickableWait()
        // Any previous job is not cancelled here. Replacing its wait means its finally block later
        // leaves these slots alone.
        redialWaits[topic] = wait
        val deps = AndroidDeps(ctx, topic, gen, params, wait)
        val job = scope.launch(start = CoroutineStart.LAZY) {
            try {
                redialJob(params, deps, singleAttempt, topic, gen, Ref.BooleanRef(), ctx, wait)
            } catch (t: Throwable) {
                Log.w(TAG, "topic=${topic.take(16)}… redial job crashed: ${t.message}")
                // Rethrown so the job ends as failed. The SupervisorJob keeps other jobs in the
                // scope running.
                throw t
            } finally {
                synchronized(redialJobs) {
                    // A superseded loop leaves its successor's slots alone.
                    if (redialWaits[topic] === wait) {
                        redialWaits.remove(topic)
                        redialJobs.remove(topic)
                    }
                }
            }
        }
        // The job is started lazily so it is recorded in redialJobs before its body runs. Its
        // finally block matches on the wait, not the job, so an older loop ending later cannot
        // remove this entry.
        redialJobs[topic] = job
        job.start()
    }

    /**
     * Flushes the outbox to the current holder under the topic's write lock,
     * provided [generation] is still current.
     */
    internal suspend fun flushOnHolder(topic: String, generation: Long): Boolean {
        // If [generation] has not been replaced, nothing is flushed and the result is true.
        if (!registry.replaced(topic, generation)) return true
        val lock = table.writeLock(topic)
        lock.withLock {
            // The generation is rechecked under the lock. A stale generation gets no holder, and
            // the call reports success without writing.
            val holder = if (registry.isCurrent(topic, generation)) table.holder(topic) else null
            return holder?.let { flushLocked(topic, it) } ?: true
        }
    }

    /**
     * Runs [write] under the topic's write lock if [onlyIf] holds and the
     * topic still has a stored session.
     */
    internal suspend fun metaUnlessRevoked(
        ctx: Context,
        topic: String,
        onlyIf: () -> Boolean = { true },
        write: () -> Unit,
    ) {
        val lock = table.writeLock(topic)
        lock.withLock {
            // onlyIf is evaluated under the lock, so it sees the same state that the write acts
            // on.
            if (!onlyIf()) return
            val stored = withContext(Dispatchers.IO) { WcStore.get(ctx, topic) }
            if (stored != null) write()
        }
    }

    // Caller holds the topic's write lock.
    private suspend fun flushLocked(topic: String, session: SubtunPairSession): Boolean {
        // The snapshot is taken before flushing so the log can name the written rids.
        // take(flushed.written) assumes the flush writes in this order and stops at the first
        // failure.
        val answers = outbox.answersFor(topic).filter { !it.written }
        val flushed = outbox.flush(topic) { e ->
            try {
                session.sendResponse(e)
                true
            } catch (t: Throwable) {
                Log.w(TAG, "flush write failed topic=${topic.take(16)}…: ${t.message}")
                false
            }
        }
        for ((rid, json) in flushed.toResolve) resolveUnifiedStore(rid, json)
        Log.i(TAG, "flushed topic=${topic.take(16)}… n=${flushed.written}")
        for (e in answers.take(flushed.written)) {
            Log.i(TAG, "flushed rid=${e.requestId.take(8)}")
        }
        if (flushed.failed) {
            Log.w(TAG, "flush stopped at a failed write topic=${topic.take(16)}…; leg dropped")
        }
        // True only if no write failed. An empty outbox also gives true.
        return !flushed.failed
    }

    /**
     * Spin a listener for wake-push resumption. Looks up the persisted
     * symkey + bridge URL for [cliPeer] (or, without it, the most recently
     * used frtun session) and installs the listener unless a live leg
     * already holds the topic.
     */
    suspend fun spinListenerForWake(ctx: Context, cliPeer: String? = null) {
        val frtunSessions = WcStore.list(ctx).filter { isFrtunTopic(it.topic) }

        if (cliPeer == null) {
            Log.i(TAG, "wake: no cli_peer (legacy sender); using most-recent")
        }

        // With a null cliPeer the candidate is picked without a peer match.
        val target = pickWakeCandidate(frtunSessions, cliPeer)
        if (target == null) {
            if (cliPeer == null) {
                Log.w(TAG, "wake fired but no frtun session — ignoring")
            } else {
                Log.w(TAG, "wake: no session for cli_peer=${cliPeer.take(16)}… — ignoring")
            }
            return
        }
        val symKeyB64 = SymKeyStore.get(ctx, target.topic)
        if (symKeyB64 == null) {
            Log.w(TAG, "wake: no symKey for topic=${target.topic.take(16)}…")
            return
        }
        val bridgeUrl = BridgeUrlStore.get(ctx, target.topic)
        if (bridgeUrl == null) {
            Log.w(TAG, "wake: no bridge URL for topic=${target.topic.take(16)}…")
            return
        }
        val keypairB64u = withContext(Dispatchers.IO) { selfSecret(ctx) }
        Log.i(TAG, "wake: opening listener for topic=${target.topic.take(16)}…")
        val listener: SubtunPairSession
        try {
            listener = SubtunPairSession.listen(bridgeUrl, keypairB64u, symKeyB64, target.origin)
        } catch (t: Throwable) {
            Log.w(TAG, "wake listen failed: ${t.message}")
            return
        }
        // An occupied slot keeps its holder; the fresh listener is closed.
        val admitted = table.putListener(target.topic, listener)
        if (!admitted) {
            Log.i(
                TAG,
                "wake: a redialed leg holds topic=${target.topic.take(16)}…; " +
                    "listener dropped",
            )
            // runCatching keeps a failing close from escaping the wake handler.
            runCatching { listener.close() }
            return
        }
        // The pump runs on the manager scope and outlives this call.
        scope.launch { pumpFor(ctx, target.topic)(listener) }
    }

    /** Name filter for frtun pair topics. */
    fun isFrtunTopic(topic: String): Boolean {
        // Example: "fr1ab.peer" and "frtun1ab.peer" match, "fr1ab" does not.
        return (topic.startsWith("fr1") || topic.startsWith("frtun1")) && topic.endsWith(".peer")
    }

    private fun bridgeUrlFromDeeplink(uri: String): String? =
        try {
            // Only the "bridge" query parameter is used. A blank value or a parse error gives
            // null, so nothing is stored.
            Uri.parse(uri).getQueryParameter("bridge")?.ifBlank { null }
        } catch (_: Throwable) {
            null
        }

    /** Our own keypair (b64url) from the identity store. */
    fun selfSecret(ctx: Context): String = SubtunIdentityStore.keypairB64u(ctx)

    /** The per-leg receive pump. */
    private fun pumpFor(
        ctx: Context,
        topic: String,
        redialed: Boolean = false,
    ): suspend (SubtunPairSession) -> Unit = { session: SubtunPairSession -> pumpFor(session, topic, redialed, ctx) }

    internal class AndroidDeps(
        internal val ctx: Context,
        internal val topic: String,
        private val generation: Long,
        private val params: RedialParams,
        private val wait: KickableWait,
    ) : RedialLoop.Deps {

        @Volatile
        var flushFailed: Boolean = false

        override fun now(): Long = System.currentTimeMillis()

        override suspend fun waitOrKick(ms: Long): Boolean = wait.wait(ms)

        override suspend fun storedKeyB64(): String? =
            withContext(Dispatchers.IO) { SymKeyStore.get(ctx, topic) }

        override fun isCurrent(): Boolean =
            registry.isCurrent(topic, generation) && WcStore.get(ctx, topic) != null

        override fun hasPending(): Boolean = CliPairManager.hasPending(topic)

        override suspend fun dial(params: RedialParams): RedialLoop.Leg {
            val keypair = withContext(Dispatchers.IO) { SubtunIdentityStore.keypairB64u(ctx) }
            val session = dialWithTimeout { AndroidDepsDialLambda(params, keypair) }
            return SessionLeg(session)
        }

        override suspend fun install(leg: RedialLoop.Leg): Boolean {
            // install only receives legs made by dial, which are always SessionLeg.
            val sess = (leg as SessionLeg).sess
            return table.install(
                topic,
                generation,
                sess,
                params.events,
                { withContext(Dispatchers.IO) { WcStore.get(ctx, topic) } != null },
                { session: SubtunPairSession ->
                    WcDeviceMeta.setStatus(ctx, topic, WcDeviceMeta.Status.CONNECTED)
                    Log.i(TAG, "redial installed topic=${topic.take(16)} status=CONNECTED")
                    registry.clearDropped(topic)
                    // A failed flush is only recorded in flushFailed. It does not change what
                    // install returns.
                    if (!flushLocked(topic, session)) {
                        flushFailed = true
                    }
                },
                pumpFor(ctx, topic, true),
            )
        }

        override fun attemptStarted() {}
    }

    private class SessionLeg(val sess: SubtunPairSession) : RedialLoop.Leg {
        override fun topic(): String = sess.topic()

        override suspend fun symKeyB64(): String = sess.symKeyB64()

        override fun close() {
            sess.close()
        }
    }
}
