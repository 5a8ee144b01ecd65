package io.dalbeno.android.onboarding

import android.content.Context
import io.dalbeno.android.keystore.KeyringStore
import io.dalbeno.android.keystore.KeystoreFile
import io.dalbeno.android.wallet.WalletActivation
import java.io.File
import kotlin.jvm.internal.Ref

// Opens the sealed phrase, falling back to the previous sealed copies; a phrase recovered
// from a copy is adopted at the active sub-index and flagged through fromCopy.
internal fun unlockedPhrase(
    vm: OnboardingViewModel,
    blob: ByteArray,
    fromPrimary: Boolean,
    ctx: Context,
    active: KeyringStore.WalletEntry?,
    fromCopy: Ref.BooleanRef,
    activeSubIdx: Int,
): String? {
    // The current blob is tried first; previous copies are read only if it fails to open.
    vm.openExistingPhrase(blob)?.let { return it }
    val copies: List<File> = if (fromPrimary) {
        KeystoreFile.primaryPreviousCopies(ctx)
    } else {
        // Throws if a non-primary unlock arrives with a null active entry.
        KeyringStore.previousSealedCopies(ctx, active!!)
    }
    // If no copy opens, this returns null and fromCopy stays unchanged.
    val phrase = WalletActivation.openPreviousCopy(
        vm,
        blob,
        copies,
        WalletActivation.expectedFingerprint(ctx, fromPrimary, active),
    ) ?: return null
    // resealAfterUnlock reads this flag to reseal instead of upgrading the seal.
    fromCopy.element = true
    vm.adoptPhrase(phrase, activeSubIdx)
    return phrase
}
