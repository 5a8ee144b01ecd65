package io.dalbeno.android.wallet

import android.content.Context

import io.dalbeno.android.keystore.KeystoreFile

// Whether a recovery JSON file currently exists for this app.
internal suspend fun recoveryJsonExists(ctx: Context): Boolean =
    KeystoreFile.hasRecoveryJson(ctx)
