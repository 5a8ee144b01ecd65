/*
 * Adapts the generated UniFFI owner-scan functions to the WcPinFfi interface. Each override turns
 * the network name into an FfiNetwork, passes the other arguments through unchanged and maps the
 * returned records to WcPinCheck.Owned. The phrase and Watch variants differ only in taking a seed
 * phrase versus hardware xpub JSON. FfiException from a native call reaches the caller.
 */
package io.dalbeno.android.wc

import uniffi.dalbeno_wallet_ffi.FfiException
import uniffi.dalbeno_wallet_ffi.FfiNetwork
import uniffi.dalbeno_wallet_ffi.WcAddressOwner
import uniffi.dalbeno_wallet_ffi.WcOwnedInput
import uniffi.dalbeno_wallet_ffi.wcAddressOwner
import uniffi.dalbeno_wallet_ffi.wcAddressOwnerWatch
import uniffi.dalbeno_wallet_ffi.wcPsbtOwnedInputs
import uniffi.dalbeno_wallet_ffi.wcPsbtOwnedInputsWatch

/**
 * Live UniFFI binding for [WcPinFfi] — delegates to the top-level generated
 * `wcPsbtOwnedInputs` / `wcAddressOwner` free functions (and their watch-only
 * variants), mapping each UniFFI `WcOwnedInput` / `WcAddressOwner` record to the host
 * [WcPinCheck.Owned].
 */
internal object WcPinFfiImpl : WcPinFfi {
    /**
     * The name must match an FfiNetwork constant exactly; otherwise valueOf throws
     * IllegalArgumentException, not FfiException.
     */
    private fun net(n: String) = FfiNetwork.valueOf(n)
    private fun toOwned(i: WcOwnedInput) = WcPinCheck.Owned(i.address, i.kind, i.subaccount.toInt())
    /**
     * A null record stays null, which WcPinCheck.lookup treats as an unverified address and
     * refuses.
     */
    private fun owner(o: WcAddressOwner?) = o?.let { WcPinCheck.Owned(it.address, it.kind, it.subaccount.toInt()) }

    /**
     * Input records keep the order the native scan returns them in.
     */
    @Throws(FfiException::class)
    override fun owned(network: String, phrase: String, psbtHex: String, scan: List<UInt>): List<WcPinCheck.Owned> =
        wcPsbtOwnedInputs(net(network), phrase, psbtHex, scan).map(::toOwned)

    @Throws(FfiException::class)
    override fun ownedWatch(
        network: String,
        hwXpubsJson: String,
        psbtHex: String,
        scan: List<UInt>,
    ): List<WcPinCheck.Owned> =
        wcPsbtOwnedInputsWatch(net(network), hwXpubsJson, psbtHex, scan).map(::toOwned)

    @Throws(FfiException::class)
    override fun addressOwner(network: String, phrase: String, address: String, scan: List<UInt>): WcPinCheck.Owned? =
        owner(wcAddressOwner(net(network), phrase, address, scan))

    @Throws(FfiException::class)
    override fun addressOwnerWatch(
        network: String,
        hwXpubsJson: String,
        address: String,
        scan: List<UInt>,
    ): WcPinCheck.Owned? =
        owner(wcAddressOwnerWatch(net(network), hwXpubsJson, address, scan))
}
