package com.priretec.onepass.oms.command;

import com.priretec.onepass.common.logger.OnePassLogger;
import com.priretec.onepass.fido.error.FidoException;
import com.priretec.onepass.fido.bytes.ByteUtils;
import com.priretec.onepass.fido.util.StringDecoder;
import com.priretec.onepass.oms.i.storage.SignedPayload;

/**
 *  The UAF GetInfo command.
 *
 */
public class GetInfoCmd {
    private static final String TAG = "GetInfoCmd";

	/**
	 * Verifies a GetInfo command message by checking its command tag and length.
	 * <p>
	 * @param response GetInfo command message
	 * @return Returns true if the message is a valid GetInfo command.
	 * @throws FidoException Thrown if the message is malformed
	 */
	public static boolean verifyResponse(byte[] response) throws FidoException {
        OnePassLogger.d(TAG, SignedPayload.decodeString(""), StringDecoder.decodeString((Object) ""));
        if (response.length != 4) {
            OnePassLogger.e(TAG, SignedPayload.decodeString(""), StringDecoder.decodeString((Object) ""));
            OnePassLogger.d(TAG, SignedPayload.decodeString(""), StringDecoder.decodeString((Object) ""));
            throw new FidoException(SignedPayload.decodeString(""));        	
        }
        
	    try {
            // Command type
	      	if(ByteUtils.readShort(response, 0) != 0x3401 ) {
	      	    OnePassLogger.e(TAG, StringDecoder.decodeString((Object) ""), SignedPayload.decodeString(""));
	      	    OnePassLogger.d(TAG, StringDecoder.decodeString((Object) ""), SignedPayload.decodeString(""));
	      	    throw new FidoException(StringDecoder.decodeString((Object) ""));
	      	}
	      	
	      	// Command Length
	      	int statusCode = ByteUtils.readShortLE(response, 2);
	      	if(statusCode != 0x0000) {
	      	    OnePassLogger.e(TAG, SignedPayload.decodeString(""), StringDecoder.decodeString((Object) ""));
	      	    OnePassLogger.d(TAG, SignedPayload.decodeString(""), StringDecoder.decodeString((Object) ""));
		      	throw new FidoException(SignedPayload.decodeString(""));
	      	}		      	
	    } catch (FidoException e) {
	        OnePassLogger.e(TAG, StringDecoder.decodeString((Object) ""), SignedPayload.decodeString("") + e.getMessage());
	        OnePassLogger.e(TAG, StringDecoder.decodeString((Object) ""), SignedPayload.decodeString(""));
	        OnePassLogger.d(TAG, StringDecoder.decodeString((Object) ""), SignedPayload.decodeString(""));	    	
	    	throw e;
	    }
		return true;
	}
	
	/**
	* 
	* Generates the request message for GetInfo command.
	* <p>
	* 
	* @return The byte array of the GetInfo command.
	*/
	public static byte[] buildRequest() throws FidoException {
        OnePassLogger.d(TAG, SignedPayload.decodeString(""), StringDecoder.decodeString((Object) ""));
        byte[] response = new byte[4];

		// Command Tag of Command Envelope
        ByteUtils.writeShort((short) 0x3401, response, 0);
        ByteUtils.writeShortAt((short) 0x0000, response, 2);
        OnePassLogger.d(TAG, SignedPayload.decodeString(""), StringDecoder.decodeString((Object) ""));
        return response;
	}
	
}
