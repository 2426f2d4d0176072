package com.taltelin.kpay.app;

public final class MyApplication_ComponentTreeDeps {
    /**
     * Decodes a string with a key built from the calling class name followed by the calling method name.
     */
    public static String decryptStringByClassAndMethodName(Object object) {
        char decryptChar1 = 0x64;
        char decryptChar2 = 0x6a;

        char[] decryptKey = new StringBuffer(new LinkageError().getStackTrace()[1].getMethodName()).insert(0, new LinkageError().getStackTrace()[1].getClassName())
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
    public static String decodeText(String value) {
        return value;
    }
}
