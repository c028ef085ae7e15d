/*
 * Picks the first start-up message not yet shown, working on the given executor. It records that
 * message's id in persisted storage so later loads skip it. The listener receives that message, or
 * null when no unseen message exists, on the executor's thread.
 */
package net.ixdavel.pellatia.message

import java.util.concurrent.Executor
import net.ixdavel.multiplatform.core.logging.GMLog
import net.ixdavel.pellatia.message.provider.MessageProvider
import net.ixdavel.pellatia.persistence.PersistenceManager

class TrackingSeenMessageRepository(
    private val executor: Executor,
    private val messageProvider: MessageProvider
) : MessageRepository {

    /**
     * Read from storage on every access, so isUnseen and markSeen each reload the list. A null
     * from storage counts as an empty list.
     */
    private val storedMessageIds: List<String>
        get() = PersistenceManager.loadItems(STORED_MESSAGE_IDS_KEY) ?: emptyList()


    override fun loadStartUpMessage(messagesLoadedListener: MessageRepository.MessagesLoadedListener){
        executor.execute {
            // A failing provider is logged and treated as having no messages, so the listener
            // still gets null.
            val messages = try {
                messageProvider.startUpMessages
            } catch (e: Exception) {
                GMLog.e(e)
                emptyList<MessageProvider.Message>()
            }

            for (message in messages) {
                // Messages without an id always count as unseen and are never recorded, so such a
                // message is delivered on every load.
                if (isUnseen(message.id)) {
                    message.id?.let { markSeen(it) }
                    messagesLoadedListener.onLoaded(message)
                    // Leaving the lambda here means at most one message is delivered and marked
                    // seen per load.
                    return@execute
                }
            }

            messagesLoadedListener.onLoaded(null)
        }
    }

    private fun isUnseen(messageId: String?): Boolean {
        return messageId == null || !storedMessageIds.contains(messageId)
    }


    private fun markSeen(messageId: String) {
        val updatedList = storedMessageIds.toMutableList()
        if (!updatedList.contains(messageId)) {
            updatedList.add(messageId)
            PersistenceManager.storeItems(updatedList, STORED_MESSAGE_IDS_KEY)
        }
    }

    private companion object {
        @Deprecated("")
        const val STORED_MESSAGE_IDS_KEY = "seen-message-ids"
    }
}
