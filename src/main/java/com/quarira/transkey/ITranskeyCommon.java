/*
 * Derives keypad label strings from encoded key tables and a hex string from SIM and device
 * identifiers.
 */
package com.quarira.transkey;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.quarira.transkey.sha.SSCrypto_SeedCBC;

public class ITranskeyCommon {

    static String defaultText = "";
    static String[] labelParts = {ra.IIIIiiIIII(""),
            va.IIIIiiIIII((Object) ""), ra.IIIIiiIIII(""),
            va.IIIIiiIIII((Object) ""), ra.IIIIiiIIII("")};

    public static String getKeyLabel (int type, int keycode) {
        int c = 0;

        // Key code -4 returns a fixed label before any table lookup.
        if(keycode == -4) return va.IIIIiiIIII((Object) "");
        // The type picks one of six TransKeyActivity tables; any other type leaves c at 0, and a
        // keycode outside the table's range throws.
        switch ( type ){
            case 4: 
                c =	TransKeyActivity.keyCodesType4[keycode];
                break;
            case 5:
                c =	TransKeyActivity.keyCodesType5[keycode];
                break;
            case 6	:
                c =	TransKeyActivity.keyCodesType6[keycode];
                break;
            case 7:
                c =	TransKeyActivity.keyCodesType7[keycode];
                break;
            case 8:		
                c =	TransKeyActivity.keyCodesType8[keycode];
                break;
            case 9:
                c =	TransKeyActivity.keyCodesType9[keycode];
                break;              
        }    
        
        int decoded = (char) TransKeyCipher.DEC_WORD(c); 
     
        // Letters map to an offset from 'a' or 'A', so 'c' (99) yields labelParts[0] plus 2;
        // digits use the key code itself.
        if (Character.isLowerCase((char)decoded))
            return labelParts[0]+ (decoded-97);
        else if (Character.isUpperCase((char)decoded))
            return labelParts[1]+ (decoded-65);
        else if (Character.isDigit((char)decoded))
            return labelParts[2]+ keycode;
        else if (Character.isSpace((char)decoded))
            return ra.IIIIiiIIII("");

        // Non-letter, non-digit keys from 10 to 20 keep their code, while codes from 21 up drop by
        // 11, so 25 becomes labelParts[3] plus 14.
        if(keycode >= 10 && keycode < 21)
            return labelParts[2]+ keycode;
        else if(keycode >= 21)
            keycode = keycode - 11;
        return labelParts[3]+ keycode;
    }	

    public static String getDeviceKeyHash(Context context) {
        TelephonyManager mTelephonyMgr = 
            (TelephonyManager)context.getSystemService(va.IIIIiiIIII((Object) ""));
        String simserial = mTelephonyMgr.getSimSerialNumber();
        String deviceId = mTelephonyMgr.getDeviceId();

        // Either identifier missing returns an empty string instead of a value.
        if ( simserial == null )
            return "";
        if ( deviceId == null )
            return "";

        byte[] instr = new byte[20];
        // Arrays are at least 20 bytes, so a 19-character serial leaves its last byte zero for the
        // 20-byte combine.
        byte[] simserial_byte = new byte[(simserial.length() < 20 )?20:simserial.length()];
        byte[] deviceId_byte = new byte[(deviceId.length() < 20 )?20:deviceId.length()];
        
        System.arraycopy(simserial.getBytes(), 0, simserial_byte, 0, simserial.length());
        System.arraycopy(deviceId.getBytes(), 0, deviceId_byte, 0, deviceId.length());

        SSCrypto_SeedCBC.SEEDXor(instr, simserial_byte, deviceId_byte, 20);
        
        return TransKeyCipher.asHexString(instr);
    }
}
