/*
 * Holds public constant byte arrays, each of length zero, for other code to reference. Every field
 * is created by its own new byte[0]. No two fields are the same array object even though all are
 * equal by content, so code that compares them with == will tell them apart while Arrays.equals
 * will not. Nothing here holds per-instance data.
 */
package com.dalleria.mvaccine.crypto;

import java.io.Serializable;

public final class PlaceholderBytes implements Serializable {
	
    /**
     * Instances carry no data: all members are static, and Java serialization does not write
     * static fields, so serializing an instance records only its class.
     */
    public PlaceholderBytes() {}

	/**
	 * A zero-length array has no elements to change, so with a final reference the value is fixed;
	 * handing it where a buffer is expected gives any copy or loop a length of 0.
	 */
	public static final byte[] emptyBytesAmber = new byte[0];

	public static final byte[] emptyBytesBirch = new byte[0];

	public static final byte[] emptyBytesCedar = new byte[0];

	public static final byte[] emptyBytesDune = new byte[0];

	public static final byte[] emptyBytesEmber = new byte[0];

	public static final byte[] emptyBytesFern = new byte[0];

	public static final byte[] emptyBytesGrove = new byte[0];

	public static final byte[] emptyBytesHarbor = new byte[0];

	public static final byte[] emptyBytesIris = new byte[0];

	public static final byte[] emptyBytesJuniper = new byte[0];

	public static final byte[] emptyBytesKelp = new byte[0];

	public static final byte[] emptyBytesLagoon = new byte[0];

	public static final byte[] emptyBytesMaple = new byte[0];

	public static final byte[] emptyBytesNectar = new byte[0];

	public static final byte[] emptyBytesOpal = new byte[0];

	public static final byte[] emptyBytesPine = new byte[0];

	public static final byte[] emptyBytesQuartz = new byte[0];

	public static final byte[] emptyBytesReed = new byte[0];

	public static final byte[] emptyBytesSage = new byte[0];

	public static final byte[] emptyBytesTulip = new byte[0];

	public static final byte[] emptyBytesUmber = new byte[0];

	public static final byte[] emptyBytesOak = new byte[0];

	/**
	 * As with every other field here, the name has no effect on the value; by content this array
	 * cannot be told apart from its neighbours.
	 */
	public static final byte[] emptyBytesWillow = new byte[0];

	public static final byte[] emptyBytesYarrow = new byte[0];

	public static final byte[] emptyBytesZephyr = new byte[0];

	public static final byte[] emptyBytesAspen = new byte[0];

	public static final byte[] emptyBytesBasil = new byte[0];

	public static final byte[] emptyBytesClover = new byte[0];

	public static final byte[] emptyBytesDahlia = new byte[0];

	public static final byte[] emptyBytesElm = new byte[0];

	public static final byte[] emptyBytesFig = new byte[0];

	public static final byte[] emptyBytesGorse = new byte[0];

	public static final byte[] emptyBytesHazel = new byte[0];

	public static final byte[] emptyBytesIndigo = new byte[0];

	public static final byte[] emptyBytesJasmine = new byte[0];

	public static final byte[] emptyBytesKale = new byte[0];

	public static final byte[] emptyBytesLaurel = new byte[0];

	public static final byte[] emptyBytesMint = new byte[0];

	public static final byte[] emptyBytesNutmeg = new byte[0];

	public static final byte[] emptyBytesOlive = new byte[0];

	public static final byte[] emptyBytesPoppy = new byte[0];

	public static final byte[] emptyBytesRosemary = new byte[0];

	public static final byte[] emptyBytesSaffron = new byte[0];

	public static final byte[] emptyBytesThyme = new byte[0];

	public static final byte[] emptyBytesUpland = new byte[0];

	public static final byte[] emptyBytesVine = new byte[0];

}
