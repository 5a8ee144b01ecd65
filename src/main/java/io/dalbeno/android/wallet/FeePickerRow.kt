package io.dalbeno.android.wallet

/**
 * A fee picker row: label and confirmation-target resource keys with the row's fee rate.
 */
internal data class FeePickerRow(val labelKey: Int, val targetKey: Int, val satPerVb: Float)
