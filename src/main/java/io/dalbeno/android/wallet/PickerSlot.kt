/*
 * Two constants, FROM and TO, say which of two picker slots is meant.
 */
package io.dalbeno.android.wallet

enum class PickerSlot { FROM, TO }
