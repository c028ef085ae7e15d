/*
 * Wraps any caught exception as an account exception, keeping it as cause.
 */
package net.ixdavel.pellatia.account

class AccountException(exception: Exception): Exception(exception)
