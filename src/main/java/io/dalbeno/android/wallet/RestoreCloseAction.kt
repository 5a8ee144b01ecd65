/*
 * No-argument callback that calls onClose with a null wallet entry and null string.
 */
package io.dalbeno.android.wallet

import io.dalbeno.android.keystore.KeyringStore

class RestoreCloseAction(
    private val onClose: (KeyringStore.WalletEntry?, String?) -> Unit,
) : () -> Unit {
    override fun invoke() = onClose(null, null)
}
