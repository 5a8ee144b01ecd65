package io.dalbeno.android.wc

import android.content.Context
import io.dalbeno.android.keystore.KeyringStore

internal class PinEntry(
    val id: String,
    val hardware: Boolean,
    val live: List<Int>,
) {
    /**
     * A fresh Entry is built on every read, and live is not carried into it.
     */
    val flow: WcPinFlow.Entry
        get() = WcPinFlow.Entry(id, hardware)
}

/** The active keyring entry as the pin flow sees it (its subaccounts are the live ones), or null when none is. */
internal fun pinEntry(ctx: Context): PinEntry? = KeyringStore.activeEntry(ctx)?.let { e ->
    PinEntry(e.id, e.kind == KeyringStore.WalletKind.HARDWARE_WALLET, e.subaccounts.map { it.hdIndex })
}
