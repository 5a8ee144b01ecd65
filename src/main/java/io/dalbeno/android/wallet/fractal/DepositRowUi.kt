/*
 * One deposit row for display: its outpoint, amount in satoshis, stage and optional details.
 */
package io.dalbeno.android.wallet.fractal

data class DepositRowUi(
    val outpoint: String,
    val valueSats: Long,
    val stageKind: String,
    val status: String?,
    val copyKey: String,
    val detailKey: String?,
    val reason: String?,
    val txid: String?,
    val explorerUrl: String?,
)
