/*
 * Click handler that sets the import form's address kind to the kind k passed at construction.
 */
package io.dalbeno.android.wallet

internal class SelectImportAddressKind(
    private val k: AddressKindPref,
    private val kindState: androidx.compose.runtime.MutableState<AddressKindPref>,
) : () -> Unit {
    override fun invoke() {
        kindState.value = k
    }
}
