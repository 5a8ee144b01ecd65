package io.dalbeno.android.wallet

import androidx.compose.runtime.MutableState

/** Accepts typed fee rate input, keeping only digits and dots. */
private class NormalizeFeeRate(private val feeRate: MutableState<String>, private val feeSeeded: MutableState<Boolean>) : (String) -> Unit { override fun invoke(v: String) {
                // The filter runs after normalizeDecimalInput, so anything but digits and dots is
                // dropped.
                feeRate.value = normalizeDecimalInput(feeRate.value, v)
                    .filter { it.isDigit() || it == '.' }
                feeSeeded.value = true
            } }
