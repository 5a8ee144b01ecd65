package io.dalbeno.android.wc

import org.json.JSONObject

private suspend fun signLocally(
    vm: OnboardingViewModel,
    type: String,
    parsed: JSONObject?,
    requestId: String,
    binding: WcAccountBinding?,
): JSONObject {
    // Only these four types go on to the pin check. Any other type is answered here, before the
    // phrase is read or a flow is built.
    when (type) {
        "sign_psbt", "sign_message", "get_accounts", "get_xpubs" -> Unit
        else -> return JSONObject()
            .put("type", "error")
            .put("request_id", requestId)
            .put("code", "internal")
            .put("message", "unknown request type: $type")
    }

    val app = io.dalbeno.android.DalbenoApp.appContext
    // This is null while the wallet is locked. The hardware paths don't read it.
    val phrase = vm.pendingPhrase.value
    // The pin check sees the unlocked phrase and any hardware xpubs the
    // active account declares.
    val pinInput = pinRequest(
        app, vm, type, parsed, binding, phrase, vm.activeHwXpubsJson.value
    )
    val flow = WcPinFlow(WcPinFfiImpl)
    val poisoned = when (val pre = flow.beforeSign(pinInput)) {
        is WcPinFlow.Step.Refuse ->
            return pre.toJson(requestId) // honest refusal, no prompt
        is WcPinFlow.Step.Connect ->
            return WcPinFlow.decline().toJson(requestId)
        is WcPinFlow.Step.Go -> pre.decision
    }
    // The order matters: rejections first, then the two account answers, and only a Sign decision
    // falls through to signing. Any other decision is declined below.
    if (poisoned is WcAccountDecision.Reject) return accountErrorJson(requestId, poisoned)
    if (poisoned is WcAccountDecision.Accounts) {
        return JSONObject()
            .put("type", "accounts")
            .put("request_id", requestId)
            .put("addresses", org.json.JSONArray(poisoned.addresses))
    }
    if (poisoned is WcAccountDecision.Xpubs) {
        // Xpubs need a binding for the slot. Without one the answer is `unbound`.
        val bind = binding
            ?: return accountErrorJson(
                requestId,
                WcAccountDecision.Reject(WcAccountDecision.Reason.UNBOUND)
            )
        return answerXpubs(vm, app, requestId, bind, poisoned.subaccountIndex)
    }
    if (poisoned !is WcAccountDecision.Sign) {
        // The request needs a connect first — decline it.
        return WcPinFlow.decline().toJson(requestId)
    }
    // The bound subaccount the request is signed with.
    val bind = binding
        ?: return accountErrorJson(
            requestId,
            WcAccountDecision.Reject(WcAccountDecision.Reason.UNBOUND)
        )
    val boundSubaccount = poisoned.subaccountIndex.toUInt()
    // Obtain the signing form from the flow (hardware, seed, or a refusal).
    val signer = WcPinFlow.signer(pinInput, pinEntry(app)?.flow)
    if (signer is WcPinFlow.Signer.Refuse) {
        return signer.refusal.toJson(requestId)
    }
    // Any signer that is neither Refuse nor Hardware takes the phrase path.
    val isHardware = signer is WcPinFlow.Signer.Hardware
    // Hardware and software paths both sign with the bound subaccount.
    val signAccount = boundSubaccount

    when (type) {
        "sign_psbt" -> {
            // A missing parsed body or psbt_hex gives "", and both signers are still called with
            // it.
            val psbtHex = parsed?.optString("psbt_hex") ?: ""
            // Every hardware branch returns, so the phrase check below guards only the software
            // path.
            if (isHardware) {
                val signer = io.dalbeno.android.ble.HwSignerHolder.current
                    ?: return JSONObject()
                        .put("type", "error")
                        .put("request_id", requestId)
                        .put("code", "internal")
                        .put("message", app.getString(io.dalbeno.android.R.string.hw_sign_no_session))
                return try {
                    val signed = signer.signPsbt(psbtHex)
                    JSONObject()
                        .put("type", "result")
                        .put("request_id", requestId)
                        .put("result", signed)
                } catch (e: Throwable) {
                    JSONObject()
                        .put("type", "error")
                        .put("request_id", requestId)
                        .put("code", "internal")
                        .put("message", e.message ?: "hardware sign failed")
                }
            }
            if (phrase == null) {
                return JSONObject()
                    .put("type", "error")
                    .put("request_id", requestId)
                    .put("code", "internal")
                    .put("message", "wallet locked — open the app and unlock first")
            }
            return try {
                // Pinned signing against the scan of the live inputs.
                val signed = uniffi.dalbeno_wallet_ffi.wcSignPsbtHexPinned(
                    vm.network.value,
                    phrase,
                    psbtHex,
                    // Sign only with THIS session's addresses.
                    bind.addresses,
                    true,
                    WcPinFlow.scan(bind, pinInput.live),
                )
                JSONObject().put("type", "result").put("request_id", requestId).put("result", signed)
            } catch (e: Throwable) {
                // Map the ffi error to the wire code and message.
                val mapped = WcPinFlow.signError(e.message)
                JSONObject()
                    .put("type", "error")
                    .put("request_id", requestId)
                    .put("code", mapped.code)
                    .put("message", mapped.message)
            }
        }
        "sign_message" -> {
            val message = parsed?.optString("message") ?: ""
            // The decision's address kind picks the signing key.
            val kind = poisoned.addressKind
            // A missing protocol gives "", which counts as not bip322.
            val protocol = parsed?.optString("protocol") ?: ""
            if (isHardware) {
                // BIP-322 and taproot messages aren't signed on the hardware device.
                if (protocol == "bip322" || kind == "taproot") {
                    return JSONObject()
                        .put("type", "error")
                        .put("request_id", requestId)
                        .put("code", "unsupported")
                        .put("message", app.getString(io.dalbeno.android.R.string.hw_sign_message_unsupported))
                }
                val signer = io.dalbeno.android.ble.HwSignerHolder.current
                    ?: return JSONObject()
                        .put("type", "error")
                        .put("request_id", requestId)
                        .put("code", "internal")
                        .put("message", app.getString(io.dalbeno.android.R.string.hw_sign_no_session))
                return try {
                    // The reply repeats the address kind so the caller knows which key signed.
                    val signed = signer.signMessage(kind, signAccount, message)
                    JSONObject()
                        .put("type", "result")
                        .put("request_id", requestId)
                        .put("result", signed)
                        .put("address_kind", kind)
                } catch (e: Throwable) {
                    JSONObject()
                        .put("type", "error")
                        .put("request_id", requestId)
                        .put("code", "internal")
                        .put("message", e.message ?: "hardware sign_message failed")
                }
            }
            if (phrase == null) {
                return JSONObject()
                    .put("type", "error")
                    .put("request_id", requestId)
                    .put("code", "internal")
                    .put("message", "wallet locked — open the app and unlock first")
            }
            return try {
                val signed = uniffi.dalbeno_wallet_ffi.wcSignMessage(
                    vm.network.value, phrase, kind, message, signAccount, protocol
                )
                JSONObject()
                    .put("type", "result")
                    .put("request_id", requestId)
                    .put("result", signed)
                    .put("address_kind", kind)
            } catch (e: Throwable) {
                JSONObject()
                    .put("type", "error")
                    .put("request_id", requestId)
                    .put("code", "internal")
                    .put("message", e.message ?: "sign_message failed")
            }
        }
        else -> {
            // This is reached when a get_accounts or get_xpubs request still gets a Sign decision.
            return JSONObject()
                .put("type", "error")
                .put("request_id", requestId)
                .put("code", "internal")
                .put("message", "unknown request type: $type")
        }
    }
}

/** The bound subaccount's account-level xpub + fingerprint, derived from
 *  the phrase that is live this instant (never stored). Software-only: a
 *  hardware session answers `unsupported`. Locked software wallet →
 *  `unavailable`. */
private fun answerXpubs(
    vm: OnboardingViewModel,
    app: android.content.Context,
    requestId: String,
    binding: WcAccountBinding,
    subaccountIndex: Int,
): JSONObject {
    fun err(code: String, message: String) = JSONObject()
        .put("type", "error")
        .put("request_id", requestId)
        .put("code", code)
        .put("message", message)
    // The binding's slot, not the device's currently-selected account.
    val slot = binding.accountIndices.getOrNull(0)?.toUInt()
        ?: return err("internal", "wallet binding is missing the funding account")
    // Any held hardware signer refuses xpubs, even when the pin flow chose the seed.
    if (io.dalbeno.android.ble.HwSignerHolder.current != null) {
        // Hardware device present → refuse, don't silently serve the other
        // kind of key.
        return err("unsupported", app.getString(
            io.dalbeno.android.R.string.wc_hw_xpubs_unsupported
        ))
    }
    // A locked wallet answers `unavailable` here, but the signing paths answer `internal`.
    val phrase = vm.pendingPhrase.value
        ?: return err("unavailable", "wallet is locked — open Dalbeno and try again")
    return try {
        val xpubs = uniffi.dalbeno_wallet_ffi.wcAccountXpubs(
            vm.network.value,
            phrase,
        ).xpubsJson
        // Add the subaccount index, supported script types, address flags
        // and the pairing's master fingerprint to the ffi answer.
        val m = org.json.JSONObject(xpubs)
        m.put("subaccount_index", subaccountIndex)
        m.put("supported_script_types", org.json.JSONArray(io.dalbeno.android.wc.XPUB_SUPPORTED_SCRIPT_TYPES))
        m.put("address_flags", org.json.JSONArray(XPUB_ADDRESS_FLAGS))
        // optString: a missing w_pairing_fingerprints answers "".
        m.put("paired_wallet_master_fp", org.json.JSONObject(xpubs).optString("w_pairing_fingerprints", ""))
        // type and request_id are written last, so they replace any keys of the same name in the
        // ffi answer.
        m.put("type", "xpubs").put("request_id", requestId)
    } catch (t: Throwable) {
        // Fail closed with an error answer.
        err("unavailable", t.message ?: "couldn't derive the active wallet's keys")
    }
}

/** Account-request error with the policy's wire code + message:
 *  `unbound` (no accounts granted) and `subaccount_policy` (a subaccount
 *  index outside the policy). Serves get_accounts and get_xpubs. */
private fun accountErrorJson(
    requestId: String,
    r: WcAccountDecision.Reject,
): JSONObject {
    // The when must cover every Reason, so adding a Reason won't compile until it has a wire code.
    val code = when (r.reason) {
        WcAccountDecision.Reason.UNBOUND -> "unbound"
        WcAccountDecision.Reason.SUBACCOUNT_POLICY -> "subaccount_policy"
    }
    return JSONObject()
        .put("type", "error")
        .put("request_id", requestId)
        .put("code", code)
        .put("message", r.message)
}
