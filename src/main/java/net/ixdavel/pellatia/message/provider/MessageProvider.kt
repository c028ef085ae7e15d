package net.ixdavel.pellatia.message.provider

interface MessageProvider {
    val startUpMessages: List<Message>

    /**
     * The id may be null, and such messages cannot be tracked as seen. The url is also optional.
     */
    data class Message(
        val id: String?,
        val title: String,
        val content: String,
        val url: String?)
}
