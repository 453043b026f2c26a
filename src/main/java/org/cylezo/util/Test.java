/*
 * Provides a main entry point that only passes one message to Debug.bug.
 */
package org.cylezo.util;

public class Test {

	public static void main(String[] args) {
		Debug.bug("Test.main not implemented yet!");
	}
}
