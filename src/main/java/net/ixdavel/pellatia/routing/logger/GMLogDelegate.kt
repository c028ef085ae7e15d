package net.ixdavel.pellatia.routing.logger

import net.ixdavel.multiplatform.core.logging.Logger
import net.ixdavel.pellatia.core.logger.GMLog

/**
 * Hands the navigation engine's log lines to the app's own log, so they land where the app's
 * lines go.
 */
class GMLogDelegate : Logger {
    override fun v(tag: String?, msg: String) = GMLog.v(tag, msg)

    override fun d(tag: String?, msg: String) = GMLog.d(tag, msg)

    override fun i(tag: String?, msg: String) = GMLog.i(tag, msg)

    override fun w(tag: String?, msg: String) = GMLog.w(tag, msg)

    override fun e(tag: String?, msg: String) = GMLog.e(tag, msg)

    override fun e(tag: String?, throwable: Throwable) = GMLog.e(tag, throwable)
}
