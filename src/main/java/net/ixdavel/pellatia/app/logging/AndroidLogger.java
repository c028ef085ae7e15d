/*
 * Forwards log calls to android.util.Log. Two-argument d, e, i, v and w always log. Varargs d, e
 * and i log only in a DEV build with a non-empty message, formatting with Locale.US when args are
 * given, while varargs v and w log in every build type with the default locale. e(Throwable)
 * bypasses Log and uses printStackTrace.
 */
package net.ixdavel.pellatia.app.logging;

import android.util.Log;

import java.util.Locale;

import net.ixdavel.pellatia.core.PellatiaConfig;
import net.ixdavel.pellatia.core.logger.infrastructure.Logger;
import net.ixdavel.pellatia.core.utils.StringUtils;

public class AndroidLogger implements Logger {

    private PellatiaConfig pellatiaConfig;

    AndroidLogger(PellatiaConfig pellatiaConfig){
        this.pellatiaConfig = pellatiaConfig;
    }

    public void d(String tag, String message) {
        // Concatenating with an empty string turns a null message into the text "null" before it
        // reaches Log.d.
        Log.d(tag, "" + message);
    }

    public void d(String tag, String message, Object... args) {
        // Example: d(tag, "%d stops", 3) logs "3 stops" in a DEV build and nothing in any other
        // build; with no args the message is logged unformatted, so a literal % stays as is.
        if(pellatiaConfig.getBuildType() == PellatiaConfig.BuildType.DEV && !StringUtils.isNullOrEmpty(message)) {
            if (args == null || args.length == 0)
                Log.d(tag, message);
            else
                Log.d(tag, String.format(Locale.US, message, args));
        }
    }

    public void e(String tag, String message) {
        Log.e(tag, message);
    }

    public void e(String tag, String message, Object... args) {
        if(pellatiaConfig.getBuildType()== PellatiaConfig.BuildType.DEV && !StringUtils.isNullOrEmpty(message)) {
            if (args == null || args.length == 0)
                Log.e(tag, message);
            else
                Log.e(tag, String.format(Locale.US, message, args));
        }
    }

    /**
     * Synchronized on this logger, so two e(Throwable) calls never print at the same time.
     */
    public synchronized void e(Throwable throwable) {
        throwable.printStackTrace();
    }

    public void i(String tag, String message) {
        Log.i(tag, message);
    }

    public void i(String tag, String message, Object... args) {
        if(pellatiaConfig.getBuildType()== PellatiaConfig.BuildType.DEV && !StringUtils.isNullOrEmpty(message)) {
            if (args == null || args.length == 0)
                Log.i(tag, message);
            else
                Log.i(tag, String.format(Locale.US, message, args));
        }
    }

    public void v(String tag, String message) {
        Log.v(tag, message);
    }

    /**
     * Unlike d, e and i, this logs in every build type, and a null message with args logs the
     * literal text "null" instead of formatting.
     */
    public void v(String tag, String message, Object... args) {
        if (args == null || args.length == 0)
            Log.v(tag, message);
        else
            Log.v(tag, message != null ? String.format(message, args) : "null");
    }

    public void w(String tag, String message) {
        Log.w(tag, message);
    }

    public void w(String tag, String message, Object... args) {
        if (args == null || args.length == 0)
            Log.w(tag, message);
        else
            Log.w(tag, String.format(message, args));
    }

}
