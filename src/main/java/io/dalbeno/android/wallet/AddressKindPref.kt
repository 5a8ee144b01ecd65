package io.dalbeno.android.wallet

import android.content.Context
import io.dalbeno.android.keystore.KeyringStore
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import uniffi.dalbeno_wallet_ffi.Addresses
import uniffi.dalbeno_wallet_ffi.FfiAddressKind

/**
 * BTC receive-address kind. Persisted in SharedPreferences under its
 * [legacyKey] (`segwit_p2wpkh` etc); unknown or missing keys resolve to
 * [DEFAULT]. [display] is the user-facing name.
 */
enum class AddressKindPref(val legacyKey: String, val display: String) {
    SEGWIT_P2WPKH("segwit_p2wpkh", "Segwit"),
    TAPROOT_P2TR("taproot_p2tr", "Taproot"),
    NESTED_SEGWIT_P2SH_P2WPKH("nested_segwit_p2sh_p2wpkh", "Nested Segwit"),
    LEGACY_P2PKH("legacy_p2pkh", "Legacy");

    /** Wallet FFI kind sent to generated UniFFI bindings. */
    fun toFfi(): FfiAddressKind = when (this) {
        SEGWIT_P2WPKH -> FfiAddressKind.SEGWIT_P2WPKH
        TAPROOT_P2TR -> FfiAddressKind.TAPROOT_P2TR
        NESTED_SEGWIT_P2SH_P2WPKH -> FfiAddressKind.NESTED_SEGWIT_P2SH_P2WPKH
        LEGACY_P2PKH -> FfiAddressKind.LEGACY_P2PKH
    }

    fun resolveAddress(addresses: Addresses?): String? = when (this) {
        SEGWIT_P2WPKH -> addresses?.segwit
        TAPROOT_P2TR -> addresses?.taproot
        NESTED_SEGWIT_P2SH_P2WPKH -> addresses?.nestedSegwit
        LEGACY_P2PKH -> addresses?.legacy
    }

    companion object {
        const val PREFS_NAME = "address_kind_pref"
        const val KEY = "selected"
        val DEFAULT: AddressKindPref = TAPROOT_P2TR

        /**
         * Collectors see SEGWIT_P2WPKH here, not the stored kind or DEFAULT, until init or save
         * runs.
         */
        private val _flow = MutableStateFlow(SEGWIT_P2WPKH)
        val flow: StateFlow<AddressKindPref> = _flow.asStateFlow()

        /**
         * Every legacyKey is non-null, so a null or unknown key matches nothing and yields
         * DEFAULT.
         */
        fun fromLegacyKey(legacyKey: String?): AddressKindPref =
            entries.firstOrNull { it.legacyKey == legacyKey } ?: DEFAULT

        fun load(ctx: Context): AddressKindPref {
            val legacy = ctx.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                .getString(KEY, null)
            return fromLegacyKey(legacy)
        }

        fun save(ctx: Context, kind: AddressKindPref) {
            ctx.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                .edit().putString(KEY, kind.legacyKey).apply()
            // apply() updates the in-memory prefs at once, so a load right after returns this kind
            // before the disk write ends.
            _flow.value = kind
        }

        fun init(ctx: Context) { _flow.value = load(ctx) }
    }
}

/**
 * Persist the chosen BTC receive-address kind. Updates the active keystore
 * entry when its kind differs, then writes SharedPreferences and publishes the
 * kind on AddressKindPref.flow.
 */
fun pickAddressKind(ctx: Context, kind: AddressKindPref) {
    // Any failure reading the active entry is swallowed, and the preference is still saved below.
    val cur = runCatching { KeyringStore.activeEntry(ctx) }.getOrNull()
    if (cur != null && cur.addressKindPref != kind) {
        // This call is outside runCatching, so if it throws, save is skipped and prefs and flow
        // keep the old kind.
        KeyringStore.update(ctx, cur.copy(addressKindPref = kind))
    }
    AddressKindPref.save(ctx, kind)
}
