package net.ixdavel.multiplatform.navigation.ui.voice.instructions

/**
 * Interceptors are registered here and can rewrite or suppress instruction strings. The enabled
 * flag reports whether the handler is currently dispatching instructions.
 */
interface VoiceInstructionHandler {

    /**
     * What a Result means depends on both fields. With proceed true, a null string keeps the text
     * from before this interceptor and later interceptors still run. With proceed false, later
     * interceptors are skipped, and a null string suppresses the instruction.
     */
    interface Interceptor {

        /**
         * A given interceptor might parse voice instructions in some context individual way.
         * If the "proceed" parameter in the result is true, other interceptors will try to parse the voice
         * instruction string in their given way too. If "proceed" is false, no more speakables will be parsed.
         * Null for optional string means usage of the string before interception
         *
         * @param speakableString the current speakable string which is meant to be dispatched.
         * @return a null string means suppression of the instruction command.
         */
        fun intercept(voiceInstructionContext: VoiceInstructionContext, speakableString: String): Result

        /**
         * A general result model for indicating further processing the and output of a processable string.
         */
        data class Result(
                val proceed: Boolean,

                /**
                 * The remaining string. Null means unchanged or dismissing (see result.proceed parameter
                 * for distinction)
                 */
                val string: String? = null
        )
    }


    /**
     * Add an interceptor, which might intercept in the parsing of a voice instruction string.
     * @see Interceptor
     */
    fun addInterceptor(interceptor: Interceptor)

    /**
     * Remove a formerly added interceptor, which might intercept in the parsing of a voice instruction string.
     * @see Interceptor
     */
    fun removeInterceptor(interceptor: Interceptor)

    /**
     * Whether the handler is currently dispatching voice instructions.
     */
    var enabled: Boolean
}
