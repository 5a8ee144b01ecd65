// Part of the stand-in for the native wallet core libdalbeno_wallet_ffi (which can't be had): the Pay backend
// (email magic links, Pay PIN, TOTP, KYC state, address lookup, buy sessions, payment methods, off-ramp, waitlist).
// Besides the native calls it has entry points for the outside world's side, for tests: the buyer paying the hosted
// checkout ([onramp_checkout_paid]) and the backend's own identity review ([identity_review]).
package standin

import java.security.MessageDigest
import java.security.SecureRandom
import java.util.Base64
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import org.bouncycastle.crypto.generators.Argon2BytesGenerator
import org.bouncycastle.crypto.params.Argon2Parameters
import uniffi.dalbeno_wallet_ffi.FfiException
import uniffi.dalbeno_wallet_ffi.PayAddressAutocompleteResultFfi
import uniffi.dalbeno_wallet_ffi.PayAddressDetailsResultFfi
import uniffi.dalbeno_wallet_ffi.PayAddressSuggestionFfi
import uniffi.dalbeno_wallet_ffi.PayAttachedCardFfi
import uniffi.dalbeno_wallet_ffi.PayAvailabilityFfi
import uniffi.dalbeno_wallet_ffi.PayBuyHistoryEntryFfi
import uniffi.dalbeno_wallet_ffi.PayBuySessionFfi
import uniffi.dalbeno_wallet_ffi.PayBuyStatusFfi
import uniffi.dalbeno_wallet_ffi.PayCardStateFfi
import uniffi.dalbeno_wallet_ffi.PayIdentityEphemeralKeyFfi
import uniffi.dalbeno_wallet_ffi.PayKycSessionFfi
import uniffi.dalbeno_wallet_ffi.PayKycStatusFfi
import uniffi.dalbeno_wallet_ffi.PayOfacResultFfi
import uniffi.dalbeno_wallet_ffi.PayOfframpSessionFfi
import uniffi.dalbeno_wallet_ffi.PayOfframpStateFfi
import uniffi.dalbeno_wallet_ffi.PayPinDerivedFfi
import uniffi.dalbeno_wallet_ffi.PayStatusFfi
import uniffi.dalbeno_wallet_ffi.PayTotpEnrollFfi

/**
 * One Pay account per user id. Nothing here reaches a real mail server, card network or identity
 * service: mails land in [outbox]; a checkout stays unpaid (and expires) unless the buyer's side
 * pays it through [onramp_checkout_paid]; identity is never verified by the verification service,
 * so an account goes no further than IDENTITY_PENDING unless [identity_review] decides it.
 * Pay is live in the US only: the backend reads the region from where the request comes from,
 * which for this in-process stand-in is the device's region.
 */
object Pay {
    private const val LINK_TTL_SEC = 15 * 60L
    private const val CHECKOUT_TTL_SEC = 30 * 60L
    private const val QUOTE_TTL_SEC = 10 * 60L
    /** The off-ramp desk's rate, in US cents per bitcoin. */
    private const val DESK_CENTS_PER_BTC = 6_500_000L
    private const val ISSUER = "Dalbeno Pay"

    private class Buy(val session: PayBuySessionFfi, val cents: ULong, val created: Long, val cardId: String, val destination: String) {
        /** The delivery's txid once the purchase is paid. */
        var txid = ""
    }
    private class Account {
        var email = ""
        var link: Pair<String, Long>? = null
        var kyc = PayKycStatusFfi.NOT_STARTED
        var pin: PayPinDerivedFfi? = null
        var totpSecret: ByteArray? = null
        var totpEnabled = false
        var kycSession: String? = null
        val cards = mutableListOf<PayAttachedCardFfi>()
        val buys = LinkedHashMap<String, Buy>()
        val offramps = mutableListOf<PayOfframpSessionFfi>()
    }

    private val rng = SecureRandom()
    private val accounts = HashMap<String, Account>()
    private val places = HashMap<String, Pair<String, String>>()
    private val treasuryPhrase by lazy { Keys.generate_mnemonic_12() }

    /** Mails the backend sent: (address, magic link). */
    val outbox = mutableListOf<Pair<String, String>>()
    /** Launch-waitlist sign-ups: (user, email, country). */
    val waitlist = LinkedHashSet<Triple<String, String, String>>()

    private fun acct(userId: String): Account {
        if (userId.isBlank()) throw FfiException.Internal("pay: empty user id")
        return accounts.getOrPut(userId) { Account() }
    }
    private fun now() = System.currentTimeMillis() / 1000
    private fun token(bytes: Int) = Base64.getUrlEncoder().withoutPadding().encodeToString(ByteArray(bytes).also(rng::nextBytes))
    private fun emailOk(e: String) = Regex("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$").matches(e)
    private fun Account.emailVerified() = kyc >= PayKycStatusFfi.EMAIL_OK && kyc != PayKycStatusFfi.FAILED && kyc != PayKycStatusFfi.BLOCKED
    private fun Account.requireEmail() { if (!emailVerified()) throw FfiException.Internal("pay: verify your email first") }

    fun pay_get_status(userId: String): PayStatusFfi {
        val a = acct(userId)
        val pending = a.offramps.filter { it.state == PayOfframpStateFfi.PENDING }.sumOf { it.expectedUsdCents }
        return PayStatusFfi(
            featureEnabled = true, userOptedIn = a.email.isNotEmpty(), kycStatus = a.kyc, cardIssued = false,
            cardState = PayCardStateFfi.UNKNOWN, applePayProvisioned = false, googlePayProvisioned = false,
            treasuryAvailableUsdCents = 0L, treasuryPendingUsdCents = pending, treasuryStripeAcctId = "",
            blockReason = "",
            availability = if (java.util.Locale.getDefault().country.equals("US", true)) PayAvailabilityFfi.AVAILABLE else PayAvailabilityFfi.COMING_SOON,
        )
    }

    /** Mails a one-time sign-in link; returns when it expires (unix seconds). */
    fun pay_start_email_verify(userId: String, email: String): ULong {
        val a = acct(userId)
        val e = email.trim()
        if (!emailOk(e)) throw FfiException.Internal("pay: invalid email address")
        val tok = token(24)
        val exp = now() + LINK_TTL_SEC
        a.email = e
        a.link = tok to exp
        if (a.kyc < PayKycStatusFfi.EMAIL_OK) a.kyc = PayKycStatusFfi.EMAIL_SENT
        outbox += e to "dalbeno://pay/identity-complete?token=$tok"
        return exp.toULong()
    }

    /** A wrong, used or expired token is refused. */
    fun pay_confirm_email(userId: String, token: String): Boolean {
        val a = acct(userId)
        val (tok, exp) = a.link ?: throw FfiException.Internal("pay: no email link pending")
        if (!MessageDigest.isEqual(tok.toByteArray(), token.trim().toByteArray())) throw FfiException.Internal("pay: invalid email link")
        if (now() > exp) throw FfiException.Internal("pay: email link expired")
        a.link = null
        if (a.kyc < PayKycStatusFfi.EMAIL_OK) a.kyc = PayKycStatusFfi.EMAIL_OK
        return true
    }

    fun pay_pin_derive_fresh(pin: String): PayPinDerivedFfi {
        if (!Regex("^\\d{4,12}$").matches(pin)) throw FfiException.Internal("pay: the PIN must be 4 to 12 digits")
        val salt = ByteArray(16).also(rng::nextBytes)
        val (t, m, p) = Triple(2, 19_456, 1)
        val params = Argon2Parameters.Builder(Argon2Parameters.ARGON2_id).withSalt(salt).withIterations(t)
            .withMemoryAsKB(m).withParallelism(p).build()
        val hash = ByteArray(32).also { Argon2BytesGenerator().apply { init(params) }.generateBytes(pin.toByteArray(), it) }
        val b64 = Base64.getEncoder()
        return PayPinDerivedFfi(b64.encodeToString(hash), b64.encodeToString(salt), t.toUInt(), m.toUInt(), p.toUInt())
    }

    fun pay_set_pay_pin_hash(userId: String, hashB64: String, saltB64: String, argon2TCost: UInt, argon2MCostKib: UInt, argon2Parallelism: UInt): Boolean {
        val a = acct(userId)
        a.requireEmail()
        val hash = runCatching { Base64.getDecoder().decode(hashB64) }.getOrNull()
        val salt = runCatching { Base64.getDecoder().decode(saltB64) }.getOrNull()
        if (hash == null || hash.size != 32 || salt == null || salt.size < 8) throw FfiException.Internal("pay: malformed PIN hash")
        if (argon2TCost < 1u || argon2MCostKib < 8u * argon2Parallelism || argon2Parallelism < 1u) throw FfiException.Internal("pay: weak PIN hash parameters")
        a.pin = PayPinDerivedFfi(hashB64, saltB64, argon2TCost, argon2MCostKib, argon2Parallelism)
        return true
    }

    fun pay_enroll_totp(userId: String): PayTotpEnrollFfi {
        val a = acct(userId)
        a.requireEmail()
        val secret = ByteArray(20).also(rng::nextBytes)
        a.totpSecret = secret
        a.totpEnabled = false
        val b32 = base32(secret)
        val label = a.email.ifEmpty { userId }
        val enc = { s: String -> java.net.URLEncoder.encode(s, "UTF-8").replace("+", "%20") }
        val uri = "otpauth://totp/${enc(ISSUER)}:${enc(label)}?secret=$b32&issuer=${enc(ISSUER)}&algorithm=SHA1&digits=6&period=30"
        return PayTotpEnrollFfi(b32, uri, ISSUER, label)
    }

    /** RFC 6238 (HMAC-SHA1, 30 s, 6 digits), one step of clock drift either way. */
    fun pay_verify_totp(userId: String, code: String): Boolean {
        val a = acct(userId)
        val secret = a.totpSecret ?: throw FfiException.Internal("pay: no authenticator enrolled")
        val c = code.trim()
        if (!Regex("^\\d{6}$").matches(c)) return false
        val step = now() / 30
        val ok = (-1L..1L).any { totp(secret, step + it) == c }
        if (ok) a.totpEnabled = true
        return ok
    }

    fun pay_master_password_status(userId: String): Boolean = false.also { acct(userId) }

    fun pay_start_kyc(userId: String): PayKycSessionFfi {
        val a = acct(userId)
        a.requireEmail()
        val sid = a.kycSession ?: "vs_${token(12)}".also { a.kycSession = it }
        if (a.kyc == PayKycStatusFfi.EMAIL_OK) a.kyc = PayKycStatusFfi.IDENTITY_PENDING
        return PayKycSessionFfi("https://pay.example/verify/$sid", sid)
    }

    fun pay_mint_identity_ephemeral_key(userId: String): PayIdentityEphemeralKeyFfi {
        val sid = acct(userId).kycSession ?: throw FfiException.Internal("pay: start identity verification first")
        return PayIdentityEphemeralKeyFfi("ek_${token(18)}", sid, "2024-06-20")
    }

    /** Suggests what was typed, read as "line 1, city, region postal" (no address directory here). */
    fun pay_address_autocomplete(userId: String, query: String, sessionToken: String, countryIso: String): PayAddressAutocompleteResultFfi {
        acct(userId)
        val q = query.trim().replace(Regex("\\s+"), " ")
        if (q.length < 3) return PayAddressAutocompleteResultFfi(emptyList(), "query too short", false)
        val country = countryIso.trim().uppercase()
        val id = "pl_" + MessageDigest.getInstance("SHA-256").digest("$country|$q".toByteArray()).take(8).joinToString("") { "%02x".format(it) }
        places[id] = q to country
        val parts = q.split(',').map { it.trim() }.filter { it.isNotEmpty() }
        val secondary = (parts.drop(1) + listOf(country).filter { it.isNotEmpty() }).joinToString(", ")
        return PayAddressAutocompleteResultFfi(listOf(PayAddressSuggestionFfi(id, parts.first(), secondary)), "", true)
    }

    fun pay_address_details(userId: String, placeId: String, sessionToken: String): PayAddressDetailsResultFfi {
        acct(userId)
        val (q, country) = places[placeId]
            ?: return PayAddressDetailsResultFfi("", "", "", "", "", "", "", 0.0, 0.0, "unknown place", false)
        val parts = q.split(',').map { it.trim() }.filter { it.isNotEmpty() }
        val tail = parts.getOrNull(2).orEmpty()
        val postal = Regex("[0-9][0-9A-Za-z -]*$").find(tail)?.value?.trim().orEmpty()
        val region = tail.removeSuffix(postal).trim()
        return PayAddressDetailsResultFfi(
            parts[0], parts.drop(3).joinToString(", "), parts.getOrNull(1).orEmpty(), region, postal, country,
            (parts + country).filter { it.isNotEmpty() }.joinToString(", "), 0.0, 0.0, "", true,
        )
    }

    /**
     * Opens a checkout. With [minimalKyc] a verified email is enough and the buyer pays in the
     * hosted checkout; otherwise identity must be verified and [defaultCardId] must be a saved card.
     * No checkout is ever paid here, so the session expires unpaid.
     */
    fun pay_buy_btc(userId: String, amountUsdCents: ULong, defaultCardId: String, destinationAddress: String, minimalKyc: Boolean): PayBuySessionFfi {
        val a = acct(userId)
        a.requireEmail()
        if (!minimalKyc && a.kyc != PayKycStatusFfi.VERIFIED) throw FfiException.Internal("pay: identity not verified")
        if (!minimalKyc && a.cards.none { it.id == defaultCardId }) throw FfiException.Internal("pay: no such payment method")
        if (amountUsdCents == 0uL) throw FfiException.Internal("pay: amount must be positive")
        Keys.parse(Startup.network, destinationAddress)
        val sid = "cs_${token(12)}"
        val s = PayBuySessionFfi(sid, "https://pay.example/checkout/$sid", now() + CHECKOUT_TTL_SEC, if (minimalKyc) "${sid}_secret_${token(12)}" else "")
        val b = Buy(s, amountUsdCents, now(), defaultCardId, destinationAddress)
        a.buys[sid] = b
        // A saved card is charged off-session at once; the card network accepts a card it accepted before.
        if (!minimalKyc) deliver(b)
        return s
    }

    /** Sends the bought BTC (at the desk rate) from the on-ramp's own wallet, outside the local chain. */
    private fun deliver(b: Buy) {
        val sats = (b.cents.toLong().toBigInteger() * 100_000_000L.toBigInteger() / DESK_CENTS_PER_BTC.toBigInteger()).toLong()
        b.txid = pay(Startup.network, Ledger.script(Startup.network, b.destination), sats)
    }

    /**
     * The buyer's side of the hosted checkout: the page mounted with [clientSecret] is paid with the card
     * [cardNumber] (expiry [expMonth]/[expYear]). The card is saved to the account as a payment method (the
     * first one becomes the default) and the BTC is sent. Refused like a checkout refuses: unknown or expired
     * session, already paid, or a card number that fails the Luhn check.
     */
    fun onramp_checkout_paid(clientSecret: String, cardNumber: String, expMonth: Int, expYear: Int): String = synchronized(LOCK) {
        val (a, b) = accounts.values.firstNotNullOfOrNull { a -> a.buys.values.firstOrNull { it.session.clientSecret == clientSecret && clientSecret.isNotEmpty() }?.let { a to it } }
            ?: throw IllegalArgumentException("no checkout for this client secret")
        require(buyState(b) == "pending") { "checkout is ${buyState(b)}" }
        val digits = cardNumber.filter(Char::isDigit)
        val luhn = digits.reversed().mapIndexed { i, c -> (c - '0').let { d -> if (i % 2 == 1) (d * 2).let { if (it > 9) it - 9 else it } else d } }.sum()
        require(digits.length in 12..19 && luhn % 10 == 0) { "card number declined" }
        val brand = when { digits.startsWith("4") -> "visa"; digits.take(2).toInt() in 51..55 -> "mastercard"; digits.take(2) in setOf("34", "37") -> "amex"; else -> "card" }
        val pm = "pm_" + MessageDigest.getInstance("SHA-256").digest(digits.toByteArray()).take(8).joinToString("") { "%02x".format(it) }
        if (a.cards.none { it.id == pm }) a.cards += PayAttachedCardFfi(pm, brand, digits.takeLast(4), expMonth.toUInt(), expYear.toUInt(), a.cards.isEmpty())
        deliver(b)
        b.txid
    }

    /** The backend's own review of a submitted identity check decides it: VERIFIED, or FAILED. */
    fun identity_review(userId: String, approve: Boolean) = synchronized(LOCK) {
        val a = acct(userId)
        require(a.kyc == PayKycStatusFfi.IDENTITY_PENDING) { "no identity check pending (status ${a.kyc})" }
        a.kyc = if (approve) PayKycStatusFfi.VERIFIED else PayKycStatusFfi.FAILED
    }

    private fun buyState(b: Buy) = when { b.txid.isNotEmpty() -> "fulfilled"; now() > b.session.expiresAtUnix -> "expired"; else -> "pending" }

    fun pay_get_buy_status(userId: String, sessionId: String): PayBuyStatusFfi {
        val b = acct(userId).buys[sessionId] ?: throw FfiException.Internal("pay: unknown buy session")
        val st = buyState(b)
        return PayBuyStatusFfi(st, b.txid, if (st == "expired") "checkout was not completed" else "")
    }

    fun pay_list_buy_history(userId: String): List<PayBuyHistoryEntryFfi> = acct(userId).buys.values.reversed().map {
        val st = buyState(it)
        PayBuyHistoryEntryFfi(it.session.sessionId, it.cents, it.created.toULong(), st, it.txid, if (st == "expired") "checkout was not completed" else "")
    }

    fun pay_list_payment_methods(userId: String): List<PayAttachedCardFfi> = acct(userId).cards.toList()

    fun pay_set_default_payment_method(userId: String, paymentMethodId: String): Boolean {
        val cards = acct(userId).cards
        if (cards.none { it.id == paymentMethodId }) throw FfiException.Internal("pay: no such payment method")
        cards.replaceAll { it.copy(isDefault = it.id == paymentMethodId) }
        return true
    }

    fun pay_detach_payment_method(userId: String, paymentMethodId: String): Boolean {
        val cards = acct(userId).cards
        val gone = cards.firstOrNull { it.id == paymentMethodId } ?: throw FfiException.Internal("pay: no such payment method")
        cards.remove(gone)
        if (gone.isDefault && cards.isNotEmpty()) cards[0] = cards[0].copy(isDefault = true)
        return true
    }

    /** A quote at the desk rate and a fresh deposit address; settles once the BTC arrives (it never does here). */
    fun pay_initiate_offramp(userId: String, amountSats: ULong): PayOfframpSessionFfi {
        val a = acct(userId)
        if (a.kyc != PayKycStatusFfi.VERIFIED) throw FfiException.Internal("pay: identity not verified")
        if (amountSats == 0uL) throw FfiException.Internal("pay: amount must be positive")
        val index = offrampCount++
        val deposit = Keys.addresses(treasuryPhrase, Startup.network, index).segwit
        val cents = (amountSats.toLong().toBigInteger() * DESK_CENTS_PER_BTC.toBigInteger() / 100_000_000L.toBigInteger()).toLong()
        val s = PayOfframpSessionFfi("or_${token(12)}", deposit, cents, (now() + QUOTE_TTL_SEC).toULong(),
            PayOfframpStateFfi.PENDING, PayOfacResultFfi.CLEAR, "")
        a.offramps += s
        return s
    }
    private var offrampCount = 0

    fun pay_request_launch_notification(userId: String, email: String, countryIso: String): Boolean {
        acct(userId)
        val e = email.trim()
        if (!emailOk(e)) throw FfiException.Internal("pay: invalid email address")
        return waitlist.add(Triple(userId, e.lowercase(), countryIso.trim().uppercase()))
    }

    private fun totp(secret: ByteArray, step: Long): String {
        val mac = Mac.getInstance("HmacSHA1").apply { init(SecretKeySpec(secret, "HmacSHA1")) }
        val h = mac.doFinal(ByteArray(8) { (step shr (56 - 8 * it)).toByte() })
        val o = h.last().toInt() and 0x0f
        val bin = ((h[o].toInt() and 0x7f) shl 24) or ((h[o + 1].toInt() and 0xff) shl 16) or
            ((h[o + 2].toInt() and 0xff) shl 8) or (h[o + 3].toInt() and 0xff)
        return "%06d".format(bin % 1_000_000)
    }

    private fun base32(b: ByteArray): String {
        val alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZ234567"
        val sb = StringBuilder()
        var buf = 0
        var bits = 0
        for (x in b) {
            buf = (buf shl 8) or (x.toInt() and 0xff)
            bits += 8
            while (bits >= 5) { sb.append(alphabet[(buf shr (bits - 5)) and 31]); bits -= 5 }
        }
        if (bits > 0) sb.append(alphabet[(buf shl (5 - bits)) and 31])
        return sb.toString()
    }
}
