/*
 * Stores a preset fee rate string as given, skipping the digit-and-dot filter used for typed
 * input, and marks it seeded.
 */
package io.dalbeno.android.wallet

import androidx.compose.runtime.MutableState

/** Applies a preset fee rate. */
private class SeedFeeRate(private val feeRate: MutableState<String>, private val feeSeeded: MutableState<Boolean>) : (String) -> Unit { override fun invoke(it: String) {
                feeRate.value = it
                feeSeeded.value = true
            } }
