/*
 * Requests the camera permission through the supplied launcher; the grant result comes back as a
 * Boolean to the launcher's callback.
 */
package io.dalbeno.android.pay.onboarding

import android.Manifest
import androidx.activity.compose.ManagedActivityResultLauncher

internal class KycDocsRequestCamera(
    private val permLauncher: ManagedActivityResultLauncher<String, Boolean>,
) : () -> Unit {
    override fun invoke() { permLauncher.launch(Manifest.permission.CAMERA) }
}
