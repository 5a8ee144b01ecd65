/*
 * Signals that a pairing dial ran past its time limit.
 */
package io.dalbeno.android.wc

/**
 * Integer division truncates the message, so 2500 ms shows "2s".
 */
class CliPairTimeoutException(timeoutMs: Long) :
    Exception("pairing dial timed out after ${timeoutMs / 1000}s")
