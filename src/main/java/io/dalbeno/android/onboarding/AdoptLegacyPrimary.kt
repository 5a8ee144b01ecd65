/*
 * Passes the legacy primary to the keyring store under a localized label, returning its wallet
 * entry.
 */
package io.dalbeno.android.onboarding

import android.content.Context
import io.dalbeno.android.R
import io.dalbeno.android.keystore.KeyringStore

internal fun adoptLegacyPrimary(ctx: Context): KeyringStore.WalletEntry =
    KeyringStore.adoptLegacyPrimary(ctx, ctx.getString(R.string.ios_keyring_legacy_wallet_label))
