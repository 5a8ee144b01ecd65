/*
 * Fetches the attestation snapshot through the FFI binding and publishes it into a Compose state
 * holder that the panel observes.
 */
package io.dalbeno.android.main

import androidx.compose.runtime.MutableState

import uniffi.dalbeno_wallet_ffi.AttestationSnapshot
import uniffi.dalbeno_wallet_ffi.attestationSnapshot

// ───────────────────────────────────────────────────────────────────────────────
// AttestationPanel — loads the attestation snapshot, null on failure
// ───────────────────────────────────────────────────────────────────────────────

private suspend fun loadSnapshot(snap: MutableState<AttestationSnapshot?>) {
    // Any thrown exception becomes null, which overwrites a previously loaded snapshot instead of
    // keeping it.
    snap.value = runCatching { attestationSnapshot() }.getOrNull()
}
