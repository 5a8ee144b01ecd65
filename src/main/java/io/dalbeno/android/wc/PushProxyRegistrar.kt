package io.dalbeno.android.wc

import android.content.Context
import android.util.Log
import com.google.firebase.messaging.FirebaseMessaging
import io.dalbeno.android.keystore.SubtunIdentityStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import uniffi.dalbeno_wallet_ffi.registerPeerWakeSigned

/**
 * Subtun push-proxy registration.
 *
 * Fetches the current FCM registration token, stores it in
 * `FcmTokenStore`, and registers it with the push-proxy through the
 * signed `registerPeerWakeSigned` FFI call.
 *
 * Best-effort: any failure logs and swallows.
 */
object PushProxyRegistrar {

    private const val TAG = "PushProxyReg"

    /** Default push-proxy URL, used when `registerOnBoot` gets none. */
    private const val DEFAULT_PUSH_PROXY_URL = "https://push-proxy.example"

    /**
     * With SupervisorJob, one failed child does not cancel the scope, so later boot registrations
     * can still launch.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Register the current FCM token with the push-proxy at
     * [pushProxyUrl], signed with the Subtun identity keypair.
     */
    fun registerOnBoot(
        ctx: Context,
        pushProxyUrl: String = DEFAULT_PUSH_PROXY_URL,
    ) {
        // The application context outlives the async callback and the coroutine, so no Activity is
        // retained.
        val appCtx = ctx.applicationContext
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (!task.isSuccessful) {
                Log.w(TAG, "FCM token fetch failed: ${task.exception?.message}")
                return@addOnCompleteListener
            }
            val token: String? = task.result
            if (token == null) {
                Log.w(TAG, "FCM token fetch returned null")
                return@addOnCompleteListener
            }
            // The token is stored before registration, so it persists even if the push-proxy call
            // later fails.
            FcmTokenStore.put(appCtx, token)

            // Fire and forget; failures are logged, never thrown.
            scope.launch {
                runCatching {
                    val keypair = withContext(Dispatchers.IO) { SubtunIdentityStore.keypairB64u(appCtx) }
                    val peer = withContext(Dispatchers.IO) { SubtunIdentityStore.peerName(appCtx) }
                    val fingerprint = withContext(Dispatchers.Default) { DeviceFingerprint.asJson() }
                    registerPeerWakeSigned(pushProxyUrl, keypair, "fcm", token, fingerprint)
                    // Only a 16-character peer prefix and the fingerprint length are logged, never
                    // their full contents.
                    Log.i(
                        TAG,
                        "registered with push-proxy: peer=${peer.take(16)}… fp_bytes=${fingerprint.length}",
                    )
                }.onFailure {
                    Log.w(TAG, "registerPeerWakeSigned failed: ${it.message}")
                }
            }
        }
    }
}
