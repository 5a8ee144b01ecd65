/*
 * Submits one of the wallet's own addresses, captured at construction, through the shared sheet
 * submit along with the sheet's checking flag, error state, target and pick callback.
 */
package io.dalbeno.android.wallet.fractal

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

/** Picking an own-address row: submit that row's address for the sheet's target. */
internal class OwnAddressPick(
    private val address: OwnAddress,
    private val scope: CoroutineScope,
    private val checking: MutableState<Boolean>,
    private val target: AddressTarget,
    private val logged: suspend (String) -> Boolean,
    private val onPick: (String) -> Unit,
    private val error: MutableState<AddressCheck.Invalid?>,
) : () -> Unit {
    /**
     * Passes the row's address last, in the same argument order the other pickers use.
     */
    override fun invoke() =
        fractalAddressSheetSubmit(scope, checking, target, logged, onPick, error, address.address)
}
