/*
 * Keeps each wallet's fractal tracks in memory as a StateFlow and persists them through
 * FractalTrackIo as a JSON array stored per wallet key. One Mutex serialises open, every upsert
 * variant and both locked phases of pollNow, so walletKey, loaded, lastPolled and _tracks always
 * change together. open selects the wallet first. While its file has not parsed, loaded stays
 * false, and an upsert to the current wallet re-reads the disk copy and merges it before saving.
 * pollNow plans under the lock, runs io.poll without it, then locks again and merges only if the
 * wallet is unchanged.
 */
package io.dalbeno.android.wallet.fractal

import android.content.Context
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.json.JSONObject

class FractalTrackStore(private val io: FractalTrackIo) {

    private val mutex = Mutex()
    val focusedId = MutableStateFlow<String?>(null)

    /**
     * True only after the current wallet's file has parsed. While it is false, pollNow updates
     * memory but never writes, so an unread file is not overwritten with partial state.
     */
    private var loaded = false
    private val _tracks = MutableStateFlow<List<FractalTrack>>(emptyList())
    val tracks: StateFlow<List<FractalTrack>> = _tracks.asStateFlow()

    private var walletKey: String? = null
    /**
     * Maps a track id to the nowUnix of its last merged poll, for the scheduler's planning; it is
     * cleared whenever open switches wallets.
     */
    private val lastPolled = HashMap<String, Long>()

    /**
     * The flag lives in the companion and is never reset, so only the first caller in the process
     * gets true.
     */
    fun takeAppOpen(): Boolean = appOpenTaken.compareAndSet(false, true)

    suspend fun open(walletKey: String?) = mutex.withLock {
        this.walletKey = walletKey
        lastPolled.clear()
        loaded = false
        _tracks.value = emptyList()
        // With no wallet the list stays empty, upserts to the current wallet return the id without
        // storing anything, and pollNow returns null.
        if (walletKey == null) return@withLock
        loadList(walletKey)?.let {
            loaded = true
            _tracks.value = it
        }
    }

    private suspend fun upsertLocked(t: FractalTrack, ifAbsent: Boolean): String {
        val key = walletKey ?: return t.id
        if (!loaded) {
            val disk = loadList(key)
            if (disk == null) {
                // Saved file unreadable: keep the change in memory only.
                if (ifAbsent) keptFor(_tracks.value, t)?.let { return it.id }
                _tracks.value = replaceOrAdd(_tracks.value, t)
                return t.id
            }
            loaded = true
            val ids = disk.map { it.id }.toSet()
            // Disk records come first, then in-memory records whose ids are not on disk. For
            // example, disk [a,b] and memory [b2,c] give [a,b,c], so the disk copy of b wins.
            _tracks.value = disk + _tracks.value.filter { it.id !in ids }
        }
        if (ifAbsent) {
            keptFor(_tracks.value, t)?.let { return it.id }
        }
        _tracks.value = replaceOrAdd(_tracks.value, t)
        // A failed save is ignored, because memory already holds the change.
        runCatching { io.save(key, FractalTracks.toArrayJson(_tracks.value)) }
        return t.id
    }

    suspend fun upsert(t: FractalTrack) {
        mutex.withLock { upsertLocked(t, ifAbsent = false) }
    }

    suspend fun upsert(walletKey: String, t: FractalTrack) {
        upsertTo(walletKey, t, ifAbsent = false)
    }

    suspend fun upsertIfAbsent(walletKey: String, t: FractalTrack): String =
        upsertTo(walletKey, t, ifAbsent = true)

    suspend fun upsertOrThrow(walletKey: String, t: FractalTrack) = mutex.withLock {
        val isCurrent = walletKey == this.walletKey
        // Unlike upsertLocked, any load or parse failure here propagates, and so does a failed
        // save below.
        val base = if (isCurrent && loaded) _tracks.value else {
            val disk = FractalTracks.parseArray(io.load(walletKey))
            if (isCurrent) disk + _tracks.value.filter { r -> disk.none { it.id == r.id } } else disk
        }
        val next = replaceOrAdd(base, t)
        io.save(walletKey, FractalTracks.toArrayJson(next))
        if (isCurrent) {
            loaded = true
            _tracks.value = next
        }
        // Read the file back to confirm the record was persisted.
        val readBack = FractalTracks.parseArray(io.load(walletKey))
        if (readBack.none { it.id == t.id }) {
            throw IllegalStateException("the record ${t.id} is not in the saved file")
        }
    }

    private suspend fun upsertTo(walletKey: String, t: FractalTrack, ifAbsent: Boolean): String =
        mutex.withLock {
            // Another wallet's file is edited directly, without touching _tracks. If that file is
            // unreadable, the call stores nothing but still returns t.id.
            if (walletKey == this.walletKey) return@withLock upsertLocked(t, ifAbsent)
            val disk = loadList(walletKey) ?: return@withLock t.id
            if (ifAbsent) {
                keptFor(disk, t)?.let { kept -> return@withLock kept.id }
            }
            runCatching { io.save(walletKey, FractalTracks.toArrayJson(replaceOrAdd(disk, t))) }
            t.id
        }

    /**
     * Finds the record that blocks an if-absent insert: the same id, or, for a deposit waiting at
     * stage 0, any waiting deposit with the same address. The caller then gets the existing id
     * back.
     */
    private fun keptFor(base: List<FractalTrack>, t: FractalTrack): FractalTrack? =
        base.firstOrNull { it.id == t.id }
            ?: if (t.isWaitingDeposit && t.depositAddress != null) {
                base.firstOrNull { it.isWaitingDeposit && it.depositAddress == t.depositAddress }
            } else {
                null
            }

    private val FractalTrack.isWaitingDeposit: Boolean
        get() = (kind == TrackKind.DEPOSIT && stage == 0 && terminal == null)

    suspend fun pollNow(reason: PollReason, nowUnix: Long): PollOutcome? {
        val (key, transferred) = mutex.withLock {
            val key = walletKey ?: return null
            val list = _tracks.value
            val plan = FractalPollScheduler.plan(list, focusedId.value, lastPolled, nowUnix, reason)
            if (plan.poll.isEmpty()) return null
            val byId = list.associateBy { it.id }
            val picked = plan.poll.mapNotNull { byId[it] }
            val sent = picked.map { r ->
                if (r.id !in plan.wake) return@map r
                // If the wake fails, the unwoken record is sent instead.
                catchingNotCancelled { FractalTrack(JSONObject(io.wake(r.json.toString()))) }
                    .getOrDefault(r)
            }
            key to sent
        }
        val ids = transferred.map { it.id }

        val items = catchingNotCancelled {
            FractalTracks.parseArray(io.poll(FractalTracks.toArrayJson(transferred)))
        }.getOrElse {
            // The poll failed. Its exception name is reported, and lastPolled is left unchanged,
            // so these tracks stay due.
            return PollOutcome(ids, it.javaClass.simpleName)
        }

        return mutex.withLock {
            // open switched wallets while io.poll ran, so the result is dropped.
            if (walletKey != key) return@withLock PollOutcome(ids, "WalletChanged")
            val merged = FractalPollScheduler.merge(_tracks.value, transferred, items)
            for (id in ids) lastPolled[id] = nowUnix
            _tracks.value = merged
            if (!loaded) return@withLock PollOutcome(ids, null)
            val saveError = catchingNotCancelled { io.save(key, FractalTracks.toArrayJson(merged)) }
            PollOutcome(ids, saveError.exceptionOrNull()?.javaClass?.simpleName)
        }
    }

    // Like runCatching, but lets cancellation propagate.
    private inline fun <T> catchingNotCancelled(work: () -> T): Result<T> = try {
        Result.success(work())
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        Result.failure(e)
    }

    private suspend fun loadList(key: String): List<FractalTrack>? =
        runCatching { FractalTracks.parseArray(io.load(key)) }.getOrNull()

    companion object {
        @Volatile private var instance: FractalTrackStore? = null
        private val appOpenTaken = AtomicBoolean(false)

        // Double-checked locking on the volatile instance creates one store per process.
        fun get(ctx: Context): FractalTrackStore =
            instance ?: synchronized(this) {
                instance ?: FractalTrackStore(FfiFractalTrackIo()).also { instance = it }
            }
    }

    private fun replaceOrAdd(list: List<FractalTrack>, t: FractalTrack): List<FractalTrack> {
        // A replaced record keeps its position in the list; a new record is appended at the end.
        val i = list.indexOfFirst { it.id == t.id }
        return if (i < 0) {
            list + t
        } else {
            list.toMutableList().also { it[i] = t }
        }
    }
}
