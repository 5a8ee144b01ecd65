package uniffi.dalbeno_wallet_ffi

/**
 * The result of inspecting a wallet's mnemonic input.
 */
sealed class MnemonicInputCheck {
        /**
         * Sealed, so a when over every subclass needs no else branch, and adding a case breaks
         * such whens.
         */
        companion object
    /**
     * Valid mnemonic.
     */
    data class Valid(
        /**
         * The phrase.
         */
        val `phrase`: kotlin.String, 
        /**
         * The word count.
         */
        val `words`: kotlin.UInt) : MnemonicInputCheck() {
        companion object
    }
    /**
     * An outcome separate from Valid; words holds the count found in the input.
     */
    data class WordCount(
        val `words`: kotlin.UInt) : MnemonicInputCheck() {
        companion object
    }
    
    /**
     * All words valid but the checksum fails.
     */
    object Checksum : MnemonicInputCheck()
    
    /**
     * word is the unrecognised word itself; words is the full count, not the position.
     */
    data class UnknownWord(
        /**
         * Position of the unknown word.
         */
        val `position`: kotlin.UInt, 
        val `word`: kotlin.String, 
        /**
         * The total word count of the input.
         */
        val `words`: kotlin.UInt) : MnemonicInputCheck() {
        companion object
    }
    
    object NotEnglish : MnemonicInputCheck()
    
    /**
     * Objects carry no data and are singletons, so match them with is or ==.
     */
    object Empty : MnemonicInputCheck()
    
    /**
     * Looks like a private key, not a mnemonic.
     */
    object PrivateKey : MnemonicInputCheck()
    
    /**
     * Looks like an extended key, not a mnemonic.
     */
    object ExtendedKey : MnemonicInputCheck()
    
    
}
