package io.dalbeno.android.wallet

import io.dalbeno.android.R
import io.dalbeno.android.ui.ToastDuration
import io.dalbeno.android.ui.ToastHub
import uniffi.dalbeno_wallet_ffi.FfiNetwork

internal suspend fun importPrivateKeyAndReport(
    ctx: android.content.Context,
    wif: String,
    label: String,
    kind: AddressKindPref,
    network: FfiNetwork,
    importPrivOpenState: androidx.compose.runtime.MutableState<Boolean>,
    refreshTickState: androidx.compose.runtime.MutableState<Int>,
) {
    val ok = importPrivateKey(
        ctx,
        wif,
        label,
        kind,
        network,
    )
    // The dialog closes whether or not the import succeeded.
    importPrivOpenState.value = false
    if (ok) {
        ToastHub.show(ctx.getString(R.string.keyring_import_success_toast))
        // Only a successful import bumps the tick; a failure shows a long toast instead.
        refreshTickState.value += 1
    } else {
        ToastHub.show(
            ctx.getString(R.string.keyring_import_failed_toast),
            ToastDuration.LONG,
        )
    }
}

/**
 * Adds the WIF (or hex) private key to the keyring, sealed under the device key. The key is first
 * turned into its address on [network], so a key that doesn't parse is refused and nothing is
 * stored. True when the key was added.
 */
private suspend fun importPrivateKey(
    ctx: android.content.Context,
    wif: String,
    label: String,
    kind: AddressKindPref,
    network: FfiNetwork,
): Boolean = kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) {
    runCatching {
        uniffi.dalbeno_wallet_ffi.deriveAddressFromPrivateKey(wif, network, kind.toFfi())
        val sealed = io.dalbeno.android.Native.strongBoxWrap(wif.toByteArray()) ?: error("seal failed")
        io.dalbeno.android.keystore.KeyringStore.addPrivateKey(ctx, label, kind, sealed)
    }.isSuccess
}
