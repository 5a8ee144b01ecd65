package io.dalbeno.android.wallet

import android.content.Context

import io.dalbeno.android.keystore.PrimaryWallet

// Whether the recovery JSON may be written for this phrase. See PrimaryWallet.
internal suspend fun primaryWalletCheck(ctx: Context, phrase: String): Boolean =
    PrimaryWallet.mayWriteRecoveryJsonFor(ctx, phrase)
