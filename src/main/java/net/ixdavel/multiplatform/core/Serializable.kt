/*
 * Lets types opt into Java serialization through java.io.Serializable.
 */
package net.ixdavel.multiplatform.core

interface Serializable : java.io.Serializable
