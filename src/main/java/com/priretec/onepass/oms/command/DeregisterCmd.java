package com.priretec.onepass.oms.command;

import com.priretec.onepass.common.logger.OnePassLogger;
import com.priretec.onepass.fido.error.FidoException;
import com.priretec.onepass.fido.bytes.ByteUtils;
import com.priretec.onepass.oms.asm.install.AsmSetup;
import com.priretec.onepass.oms.asm.metadata.RegistrationInfo;

import java.util.Arrays;

/**
 * The UAF Deregister command
 *
 */

public class DeregisterCmd {
    private static final String TAG = "DeregisterCmd";

    private byte[] appId;
    private byte[] keyHandle;
    /**
     * Optional extra data attached to the Deregister command under tag 0x2804.
     * <p>
     * May be {@code null}, in which case it is left out of the serialized command.
     */
    private byte[] extraData;
    private Byte type;
    
    //ctor
    public DeregisterCmd() {}
    
	/**
	 * Parses a byte array to construct an Deregister command instance.
	 * @param msgBytes Byte array of a Deregister command.
	 * @return The Deregister command instance equivalent to the given byte array.
	 * @throws FidoException Throws if invalid input data (e.g., a malformed byte array) is given
	 */
    public static DeregisterCmd parse(byte[] msgBytes) throws FidoException {
        OnePassLogger.d(TAG, RegistrationInfo.decodeString((Object) ""), AsmSetup.decodeString(""));
        try {

        	DeregisterCmd cmd = new DeregisterCmd();

            //Command tag: check the data
	      	int pos = 0;
	      
		  	// Command Tag of Command Envelope
		  	if(msgBytes == null) {
                OnePassLogger.e(TAG, RegistrationInfo.decodeString((Object) ""), AsmSetup.decodeString(""));
                OnePassLogger.d(TAG, RegistrationInfo.decodeString((Object) ""), AsmSetup.decodeString(""));
                throw new FidoException();                
		  	}
            if (ByteUtils.readShort(msgBytes, 0) != 0x3404) {
                OnePassLogger.e(TAG, RegistrationInfo.decodeString((Object) ""), AsmSetup.decodeString(""));
                OnePassLogger.d(TAG, RegistrationInfo.decodeString((Object) ""), AsmSetup.decodeString(""));
                throw new FidoException(RegistrationInfo.decodeString((Object) ""));
            }
		  	// Command Length
		  	pos = pos + 2;
		  	int cmdLen = ByteUtils.readShortLE(msgBytes, pos);
		  	pos = pos + 2;
		  	if(pos + cmdLen != msgBytes.length) {
                OnePassLogger.e(TAG, AsmSetup.decodeString(""), RegistrationInfo.decodeString((Object) ""));
                OnePassLogger.d(TAG, AsmSetup.decodeString(""), RegistrationInfo.decodeString((Object) ""));
                throw new FidoException(AsmSetup.decodeString(""));                                
		  	}
            // UAFCommandType
            if (ByteUtils.readShort(msgBytes, pos) != 0x280d) {
                OnePassLogger.e(TAG, RegistrationInfo.decodeString((Object) ""), AsmSetup.decodeString(""));
                OnePassLogger.d(TAG, RegistrationInfo.decodeString((Object) ""), AsmSetup.decodeString(""));
                throw new FidoException(RegistrationInfo.decodeString((Object) ""));
            }
            pos = pos + 2;
            short cmdTagLen = ByteUtils.readShort(msgBytes, pos);

            // Check length
            if(cmdTagLen != 1) {
                OnePassLogger.e(TAG, AsmSetup.decodeString(""), RegistrationInfo.decodeString((Object) ""));
                OnePassLogger.d(TAG, AsmSetup.decodeString(""), RegistrationInfo.decodeString((Object) ""));
                throw new FidoException(AsmSetup.decodeString(""));
            }
            
            //Command value: set the values
            cmd.setType( msgBytes[ pos + 2 ] );
            
            //cmd remains
            pos = pos + 2 + cmdTagLen;
            
            //If extra data is attached, set it
            if(ByteUtils.readShort(msgBytes, pos) == 0x2804) {
                short uvtLen = ByteUtils.readShort(msgBytes, pos + 2);
            	cmd.setExtraData(ByteUtils.copyRange(msgBytes, pos+2+2, uvtLen));
            	//remaining
            	pos = pos + 2 + 2 + uvtLen;
            }
            
            //Facet Id (appId): check
            if(ByteUtils.readShort(msgBytes, pos) != 0x2E09) {
                OnePassLogger.e(TAG, RegistrationInfo.decodeString((Object) ""), AsmSetup.decodeString(""));
                OnePassLogger.d(TAG, RegistrationInfo.decodeString((Object) ""), AsmSetup.decodeString(""));
                throw new FidoException(RegistrationInfo.decodeString((Object) ""));
            }
            // Facet Id length
            short facetIdLen = ByteUtils.readShort(msgBytes, pos + 2);
            cmd.setAppId(ByteUtils.copyRange(msgBytes, pos + 2 + 2, facetIdLen));
            //Remaining
            pos = pos + 2 + 2 + facetIdLen;
            //KeyHandle: check
            if(ByteUtils.readShort(msgBytes, pos) != 0x2805) {
                OnePassLogger.e(TAG, AsmSetup.decodeString(""), RegistrationInfo.decodeString((Object) ""));
                OnePassLogger.d(TAG, AsmSetup.decodeString(""), RegistrationInfo.decodeString((Object) ""));
                throw new FidoException();
            }
            short keyHandleLen = ByteUtils.readShort(msgBytes, pos + 2);
            cmd.setKeyHandle(ByteUtils.copyRange(msgBytes, pos + 2 + 2, keyHandleLen));
            pos = pos + 2 + 2 + keyHandleLen;

            if(pos != msgBytes.length) {
                OnePassLogger.e(TAG, AsmSetup.decodeString(""), RegistrationInfo.decodeString((Object) ""));
                OnePassLogger.d(TAG, AsmSetup.decodeString(""), RegistrationInfo.decodeString((Object) ""));
                throw new FidoException(AsmSetup.decodeString(""));
            }
    		
            OnePassLogger.d(TAG, RegistrationInfo.decodeString((Object) ""), AsmSetup.decodeString(""));
            return cmd;
            
        } catch (IndexOutOfBoundsException e) {
            OnePassLogger.e(TAG, RegistrationInfo.decodeString((Object) ""), AsmSetup.decodeString("") + e.getMessage());
            OnePassLogger.e(TAG, RegistrationInfo.decodeString((Object) ""), AsmSetup.decodeString(""));
            OnePassLogger.d(TAG, RegistrationInfo.decodeString((Object) ""), AsmSetup.decodeString(""));
            throw new FidoException(RegistrationInfo.decodeString((Object) ""));
        }
    }

    /**
     * Decodes an obfuscated string: working from the last character backwards,
     * characters are XOR-ed alternately with 0x54 and 0x67.
     *
     * @param o the encoded string
     * @return the decoded string
     */
    public static String decodeString(Object o) {
        String encoded = (String) o;
        int length = encoded.length();
        char[] chars = new char[length];
        int i = length - 1;
        while (i >= 0) {
            chars[i] = (char) (encoded.charAt(i) ^ 0x54);
            int prev = i - 1;
            if (prev < 0) {
                break;
            }
            chars[prev] = (char) (encoded.charAt(prev) ^ 0x67);
            i -= 2;
        }
        return new String(chars);
    }


	/**
	* @return the keyHandle
	*/
	public byte[] getKeyHandle() {
		return keyHandle;
	}

	/**
	* The optional extra data attached to the Deregister command
	*
	* @return the extraData, can be null
	*/
	public byte[] getExtraData() {
		return extraData;
	}

	/**
	* @param keyHandle the keyHandle to set
	*/
	public void setKeyHandle(byte[] keyHandle) {
		this.keyHandle = keyHandle;
	}
	    
    /**
	* 
	* Serializes the Deregister command instance into a byte array.
	* <p>
	* Given a byte array equivalent to the Deregister command instance, 
	* a {@link DeregisterCmd} instance can be restored by calling {@link #parse(byte[])} 
	* <p>
	*
	* @return The byte array of Deregister command
	* @throws FidoException Throws if the invalid input data are set (e.g., null inputs)
	*/
    public byte[] serialize() throws FidoException {
        OnePassLogger.d(TAG, RegistrationInfo.decodeString((Object) ""), AsmSetup.decodeString(""));

    	try {
	    	short cmdLen = this.computeLength();   	        
            byte[] bytes = new byte[cmdLen];

			// Command Tag of Command Envelope
            ByteUtils.writeShort((short) 0x3404, bytes, 0);
            ByteUtils.writeShortAt((short)(cmdLen-4), bytes, 2);
            
            ByteUtils.writeShort((short) 0x280d, bytes, 4);
            ByteUtils.writeShortAt((short) (1), bytes, 6);
            
            bytes[8] = this.type;
            
            int pos = 9;
            // if extra data is set
            if(this.extraData != null) {
                ByteUtils.writeShort((short) 0x2804, bytes, 9);
                ByteUtils.writeShortAt((short) this.extraData.length, bytes, 11);
                ByteUtils.copyInto(extraData, bytes, 13);            
                pos = 9 + 4 + this.extraData.length;
            }
            
            //appId
            ByteUtils.writeShort( (short) 0x2E09, bytes, pos);
            ByteUtils.writeShortAt((short) this.appId.length, bytes, pos+2);
	      	ByteUtils.copyInto(appId, bytes, pos+2+2);
	      	
	      	pos = pos + 2 + 2 + this.appId.length;

            //keyHandle
            ByteUtils.writeShort( (short) 0x2805, bytes, pos);
            ByteUtils.writeShortAt((short) this.keyHandle.length, bytes, pos+2);
	      	ByteUtils.copyInto(keyHandle, bytes, pos+2+2);
	      	pos = pos + 2 + 2 + this.keyHandle.length;

            if (pos != cmdLen) {
                OnePassLogger.e(TAG, RegistrationInfo.decodeString((Object) ""), AsmSetup.decodeString(""));
                OnePassLogger.d(TAG, RegistrationInfo.decodeString((Object) ""), AsmSetup.decodeString(""));
                throw new FidoException(RegistrationInfo.decodeString((Object) ""));
			}

            OnePassLogger.d(TAG, AsmSetup.decodeString(""), RegistrationInfo.decodeString((Object) ""));
			return bytes;
	      
		} catch (IndexOutOfBoundsException e) {
            OnePassLogger.e(TAG, AsmSetup.decodeString(""), RegistrationInfo.decodeString((Object) "") + e.getMessage());
            OnePassLogger.e(TAG, AsmSetup.decodeString(""), RegistrationInfo.decodeString((Object) ""));
            OnePassLogger.d(TAG, AsmSetup.decodeString(""), RegistrationInfo.decodeString((Object) ""));
			throw new FidoException(AsmSetup.decodeString(""));
		}
    }    
    
	/**
	* @return the type
	*/
	public Byte getType() {
		return type;
	}
	
	/**
    * Computes the total length of the Deregister command that this instance represents.
    * 
    * @return The total length of this Deregister command
    * @throws FidoException (Thrown from validate()) Throws if the invalid input data are set (e.g., null inputs)
    */
    short computeLength() throws FidoException {
        OnePassLogger.d(TAG, AsmSetup.decodeString(""), RegistrationInfo.decodeString((Object) ""));
    	try {
    		this.validate();
    	} catch (FidoException e) {
            OnePassLogger.e(TAG, AsmSetup.decodeString(""), RegistrationInfo.decodeString((Object) "") + e.getMessage());
            OnePassLogger.d(TAG, AsmSetup.decodeString(""), RegistrationInfo.decodeString((Object) ""));
    		throw e;
        }
    	
	    short len = (short) (2 + 2 + 2 + 2 + 1 + 2 + 2 + (short)appId.length + 2 + 2 + (short)keyHandle.length);
	    if(this.extraData != null) {
	      	len += 2 + 2 + (short)extraData.length; 
	    }
        OnePassLogger.d(TAG, AsmSetup.decodeString(""), RegistrationInfo.decodeString((Object) ""));
	    return len;
    }

	/**
	* @param type the type to set
	*/
	public void setType(Byte type) {
		this.type = type;
	}

	
	/**
	* Sets the optional extra data attached to the Deregister command.
	* <p>
	* If it is {@code null}, it is left out of the serialized command.
	*
	* @param extraData the extraData to set, can be null
	*/
	public void setExtraData(byte[] extraData) {
		this.extraData = extraData;
	}
	
    /**
     * Checks if all required fields for the Deregister command are properly set.
     * <p>
     * This method is called before {@link #serialize()}.
     * If any required field is missing (e.g., null), an exception is thrown.
     * <p>
     * @return Returns {@code true} if all required data is properly set.
     * @throws FidoException Throws if the required field is {@code null}.
     */
    boolean validate() throws FidoException {
        OnePassLogger.d(TAG, AsmSetup.decodeString(""), RegistrationInfo.decodeString((Object) ""));
    	
    	if(this.type == null) {
            OnePassLogger.e(TAG, AsmSetup.decodeString(""), RegistrationInfo.decodeString((Object) ""));
            OnePassLogger.d(TAG, AsmSetup.decodeString(""), RegistrationInfo.decodeString((Object) ""));
    		throw new FidoException(AsmSetup.decodeString(""));
    	}
    	if(this.appId == null) {
            OnePassLogger.e(TAG, RegistrationInfo.decodeString((Object) ""), AsmSetup.decodeString(""));
            OnePassLogger.d(TAG, RegistrationInfo.decodeString((Object) ""), AsmSetup.decodeString(""));
    		throw new FidoException(RegistrationInfo.decodeString((Object) ""));
    	}
    	if(this.keyHandle == null) {
            OnePassLogger.e(TAG, AsmSetup.decodeString(""), RegistrationInfo.decodeString((Object) ""));
            OnePassLogger.d(TAG, AsmSetup.decodeString(""), RegistrationInfo.decodeString((Object) ""));
    		throw new FidoException(AsmSetup.decodeString(""));
    	}
        OnePassLogger.d(TAG, RegistrationInfo.decodeString((Object) ""), AsmSetup.decodeString(""));
    	return true;
    }


	/**
	* @return the appId
	*/
	public byte[] getAppId() {
		return appId;
	}

	/**
	* @param appId the appId to set
	*/
	public void setAppId(byte[] appId) {
		this.appId = appId;
	}

	@Override
	public String toString() {
        return RegistrationInfo.decodeString((Object) "") + this.type
                + AsmSetup.decodeString("") + Arrays.toString(this.extraData)
                + RegistrationInfo.decodeString((Object) "") + Arrays.toString(this.appId)
                + AsmSetup.decodeString("") + Arrays.toString(this.keyHandle)
                + RegistrationInfo.decodeString((Object) "") ;
	}
        

    public static String decode(String s) {
        return s;
    }
}
