/*
 * Imports an HD seed off the calling thread and reports the outcome. A click marks importing, then
 * does blocking work on the IO dispatcher: it gets a mnemonic by opening a JSON keystore with the
 * password, or by normalising and validating a typed phrase, then wraps it and adds it to
 * KeyringStore. Any failure except cancellation is logged, toasted and becomes null. Unless
 * cancelled, importing is cleared before onImported receives the entry and mnemonic.
 */
package io.dalbeno.android.wallet

import android.content.Context
import android.util.Log
import androidx.compose.runtime.MutableState
import io.dalbeno.android.R
import io.dalbeno.android.keystore.KeyringStore
import io.dalbeno.android.keystore.PrimaryWallet
import io.dalbeno.android.ui.ToastDuration
import io.dalbeno.android.ui.ToastHub
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import uniffi.dalbeno_wallet_ffi.openKeystore
import uniffi.dalbeno_wallet_ffi.validateMnemonic
import uniffi.dalbeno_wallet_ffi.wrapEntropyStrongbox
import java.util.Locale

/** Import button click — decrypt (if needed), add the seed to the
 *  keyring, and report the resulting [KeyringStore.WalletEntry] +
 *  mnemonic back to the caller (both null when the import failed). */
internal class ImportHdOnClick(
    private val scope: CoroutineScope,
    private val importing: MutableState<Boolean>,
    private val ctx: Context,
    private val onImported: (KeyringStore.WalletEntry?, String?) -> Unit,
    private val isJson: Boolean,
    private val draft: MutableState<String>,
    private val password: MutableState<String>,
    private val label: MutableState<String>,
    private val addressKind: MutableState<AddressKindPref>,
) : () -> Unit {
    override fun invoke() {
        // Set before launching, so the busy state shows at once rather than after the coroutine
        // starts.
        importing.value = true
        scope.launch {
            val result = try {
                withContext(Dispatchers.IO) {
                    val rawMnemonic = if (isJson) {
                        openKeystore(draft.value.trim(), password.value)
                    } else {
                        // Locale.ROOT keeps lowercasing the same on every device, so " Abandon
                        // Ability " becomes "abandon ability".
                        val candidate = draft.value.trim().lowercase(Locale.ROOT)
                        // Validate before wrapping so only a real phrase
                        // is ever stored.
                        if (!validateMnemonic(candidate)) {
                            // This localized message is what the catch block shows as the toast.
                            throw IllegalArgumentException(ctx.getString(R.string.keyring_import_hd_invalid_phrase))
                        }
                        candidate
                    }
                    val strongbox = wrapEntropyStrongbox(rawMnemonic)
                    // A blank or whitespace-only label falls back to a default chosen by input
                    // mode.
                    val cleanLabel = label.value.trim().ifBlank {
                        if (isJson) ctx.getString(R.string.keyring_import_hd_default_label_keystore) else ctx.getString(R.string.keyring_import_hd_default_label_phrase)
                    }
                    val imported = KeyringStore.addHdSeed(
                        ctx,
                        cleanLabel,
                        addressKind.value,
                        null,
                        strongbox,
                        PrimaryWallet.fingerprintOf(rawMnemonic),
                    )
                    imported to rawMnemonic
                }
            } catch (e: Throwable) {
                // Rethrowing skips the reset below, so on cancellation importing stays true and
                // onImported is not called.
                if (e is CancellationException) throw e
                Log.w("DALBENO", "HD import failed: ${e.message ?: e.javaClass.simpleName}", e)
                // A thrown message is shown as is; only a message-less exception gets the generic
                // text.
                val detail = e.message ?: ctx.getString(R.string.keyring_import_hd_failed_toast)
                ToastHub.show(detail, ToastDuration.LONG)
                null
            }
            importing.value = false
            onImported(result?.first, result?.second)
        }
    }

}
