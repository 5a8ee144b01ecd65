/*
 * Exception subclass that carries only a message and adds no behaviour.
 */
package uniffi.dalbeno_wallet_ffi

class InternalException(message: String): Exception(message)
