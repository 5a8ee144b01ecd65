package io.dalbeno.android.onboarding

import android.content.Context
import io.dalbeno.android.keystore.KeystoreFile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * `suspend () -> Boolean` callback for the migrate-prompt screen's
 * "set aside" path: runs [KeystoreFile.setAsideLegacyJson] and returns its
 * result. Storage IO runs on [Dispatchers.IO].
 */
internal class SetAsideLegacyJsonAction(private val ctx: Context) {
    suspend operator fun invoke(): Boolean = withContext(Dispatchers.IO) {
        // The result passes through unchanged; withContext makes this callable from the main
        // thread.
        KeystoreFile.setAsideLegacyJson(ctx)
    }
}
