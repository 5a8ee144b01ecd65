/*
 * Dismiss callback that invokes onClose, passing null for both the wallet entry and string.
 */
package io.dalbeno.android.wallet

import io.dalbeno.android.keystore.KeyringStore

class RestoreDismissAction(
    private val onClose: (KeyringStore.WalletEntry?, String?) -> Unit,
) : () -> Unit {
    override fun invoke() = onClose(null, null)
}
