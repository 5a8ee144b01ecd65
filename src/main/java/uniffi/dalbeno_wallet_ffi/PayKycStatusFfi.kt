/*
 * Lists the KYC status values, declared in order from UNKNOWN and NOT_STARTED through to BLOCKED.
 */
package uniffi.dalbeno_wallet_ffi

/**
 * KYC status.
 */
enum class PayKycStatusFfi {
    UNKNOWN,
    NOT_STARTED,
    EMAIL_SENT,
    EMAIL_OK,
    IDENTITY_PENDING,
    VERIFIED,
    FAILED,
    BLOCKED;
    companion object
}
