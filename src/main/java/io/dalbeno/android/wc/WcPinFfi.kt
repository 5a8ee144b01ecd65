package io.dalbeno.android.wc

import uniffi.dalbeno_wallet_ffi.FfiException

/**
 * The UniFFI PSBT-input / address owner-scan surface, returning the host
 * [WcPinCheck.Owned] type instead of the UniFFI records. The live binding is
 * [WcPinFfiImpl].
 */
interface WcPinFfi {
    /**
     * The watch variants take hardware xpubs as JSON in place of a phrase. Both kinds may throw
     * FfiException.
     */
    @Throws(FfiException::class)
    fun owned(network: String, phrase: String, psbtHex: String, scan: List<UInt>): List<WcPinCheck.Owned>

    @Throws(FfiException::class)
    fun ownedWatch(network: String, hwXpubsJson: String, psbtHex: String, scan: List<UInt>): List<WcPinCheck.Owned>

    /**
     * Returns null when no owner comes back for the address.
     */
    @Throws(FfiException::class)
    fun addressOwner(network: String, phrase: String, address: String, scan: List<UInt>): WcPinCheck.Owned?

    @Throws(FfiException::class)
    fun addressOwnerWatch(network: String, hwXpubsJson: String, address: String, scan: List<UInt>): WcPinCheck.Owned?
}
