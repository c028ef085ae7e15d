package net.ixdavel.pellatia.core.logger;

import net.ixdavel.pellatia.core.logger.infrastructure.Logger;
import net.ixdavel.pellatia.core.utils.ArrayUtils;

/**
 * Prints to standard output; output is skipped on CI and, when allowedTags is set, for tags not in
 * it.
 */
public class SystemLogger implements Logger {
    private String[] allowedTags;

    /**
     * Log.w()
     *
     * @param pMethod Name of the method.
     * @param pText Description.
     * @param pArguments Arguments to log.
     */
    @Override
    public void w(String pMethod, String pText, Object... pArguments) {
        printLog(pMethod, pText, pArguments);
    }

    /**
     * Log.v()
     *
     * @param pMethod Name of the method.
     * @param pText Description.
     * @param pArguments Arguments to log.
     */
    @Override
    public void v(String pMethod, String pText, Object... pArguments) {
        printLog(pMethod, pText, pArguments);
    }

    /**
     * Log.i()
     *
     * @param pMethod Name of the method.
     * @param pText Description.
     * @param pArguments Arguments to log.
     */
    @Override
    public void i(String pMethod, String pText, Object... pArguments) {
        printLog(pMethod, pText, pArguments);
    }

    /**
     * Log.e()
     *
     * @param pThrowable Exception to log.
     */
    @Override
    public void e(Throwable pThrowable) {
        // Prints only the localized message, without a stack trace, and skips the CI and tag
        // checks.
        System.out.println(pThrowable.getLocalizedMessage());
    }

    /**
     * Log.e()
     *
     * @param pMethod Name of the method.
     * @param pText Description.
     * @param pArguments Arguments to log.
     */
    @Override
    public void e(String pMethod, String pText, Object... pArguments) {
        printLog(pMethod, pText, pArguments);
    }

    /**
     * Log.d()
     *
     * @param pMethod Name of the method.
     * @param pText Description.
     * @param pArguments Arguments to log.
     */
    @Override
    public void d(String pMethod, String pText, Object... pArguments) {
        printLog(pMethod, pText, pArguments);
    }

    /**
     *
     * @param pTag The tag of the entry.
     * @param pMessage The message to print out.
     * @param pArguments The arguments ot format the string.
     */
    private void printLog(final String pTag, final String pMessage, final Object... pArguments) {
        // Filters run before formatting, so suppressed entries cost no String.format call.
        if (isCIBuild() || !itTagAllowed(pTag))
            return;
        // Without arguments the message is printed literally, so '%' needs no escaping; with
        // arguments it is a format string.
        if (pArguments == null || pArguments.length == 0)
            System.out.println(String.format("%s:: %s", pTag, pMessage));
        else
            System.out.println(pTag + ":: " + String.format(pMessage, pArguments));
    }

    private boolean itTagAllowed(final String pTag) {
        // A null allowedTags means every tag is printed.
        return (allowedTags == null) || ArrayUtils.contains(allowedTags, pTag);
    }



    private boolean isCIBuild() {
        // Output is suppressed when the environment variable CI ends with "true".
        String ciValue = System.getenv("CI");
        return ciValue != null && ciValue.endsWith("true");
    }
}
