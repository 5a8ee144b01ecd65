/*
 * Deposit status carried by a successful poll: address usability, optional banner, rows.
 */
package io.dalbeno.android.wallet.fractal

data class DepositViewUi(
    val addressUsable: Boolean,
    val banner: String?,
    val rows: List<DepositRowUi>,
)
