package com.taltelin.kpay;

public class DataBindingTriggerClass {
    /**
     * Decodes a string with a key built from the calling class name followed by the calling method name.
     */
    public static String decryptStringByClassAndMethod(Object object) {
        char decryptChar1 = 0x62;
        char decryptChar2 = 0x77;

        char[] decryptKey = new StringBuffer(new LinkageError().getStackTrace()[1].getClassName()).append(new LinkageError().getStackTrace()[1].getMethodName())
                .toString().toCharArray();

        String decryptValue = (String) object;
        int decryptKeyIdx = decryptKey.length - 1;
        char[] decryptValueCharArray = new char[decryptValue.length()];

        for (int i = decryptValue.length() - 1; i >= 0; i--) {
            decryptValueCharArray[i] = (char) (decryptValue.charAt(i) ^ decryptKey[decryptKeyIdx] ^ decryptChar1);
            i--;
            if (i < 0) {
                return new String(decryptValueCharArray);
            }
            decryptValueCharArray[i] = (char) (decryptValue.charAt(i) ^ decryptKey[decryptKeyIdx--] ^ decryptChar2);

            if (decryptKeyIdx < 0) {
                decryptKeyIdx = decryptKey.length - 1;
            }
        }
        return new String(decryptValueCharArray);
    }

    /** Decodes a hidden string; the decoder is missing, so it hands back what it is given. */
    public static String KA(String value) {
        return value;
    }
}
