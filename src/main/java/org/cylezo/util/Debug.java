/*
 * Reports bugs as single lines on standard error, coloured with ANSI escape codes unless the
 * shared static flag useColor is switched off.
 */
package org.cylezo.util;

public class Debug {

	/** Whether bug writes in colour; true unless a caller turns it off. */
	public static boolean useColor = true;

	/**
	 * Writes one line, "BUG: " and the message, to standard error, in red when useColor is true.
	 */
	public static void bug(String msg) {
		System.err.println(useColor ? "\u001b[31mBUG: " + msg + "\u001b[0m" : "BUG: " + msg);
	}
}
