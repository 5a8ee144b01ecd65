/*
 * Outcome of an address check: Ok, or Invalid with a message id and the address to show.
 */
package io.dalbeno.android.wallet.fractal

sealed interface AddressCheck {
    data object Ok : AddressCheck
    data class Invalid(val messageId: Int, val shownAddress: String) : AddressCheck
}
