package io.dalbeno.android.wallet

import uniffi.dalbeno_wallet_ffi.AlkaneBalance
import uniffi.dalbeno_wallet_ffi.FfiAssetStatus
import uniffi.dalbeno_wallet_ffi.OutpointBalance
import uniffi.dalbeno_wallet_ffi.RealtimeUtxo

/**
 * What the snapshot's `alkanes` read on the row means for alkane inspection.
 */
sealed interface SnapshotAlkaneRead {
    /** Definite alkane content: render as a BTC-only/alkane verdict. */
    data class Known(val balance: OutpointBalance) : SnapshotAlkaneRead

    /** The indexer has not proven this outpoint's alkane content. */
    data class Unread(val sats: ULong) : SnapshotAlkaneRead

    /** The snapshot gives no verdict for this outpoint. */
    data object NoVerdict : SnapshotAlkaneRead
}

/** First asset-status version whose per-asset status fields are authoritative. */
const val SNAPSHOT_ASSET_STATUS_VERSION = 1

/** Snapshot rows carry independent alkane-status fields. Version 1 is authoritative; older rows keep legacy fallback behavior. */
fun RealtimeUtxo.alkanesProvenEmpty(): Boolean =
    if (assetStatusVersion >= 1u) {
        // On versioned rows only an explicit ABSENT proves emptiness, whatever hasAlkane says.
        alkaneStatus == FfiAssetStatus.ABSENT
    } else {
        !hasAlkane
    }

/**
 * A record is "alkanes unread" when it has no loaded alkane entries and neither a
 * versioned absence status nor a legacy `hasAlkane == false` proves it empty.
 */
fun RealtimeUtxo.alkanesUnread(): Boolean =
    alkanes.isEmpty() && !alkanesProvenEmpty()

/** Snapshot alkane read for the outpoint [txid]:[vout] among [utxos]. */
fun snapshotAlkaneRead(utxos: List<RealtimeUtxo>?, txid: String, vout: UInt): SnapshotAlkaneRead {
    // A missing snapshot gives no verdict, which makes the view wait for the fresh read.
    if (utxos == null) return SnapshotAlkaneRead.NoVerdict
    // Full composite identity so two coincident vouts on different txids never alias.
    val utxo = utxos.find { it.txid == txid && it.vout == vout } ?: return SnapshotAlkaneRead.NoVerdict
    // Versioned means assetStatusVersion of at least 1 (SNAPSHOT_ASSET_STATUS_VERSION); rows at 0
    // fall back to hasAlkane.
    val versioned = utxo.assetStatusVersion >= 1u
    return when {
        // The rollout is asset-specific: a versioned BTC read may prove sats while
        // the alkane channel remains UNKNOWN.
        versioned && utxo.alkaneStatus == FfiAssetStatus.UNKNOWN ->
            SnapshotAlkaneRead.Unread(utxo.valueSats)
        // Decoded alkane entries are proof enough for display.
        utxo.alkanes.isNotEmpty() ->
            SnapshotAlkaneRead.Known(
                OutpointBalance(
                    sats = utxo.valueSats,
                    alkanes = utxo.alkanes.map { a ->
                        AlkaneBalance(a.id, a.amount, a.symbol, "")
                    },
                )
            )
        // This is reached only with no decoded entries, so ABSENT gives a verdict of sats with
        // zero alkanes.
        versioned && utxo.alkaneStatus == FfiAssetStatus.ABSENT ->
            SnapshotAlkaneRead.Known(OutpointBalance(sats = utxo.valueSats, alkanes = emptyList()))
        // Any other versioned status without entries stays unread and never falls through to the
        // legacy hasAlkane branch.
        versioned ->
            SnapshotAlkaneRead.Unread(utxo.valueSats)
        // Legacy rows keep the historical two-state read. This is a
        // controlled fallback for old caches, not a second contract for any row
        // that has crossed the versioned-status boundary.
        utxo.hasAlkane ->
            SnapshotAlkaneRead.Unread(utxo.valueSats)
        // Genuine absence confirmation still requires the fresh alkane read.
        else -> SnapshotAlkaneRead.NoVerdict
    }
}

/**
 * The single input-alkane view over both read facts — the snapshot
 * verdict ([SnapshotAlkaneRead]) and the fresh network read (null while
 * unresolved). A known alkane verdict renders instantly; otherwise the view
 * waits for the fresh read, and a failed read shows its error.
 */
internal fun inputAlkanesView(local: SnapshotAlkaneRead, network: Result<OutpointBalance>?): InputAlkanesView =
    when {
        // A Known snapshot verdict wins even when the fresh read has failed or disagrees.
        local is SnapshotAlkaneRead.Known -> InputAlkanesView.Balance(local.balance)
        network == null -> InputAlkanesView.Loading
        network.isFailure -> {
            val failure = network.exceptionOrNull()
            InputAlkanesView.Failed(
                message = failure?.message ?: failure?.let { it::class.simpleName } ?: ""
            )
        }
        // An outpoint the snapshot left unread stays unread when the fresh read lists
        // no alkanes; the fresh sats are shown when present, else the snapshot's.
        local is SnapshotAlkaneRead.Unread && network.getOrThrow().alkanes.isEmpty() ->
            InputAlkanesView.AlkanesUnread(network.getOrThrow().sats.takeIf { it > 0u } ?: local.sats)
        else -> InputAlkanesView.Balance(network.getOrThrow())
    }
