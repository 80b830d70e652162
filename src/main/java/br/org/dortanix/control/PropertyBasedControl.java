/*
 * Base for controls that read settings from the native player as comma-separated strings and parse
 * them into float or int arrays, rectangles or dimensions. Each typed getter fetches the raw value
 * through getProperty on the held player, splits it with splitString and converts each token.
 */
package br.org.dortanix.control;

import br.org.dortanix.javatv.jni.PlayerNative;

import com.sun.dtv.lwuit.geom.Dimension;
import com.sun.dtv.lwuit.geom.Rectangle;

import java.util.ArrayList;
import java.util.List;

public abstract class PropertyBasedControl {

	protected PlayerNative nativePlayer;

	public PropertyBasedControl(PlayerNative nativePlayer) {
		this.nativePlayer = nativePlayer;
	}

	protected List splitString(String string) {
		return splitString(string, ',');
	}
	
	/**
	 * Scans character by character, flushing a token at each separator and after the last
	 * non-separator character. So "1,,2" gives [1, , 2], "1,2," gives [1, 2] with no trailing
	 * empty token, and an empty string gives an empty list.
	 */
	protected List splitString(String string, char separatorChar) {
		List strings = new ArrayList();
		char[] stringChars = string.toCharArray();
		StringBuffer currentString = new StringBuffer();

		for (int i = 0; i < stringChars.length; i++) {
			if (stringChars[i] == separatorChar) {
				currentString = flushToken(strings, currentString);
			} else {
				currentString.append(stringChars[i]);
				if (i == stringChars.length - 1) {
					currentString = flushToken(strings, currentString);
				}
			}
		}

		return strings;
	}

	private StringBuffer flushToken(List strings, StringBuffer currentString) {
		strings.add(currentString.toString());
		return new StringBuffer();
	}

	protected float[] getPropertyAsFloatArray(String propertyName) {
		String propertyValue = nativePlayer.getProperty(propertyName);
		List values = splitString(propertyValue);
		float[] floatValues = new float[values.size()];
		for (int i = 0; i < values.size(); i++) {
			floatValues[i] = new Float((String) values.get(i)).floatValue();
		}

		return floatValues;
	}
	
	protected int[] getPropertyAsIntegerArray(String propertyName) {
		String propertyValue = nativePlayer.getProperty(propertyName);
		List values = splitString(propertyValue);
		int[] integerValues = new int[values.size()];
		for (int i = 0; i < values.size(); i++) {
			// Tokens are not trimmed, so "1, 2" throws NumberFormatException here, as does an
			// empty token.
			integerValues[i] = new Integer((String) values.get(i)).intValue();
		}

		return integerValues;
	}
	
	protected Rectangle getPropertyAsRectangle(String propertyName) {
		int[] rect = getPropertyAsIntegerArray(propertyName);
		// Uses the first four values in order, so fewer throw ArrayIndexOutOfBoundsException and
		// extras are ignored.
		return new Rectangle(rect[0], rect[1], rect[2], rect[3]);
	}
	
	protected Dimension getPropertyAsDimension(String propertyName) {
		int[] dim = getPropertyAsIntegerArray(propertyName);
		return new Dimension(dim[0], dim[1]);
	}
}
