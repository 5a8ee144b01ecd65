package io.dalbeno.android.wallet

/**
 * Exception carrying an approve verdict; the caller catches it and reads
 * `verdict`.
 */
class ClassifiedApproveException(
    val verdict: ApproveVerdict,
    message: String?,
    cause: Throwable? = null,
) : RuntimeException(message, cause)
