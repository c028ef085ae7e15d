/*
 * Empty class whose instances carry no fields or behaviour.
 */
package net.ixdavel.pellatia.core;

public class RepeatRule {
}
