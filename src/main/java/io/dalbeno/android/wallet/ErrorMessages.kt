package io.dalbeno.android.wallet

import android.content.Context
import io.dalbeno.android.R
import io.dalbeno.android.wallet.dieselfee.DieselFailure
import io.dalbeno.android.wallet.dieselfee.dieselFailureText
import uniffi.dalbeno_wallet_ffi.FfiException
import uniffi.dalbeno_wallet_ffi.convertErrorText

/**
 * Maps wallet/FFI errors to a localized, user-facing string. Typed
 * [FfiException] variants map directly; Pegin/Fractal payloads go through the
 * Rust text bridge, everything else through substring matching on the message.
 */
fun localizedMessage(ctx: Context, e: Throwable): String {
    // Typed variants are matched first so their payload text never reaches the substring checks
    // below.
    when (e) {
        is FfiException.InvalidMnemonic -> return ctx.getString(R.string.error_ffi_invalid_mnemonic)
        is FfiException.InvalidNetwork -> return ctx.getString(R.string.error_ffi_invalid_network)
        is FfiException.Internal -> return ctx.getString(R.string.error_ffi_internal, e.v1)
        is FfiException.WeakPassword -> return ctx.getString(R.string.error_ffi_weak_password)
        is FfiException.BadPassword -> return ctx.getString(R.string.error_ffi_bad_password)
        is FfiException.MalformedKeystore ->
            return ctx.getString(R.string.error_ffi_malformed_keystore, e.v1)
        is FfiException.DieselFee -> return dieselFailureText(ctx, DieselFailure.parse(e.v1))
        is FfiException.ReviewChanged -> return ctx.getString(R.string.error_tx_review_changed)
        is FfiException.DisallowedSighash ->
            return ctx.getString(R.string.error_ffi_disallowed_sighash)
        // Other variants fall through to the message matching below.
        else -> Unit
    }
    // Pegin and Fractal payloads are resolved through the Rust text bridge before the substring
    // checks, so their text is never matched below.
    val mapped = rustMappedPayload(e)
    if (mapped != null) return rustErrorText(ctx, mapped)
    // An error with no message maps to the generic unknown text.
    val msg = e.message?.lowercase() ?: return ctx.getString(R.string.error_unknown)

    // ── Send / coin-selection ──────────────────────────────────────────────
    if ("insufficient btc" in msg) {
        // Both amounts come from the first two digit runs. For "insufficient btc: need 1000, have
        // 250" this gives (1000, 250).
        val (need, have) = parseTwoNumbers(msg)
        return ctx.getString(R.string.error_send_insufficient_funds, need, have)
    }
    // This runs after the BTC check, so "insufficient btc ..." never lands here. The amounts are
    // read from the whole message, so a digit inside the label is taken as the first amount.
    if (msg.startsWith("insufficient ") && ":" in msg && "raw" in msg) {
        // For "insufficient diesel: need 5 raw, have 2" the label is "diesel" and the amounts are
        // (5, 2).
        val label = msg.removePrefix("insufficient ").substringBefore(":").trim()
        val (need, have) = parseTwoNumbers(msg)
        return ctx.getString(R.string.error_send_insufficient_alkane, label, need, have)
    }
    if ("no eligible utxos" in msg) return ctx.getString(R.string.error_send_no_eligible_utxos)
    if ("dust output" in msg) {
        val sats = parseFirstNumber(msg)
        return ctx.getString(R.string.error_send_dust, sats)
    }
    if ("recipient address is for a different network" in msg) {
        return ctx.getString(R.string.error_send_wrong_network)
    }
    if ("invalid recipient address" in msg) {
        // The detail is cut from the original message, not the lowercased one, to keep its case.
        // It is empty when there is no colon.
        val detail = e.message?.substringAfter(":", "")?.trim().orEmpty()
        return ctx.getString(R.string.error_send_invalid_recipient, detail)
    }
    if ("psbt build" in msg) {
        val detail = e.message?.substringAfter(":", "")?.trim().orEmpty()
        return ctx.getString(R.string.error_send_psbt_build, detail)
    }

    // ── Swap ───────────────────────────────────────────────────────────────
    if (msg == "insufficient input amount" || "insufficient input amount" in msg) {
        return ctx.getString(R.string.error_swap_insufficient_input)
    }
    if (msg == "insufficient output amount" || "insufficient output amount" in msg) {
        return ctx.getString(R.string.error_swap_insufficient_output)
    }
    if ("insufficient liquidity" in msg) {
        return ctx.getString(R.string.error_swap_insufficient_liquidity)
    }

    // ── Keystore / unlock ──────────────────────────────────────────────────
    if ("incorrect password" in msg) return ctx.getString(R.string.error_keystore_bad_password)
    if ("password too short" in msg) return ctx.getString(R.string.error_keystore_weak_password)
    if ("not a valid bip39 mnemonic" in msg) {
        return ctx.getString(R.string.error_keystore_invalid_mnemonic)
    }
    if ("invalid keystore json format" in msg) {
        val detail = e.message?.substringAfter(":", "")?.trim().orEmpty()
        return ctx.getString(R.string.error_keystore_format, detail)
    }
    if ("unsupported keystore version" in msg) {
        val detail = e.message?.substringAfter(":", "")?.trim().orEmpty()
        return ctx.getString(R.string.error_keystore_unsupported_version, detail)
    }

    // ── Fallback: the raw message ──────────────────────────────────────────
    return e.message ?: ctx.getString(R.string.error_unknown)
}

/**
 * The payload of FFI errors whose text is resolved through [RustText]
 * ([FfiException.Pegin] and [FfiException.Fractal]); `null` for any other error.
 */
fun rustMappedPayload(e: Throwable): String? = when (e) {
    is FfiException.Pegin -> e.v1
    is FfiException.Fractal -> e.v1
    else -> null
}

/**
 * Resolves a [rustMappedPayload] through [RustText]; if conversion or
 * resolution fails, shows the raw payload via `error_ffi_internal`.
 */
private fun rustErrorText(ctx: Context, raw: String): String = try {
    // Any throwable from conversion or resolution falls back to showing the raw payload.
    RustText.resolve(ctx, convertErrorText(raw))
} catch (e: Throwable) {
    ctx.getString(R.string.error_ffi_internal, raw)
}

/** First run of digits in [msg] (e.g. the dust value) — 0 if none. */
private fun parseFirstNumber(msg: String): Long {
    val digits = StringBuilder()
    for (ch in msg) {
        // The loop stops at the first non-digit after a digit run. For "dust output 546 sats" it
        // returns 546.
        if (ch.isDigit()) digits.append(ch) else if (digits.isNotEmpty()) break
    }
    // A run too long for a Long gives 0.
    return digits.toString().toLongOrNull() ?: 0L
}

/** Up to the first two numeric tokens in [msg] — the two amounts of the
 *  insufficient-funds and insufficient-alkane messages (missing tokens come back as 0). */
private fun parseTwoNumbers(msg: String): Pair<Long, Long> {
    val nums = mutableListOf<Long>()
    val cur = StringBuilder()
    for (ch in msg) {
        if (ch.isDigit()) {
            cur.append(ch)
        } else if (cur.isNotEmpty()) {
            // An overflowing run is dropped, so the next run moves up into its slot.
            cur.toString().toLongOrNull()?.let { nums.add(it) }
            cur.clear()
            // The loop stops once two numbers are collected, so later digits are ignored.
            if (nums.size >= 2) break
        }
    }
    // This adds a digit run that ends the string, which the loop never flushes.
    if (cur.isNotEmpty()) cur.toString().toLongOrNull()?.let { nums.add(it) }
    return Pair(nums.getOrElse(0) { 0L }, nums.getOrElse(1) { 0L })
}
