@file:JvmName("TxHistoryKt")

package io.dalbeno.android.wallet

import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext

// -- manual transactions ---------------------------------------------------

/**
 * Prefixes a non-blank [label] with the maybe-sent category [maybeSent];
 * a blank [label] yields [maybeSent] alone, without a dangling "· label".
 */
internal fun maybeSentLabel(maybeSent: String, label: String): String =
    if (label.isNotBlank()) "$maybeSent · $label" else maybeSent

/**
 * The hardened send path: run [send] inside `NonCancellable` so the work
 * cannot be cancelled between broadcast and persistence when the calling
 * screen is torn down mid-send. A `runCatching` around [record] keeps the
 * history write best-effort; it never surfaces a failure after a
 * possibly-sent broadcast. [handOff] runs after persistence, also
 * best-effort.
 */
suspend fun <T> sendOutlivingScreen(
    send: suspend () -> T,
    record: suspend (T) -> Unit,
    handOff: (T) -> Unit = {},
): T = withContext(NonCancellable) {
    // Not wrapped: a failure from send propagates to the caller and nothing is recorded.
    val result = send()
    runCatching { record(result) }
    runCatching { handOff(result) }
    // The send result is returned even when record or handOff threw.
    result
}
