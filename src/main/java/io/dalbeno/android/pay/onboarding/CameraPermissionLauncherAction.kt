/*
 * Starts the camera permission request through the injected launcher; the granted flag goes to the
 * launcher's callback and is not returned.
 */
package io.dalbeno.android.pay.onboarding

import android.Manifest
import androidx.activity.compose.ManagedActivityResultLauncher

/** Asks for the camera permission (again). */
internal class CameraPermissionLauncherAction(
    private val permLauncher: ManagedActivityResultLauncher<String, Boolean>,
) : () -> Unit {
    override fun invoke() {
        permLauncher.launch(Manifest.permission.CAMERA)
    }
}
