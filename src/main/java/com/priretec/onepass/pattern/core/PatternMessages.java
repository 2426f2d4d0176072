/*
 * Holds fixed error and status message strings, plus a decode routine that the other classes call
 * on string literals to build log and exception text.
 */
package com.priretec.onepass.pattern.core;

public class PatternMessages {
    
    public final static String dataFileMissingMsg = "데이터 파일이 존재하지 않습니다";
    public final static String closeSqlFailed = "failed to Close SQL";
    public final static String openSqlFailed = "failed to Open SQL";
    public final static String encryptPatternFailed = "failed to Encrypt Pattern";
    public final static String createSrFailed = "failed to create SR";
    public final static String internalErrorMsg = "내부 오류입니다";
    public final static String fileLoadFailed = "파일 로딩에 실패했습니다";
    public final static String generateDbTableFailed = "filaed to generate DB Table";
    public final static String decryptFailed = "failed to Decrypt";
    public final static String registeredDataMissingMsg = "등록된 데이터가 없습니다";
    public final static String insertDataFailed = "failed to Insert Data";
    public final static String noRegisteredData = "no Registered Data";
    public final static String encryptFailed = "failed to Encrypt";
    public final static String createKeyFailed = "failed to create KEY";
    public final static String createHashFailed = "failed to create HASH";
    public final static String noKeyValue = "no Key Value";
    public final static String base64EncodeFailed = "failed to Base64 Encoding";
    public final static String fileSaveFailedMsg = "파일 저장에 실패했습니다";
    public final static String base64DecodeFailed = "failed to Base64 Decoding";
    public final static String createKeyStoreFailed = "failed to create craete Key Store Instance";
    public final static String deleteDataFailed = "failed to Delete Data";
    public final static String deleteKeyFailed = "failed to delete KEY";
    public final static String decryptPatternFailed = "failed to Decrypt Pattern";
    
    /**
     * Walks from the last character to the first and XORs them alternately with 97 and 66,
     * starting with 97. For a three-character string, index 2 uses 97, index 1 uses 66 and index 0
     * uses 97. The length is kept, and running decode twice returns the input. A null argument
     * throws NullPointerException at length(), and a non-String argument throws
     * ClassCastException.
     */
    public static String decode(Object obj){
        String value = (String) obj;

        int length = value.length();
        char[] res = new char[length];

        char q;
        int i = length - 1;
        while(i>=0) {
            q = (char) (value.charAt(i) ^ 97);
            res[i--] = q;
            // Needed for odd lengths: without the break, the second step would call charAt(-1) and
            // throw.
            if(i<0) break;

            q = (char) (value.charAt(i) ^ 66);
            res[i--] = q;
        }

        return new String(res);
    }
}
