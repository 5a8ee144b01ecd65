package io.dalbeno.android

/**
 * How the device key is stored.
 */
enum class SecurityTier {
    /** StrongBox + biometric-bound. */
    STRONGBOX_BIOMETRIC,

    /** StrongBox, no auth. */
    STRONGBOX_NOAUTH,

    /** TEE-backed + biometric-bound. */
    TEE_BIOMETRIC,

    /** Software keystore + biometric-bound. */
    SOFTWARE_BIOMETRIC,

    /** No hardware keystore. */
    SOFTWARE_NOAUTH,

    /**
     * StrongBox with a device credential (PIN/pattern/password) gate
     * in place of the biometric prompt.
     */
    STRONGBOX_CREDENTIAL,

    /** TEE-backed with a device credential gate. */
    TEE_CREDENTIAL,
}
