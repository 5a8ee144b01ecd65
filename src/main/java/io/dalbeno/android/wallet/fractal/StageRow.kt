package io.dalbeno.android.wallet.fractal

import androidx.annotation.StringRes

/**
 * Equality and copy() cover all seven fields; detail, link, note, chainLine may be null.
 */
data class StageRow(
    val stage: Int,
    @param:StringRes val title: Int,
    val state: RowState,
    val detail: Detail?,
    val link: TxLink?,
    /** String resource id of the row's note. */
    @param:StringRes val note: Int?,
    val chainLine: ChainLine?,
)
