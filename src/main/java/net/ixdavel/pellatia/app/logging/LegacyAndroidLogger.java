/*
 * Implements Logger by writing to Android's Log class. The varargs d, e and i methods write only
 * when the PellatiaConfig build type is DEV and the message is non-empty, and they format with
 * Locale.US when arguments are given. The varargs v and w methods format and write in every build.
 * The two-argument overloads write straight to Log with no build-type check.
 */
package net.ixdavel.pellatia.app.logging;

import android.util.Log;

import java.util.Locale;

import net.ixdavel.pellatia.core.PellatiaConfig;
import net.ixdavel.pellatia.core.logger.infrastructure.Logger;
import net.ixdavel.pellatia.core.utils.StringUtils;

@Deprecated
public class LegacyAndroidLogger implements Logger {

    private PellatiaConfig pellatiaConfig;

    /**
     * Package-private constructor, so instances are created from within this package, as
     * LoggingModule does.
     */
    LegacyAndroidLogger(PellatiaConfig pellatiaConfig) {
        this.pellatiaConfig = pellatiaConfig;
    }

    public void d(String tag, String msg) {
        Log.d(tag, "" + msg);
    }

    /**
     * Example: message "%d stops" with args {3} in a DEV build logs "3 stops"; a null or empty
     * message, or any non-DEV build, logs nothing.
     */
    @Override
    public void d(String tag, String message, Object... args) {
        // filter all debug messages in prod
        if (pellatiaConfig.getBuildType() == PellatiaConfig.BuildType.DEV
                && !StringUtils.isNullOrEmpty(message)) {

            // With no arguments the message is logged unchanged, so a literal % in it never
            // reaches String.format.
            if (args == null || args.length == 0) {
                Log.d(tag, message);
            } else {
                Log.d(tag, String.format(Locale.US, message, args));
            }
        }
    }

    public void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    @Override
    public void e(String tag, String message, Object... args) {
        // filter all error messages in prod
        if (pellatiaConfig.getBuildType() == PellatiaConfig.BuildType.DEV
                && !StringUtils.isNullOrEmpty(message)) {

            if (args == null || args.length == 0) {
                Log.e(tag, message);
            } else {
                Log.e(tag, String.format(Locale.US, message, args));
            }
        }
    }

    /**
     * Prints to standard error through printStackTrace instead of Log. It is synchronized so that
     * two calls on this logger do not interleave their traces.
     */
    @Override
    public synchronized void e(Throwable t) {
        // log the stack trace as a whole
        t.printStackTrace();
    }

    public void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    @Override
    public void i(String tag, String message, Object... args) {
        // filter all info messages in prod
        if (pellatiaConfig.getBuildType() == PellatiaConfig.BuildType.DEV
                && !StringUtils.isNullOrEmpty(message)) {

            if (args == null || args.length == 0) {
                Log.i(tag, message);
            } else {
                Log.i(tag, String.format(Locale.US, message, args));
            }
        }
    }

    public void v(String tag, String msg) {
        Log.v(tag, msg);
    }

    @Override
    public void v(String tag, String message, Object... args) {
        if (args == null || args.length == 0) {
            Log.v(tag, message);
        } else {
            // With arguments and a null message, this logs the text "null" instead of calling
            // String.format, which throws on a null format; formatting here uses the default
            // locale.
            Log.v(tag, (message != null ? String.format(message, args) : "null"));
        }
    }

    public void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    @Override
    public void w(String tag, String message, Object... args) {
        if (args == null || args.length == 0) {
            Log.w(tag, message);
        } else {
            Log.w(tag, String.format(message, args));
        }
    }
}
