package io.dalbeno.android.wallet

import io.dalbeno.android.R
import uniffi.dalbeno_wallet_ffi.FfiNetwork

/**
 * The inscriptions the operator has decided to ignore. Ids are kept trimmed and lowercase,
 * stored per network and wallet.
 */
object OrdinalsIgnore {

    /// The preference key — the network AND the wallet, so every set is scoped to both.
    fun key(network: FfiNetwork, walletAddress: String): String =
        "ignored:${network.name.lowercase()}:${walletAddress.trim().lowercase()}"

    /// Canonicalise one inscription id: trimmed and lowercase.
    fun normalize(id: String): String = id.trim().lowercase()

    /// Decode the newline-joined string into a sorted set, normalised, with empty ids dropped.
    /// An absent value decodes to the empty set.
    fun decode(stored: String?): Set<String> =
        (stored ?: "").split('\n').map { normalize(it) }.filter { it.isNotEmpty() }.toSortedSet()

    /**
     * Ids are normalised and de-duplicated before joining, so case variants collapse into one id.
     * Sorting makes the same set always store the same string, and decode reads it back.
     */
    fun encode(ids: Set<String>): String =
        ids.map { normalize(it) }.filter { it.isNotEmpty() }.toSortedSet().joinToString("\n")

    /// Add one inscription to a set.
    fun with(ids: Set<String>, id: String): Set<String> = (ids + normalize(id)).toSortedSet()

    /// Remove one inscription from a set.
    fun without(ids: Set<String>, id: String): Set<String> = (ids - normalize(id)).toSortedSet()

    /// The short form shown on a chip: the txid middle-elided, the `i<index>` tail kept.
    fun shortId(id: String): String {
        // The id is `<txid>i<index>`.
        val cut = id.lastIndexOf('i')
        // Ids with no 'i' (-1) or a txid of 12 or fewer characters are shown unchanged.
        if (cut <= 12) return id
        // A hex txid holds no 'i', so the last 'i' starts the index; a 64-character txid with `i0`
        // shows as its first 6 and last 4 characters around `…`, then `i0`.
        val txid = id.substring(0, cut)
        return "${txid.take(6)}…${txid.takeLast(4)}${id.substring(cut)}"
    }

    /// The line naming where an inscription ends up, by the core's destination string.
    fun destinationRes(destination: String): Int = when (destination) {
        "own" -> R.string.ordinals_dest_own
        "fee" -> R.string.ordinals_dest_fee
        "recipient" -> R.string.ordinals_dest_recipient
        "opReturn" -> R.string.ordinals_dest_opreturn
        "postage" -> R.string.ordinals_dest_postage
        else -> R.string.ordinals_dest_foreign
    }

    /// The line for a refusal, by the core's code; unknown or missing codes get the generic line.
    fun refusalRes(code: String?): Int = when (code) {
        "awaitingConfirmation" -> R.string.ordinals_refused_awaiting
        "assetCheckBusy" -> R.string.ordinals_refused_busy
        "needCleanFee" -> R.string.ordinals_refused_need_clean_fee
        "nothingToProtect" -> R.string.ordinals_refused_nothing
        "insufficientFunds" -> R.string.ordinals_refused_insufficient
        "notSplittable" -> R.string.ordinals_refused_not_splittable
        else -> R.string.ordinals_refused_generic
    }

    /// Whether a refusal code is specific to inscriptions.
    fun refusalIsOrdinalsSpecific(code: String?): Boolean =
        code == "assetCheckBusy" || code == "notSplittable" || code == "awaitingConfirmation"
}
