/*
 * Derives addresses for subaccount subIdx from the mnemonic on the given network; any exception
 * becomes null.
 */
package io.dalbeno.android.wallet

import uniffi.dalbeno_wallet_ffi.FfiNetwork
import uniffi.dalbeno_wallet_ffi.deriveAddresses
import uniffi.dalbeno_wallet_ffi.deriveAddressesAtIndex

internal fun deriveAddressesOrNull(
    subIdx: Int,
    mnemonic: String,
    network: FfiNetwork,
): uniffi.dalbeno_wallet_ffi.Addresses? = runCatching {
    // Index 0 goes through deriveAddresses; other indices are passed as UInt to
    // deriveAddressesAtIndex.
    if (subIdx == 0) {
        deriveAddresses(mnemonic, network)
    } else {
        deriveAddressesAtIndex(
            mnemonic,
            network,
            subIdx.toUInt(),
        )
    }
}.getOrNull()
