package io.dalbeno.android.onboarding

import androidx.compose.material3.SnackbarHostState

/** Show bad-pairing snackbar via [showSnackbar] with the error's message. */
internal class BadPairingSnackbar(
    private val snackbar: SnackbarHostState,
    private val error: Throwable,
) {
    suspend fun show() {
        // Suspends until the snackbar is dismissed; a null message shows as "null".
        snackbar.showSnackbar("Bad pairing QR: ${error.message}")
    }
}
