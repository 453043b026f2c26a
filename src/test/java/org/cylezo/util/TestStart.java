/*
 * Runs Test.main with standard error captured in memory, once without colour and once with, and
 * checks the exact line written each time. The finally block restores System.err and
 * Debug.useColor so later tests see them unchanged.
 */
package org.cylezo.util;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import junit.framework.TestCase;

public class TestStart extends TestCase {

	private static String start(boolean color) {
		PrintStream err = System.err;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setErr(new PrintStream(out, true));
		boolean was = Debug.useColor;
		Debug.useColor = color;
		try {
			Test.main(new String[0]);
		} finally {
			System.setErr(err);
			Debug.useColor = was;
		}
		return out.toString();
	}

	public void testMainWritesBug() {
		String line = "BUG: Test.main not implemented yet!";
		assertEquals(line + System.lineSeparator(), start(false));
		assertEquals("\u001b[31m" + line + "\u001b[0m" + System.lineSeparator(), start(true));
	}
}
