/*
 * Enumerates five identity document kinds offered for KYC capture.
 */
package io.dalbeno.android.pay.onboarding

enum class KycIdType { PASSPORT, PASSPORT_CARD, DRIVERS_LICENSE, NATIONAL_ID, RESIDENCE_PERMIT }
