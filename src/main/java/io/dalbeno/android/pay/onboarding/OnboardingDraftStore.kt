/*
 * Keeps one user's in-progress onboarding answers in two places. Text fields and flags persist in
 * a SharedPreferences file for that user. Captured document and selfie images live only in
 * process-wide maps keyed by the sanitized user id. forUser must run while MainActivity.current is
 * set; it derives the file name and map key. Every property then reads or writes straight through
 * them, with no instance-level caching. clearAll wipes both places for that user only.
 */
package io.dalbeno.android.pay.onboarding

import android.content.Context
import android.content.SharedPreferences
import io.dalbeno.android.MainActivity

/**
 * Per-user onboarding draft. Lives in SharedPreferences at MODE_PRIVATE.
 */
class OnboardingDraftStore private constructor(
    private val prefs: SharedPreferences,
    private val userKey: String,
) {
    /**
     * Each String getter reads prefs anew, and an absent key comes back as an empty string, so
     * "never set" and "saved empty" look the same. Setters call apply(), which updates the
     * in-memory prefs at once and writes to disk in the background.
     */
    var email: String
        get() = prefs.getString(KEY_EMAIL, "") ?: ""
        set(v) { prefs.edit().putString(KEY_EMAIL, v).apply() }

    var tokenDraft: String
        get() = prefs.getString(KEY_TOKEN_DRAFT, "") ?: ""
        set(v) { prefs.edit().putString(KEY_TOKEN_DRAFT, v).apply() }

    /**
     * Boolean flags read as false until written.
     */
    var useWalletPin: Boolean
        get() = prefs.getBoolean(KEY_USE_WALLET_PIN, false)
        set(v) { prefs.edit().putBoolean(KEY_USE_WALLET_PIN, v).apply() }

    /** True when the user opted into biometric unlock. */
    var biometricOpted: Boolean
        get() = prefs.getBoolean(KEY_BIOMETRIC_OPTED, false)
        set(v) { prefs.edit().putBoolean(KEY_BIOMETRIC_OPTED, v).apply() }

    var totpSecret: String
        get() = prefs.getString(KEY_TOTP_SECRET, "") ?: ""
        set(v) { prefs.edit().putString(KEY_TOTP_SECRET, v).apply() }

    var kycLegalName: String
        get() = prefs.getString(KEY_KYC_LEGAL_NAME, "") ?: ""
        set(v) { prefs.edit().putString(KEY_KYC_LEGAL_NAME, v).apply() }

    var kycDob: String
        get() = prefs.getString(KEY_KYC_DOB, "") ?: ""
        set(v) { prefs.edit().putString(KEY_KYC_DOB, v).apply() }

    var kycLine1: String
        get() = prefs.getString(KEY_KYC_LINE1, "") ?: ""
        set(v) { prefs.edit().putString(KEY_KYC_LINE1, v).apply() }

    var kycLine2: String
        get() = prefs.getString(KEY_KYC_LINE2, "") ?: ""
        set(v) { prefs.edit().putString(KEY_KYC_LINE2, v).apply() }

    var kycCity: String
        get() = prefs.getString(KEY_KYC_CITY, "") ?: ""
        set(v) { prefs.edit().putString(KEY_KYC_CITY, v).apply() }

    var kycRegion: String
        get() = prefs.getString(KEY_KYC_REGION, "") ?: ""
        set(v) { prefs.edit().putString(KEY_KYC_REGION, v).apply() }

    var kycPostal: String
        get() = prefs.getString(KEY_KYC_POSTAL, "") ?: ""
        set(v) { prefs.edit().putString(KEY_KYC_POSTAL, v).apply() }

    var kycCountry: String
        get() = prefs.getString(KEY_KYC_COUNTRY, "") ?: ""
        set(v) { prefs.edit().putString(KEY_KYC_COUNTRY, v).apply() }

    var kycSsn: String
        get() = prefs.getString(KEY_KYC_SSN, "") ?: ""
        set(v) { prefs.edit().putString(KEY_KYC_SSN, v).apply() }

    // JPEG bytes are kept in memory only, in a process-lifetime cache keyed by user.
    var docFrontJpeg: ByteArray?
        get() = docFrontJpegBySafeId[userKey]
        set(v) { docFrontJpegBySafeId[userKey] = v }
    /**
     * Assigning null stores a null entry rather than removing the key; the getter returns null in
     * both cases.
     */
    var docBackJpeg: ByteArray?
        get() = docBackJpegBySafeId[userKey]
        set(v) { docBackJpegBySafeId[userKey] = v }
    var selfieJpeg: ByteArray?
        get() = selfieJpegBySafeId[userKey]
        set(v) { selfieJpegBySafeId[userKey] = v }
    var selfieLeftJpeg: ByteArray?
        get() = selfieLeftJpegBySafeId[userKey]
        set(v) { selfieLeftJpegBySafeId[userKey] = v }
    var selfieRightJpeg: ByteArray?
        get() = selfieRightJpegBySafeId[userKey]
        set(v) { selfieRightJpegBySafeId[userKey] = v }

    /**
     * clear() empties the whole prefs file, which holds only this user's keys because the file
     * name embeds the sanitized id. Images are removed from the maps separately since they are not
     * in prefs. Other users' drafts stay intact.
     */
    fun clearAll() {
        prefs.edit().clear().apply()
        docFrontJpegBySafeId.remove(userKey)
        docBackJpegBySafeId.remove(userKey)
        selfieJpegBySafeId.remove(userKey)
        selfieLeftJpegBySafeId.remove(userKey)
        selfieRightJpegBySafeId.remove(userKey)
    }

    companion object {
        private const val FILE_PREFIX = "dalbeno_pay_onboard_"
        private const val KEY_EMAIL = "email"
        private const val KEY_TOKEN_DRAFT = "token_draft"
        private const val KEY_USE_WALLET_PIN = "use_wallet_pin"
        private const val KEY_BIOMETRIC_OPTED = "biometric_opted"
        private const val KEY_TOTP_SECRET = "totp_secret"
        private const val KEY_KYC_LEGAL_NAME = "kyc_legal_name"
        private const val KEY_KYC_DOB = "kyc_dob"
        private const val KEY_KYC_LINE1 = "kyc_line1"
        private const val KEY_KYC_LINE2 = "kyc_line2"
        private const val KEY_KYC_CITY = "kyc_city"
        private const val KEY_KYC_REGION = "kyc_region"
        private const val KEY_KYC_POSTAL = "kyc_postal"
        private const val KEY_KYC_COUNTRY = "kyc_country"
        private const val KEY_KYC_SSN = "kyc_ssn"

        /**
         * These maps belong to the companion, so every store instance in the process shares them.
         * Two stores built for the same user therefore see the same bytes, and nothing here keeps
         * the bytes after the process ends.
         */
        private val docFrontJpegBySafeId = mutableMapOf<String, ByteArray?>()
        private val docBackJpegBySafeId = mutableMapOf<String, ByteArray?>()
        private val selfieJpegBySafeId = mutableMapOf<String, ByteArray?>()
        private val selfieLeftJpegBySafeId = mutableMapOf<String, ByteArray?>()
        private val selfieRightJpegBySafeId = mutableMapOf<String, ByteArray?>()

        fun forUser(userId: String): OnboardingDraftStore {
            // checkNotNull throws IllegalStateException with this message when no MainActivity is
            // attached.
            val ctx: Context = checkNotNull(MainActivity.current) {
                "OnboardingDraftStore needs an attached MainActivity"
            }
            // Any character other than a letter, digit, underscore or hyphen becomes an
            // underscore, e.g. "a.b@c" → "a_b_c". Ids that differ only in such characters, like
            // "a.b" and "a@b", end up with the same file and map key.
            val safe = userId.replace(Regex("[^A-Za-z0-9_-]"), "_")
            // The file name is the prefix plus the sanitized id, e.g. "dalbeno_pay_onboard_a_b_c".
            val prefs = ctx.getSharedPreferences("$FILE_PREFIX$safe", Context.MODE_PRIVATE)
            // The sanitized id, not the raw one, becomes userKey, so the image maps and the prefs
            // file are keyed alike.
            return OnboardingDraftStore(prefs, safe)
        }
    }
}
