package io.dalbeno.android.onboarding

import android.content.Context
import io.dalbeno.android.keystore.KeyringStore
import io.dalbeno.android.keystore.PrimaryWallet
import io.dalbeno.android.wallet.WalletActivation
import kotlin.jvm.internal.Ref

// Records the unlocked wallet, then reseals a phrase recovered from a previous copy,
// or otherwise upgrades the current seal if it is weaker.
internal fun resealAfterUnlock(
    fromPrimary: Boolean,
    ctx: Context,
    unlockedPhrase: String,
    active: KeyringStore.WalletEntry?,
    fromCopy: Ref.BooleanRef,
    blob: ByteArray,
): Boolean {
    // The unlock is recorded before any resealing. A non-primary unlock with a null active entry
    // records nothing.
    if (fromPrimary) {
        PrimaryWallet.recordFromPhrase(ctx, unlockedPhrase)
    } else if (active != null) {
        PrimaryWallet.recordUnlocked(ctx, active, unlockedPhrase)
    }
    // A phrase recovered from a copy is always resealed; otherwise the current blob goes to
    // upgradeSealIfWeaker.
    return if (fromCopy.element) {
        // The keyring entry is passed only for non-primary wallets; the primary gets null.
        WalletActivation.reseal(ctx, unlockedPhrase, fromPrimary, if (!fromPrimary) active else null)
    } else {
        WalletActivation.upgradeSealIfWeaker(ctx, blob, unlockedPhrase, fromPrimary, if (!fromPrimary) active else null)
    }
}
