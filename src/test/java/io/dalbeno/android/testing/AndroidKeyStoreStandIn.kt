// Stand-in for the device's hardware keystore ("AndroidKeyStore"), which Robolectric, the Android host of these
// tests, does not have: a JCA provider that makes AES keys in software and keeps them by alias for the life of the
// process, so the app's own key code (StrongBoxKeystore, EncryptedSharedPreferences) runs on its no-auth tier.
package io.dalbeno.android.testing

import android.security.keystore.KeyGenParameterSpec
import java.io.InputStream
import java.io.OutputStream
import java.security.Key
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Collections
import java.util.Date
import java.util.Enumeration
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey
import javax.crypto.spec.SecretKeySpec

object AndroidKeyStoreStandIn : Provider("AndroidKeyStore", "1.0", "software keystore for tests") {
    /**
     * Shared by every Store and AesGen instance, so a key generated through AesGen can be read
     * back through Store; the map is synchronized and keeps insertion order, so aliases are listed
     * in the order they were made.
     */
    private val byAlias = Collections.synchronizedMap(LinkedHashMap<String, Key>())

    /**
     * Maps the service names to these classes, so KeyStore "AndroidKeyStore" and KeyGenerator
     * "AES" from this provider resolve to Store and AesGen.
     */
    init {
        put("KeyStore.AndroidKeyStore", Store::class.java.name)
        put("KeyGenerator.AES", AesGen::class.java.name)
    }

    /**
     * Installs only once; position 1 puts it ahead of every other provider, so an "AES"
     * KeyGenerator asked for without a provider name also comes from here.
     */
    fun install() { if (Security.getProvider(name) == null) Security.insertProviderAt(this, 1) }

    class AesGen : KeyGeneratorSpi() {
        private var alias = ""; private var bits = 256
        override fun engineInit(random: SecureRandom?) {}
        override fun engineInit(params: AlgorithmParameterSpec?, random: SecureRandom?) {
            // Any other parameter type fails this cast; a non-positive key size keeps the 256-bit
            // default.
            val spec = params as KeyGenParameterSpec
            alias = spec.keystoreAlias; if (spec.keySize > 0) bits = spec.keySize
        }
        override fun engineInit(keysize: Int, random: SecureRandom?) { bits = keysize }
        /**
         * bits / 8 random bytes, so 256 bits gives 32 bytes; the new key replaces any earlier key
         * under the same alias.
         */
        override fun engineGenerateKey(): SecretKey =
            SecretKeySpec(ByteArray(bits / 8).also { SecureRandom().nextBytes(it) }, "AES").also { byAlias[alias] = it }
    }

    class Store : KeyStoreSpi() {
        /**
         * The password is ignored.
         */
        override fun engineGetKey(alias: String, password: CharArray?): Key? = byAlias[alias]
        // As the device's keystore: a secret key entry is read without a password.
        override fun engineGetEntry(alias: String, p: java.security.KeyStore.ProtectionParameter?): java.security.KeyStore.Entry? =
            (byAlias[alias] as? SecretKey)?.let { java.security.KeyStore.SecretKeyEntry(it) }
        /**
         * Only secret keys are kept, so there are never certificates.
         */
        override fun engineGetCertificateChain(alias: String): Array<Certificate>? = null
        override fun engineGetCertificate(alias: String): Certificate? = null
        /**
         * The date is the time of the query, not the time the key was made.
         */
        override fun engineGetCreationDate(alias: String): Date? = if (alias in byAlias) Date() else null
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) { byAlias[alias] = key }
        override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<out Certificate>?) = throw UnsupportedOperationException()
        override fun engineSetCertificateEntry(alias: String, cert: Certificate) = throw UnsupportedOperationException()
        override fun engineDeleteEntry(alias: String) { byAlias.remove(alias) }
        /**
         * Copies the keys first, so later changes do not reach the enumeration.
         */
        override fun engineAliases(): Enumeration<String> = Collections.enumeration(byAlias.keys.toList())
        override fun engineContainsAlias(alias: String) = alias in byAlias
        override fun engineSize() = byAlias.size
        override fun engineIsKeyEntry(alias: String) = alias in byAlias
        override fun engineIsCertificateEntry(alias: String) = false
        override fun engineGetCertificateAlias(cert: Certificate): String? = null
        /**
         * Nothing is written out; loading neither reads nor clears the map, so keys outlive a
         * reload.
         */
        override fun engineStore(stream: OutputStream?, password: CharArray?) {}
        override fun engineLoad(stream: InputStream?, password: CharArray?) {}
    }
}
