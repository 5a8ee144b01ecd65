package io.dalbeno.android.wc

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import io.dalbeno.android.keystore.KeyringStore
import io.dalbeno.android.onboarding.OnboardingViewModel
import org.json.JSONObject
import uniffi.dalbeno_wallet_ffi.FfiNetwork
import uniffi.dalbeno_wallet_ffi.hwDeriveAddresses
import uniffi.dalbeno_wallet_ffi.wcAccountXpubs

/**
 * Answers a get_xpubs request for the bound account, always as a JSON object. Failures become
 * error payloads carrying requestId rather than exceptions.
 */
private fun answerXpubs(
    vm: OnboardingViewModel,
    appCtx: Context,
    requestId: String,
    binding: WcAccountBinding,
    requested: Int,
): JSONObject {
    // One rejection serves every binding failure: bad network, unreadable or missing keyring
    // entry, and pin mismatch.
    val reject = WcAccountDecision.Reject(WcAccountDecision.Reason.ACCOUNT_MISMATCH)
    // valueOf is case-sensitive, so binding.network must match an FfiNetwork constant name
    // exactly.
    val network = runCatching { FfiNetwork.valueOf(binding.network) }.getOrElse {
        return accountErrorJson(requestId, reject)
    }
    val entry = runCatching {
        KeyringStore.list(appCtx).firstOrNull { it.id == binding.keyringEntryId }
    }.getOrElse { return accountErrorJson(requestId, reject) } ?: return accountErrorJson(requestId, reject)
    // Obtain the xpubs + fingerprint by kind. PRIVATE_KEY never produces xpubs;
    // HARDWARE_WALLET reads the stored values; HD_SEED derives from the in-memory seed phrase.
    val (xpubsJson, fingerprintHex) = when (entry.kind) {
        // Returns before the pin check, since there are no xpubs to verify.
        io.dalbeno.android.keystore.KeyringStore.WalletKind.PRIVATE_KEY ->
            return WcXpubsResponse.privateKeyUnsupported(requestId)
        io.dalbeno.android.keystore.KeyringStore.WalletKind.HARDWARE_WALLET -> {
            val json = entry.xpubsJson
            val fp = entry.fingerprintHex
            // Both values are required, and an empty string counts as absent.
            if (json.isNullOrEmpty() || fp.isNullOrEmpty()) {
                return JSONObject()
                    .put("type", "error")
                    .put("request_id", requestId)
                    .put("code", "internal")
                    .put(
                        "message",
                        "hardware wallet xpubs are not stored; reconnect the device",
                    )
            }
            json to fp
        }
        io.dalbeno.android.keystore.KeyringStore.WalletKind.HD_SEED -> {
            val phrase = vm.pendingPhrase.value
            // A null or empty phrase is treated as a locked wallet.
            if (phrase.isNullOrEmpty()) {
                return JSONObject()
                    .put("type", "error")
                    .put("request_id", requestId)
                    .put("code", "internal")
                    .put("message", "wallet locked — open the app and unlock first")
            }
            val x = try {
                wcAccountXpubs(network, phrase)
            } catch (t: Throwable) {
                return JSONObject()
                    .put("type", "error")
                    .put("request_id", requestId)
                    .put("code", "internal")
                    .put("message", t.message ?: "account xpubs failed")
            }
            x.xpubsJson to x.fingerprintHex
        }
    }
    // Re-validate binding integrity + this kind's source binding before serving xpubs.
    val derivedAt = io.dalbeno.android.wc.WcActiveAccountReader.derivedAt(
        binding.pinned.map { it.subaccount }.distinct(),
    ) { a ->
        runCatching { hwDeriveAddresses(xpubsJson, network, a.toUInt()) }.getOrNull()
    }
    // Pins are checked against addresses derived from the xpubs about to be served. Derivation
    // errors arrive here as null.
    if (!WcAccountGuard.derivesEveryPin(binding, derivedAt)) {
        return accountErrorJson(requestId, reject)
    }
    return try {
        WcXpubsResponse.build(requestId, xpubsJson, fingerprintHex, requested, binding.network)
    } catch (e: IllegalArgumentException) {
        JSONObject()
            .put("type", "error")
            .put("request_id", requestId)
            .put("code", "internal")
            .put("message", e.message ?: "malformed account xpubs")
    }
}

/** Localize a request discriminant for display. Unknown types fall back to the raw token. */
@Composable
private fun humanType(type: String): String = when (type) {
    "sign_psbt" -> stringResource(io.dalbeno.android.R.string.wc_humantype_sign_psbt)
    "get_accounts" -> stringResource(io.dalbeno.android.R.string.wc_humantype_get_accounts)
    "get_xpubs" -> stringResource(io.dalbeno.android.R.string.wc_humantype_get_xpubs)
    "sign_message" -> stringResource(io.dalbeno.android.R.string.wc_humantype_sign_message)
    else -> type
}
