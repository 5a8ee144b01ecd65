package io.dalbeno.android.wallet

import android.content.Context
import io.dalbeno.android.keystore.KeyringStore

/** Which wallet is active, as the name its per-wallet caches are kept under. */
object WalletPrefs {
    private const val DEFAULT_NAME = "default"

    /** The active keyring entry's id; "default" before any wallet exists. */
    fun activeWalletName(ctx: Context): String =
        KeyringStore.activeEntry(ctx)?.id?.takeIf { it.isNotBlank() } ?: DEFAULT_NAME
}
