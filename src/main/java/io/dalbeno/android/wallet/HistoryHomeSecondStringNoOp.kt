/*
 * Accepts one String, ignores it, and returns Unit without side effects.
 */
package io.dalbeno.android.wallet

internal fun HistoryHomeSecondStringNoOp(value: String) = Unit
