package io.dalbeno.android.wallet.fractal

import io.dalbeno.android.R
import java.util.concurrent.CancellationException
import uniffi.dalbeno_wallet_ffi.FfiAddressKind

/**
 * Recipient picking, pure: defaults, normalisation, validation messages and the picker
 * sheet's layout.
 */
object FractalRecipient {

    /**
     * This wallet's address of the [selected] kind, or `null` when [own] holds none.
     */
    fun default(own: List<OwnAddress>, selected: FfiAddressKind): String? =
        own.firstOrNull { it.kind == selected }?.address

    /**
     * Whether [addr], once normalised, is one of this wallet's own addresses
     * (case-insensitive).  An empty address is never this wallet's.
     */
    fun isThisWallet(addr: String, own: List<OwnAddress>): Boolean {
        // Returns from isThisWallet itself, since ifEmpty is inline, so an empty address never
        // matches.
        val s = normalise(addr).ifEmpty { return false }
        // Own addresses are compared as stored, not normalised; only the input is normalised.
        return own.any { it.address.equals(s, ignoreCase = true) }
    }

    /** The picker's initial text: empty. */
    fun destinationInitial(): String = ""

    /**
     * Normalise [addr] and run [validate] on it.  An empty address, a rejected one or a
     * validator failure yields the target's invalid message; cancellation propagates.
     */
    suspend fun check(
        target: AddressTarget,
        addr: String,
        validate: suspend (String) -> Boolean,
    ): AddressCheck {
        val s = normalise(addr)
        // An empty address fails without calling the validator.
        if (s.isEmpty()) return AddressCheck.Invalid(invalidMessage(target), s)
        // Any exception from the validator counts as rejection, apart from cancellation.
        val ok = try {
            validate(s)
        } catch (e: CancellationException) {
            throw e
        } catch (_: Exception) {
            false
        }
        // Invalid carries the normalised text, not the raw input.
        return if (ok) AddressCheck.Ok else AddressCheck.Invalid(invalidMessage(target), s)
    }

    /**
     * An exhaustive when, so adding a target will not compile until it has a message.
     */
    fun invalidMessage(target: AddressTarget): Int = when (target) {
        AddressTarget.FRFB_RECIPIENT_ON_BITCOIN -> R.string.fractal_recipient_invalid_fmt
        AddressTarget.FB_DESTINATION_ON_FRACTAL -> R.string.fractal_destination_invalid_fmt
    }

    // ---- helpers ---------------------------------------------------------------------

    /**
     * Trim, strip a leading `bitcoin:` or `fractal:` scheme (case-insensitive) and drop
     * any query part.
     */
    fun normalise(raw: String): String {
        var s = raw.trim()
        // Only the first matching scheme is removed: "bitcoin:fractal:x" becomes "fractal:x".
        for (scheme in SCHEMES) {
            if (s.startsWith(scheme, ignoreCase = true)) {
                s = s.substring(scheme.length)
                break
            }
        }
        // A BIP-21 URI may carry an amount / label; the bare address is what we match.
        return s.substringBefore('?').trim()
    }

    private val SCHEMES = listOf("bitcoin:", "fractal:")

    // ---- picker sheet model ---------------

    /**
     * Section order per target: the FRFB recipient on Bitcoin leads with this wallet,
     * the FB destination on Fractal offers only the address book and another address.
     */
    fun sections(target: AddressTarget): List<SheetSection> = when (target) {
        // The FRFB recipient on Bitcoin offers this wallet first; the FB destination has no
        // this-wallet section.
        AddressTarget.FRFB_RECIPIENT_ON_BITCOIN ->
            listOf(SheetSection.THIS_WALLET, SheetSection.ADDRESS_BOOK, SheetSection.ANOTHER_ADDRESS)
        AddressTarget.FB_DESTINATION_ON_FRACTAL ->
            listOf(SheetSection.ADDRESS_BOOK, SheetSection.ANOTHER_ADDRESS)
    }


    /**
     * Grouped display form: the same characters as the address, in space-separated
     * groups of four.
     */
    fun grouped(addr: String): String = addr.chunked(4).joinToString(" ")

    /** The short form: first and last six characters when longer than fourteen. */
    fun short(addr: String): String =
        if (addr.length > 14) "${addr.take(6)}…${addr.takeLast(6)}" else addr

    /** The receive sheet's label resource for an address kind. */
    fun kindLabel(kind: FfiAddressKind): Int = when (kind) {
        // An exhaustive when over the FFI enum, so a new address kind will not compile until it
        // has a label.
        FfiAddressKind.SEGWIT_P2WPKH -> R.string.receive_address_kind_segwit
        FfiAddressKind.TAPROOT_P2TR -> R.string.receive_address_kind_taproot
        FfiAddressKind.NESTED_SEGWIT_P2SH_P2WPKH -> R.string.receive_address_kind_nested
        FfiAddressKind.LEGACY_P2PKH -> R.string.receive_address_kind_legacy
    }
}
