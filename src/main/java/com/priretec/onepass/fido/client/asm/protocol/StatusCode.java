/*
 * Status code constants for ASM responses; the values 2 and 4 have no constant here.
 */
package com.priretec.onepass.fido.client.asm.protocol;

public class StatusCode 
{
	public static final short UAF_STATUS_OK=0;
	public static final short UAF_STATUS_ERROR=1;
	public static final short UAF_STATUS_USER_CANCELLED=3;
	public static final short UAF_STATUS_NO_SUITABLE_AUTHENTICATOR=5;
}
