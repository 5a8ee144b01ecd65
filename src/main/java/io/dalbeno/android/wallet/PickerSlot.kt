package io.dalbeno.android.wallet

/**
 * Private to this file, so only code in this file can use it.
 */
private enum class PickerSlot { FROM, TO }
