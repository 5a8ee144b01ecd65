/*
 * Takes a String, discards it and returns Unit, doing nothing else.
 */
package io.dalbeno.android.wallet

internal fun HistoryHomeFirstStringNoOp(value: String) = Unit
