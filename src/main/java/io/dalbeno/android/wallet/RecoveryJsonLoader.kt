/*
 * Suspending pass-through that returns the keystore file's recovery JSON, or null.
 */
package io.dalbeno.android.wallet

import android.content.Context

internal suspend fun loadRecoveryJson(ctx: Context): String? =
    io.dalbeno.android.keystore.KeystoreFile.readRecoveryJson(ctx)
