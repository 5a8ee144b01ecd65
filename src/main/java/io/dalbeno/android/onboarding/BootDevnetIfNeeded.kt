package io.dalbeno.android.onboarding

import android.content.Context
import android.util.Log
import java.io.File
import uniffi.dalbeno_wallet_ffi.devnetBoot
import uniffi.dalbeno_wallet_ffi.devnetIsReady

/**
 * Boots the local devnet under `filesDir/devnet` unless it is already ready.
 * A failure is only logged; the returned [Result] carries it.
 */
internal fun bootDevnetIfNeeded(context: Context): Result<Unit> =
    runCatching {
        // When the devnet is already ready, nothing is created or booted.
        if (!devnetIsReady()) {
            // The result of mkdirs() is ignored because it also returns false for an existing
            // directory.
            val devnetDir = File(context.filesDir, "devnet").apply { mkdirs() }
            devnetBoot(devnetDir.path)
        }
    }.onFailure { e ->
        Log.w("OnboardingNavGraph", "devnet auto-boot failed: ${e.message}")
    }
