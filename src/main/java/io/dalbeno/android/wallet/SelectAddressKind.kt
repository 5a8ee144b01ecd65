/*
 * Makes kind the current address kind by writing it into addressKindState.
 */
package io.dalbeno.android.wallet

internal class SelectAddressKind(
    private val kind: AddressKindPref,
    private val addressKindState: androidx.compose.runtime.MutableState<AddressKindPref>,
) : () -> Unit {
    override fun invoke() {
        addressKindState.value = kind
    }
}
