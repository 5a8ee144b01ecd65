package io.dalbeno.android.wallet

import java.util.concurrent.CancellationException
import uniffi.dalbeno_wallet_ffi.FfiNetwork
import uniffi.dalbeno_wallet_ffi.TxInput
import uniffi.dalbeno_wallet_ffi.fetchRawTxHex
import uniffi.dalbeno_wallet_ffi.fetchTxDetail
import uniffi.dalbeno_wallet_ffi.getOutpointBalance

/**
 * The network half of the overwrite gate. [TxLifecycle] holds the pure decision; here it
 * is fed the raw transaction about to be marked and what the providers report about each
 * of its inputs.
 */
object OverwriteMarkCheck {

    /** Runs [block], treating any failure other than cancellation as "unknown" (null). */
    private inline fun <T> readOrNull(block: () -> T): T? =
        try {
            block()
        } catch (e: CancellationException) {
            // Rethrown so a cancelled coroutine stops, instead of its cancellation being read as
            // "unknown".
            throw e
        } catch (e: Throwable) {
            null
        }

    /**
     * Whether a pending transaction may be marked for overwrite.
     *
     * Each input has to satisfy three tests:
     *
     * 1. **We signed for its source, at the index it names.** Looked up by the outpoint's
     *    actual `(txid, vout)` in the spender's input list, never paired up positionally.
     * 2. **Its source is known to have confirmed**, at a height at or below what our own
     *    index has synced.
     * 3. **Its balance can be read.** The sats and alkane count are handed to
     *    [TxLifecycle.canMarkForOverwrite], which makes the final decision.
     *
     * Returns `false` in every doubtful case: every lookup failure and every mismatch
     * fails closed.
     *
     * This makes one confirmation read per distinct source transaction, not per input.
     */
    suspend fun allowed(
        network: FfiNetwork,
        rawHex: String,
        detailInputs: List<TxInput>,
        ownAddresses: Set<String>,
        indexedHeight: Long,
    ): Boolean {
        val outpoints = TxHexDecoder.inputOutpoints(rawHex)
        // With indexedHeight at zero or below, the range 1..indexedHeight below is empty, so no
        // input could pass.
        if (outpoints.isEmpty() || ownAddresses.isEmpty() || indexedHeight <= 0L) return false

        // (txid, vout) -> the address the *spender's own* side says that input pays.
        // detailInputs[i] is not necessarily raw.inputs[i].
        val signerOf = detailInputs.associate { input ->
            "${input.txid.lowercase()}:${input.vout}" to input.address
        }

        val confirmed = HashMap<String, Boolean>()
        // Each return false exits allowed itself, so the first failing input ends the check and
        // later inputs are never fetched.
        val verdicts = outpoints.map { outpoint ->
            val txid = outpoint.substringBeforeLast(':').lowercase()
            // The outpoint is split at its last colon. A vout that is negative, non-numeric or
            // beyond UInt range fails closed.
            val vout = outpoint.substringAfterLast(':').toUIntOrNull()
                ?: return false
            val signer = signerOf["$txid:$vout"] ?: return false
            if (signer !in ownAddresses) return false
            // Cached by source txid, so inputs spending outputs of one transaction share a single
            // read. A failed read is cached as unconfirmed too.
            val isConfirmed = confirmed.getOrPut(txid) {
                // With indexedHeight 800, a source at height 800 passes, while one at 801 or at 0
                // does not.
                val detail = readOrNull { fetchTxDetail(network, txid) }
                // Confirmed at or below the height our own index has synced.
                detail != null && detail.confirmed && detail.blockHeight.toLong() in 1..indexedHeight
            }
            if (!isConfirmed) return false
            val balance = readOrNull { getOutpointBalance(network, txid, vout) } ?: return false
            // Both flags are true because every input that reaches here has passed those checks.
            TxLifecycle.OverwriteInput(
                outpoint = outpoint,
                ours = true,
                parentIndexed = true,
                balanceSats = balance.sats.toLong(),
                alkaneCount = balance.alkanes.size,
            )
        }
        return TxLifecycle.canMarkForOverwrite(outpoints, verdicts)
    }

    /**
     * Fetches the raw transaction and its details for [txid], then runs [allowed] on them.
     * Returns `false` if either read fails.
     */
    suspend fun allowedForTxid(
        network: FfiNetwork,
        txid: String,
        ownAddresses: Set<String>,
        indexedHeight: Long,
    ): Boolean {
        val rawHex = readOrNull { fetchRawTxHex(network, txid) } ?: return false
        val detail = readOrNull { fetchTxDetail(network, txid) } ?: return false
        return allowed(network, rawHex, detail.inputs, ownAddresses, indexedHeight)
    }
}
