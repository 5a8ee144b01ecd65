package io.dalbeno.android.pay

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// TotpSection click that starts enrollment: marks enrolling, clears any
// previous error and runs the enrollment on Dispatchers.IO.
internal class TotpEnrollClick(
    private val scope: CoroutineScope,
    private val enrolling: MutableState<Boolean>,
    private val err: MutableState<String?>,
    private val userId: String,
    private val otpauthUri: MutableState<String?>,
    private val secretBase32: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        // enrolling and err are set on the calling thread before the launch, so the UI shows the
        // enrolling state without any stale error before work starts.
        enrolling.value = true
        err.value = null
        scope.launch(Dispatchers.IO) {
            totpSectionEnroll(userId, otpauthUri, secretBase32, err, enrolling)
        }
    }
}
