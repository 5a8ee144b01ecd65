// Stand-in for the native wallet core libdalbeno_wallet_ffi (which can't be had): mnemonics, keystores, keys, addresses.
package standin

import io.dalbeno.android.Native
import java.math.BigInteger
import java.security.MessageDigest
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.PBEKeySpec
import javax.crypto.spec.SecretKeySpec
import org.bitcoinj.base.Address
import org.bitcoinj.base.AddressParser
import org.bitcoinj.base.BitcoinNetwork
import org.bitcoinj.base.LegacyAddress
import org.bitcoinj.base.SegwitAddress
import org.bitcoinj.base.internal.ByteUtils.formatHex
import org.bitcoinj.base.internal.ByteUtils.parseHex
import org.bitcoinj.crypto.ChildNumber
import org.bitcoinj.crypto.DeterministicKey
import org.bitcoinj.crypto.DumpedPrivateKey
import org.bitcoinj.crypto.ECKey
import org.bitcoinj.crypto.HDKeyDerivation
import org.bitcoinj.crypto.MnemonicCode
import org.bitcoinj.crypto.MnemonicException
import org.bitcoinj.crypto.internal.CryptoUtils
import org.bouncycastle.crypto.ec.CustomNamedCurves
import org.bouncycastle.math.ec.ECPoint
import uniffi.dalbeno_wallet_ffi.AddressAtPath
import uniffi.dalbeno_wallet_ffi.Addresses
import uniffi.dalbeno_wallet_ffi.FfiAddressKind
import uniffi.dalbeno_wallet_ffi.FfiAddressKind.LEGACY_P2PKH
import uniffi.dalbeno_wallet_ffi.FfiAddressKind.NESTED_SEGWIT_P2SH_P2WPKH
import uniffi.dalbeno_wallet_ffi.FfiAddressKind.SEGWIT_P2WPKH
import uniffi.dalbeno_wallet_ffi.FfiAddressKind.TAPROOT_P2TR
import uniffi.dalbeno_wallet_ffi.FfiException
import uniffi.dalbeno_wallet_ffi.FfiNetwork
import uniffi.dalbeno_wallet_ffi.FundedAccount
import uniffi.dalbeno_wallet_ffi.ImportAccountScan
import uniffi.dalbeno_wallet_ffi.MnemonicInputCheck
import uniffi.dalbeno_wallet_ffi.WcAccountXpubs

object Keys : Unlocked {
    private val bip39 get() = MnemonicCode.INSTANCE
    private val masters = HashMap<String, DeterministicKey>()
    private val curve = CustomNamedCurves.getByName("secp256k1")
    private const val KDF_ROUNDS = 100_000

    /** The wallet last derived, as its addresses on a network: the devnet funds it. */
    @Volatile internal var wallet: ((FfiNetwork) -> Addresses)? = null

    internal fun net(n: FfiNetwork): BitcoinNetwork = when (n) {
        FfiNetwork.MAINNET -> BitcoinNetwork.MAINNET
        FfiNetwork.SIGNET -> BitcoinNetwork.SIGNET
        FfiNetwork.TESTNET4 -> BitcoinNetwork.TESTNET
        FfiNetwork.REGTEST, FfiNetwork.DEVNET -> BitcoinNetwork.REGTEST
    }

    internal fun words(phrase: String) = phrase.trim().lowercase().split(Regex("\\s+")).filter { it.isNotEmpty() }

    internal fun checked(phrase: String): List<String> = words(phrase).also {
        try { bip39.check(it) } catch (e: MnemonicException) {
            throw FfiException.InvalidMnemonic("not a valid bip39 mnemonic: " +
                ((e as? MnemonicException.MnemonicWordException)?.let { w -> "unknown word '${w.badWord}'" } ?: e.javaClass.simpleName))
        }
    }

    private fun purpose(k: FfiAddressKind) = when (k) { SEGWIT_P2WPKH -> 84; TAPROOT_P2TR -> 86; NESTED_SEGWIT_P2SH_P2WPKH -> 49; LEGACY_P2PKH -> 44 }
    private fun coin(n: FfiNetwork) = if (n == FfiNetwork.MAINNET) 0 else 1
    internal fun path(n: FfiNetwork, k: FfiAddressKind, account: Int) = "m/${purpose(k)}'/${coin(n)}'/$account'/0/0"

    private fun master(phrase: String) = synchronized(masters) {
        masters.getOrPut(phrase) { HDKeyDerivation.createMasterPrivateKey(MnemonicCode.toSeed(checked(phrase), "")) }
    }

    private fun derive(k: DeterministicKey, vararg path: Int) = path.fold(k) { a, c -> HDKeyDerivation.deriveChildKey(a, ChildNumber(c)) }

    /** The key of `m/purpose'/coin'/account'/0/0`: every kind and subaccount has its one receive address. */
    internal fun key(phrase: String, n: FfiNetwork, k: FfiAddressKind, account: Int): ECKey =
        derive(master(phrase), purpose(k) or ChildNumber.HARDENED_BIT, coin(n) or ChildNumber.HARDENED_BIT,
            account or ChildNumber.HARDENED_BIT, 0, 0)

    internal fun address(key: ECKey, k: FfiAddressKind, n: FfiNetwork): Address = when (k) {
        SEGWIT_P2WPKH -> SegwitAddress.fromHash(net(n), key.pubKeyHash)
        TAPROOT_P2TR -> SegwitAddress.fromProgram(net(n), 1, xOnly(tapPoint(key)))
        NESTED_SEGWIT_P2SH_P2WPKH -> LegacyAddress.fromScriptHash(net(n), CryptoUtils.sha256hash160(nestedRedeem(key)))
        LEGACY_P2PKH -> LegacyAddress.fromPubKeyHash(net(n), key.pubKeyHash)
    }

    internal fun nestedRedeem(key: ECKey) = byteArrayOf(0, 20) + key.pubKeyHash

    internal fun addresses(phrase: String, n: FfiNetwork, account: Int): Addresses {
        val a = FfiAddressKind.entries.associateWith { address(key(phrase, n, it, account), it, n).toString() }
        return Addresses(a.getValue(SEGWIT_P2WPKH), a.getValue(TAPROOT_P2TR), a.getValue(NESTED_SEGWIT_P2SH_P2WPKH),
            a.getValue(LEGACY_P2PKH), path(n, SEGWIT_P2WPKH, account), path(n, TAPROOT_P2TR, account),
            path(n, NESTED_SEGWIT_P2SH_P2WPKH, account), path(n, LEGACY_P2PKH, account))
    }

    /** [a]'s address of [kind]. */
    internal fun addressOf(a: Addresses, kind: FfiAddressKind): String = when (kind) {
        SEGWIT_P2WPKH -> a.segwit; TAPROOT_P2TR -> a.taproot; NESTED_SEGWIT_P2SH_P2WPKH -> a.nestedSegwit; LEGACY_P2PKH -> a.legacy
    }

    /** Parses [address] for [n]: wrong network and malformed input come back as the bindings' errors. */
    internal fun parse(n: FfiNetwork, address: String): Address {
        return try { AddressParser.getDefault(net(n)).parseAddress(address.trim()) } catch (e: Exception) {
            if (runCatching { AddressParser.getDefault().parseAddress(address.trim()) }.isSuccess)
                throw FfiException.InvalidNetwork("recipient address is for a different network")
            throw FfiException.Internal("invalid recipient address: ${e.message}")
        }
    }

    // BIP-340/341/86 on secp256k1, which bitcoinj 0.17 lacks.
    private fun sha256(vararg parts: ByteArray) = MessageDigest.getInstance("SHA-256").run { parts.forEach(::update); digest() }
    internal fun tagged(tag: String, vararg parts: ByteArray): ByteArray { val t = sha256(tag.toByteArray()); return sha256(t, t, *parts) }
    internal fun xOnly(p: ECPoint): ByteArray = p.normalize().affineXCoord.encoded
    private fun odd(p: ECPoint) = p.normalize().affineYCoord.toBigInteger().testBit(0)
    private fun b32(v: BigInteger) = v.toByteArray().takeLast(32).toByteArray().let { ByteArray(32 - it.size) + it }
    private fun evenSecret(d: BigInteger) = if (odd(curve.g.multiply(d))) curve.n - d else d
    private fun tweak(key: ECKey) = BigInteger(1, tagged("TapTweak", xOnly(key.pubKeyPoint))).mod(curve.n)
    private fun tapPoint(key: ECKey) = curve.curve.decodePoint(byteArrayOf(2) + xOnly(key.pubKeyPoint)).add(curve.g.multiply(tweak(key)))

    /** BIP-86 key-path secret of [key]'s taproot output. */
    internal fun tapSecret(key: ECKey) = (evenSecret(key.privKey) + tweak(key)).mod(curve.n)

    /** BIP-340 signature of [msg] by secret [d0] (zero auxiliary randomness, so deterministic). */
    internal fun schnorr(d0: BigInteger, msg: ByteArray): ByteArray {
        val d = evenSecret(d0)
        val p = xOnly(curve.g.multiply(d))
        val t = BigInteger(1, tagged("BIP0340/aux", ByteArray(32))).xor(d)
        val k0 = BigInteger(1, tagged("BIP0340/nonce", b32(t), p, msg)).mod(curve.n)
        val r = curve.g.multiply(k0).normalize()
        val k = if (odd(r)) curve.n - k0 else k0
        val e = BigInteger(1, tagged("BIP0340/challenge", xOnly(r), p, msg)).mod(curve.n)
        return xOnly(r) + b32((k + e * d).mod(curve.n))
    }

    private fun aes(mode: Int, password: String, salt: ByteArray, iv: ByteArray) = Cipher.getInstance("AES/GCM/NoPadding").apply {
        val kdf = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(PBEKeySpec(password.toCharArray(), salt, KDF_ROUNDS, 256))
        init(mode, SecretKeySpec(kdf.encoded, "AES"), GCMParameterSpec(128, iv))
    }

    private fun field(json: String, name: String) =
        Regex("\"$name\"\\s*:\\s*\"?([^\",}]*)").find(json)?.groupValues?.get(1)
            ?: throw FfiException.MalformedKeystore("invalid keystore json format: missing $name")

    // ---- handlers ----

    fun generate_mnemonic_12(): String = bip39.toMnemonic(ByteArray(16).also(SecureRandom()::nextBytes)).joinToString(" ")

    fun validate_mnemonic(phrase: String): Boolean = runCatching { checked(phrase) }.isSuccess

    fun check_mnemonic_input(raw: String): MnemonicInputCheck {
        val s = raw.trim()
        val ws = words(s)
        return when {
            ws.isEmpty() -> MnemonicInputCheck.Empty
            ws.size == 1 && Regex("[xyztuv](pub|prv)[1-9A-HJ-NP-Za-km-z]{100,}").matches(s) -> MnemonicInputCheck.ExtendedKey
            ws.size == 1 && (Regex("[0-9a-fA-F]{64}").matches(s) || Regex("[5KLc9][1-9A-HJ-NP-Za-km-z]{50,51}").matches(s)) -> MnemonicInputCheck.PrivateKey
            ws.any { w -> w.any { it !in 'a'..'z' } } -> MnemonicInputCheck.NotEnglish
            else -> ws.indexOfFirst { it !in bip39.wordList }.let { bad ->
                when {
                    bad >= 0 -> MnemonicInputCheck.UnknownWord((bad + 1).toUInt(), ws[bad], ws.size.toUInt())
                    ws.size % 3 != 0 || ws.size !in 12..24 -> MnemonicInputCheck.WordCount(ws.size.toUInt())
                    !validate_mnemonic(s) -> MnemonicInputCheck.Checksum
                    else -> MnemonicInputCheck.Valid(ws.joinToString(" "), ws.size.toUInt())
                }
            }
        }
    }

    /** True while the last word is an unfinished prefix of list words (no space typed after it yet). */
    fun mnemonic_input_still_typing(raw: String): Boolean {
        val last = words(raw).lastOrNull() ?: return false
        return !raw.last().isWhitespace() && words(raw).size < 24 &&
            bip39.wordList.any { it.startsWith(last) && it != last }
    }

    fun seal_phrase(phrase: String, password: String): String {
        checked(phrase)
        if (password.length < 8) throw FfiException.WeakPassword()
        val salt = ByteArray(16).also(SecureRandom()::nextBytes)
        val iv = ByteArray(12).also(SecureRandom()::nextBytes)
        val ct = aes(Cipher.ENCRYPT_MODE, password, salt, iv).doFinal(words(phrase).joinToString(" ").toByteArray())
        return """{"version":1,"kdf":"pbkdf2-hmac-sha256","iterations":$KDF_ROUNDS,"salt":"${formatHex(salt)}",""" +
            """"cipher":"aes-256-gcm","iv":"${formatHex(iv)}","encrypted_mnemonic":"${formatHex(ct)}"}"""
    }

    fun open_keystore(json: String, password: String): String {
        val v = field(json, "version")
        if (v != "1") throw FfiException.MalformedKeystore("unsupported keystore version: $v")
        val (salt, iv, ct) = listOf("salt", "iv", "encrypted_mnemonic").map {
            try { parseHex(field(json, it)) } catch (e: IllegalArgumentException) { throw FfiException.MalformedKeystore("invalid keystore json format: $it") }
        }
        val plain = try { aes(Cipher.DECRYPT_MODE, password, salt, iv).doFinal(ct) } catch (e: javax.crypto.AEADBadTagException) {
            throw FfiException.BadPassword()
        }
        return String(plain)
    }

    /** Seals the phrase's entropy under the app's StrongBox key (calls back into [Native], as the core does). */
    fun wrap_entropy_strongbox(phrase: String): ByteArray =
        Native.strongBoxWrap(bip39.toEntropy(checked(phrase))) ?: throw FfiException.Internal("strongbox wrap failed")

    fun unwrap_entropy_strongbox(blob: ByteArray, reason: String): String =
        bip39.toMnemonic(Native.strongBoxUnwrap(blob, reason) ?: throw FfiException.Internal("strongbox unwrap failed")).joinToString(" ")

    fun derive_addresses(phrase: String, network: FfiNetwork): Addresses = derive_addresses_at_index(phrase, network, 0u)

    fun derive_addresses_at_index(phrase: String, network: FfiNetwork, index: UInt): Addresses =
        addresses(phrase, network, index.toInt()).also { wallet = { n -> addresses(phrase, n, index.toInt()) } }

    fun scan_import_accounts(phrase: String, network: FfiNetwork): ImportAccountScan = synchronized(LOCK) {
        val funded = mutableListOf<FundedAccount>()
        var i = 0
        while (i <= (funded.lastOrNull()?.index?.toInt() ?: -1) + 5) {  // gap limit 5
            val hits = FfiAddressKind.entries.map { it to Ledger.unspent(network, address(key(phrase, network, it, i), it, network).toString()) }
                .filter { it.second.isNotEmpty() }
            if (hits.isNotEmpty()) funded += FundedAccount(i.toUInt(), hits.map { it.first },
                hits.sumOf { it.second.size }.toUInt(), hits.sumOf { h -> h.second.sumOf { it.value } }.toULong())
            i++
        }
        ImportAccountScan(funded, emptyList(), i.toUInt())
    }

    fun wc_account_xpubs(network: FfiNetwork, phrase: String): WcAccountXpubs {
        val m = master(phrase)
        val xpubs = FfiAddressKind.entries.joinToString(",") { k ->
            val acct = derive(m, purpose(k) or ChildNumber.HARDENED_BIT, coin(network) or ChildNumber.HARDENED_BIT, ChildNumber.HARDENED_BIT)
            "\"${WcSign.xpubFields.getValue(k)}\":\"${acct.serializePubB58(net(network))}\""
        }
        return WcAccountXpubs("{$xpubs}", "%08x".format(m.fingerprint))
    }

    /** The address of [kind] of a WIF or 64-hex private key (no derivation path, no xpub). */
    fun derive_address_from_private_key(wifOrHex: String, network: FfiNetwork, kind: FfiAddressKind): AddressAtPath {
        val s = wifOrHex.trim()
        val k = try { if (Regex("[0-9a-fA-F]{64}").matches(s)) ECKey.fromPrivate(parseHex(s)) else DumpedPrivateKey.fromBase58(net(network), s).key }
            catch (e: Exception) { throw FfiException.Internal("invalid private key: $e") }
        return AddressAtPath(address(k, kind, network).toString(), kind, "", "")
    }
}
