/*
 * Defines the errors a failed foreign call can raise as one sealed exception hierarchy, so a when
 * over FfiException can cover every variant exhaustively. Each variant exposes its fields as
 * public properties and builds its message from them. ErrorHandler turns an error buffer into the
 * matching variant.
 */
package uniffi.dalbeno_wallet_ffi

sealed class FfiException: kotlin.Exception() {
        // Each variant is a nested class
        class InvalidNetwork(
            val `v1`: kotlin.String
        ) : FfiException() {
            /**
             * The message lists each field as name=value, so InvalidNetwork built with "abc"
             * reports v1=abc.
             */
            override val message
                get() = "v1=${ `v1` }"
        }
        class InvalidMnemonic(
            val `v1`: kotlin.String
        ) : FfiException() {
            override val message
                get() = "v1=${ `v1` }"
        }
        class MalformedKeystore(
            val `v1`: kotlin.String
        ) : FfiException() {
            override val message
                get() = "v1=${ `v1` }"
        }
        class BadPassword(
            ) : FfiException() {
            /**
             * BadPassword has no fields, so its message is the empty string; WeakPassword below
             * does the same.
             */
            override val message
                get() = ""
        }
        class WeakPassword(
            ) : FfiException() {
            override val message
                get() = ""
        }
        class DieselFee(
            val `v1`: kotlin.String
        ) : FfiException() {
            override val message
                get() = "v1=${ `v1` }"
        }
        class Pegin(
            val `v1`: kotlin.String
        ) : FfiException() {
            override val message
                get() = "v1=${ `v1` }"
        }
        class Fractal(
            val `v1`: kotlin.String
        ) : FfiException() {
            override val message
                get() = "v1=${ `v1` }"
        }
        class ReviewChanged(
            val `v1`: kotlin.String
        ) : FfiException() {
            override val message
                get() = "v1=${ `v1` }"
        }
        class DisallowedSighash(
            val `input`: kotlin.UInt, 
            val `sighash`: kotlin.UInt
        ) : FfiException() {
            /**
             * Both unsigned values are printed in decimal, giving for example input=0, sighash=3.
             */
            override val message
                get() = "input=${ `input` }, sighash=${ `sighash` }"
        }
        class Internal(
            val `v1`: kotlin.String
        ) : FfiException() {
            override val message
                get() = "v1=${ `v1` }"
        }
        
        /**
         * Serves as the UniffiRustCallStatusErrorHandler for this type; lift does no decoding of
         * its own and relies entirely on FfiConverterTypeFfiError to read the buffer.
         */
        companion object ErrorHandler : UniffiRustCallStatusErrorHandler<FfiException> {
            override fun lift(error_buf: RustBuffer.ByValue): FfiException = FfiConverterTypeFfiError.lift(error_buf)
        }
    }
