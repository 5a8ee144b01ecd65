package io.dalbeno.android.wc

import android.content.Context
import io.dalbeno.android.R
import io.dalbeno.android.keystore.KeyringStore
import io.dalbeno.android.onboarding.OnboardingViewModel
import io.dalbeno.android.wallet.AddressKindPref
import uniffi.dalbeno_wallet_ffi.Addresses
import uniffi.dalbeno_wallet_ffi.deriveAddresses
import uniffi.dalbeno_wallet_ffi.deriveAddressesAtIndex
import uniffi.dalbeno_wallet_ffi.hwDeriveAddresses

/**
 * Live read of the wallet's current account out of [OnboardingViewModel].
 *
 * [capture] pins, at the moment a session binds, the derived addresses of the account it was
 * paired under onto the binding.
 */
object WcActiveAccountReader {

    /**
     * Unlocked means a non-empty phrase or loaded hardware xpubs. An empty phrase counts as
     * locked.
     */
    fun isUnlocked(vm: OnboardingViewModel): Boolean =
        !vm.pendingPhrase.value.isNullOrEmpty() || vm.activeHwXpubsJson.value != null

    /**
     * Derive [index]'s four addresses from whatever account the view-model holds, or null if
     * it holds none or derivation fails. Hardware-signer wallets derive from their loaded xpubs.
     */
    fun deriveLoaded(
        vm: OnboardingViewModel,
        index: Int,
    ): Addresses? {
        // Each value is read once, so every branch below sees the same state.
        val xpubs = vm.activeHwXpubsJson.value
        val phrase = vm.pendingPhrase.value
        val network = vm.network.value
        // Any derivation exception becomes null. Callers then get no addresses for that index.
        return runCatching {
            when {
                // Xpubs are checked first, so hardware wallets derive from them even if a phrase
                // is also held.
                xpubs != null -> hwDeriveAddresses(xpubs, network, index.toUInt())
                phrase.isNullOrEmpty() -> null
                index == 0 -> deriveAddresses(phrase, network)
                else -> deriveAddressesAtIndex(phrase, network, index.toUInt())
            }
        }.getOrNull()
    }

    /** Capture + pin the *currently active* subaccount. */
    fun capture(
        ctx: Context,
        vm: OnboardingViewModel,
    ): WcAccountBinding? {
        // No binding is pinned while locked or without an active keyring entry.
        if (!isUnlocked(vm)) return null
        val entryId = KeyringStore.activeId(ctx) ?: return null
        val subaccount = vm.activeSubaccountIndex()
        // Only the active subaccount's addresses are pinned.
        return WcPinFlow.pinActive(
            entryId,
            vm.network.value.name,
            subaccount,
            WcPinFlow.kindOf(AddressKindPref.flow.value),
            derivedAt(listOf(subaccount)) { deriveLoaded(vm, it) },
        )
    }

    /**
     * Live snapshot. Derives only the *currently addressable* subaccounts: the active
     * subaccount unbound, or exactly the pinned set once bound.
     *
     * [activeId] defaults to a fresh read of the active keyring entry id.
     */
    fun snapshot(
        ctx: Context,
        vm: OnboardingViewModel,
        binding: WcAccountBinding? = null,
        activeId: String? = KeyringStore.activeId(ctx),
    ): WcActiveAccount {
        // When locked, `derived` is empty and nothing is derived.
        val unlocked = isUnlocked(vm)
        val subaccount = vm.activeSubaccountIndex()
        return WcActiveAccount(
            unlocked = unlocked,
            keyringEntryId = activeId,
            subaccountIndex = subaccount,
            network = vm.network.value.name,
            derived = if (unlocked) derivedFor(binding, subaccount) { deriveLoaded(vm, it) } else emptyMap(),
        )
    }

    /**
     * The subaccounts a live snapshot needs to derive: the bound subaccounts once bound,
     * otherwise the open one.
     */
    fun derivedFor(
        binding: WcAccountBinding?,
        openIndex: Int,
        derive: (Int) -> Addresses?,
    ): Map<Pair<Int, String>, String> {
        // A null `pinned` falls back to the open index. An empty list derives nothing. Duplicates
        // are derived once, e.g. pins on 0, 2, 0 derive 0 and 2.
        val subs = binding?.pinned?.map { it.subaccount }?.distinct() ?: listOf(openIndex)
        return derivedAt(subs, derive)
    }

    /**
     * Keys are `(subaccount, kind)` with up to four kinds each. Example: subs [0, 1] where 1 fails
     * to derive gives only entries for 0.
     */
    fun derivedAt(
        subs: List<Int>,
        derive: (Int) -> Addresses?,
    ): Map<Pair<Int, String>, String> =
        subs.flatMap { sub ->
            derive(sub).let { a ->
                if (a == null) {
                    // A failed subaccount is skipped instead of failing the whole map.
                    emptyList()
                } else {
                    // Empty address strings are dropped, so a kind may be absent.
                    listOf(
                        "taproot" to a.taproot,
                        "segwit" to a.segwit,
                        "nested" to a.nestedSegwit,
                        "legacy" to a.legacy,
                    ).filter { it.second.isNotEmpty() }.map { (sub to it.first) to it.second }
                }
            }
        }.toMap()

    /**
     * Short description of the bound account for display: the keyring entry's label with the
     * shortened pinned address, or only the shortened address if no label can be read.
     */
    fun describe(
        ctx: Context,
        binding: WcAccountBinding,
    ): String {
        // A failed read or missing entry leaves the label empty, which shows the address alone.
        val label = runCatching { KeyringStore.list(ctx).firstOrNull { it.id == binding.keyringEntryId }?.label }.getOrNull()
            ?: ""
        // Requires at least one pin, otherwise this throws. Only the first pin is shown.
        val pin = binding.pinned!![0]
        val short = WcAccountGuard.shortAddress(pin.address)
        if (label.isEmpty()) return short
        return ctx.getString(R.string.wc_bound_account_format, label, short)
    }

    /**
     * The full binding, for the disclosure dialog: exactly which entry, address, kind and
     * subaccount WalletConnect would see. Without a readable label only the account part is given.
     */
    fun describeFull(
        ctx: Context,
        binding: WcAccountBinding,
    ): String {
        val label = runCatching { KeyringStore.list(ctx).firstOrNull { it.id == binding.keyringEntryId }?.label }.getOrNull()
            ?: ""
        val pin = binding.pinned!![0]
        val account = ctx.getString(
            R.string.wc_bound_account_full_format,
            pin.address,
            WcPinFlow.kindLabel(pin.kind),
            pin.subaccount,
        )
        if (label.isEmpty()) return account
        return ctx.getString(R.string.wc_bound_account_format, label, account)
    }
}
