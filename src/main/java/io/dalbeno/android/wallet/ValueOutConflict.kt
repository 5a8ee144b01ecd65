/*
 * Bundles a spender with its text and a list of rows.
 */
package io.dalbeno.android.wallet

import uniffi.dalbeno_wallet_ffi.UiRowFfi
import uniffi.dalbeno_wallet_ffi.UiTextFfi

internal data class ValueOutConflict(val spender: String, val text: UiTextFfi, val rows: List<UiRowFfi>)
