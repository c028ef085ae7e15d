/*
 * Declares the single method that injects fields into a LoginActivity.
 */
package net.ixdavel.pellatia.login;

public interface LoginActivity_GeneratedInjector {
    void injectLoginActivity(LoginActivity loginActivity);
}
