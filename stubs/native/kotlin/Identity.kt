// Part of the stand-in for the native wallet core libdalbeno_wallet_ffi (which can't be had): the subtun and frtun
// peer identities (Ed25519 keypairs; a peer's name is its public key in unpadded base64url).
package standin

import java.security.SecureRandom
import java.util.Base64
import org.bouncycastle.crypto.params.Ed25519PrivateKeyParameters
import uniffi.dalbeno_wallet_ffi.FfiException
import uniffi.dalbeno_wallet_ffi.SubtunIdentity

object Identity {
    private val b64 = Base64.getUrlEncoder().withoutPadding()

    private fun decode(s: String, what: String): ByteArray =
        try { Base64.getUrlDecoder().decode(s.trim().trimEnd('=')) } catch (e: IllegalArgumentException) {
            throw FfiException.Internal("$what is not base64url")
        }

    private fun publicOf(seed: ByteArray): ByteArray = Ed25519PrivateKeyParameters(seed, 0).generatePublicKey().encoded

    /** A fresh keypair: the 32-byte seed followed by its 32-byte public key. */
    fun subtun0_generate_identity(): SubtunIdentity {
        val seed = ByteArray(32).also { SecureRandom().nextBytes(it) }
        val pub = publicOf(seed)
        return SubtunIdentity(b64.encodeToString(seed + pub), b64.encodeToString(pub))
    }

    fun subtun0_peer_name(keypairB64u: String): String {
        val kp = decode(keypairB64u, "keypair")
        if (kp.size != 64) throw FfiException.Internal("keypair must be 64 bytes, got ${kp.size}")
        val pub = publicOf(kp.copyOfRange(0, 32))
        if (!pub.contentEquals(kp.copyOfRange(32, 64))) throw FfiException.Internal("keypair public half does not match its seed")
        return b64.encodeToString(pub)
    }

    fun frtun_peer_name_from_secret(secretB64: String): String {
        val secret = decode(secretB64, "secret")
        if (secret.size != 32) throw FfiException.Internal("secret must be 32 bytes, got ${secret.size}")
        return b64.encodeToString(publicOf(secret))
    }
}
