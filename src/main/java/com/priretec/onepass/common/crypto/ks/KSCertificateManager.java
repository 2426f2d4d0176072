package com.priretec.onepass.common.crypto.ks;

import com.priretec.onepass.common.ui.OPUIDesign;

import java.io.File;
import java.io.IOException;

public class KSCertificateManager {

    // XOR-decodes the string from the end, alternating two keys
    public static String decodeManagerString(String encode) {
        int length = encode.length();
        char[] chars = new char[length];
        int i = length - 1;
        while (i >= 0) {
            char a = encode.charAt(i);
            int next = i - 1;
            chars[i] = (char) (a ^ 0xf);
            if (next < 0) break;
            i = i - 2;
            chars[next] = (char) (encode.charAt(next) ^ 0x1f);
        }
        return new String(chars);
    }

    /**
     * This function changes password of a certificate.
     *
     * @param certPath    - path of certificate directory
     * @param pOldPasswd- Old password(Ascii code).
     * @param pNewPasswd- New password(Ascii code).
     * @return - result of the password change
     * @throws KSException
     * @throws IOException
     */
    public static int changePwd(String certPath, byte[] pOldPasswd, byte[] pNewPasswd)
            throws KSException, IOException {
        KSPkcs8Util util = new KSPkcs8Util();
        return util.changePassword(certPath, pOldPasswd, pNewPasswd);
    }

    /**
     * This function checks the password of a certificate.
     *
     * @param certPath  - certificate path.
     * @param passwd- pin passwd(Ascii code).
     * @return - result of the password check
     * @throws KSException
     * @throws IOException
     */
    public static int checkPwd(String certPath, byte[] passwd)
            throws KSException, IOException {
        KSPkcs8Util util = new KSPkcs8Util();
        return util.checkPassword(certPath, passwd);
    }

    /**
     * This function deletes certificate.
     *
     * @param certPath - certificate path.
     * @return - 0 on success, -300 if a file could not be deleted, -301 if the directory could not be deleted
     */

    public static int deleteCert(String certPath) {
        File file = new File(certPath);
        String[] certFile = file.list();
        for (int i = 0; i < certFile.length; i++) {

            File delFile = new File(certPath + (OPUIDesign.unscrambleString("")) + certFile[i]);
            boolean delFlag = delFile.delete();

            if (!delFlag) return (-300);
        }
        boolean delDirFlag = file.delete();
        if (!delDirFlag) return (-301);

        return 0;
    }
}
