/*
 * Finds certificate files under /sdcard/NPKI and wraps each one as a KSCertificate that keeps its
 * path. Both listing methods first require a matching external-storage state and call initDir.
 * They then visit each top-level entry of /sdcard/NPKI and collect what scanUserCertDir finds on a
 * path built from that entry and "USER". The overload taking a KSHsmNet also reads each found
 * certificate and keeps only those accepted by matchesAcceptablePolicy, which compares issuer and
 * policy OID against the list that object carries. All methods are static and share no state
 * beyond the file system.
 */
package com.priretec.onepass.common.crypto.ks;

import android.os.Environment;

import com.priretec.onepass.common.error.OPResultCode;
import com.priretec.onepass.common.util.OPByteUtils;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.Vector;

/**
 * This class loads stored certificates.
 */
public class KSCertificateLoader implements KSCertificateDirectory {
    /**
     * Returns true when the policy count is 0, or when any of the first getNumberOfPolicy()
     * entries matches both the certificate's issuer organization and its policy OID bytes. Only
     * that many entries of getAcceptablelist are read, so the list must hold at least as many.
     */
    private static boolean matchesAcceptablePolicy(byte[] cert, KSHsmNet ksnet)
            throws KSException, UnsupportedEncodingException {
        int cp = ksnet.getNumberOfPolicy();
        KSLogger.trace((OPResultCode.unscrambleString("")) + cp);

        // Skips certificate parsing entirely when there is nothing to compare against.
        if (cp == 0) return true;

        KSX509Util x509 = new KSX509Util(cert);
        byte[] rs = x509.certificate.policies.policyOid;
        // A suffix is appended to the issuer organization here, so the issuer part of each list
        // entry must include the same suffix to compare equal.
        String icn = x509.getIssuerOrg() + (OPByteUtils.unscrambleString(""));

        byte[][] al = ksnet.getAcceptablelist();

        for (int i = 0; i < cp; i++) {
            int j = 0;

            // each entry is "<issuer>;<policy>"
            for (; j < al[i].length; j++) {
                if (al[i][j] == (byte) (0x3b)) break;
            }

            // cn takes the bytes before the first ';' and rz the bytes after it. For the entry
            // "ABC;xyz", j stops at 3, giving cn 3 bytes and rz 7 - 3 - 1 = 3 bytes.
            byte[] cn = new byte[j];
            byte[] rz = new byte[al[i].length - j - 1];

            System.arraycopy(al[i], 0, cn, 0, j);
            System.arraycopy(al[i], j + 1, rz, 0, al[i].length - j - 1);

            // The issuer must match exactly (compareTo returns 0) before the policy bytes go to
            // KSUtil.byteCmp. new String(cn) decodes with the platform default charset.
            if (new String(cn).compareTo(icn) == 0) {
                if (KSUtil.byteCmp(rz, rs)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * This function scans certificate directories to find user certificates list.
     *
     * @return - user certificate list
     * @throws KSException
     */
    public static Vector<KSCertificate> getUserCertificateList() throws KSException {
        // Throws KSException unless Environment reports the expected storage state, so no scan
        // runs otherwise.
        if (!Environment.getExternalStorageState().equals(OPResultCode.unscrambleString(""))) {
            throw new KSException(OPByteUtils.unscrambleString(""));
        }

        // Creates any missing standard directories first, so the scan runs over an existing tree.
        initDir();

        Vector<KSCertificate> userCertVector = new Vector<KSCertificate>();
        Vector<KSCertificate> vector = new Vector<KSCertificate>();

        File certDir = new File("/sdcard/NPKI");
        String[] certDirList = certDir.list();

        int size = certDirList.length;

        for (int i = 0; i < size; i++) {
            // A path that does not exist adds nothing, because scanUserCertDir returns an empty
            // vector for it.
            vector = scanUserCertDir((OPResultCode.unscrambleString("")) + certDirList[i] + (OPByteUtils.unscrambleString("")) + ("USER"));

            int tmp = vector.size();
            // Results are joined in the order File.list returns, which is not guaranteed to be
            // sorted.
            for (int j = 0; j < tmp; j++) {
                userCertVector.addElement(vector.elementAt(j));
            }
        }
        return userCertVector;
    }

    /**
     * This function scans certificate directories
     * to find user certificates list satisfying the given policy.
     *
     * @param ksnet - policy.
     * @return - user certificate list
     * @throws KSException
     */
    public static Vector<KSCertificate> getUserCertificateList(KSHsmNet ksnet) throws KSException {
        // Runs the same storage check and scan as the no-argument overload; only the filtering
        // loop further down differs.
        if (!Environment.getExternalStorageState().equals(OPResultCode.unscrambleString(""))) {
            throw new KSException(OPByteUtils.unscrambleString(""));
        }

        initDir();

        Vector<KSCertificate> userCertVector = new Vector<KSCertificate>();
        Vector<KSCertificate> vector = new Vector<KSCertificate>();
        Vector<KSCertificate> userCertVector2 = new Vector<KSCertificate>();

        File certDir = new File("/sdcard/NPKI");
        String[] certDirList = certDir.list();

        int size = certDirList.length;

        for (int i = 0; i < size; i++) {
            vector = scanUserCertDir((OPResultCode.unscrambleString("")) + certDirList[i] + (OPByteUtils.unscrambleString("")) + ("USER"));

            int tmp = vector.size();

            for (int j = 0; j < tmp; j++) {
                userCertVector.addElement(vector.elementAt(j));
            }
        }

        int tmp = userCertVector.size();

        // For each found directory, reads one file, named with an unscrambled suffix, for the
        // policy check, then reads a second file, named with a separately unscrambled suffix, to
        // build the KSCertificate that is kept.
        for (int i = 0; i < tmp; i++) {

            String path = userCertVector.elementAt(i).getPath();

            try {
                byte[] cert = KSUtil.readFile((new StringBuilder()).insert(0, path).append((OPResultCode.unscrambleString(""))).toString());

                if (matchesAcceptablePolicy(cert, ksnet)) {
                    userCertVector2.addElement(
                            new KSCertificate(
                                    KSUtil.readFile((new StringBuilder()).insert(0, path).append((OPByteUtils.unscrambleString(""))).toString()), path));
                }
            } catch (Exception e) {
                // A failure on one certificate, whether reading or checking, is printed and that
                // certificate is skipped; the remaining ones are still checked.
                e.printStackTrace();
            }
        }

        return userCertVector2;
    }

    /**
     * This function creates certificate directories.
     */
    public static void initDir() {
        // mkdir creates only one level, so each parent must come before its USER child in this
        // list. Return values are ignored, so a failed creation is not reported.
        File dir;

        dir = new File("/sdcard/NPKI");
        if (!dir.exists()) {
            dir.mkdir();
        }

        dir = new File("/sdcard/NPKI/KISA");
        if (!dir.exists()) {
            dir.mkdir();
        }

        dir = new File("/sdcard/NPKI/yessign");
        if (!dir.exists()) {
            dir.mkdir();
        }

        dir = new File("/sdcard/NPKI/yessign/USER");
        if (!dir.exists()) {
            dir.mkdir();
        }

        dir = new File("/sdcard/NPKI/SignKorea");
        if (!dir.exists()) {
            dir.mkdir();
        }

        dir = new File("/sdcard/NPKI/SignKorea/USER");
        if (!dir.exists()) {
            dir.mkdir();
        }

        dir = new File("/sdcard/NPKI/KICA");
        if (!dir.exists()) {
            dir.mkdir();
        }

        dir = new File("/sdcard/NPKI/KICA/USER");
        if (!dir.exists()) {
            dir.mkdir();
        }

        dir = new File("/sdcard/NPKI/CrossCert");
        if (!dir.exists()) {
            dir.mkdir();
        }

        dir = new File("/sdcard/NPKI/CrossCert/USER");
        if (!dir.exists()) {
            dir.mkdir();
        }

        dir = new File("/sdcard/NPKI/TradeSign");
        if (!dir.exists()) {
            dir.mkdir();
        }

        dir = new File("/sdcard/NPKI/TradeSign/USER");
        if (!dir.exists()) {
            dir.mkdir();
        }

        dir = new File("");
        if (!dir.exists()) {
            dir.mkdir();
        }

        dir = new File("/sdcard/NPKI/NCASign/USER");
        if (!dir.exists()) {
            dir.mkdir();
        }
    }

    /**
     * This function scans user certificate directory to find certificates.
     *
     * @param path - directory to scan
     * @return - user certificate list
     */
    public static Vector<KSCertificate> scanUserCertDir(String path) {
        // Returns an empty vector when path does not exist. Otherwise, for each entry under path,
        // reads the file named by the entry path plus an unscrambled suffix and wraps it together
        // with that entry path.
        File f = new File(path);
        Vector<KSCertificate> certVector = new Vector<KSCertificate>();
        byte[] cert;

        if (f.exists()) {
            String[] dir = f.list();
            int size = dir.length;

            for (int i = 0; i < size; i++) {
                String tmp = (new StringBuilder()).insert(0, path).append((OPResultCode.unscrambleString(""))).append(dir[i]).toString();

                try {
                    cert = KSUtil.readFile((new StringBuilder()).insert(0, tmp).append((OPByteUtils.unscrambleString(""))).toString());
                    certVector.addElement(new KSCertificate(cert, tmp));

                } catch (Exception e) {
                    // An entry that cannot be read or wrapped is printed to standard output and
                    // skipped, so one bad folder does not stop the scan.
                    System.out.println(e);
                }
            }
        }

        return certVector;
    }
}
