package io.dalbeno.android.wallet

/**
 * Device-code login data shown to the user.
 */
data class DeviceCodeView(
    val userCode: String,
    val verificationUri: String,
    val verificationUriComplete: String,
    val expiresInSecs: Int,
    val intervalSecs: Int,
)
