/*
 * Contract for loading one start-up message asynchronously through a listener callback, which may
 * receive null.
 */
package net.ixdavel.pellatia.message

import net.ixdavel.pellatia.message.provider.MessageProvider

interface MessageRepository {
    fun loadStartUpMessage(messagesLoadedListener: MessagesLoadedListener)

    interface MessagesLoadedListener {
        fun onLoaded(message: MessageProvider.Message?)
    }
}
