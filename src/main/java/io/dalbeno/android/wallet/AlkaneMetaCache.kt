package io.dalbeno.android.wallet

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import uniffi.dalbeno_wallet_ffi.AlkaneMetaFfi
import uniffi.dalbeno_wallet_ffi.AlkaneMethodFfi
import uniffi.dalbeno_wallet_ffi.CellpackParamSchemaFfi
import uniffi.dalbeno_wallet_ffi.FfiNetwork
import uniffi.dalbeno_wallet_ffi.decodeCellpackParams
import uniffi.dalbeno_wallet_ffi.fetchAlkaneMetaTunnel

/**
 * Per-process cache for per-alkane contract metadata (the FFI
 * [AlkaneMetaFfi] reply: name/description/members/methods/...).
 *
 * Cache is keyed by `(network, alkaneId)`. Entries are kept for the
 * lifetime of the process and never invalidated.
 */
object AlkaneMetaCache {
    private val mutex = Mutex()

    // Plain hash maps; every access goes through [mutex].
    private val cache = HashMap<Pair<FfiNetwork, String>, AlkaneMetaFfi>()
    private val errors = HashMap<Pair<FfiNetwork, String>, String>()

    /**
     * Look up (or fetch through the substrate tunnel) the meta for
     * [alkaneId]. Fetch failures are remembered per key, so later
     * calls for the same key fail with the stored message without
     * fetching again.
     */
    suspend fun get(network: FfiNetwork, alkaneId: String): Result<AlkaneMetaFfi> {
        // Rejected before the cache is touched, so the empty id is never fetched or stored as an
        // error.
        if (alkaneId.isEmpty()) return Result.failure(IllegalArgumentException("empty alkane_id"))
        val key = Pair(network, alkaneId)
        val cached = mutex.withLock { cache[key] }
        if (cached != null) return Result.success(cached)
        // Stored failure messages are never cleared, so one failed fetch makes this key fail for
        // the rest of the process. Success is checked first, above.
        mutex.withLock { errors[key] }?.let {
            return Result.failure(IllegalStateException(it))
        }
        // The fetch runs outside the lock. Concurrent misses on the same key each fetch, and the
        // last result stored wins.
        val result = runCatching { fetchAlkaneMetaTunnel(network, alkaneId) }
        result.onFailure {
            // Falls back from the message to the exception's class name to a fixed text, so the
            // errors map always holds a non-null string.
            val msg = it.message ?: it::class.simpleName ?: "fetch failed"
            mutex.withLock { errors[key] = msg }
        }.onSuccess { meta ->
            mutex.withLock { cache[key] = meta }
        }
        return result
    }

    /** Returns the AlkaneMethodFfi for `opcode` if [meta] declares it,
     *  null otherwise. */
    fun methodForOpcode(meta: AlkaneMetaFfi, opcode: ULong): AlkaneMethodFfi? =
        meta.methods.firstOrNull { it.opcode == opcode }

    /**
     * Resolve the method entry for `opcode` on a contract, following
     * its `implementation` pointer.
     *
     * Strategy: ask `meta(alkaneId)` first. If it declares `opcode`,
     * return it tagged with `alkaneId` itself. Otherwise switch to
     * `meta(implementation)` and look the opcode up there. Chains are
     * capped at 3 lookups and an id seen twice stops the walk.
     *
     * Returns `(method, declaringAlkaneId)`, or null when no level
     * declares the opcode, a fetch fails, or the chain ends.
     */
    suspend fun methodForOpcodeFollowing(
        network: FfiNetwork,
        alkaneId: String,
        opcode: ULong,
    ): kotlin.Pair<AlkaneMethodFfi, String>? {
        var current = alkaneId
        val seen = LinkedHashSet<String>()
        var hops = 0
        // Caps the walk at three metas. For A→B→C, an opcode declared only on C is found with hops
        // = 2; a fourth level is never fetched.
        while (hops < 3) {
            // Catches longer loops such as A→B→A, which the self-pointer check below cannot see.
            if (!seen.add(current)) return null  // cycle guard
            // A failed fetch at any level ends the walk with null, even if a later level would
            // declare the opcode.
            val metaHere = get(network, current).getOrNull() ?: return null
            val found = methodForOpcode(metaHere, opcode)
            // The tag is the id whose meta declared the opcode, which may differ from the alkaneId
            // passed in.
            if (found != null) return kotlin.Pair(found, current)
            val impl = metaHere.implementation
            // An empty implementation means there is no further level to follow.
            if (impl.isEmpty() || impl == current) return null
            current = impl
            hops += 1
        }
        return null
    }

    /** Walk a Method's declared params against the runtime cellpack
     *  tail values, returning `(name, ty, value)` entries. Returns an
     *  empty list if decoding fails. */
    fun walkCellpackParams(
        method: AlkaneMethodFfi,
        values: List<String>,
    ): List<AnnotatedParam> {
        // Delegate to the FFI's `decodeCellpackParams` helper and map
        // its results to this file's [AnnotatedParam].
        val schema = method.params.map {
            CellpackParamSchemaFfi(name = it.name, ty = it.ty)
        }
        return try {
            decodeCellpackParams(schema, values).map {
                AnnotatedParam(name = it.name, ty = it.ty, value = it.value)
            }
        } catch (_: Throwable) {
            emptyList()
        }
    }

    /** Pure-Kotlin walk of a method's declared params against the
     *  runtime values; leftover values become `param_<idx>` entries.
     *  Not called at present. */
    private fun walkCellpackParamsLegacy(
        method: AlkaneMethodFfi,
        runtimeValues: List<String>,
    ): List<AnnotatedParam> {
        val out = ArrayList<AnnotatedParam>(method.params.size)
        var cursor = 0
        for (param in method.params) {
            val width = typeWidth(param.ty)
            val value: String = if (width == 2) {
                val block = runtimeValues.getOrNull(cursor)
                val tx = runtimeValues.getOrNull(cursor + 1)
                cursor += 2
                if (block == null || tx == null) {
                    if (block == null) "<missing>" else "$block:<missing>"
                } else {
                    "$block:$tx"
                }
            } else {
                val raw = runtimeValues.getOrNull(cursor)
                cursor += 1
                if (raw == null) "<missing>"
                else if (param.ty.equals("bool", ignoreCase = true) && raw == "0") "false"
                else if (param.ty.equals("bool", ignoreCase = true)) "true"
                else raw
            }
            out.add(AnnotatedParam(name = param.name, ty = param.ty, value = value))
        }
        while (cursor < runtimeValues.size) {
            out.add(AnnotatedParam(name = "param_$cursor", ty = "u128", value = runtimeValues[cursor]))
            cursor += 1
        }
        return out
    }

    // An AlkaneId spans two values (block, tx); every other type spans one.
    private fun typeWidth(ty: String): Int {
        val t = ty.trim().trimEnd(',', ';').trim().lowercase()
        return if (t == "alkaneid") 2 else 1
    }

    /** Single decoded `(name, ty, value)` slot. */
    data class AnnotatedParam(
        val name: String,
        val ty: String,
        val value: String,
    )
}
