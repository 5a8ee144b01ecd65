package io.dalbeno.android.wallet

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp

import io.dalbeno.android.ui.hairlineFaint

import uniffi.dalbeno_wallet_ffi.AlkaneMethodParamFfi

/** Draws a 1dp faint hairline along the top edge. */
private val hairlineBackdrop: DrawScope.() -> Unit = {
    drawRect(hairlineFaint, size = Size(size.width, 1.dp.toPx()))
}
/**
 * The default opens nothing when alkane info is requested.
 */
private val LocalOpenAlkaneInfo: () -> ((String) -> Unit) = { ({}) }
/**
 * The default treats no outpoint as unconfirmed.
 */
private val LocalUnconfirmedOutpoints: () -> (() -> Set<String>) = { ({ emptySet() }) }

private val protostoneParamLabel: (AlkaneMethodParamFfi) -> CharSequence = {
    "${it.name}: ${it.ty}"
}
