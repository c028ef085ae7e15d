/*
 * Shares one static Random instance that getRng returns to every caller.
 */
package net.ixdavel.pellatia.core.utils;

import java.util.Random;

@Deprecated
public class RngUtils {

	private static final Random rng = new Random();

	public static Random getRng() {
		return rng;
	}
}
