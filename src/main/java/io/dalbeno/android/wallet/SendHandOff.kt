package io.dalbeno.android.wallet

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import java.util.concurrent.atomic.AtomicBoolean

private const val AMOUNT_CHARS = "0123456789.,"

/**
 * Whether a hand-off runs the send RIGHT NOW. A hand-off posted from a backgrounded
 * activity must not run while invisible.
 * Runs only if the composition is still attached (`composed`) AND the activity is at or
 * past RESUMED again (`entry`).
 */
internal fun handOffRunsNow(composed: Boolean, entry: Lifecycle.State): Boolean =
    composed && entry.isAtLeast(Lifecycle.State.RESUMED)

@Composable
internal fun rememberHandOffGate(): HandOffGate {
    val owner = LocalLifecycleOwner.current
    val alive = remember { AtomicBoolean(true) }
    // The effect is keyed on a flag that never changes, so it disposes only when the composable
    // leaves. After that, every gate sharing the flag sees false.
    DisposableEffect(alive) { onDispose { alive.set(false) } }
    // A new lifecycle owner yields a new gate, but it shares the same alive flag.
    return remember(owner, alive) { HandOffGate(owner, alive) }
}

/**
 * Normalize the send-form recipient into a stable payment identity. Reduces every way the
 * SAME payable target is written — plain/uppercase address, a BIP21 `bitcoin:` URI with or
 * without query params — to one canonical string, so the payment lock can't be defeated by
 * re-typing the recipient differently. BTC addresses are case-insensitive (bech32,
 * mainnet/testnet/regtest HRPs) so they lowercase; base58 addresses are case-SENSITIVE, so
 * they keep exact characters and only get whitespace trimmed + the `bitcoin:` prefix/`?…`
 * query stripped. Returns null for a blank recipient.
 */
internal fun normalizeRecipient(raw: String): String? {
    var s = raw.trim()
    // The length guard keeps substring(0, 8) in range, and the prefix match ignores case, so
    // "BITCOIN:" is stripped too.
    if (s.length >= 8 && s.substring(0, 8).equals("bitcoin:", ignoreCase = true)) {
        s = s.substring(8)
    }
    // The query is cut before any case check, so "bitcoin:BC1Q…?amount=1" and "bc1q…" reduce to
    // the same key.
    val addressPart = s.substringBefore('?').trim()
    val lower = addressPart.lowercase()
    val isBtc = lower.startsWith("bc1") || lower.startsWith("tb1") || lower.startsWith("bcrt1")
    val canonical = if (isBtc) lower else addressPart
    return canonical.ifEmpty { null }
}

/**
 * The stable identity of what is being sent: "BTC" for native BTC, otherwise the asset's
 * resolved alkane id, falling back to the trimmed symbol when none resolves.
 */
internal fun sendAssetKey(assetSym: String): String =
    if (SendAssetRegistry.isNativeBtc(assetSym)) "BTC"
    else SendAssetRegistry.resolveAlkaneId(assetSym) ?: assetSym.trim()

/**
 * The payment a lock guards: the normalized recipient joined with the asset key. NEVER
 * combined with the amount — a tiny correction must not route around a registered payment.
 * Null when the recipient is blank. Compared exactly against [SendsInFlight.Payment.key].
 */
internal fun sendPaymentKey(recipient: String, asset: String): String? =
    normalizeRecipient(recipient)?.let { "$it|$asset" }

/**
 * The payment-identity lock for a Send press, decided by manifest status in precedence order:
 *   1. any DIFFERENT key in [SendsInFlight.Status.Sending]   (own hand still broadcasting)
 *   2. any DIFFERENT key in [SendsInFlight.Status.MaybeSent] (own hand indeterminate)
 *   3. any DIFFERENT key in [SendsInFlight.Status.Sent] AND still in [unseen]
 * Only records whose key exactly matches [payment] participate; within a tier the last
 * matching entry wins. The press's own [exceptKey] and the [exceptKeys] are skipped.
 * Null identity guards nothing.
 */
internal fun paymentLock(
    entries: Map<String, SendsInFlight.Status>,
    payments: Map<String, SendsInFlight.Payment>,
    payment: String?,
    exceptKey: String?,
    exceptKeys: Collection<String> = emptyList(),
    unseen: Collection<String> = emptyList(),
): PaymentHit? {
    payment ?: return null

    // The payment is non-null here, so a record with no Payment never matches. Among matches, the
    // last one in the map's iteration order wins.
    fun hit(pred: (String, SendsInFlight.Status) -> Boolean): PaymentHit? =
        entries.entries.lastOrNull { (k, s) ->
            k != exceptKey && k !in exceptKeys && payments[k]?.key == payment && pred(k, s)
        }?.let { (k, s) -> PaymentHit(k, s, payments[k]) }

    // Each tier is tried in full before the next, so a Sending match beats a MaybeSent match
    // whatever their map order.
    return hit { _, s -> s is SendsInFlight.Status.Sending }
        ?: hit { _, s -> s is SendsInFlight.Status.MaybeSent }
        ?: hit { k, s -> s is SendsInFlight.Status.Sent && k in unseen }
}

/**
 * Pure release decision for the open form on a terminal manifest, so the "manifest missing →
 * ToForm never HandOff(null)" contract is testable without device plumbing. `null` MUST map
 * to [LockRelease.ToForm], never a `HandOff` with no txid.
 */
internal sealed interface LockRelease {
    /** The locked send went out: hand [txid] on. */
    data class HandOff(val txid: String) : LockRelease
    /** The lock is gone: a preview goes back to the form. */
    data object ToForm : LockRelease
    /** Still sending or maybe sent: wait. */
    data object Hold : LockRelease
}

internal fun lockRelease(now: SendsInFlight.Status?): LockRelease = when (now) {
    is SendsInFlight.Status.Sent -> LockRelease.HandOff(now.txid)
    null -> LockRelease.ToForm
    else -> LockRelease.Hold // Sending / MaybeSent
}

/**
 * Length and shape guard for the send amount field, kept in a pure function so the boundary
 * is testable without Compose.
 *
 * Returns [raw] when it is at most 32 characters long and, ignoring surrounding whitespace,
 * holds only digits plus the `.,` separators; else null. Letters are excluded, so `1e8`
 * fails on `e`.
 */
internal fun sendAmountInput(raw: String): String? {
    // The limit counts surrounding whitespace as well.
    if (raw.length > 32) return null
    // Whitespace is trimmed only for this check; the untouched raw value is returned. An empty or
    // all-blank input passes and comes back as is.
    if (!raw.trim().all { it in AMOUNT_CHARS }) return null
    return raw
}

/**
 * The lock the panel renders for one symbol and any hand-off gate must honor.
 * An own `MaybeSent` always locks. Otherwise any entry locks, EXCEPT that a press can never
 * lock ITSELF with its own `Sending`/`Sent`: for its own key only a `MaybeSent` entry is
 * returned. One helper so the panel and the form can't drift apart.
 */
internal fun sendLockFor(
    entry: SendsInFlight.Status?,
    isOwnKey: Boolean,
    ownMaybeSent: SendsInFlight.Status.MaybeSent?,
): SendsInFlight.Status? {
    if (ownMaybeSent != null) return ownMaybeSent
    if (entry == null) return null
    // For its own key, a Sending or Sent entry yields null.
    if (isOwnKey && entry !is SendsInFlight.Status.MaybeSent) return null
    return entry
}
