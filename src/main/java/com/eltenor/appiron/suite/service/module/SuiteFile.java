/*
 * Keeps native suite files under the app's private files directory, one per SuiteFileType. Each
 * file is stored as a version-suffixed copy, and a symlink under the plain file name points at it;
 * SharedPreferences holds the installed version under the type's key. A file comes either from the
 * APK's entries or from a downloaded stream whose digest is checked before it is kept. Callers get
 * a shared instance from getInstance(Context) that has no file type, and per-type work runs on
 * short-lived instances built with a type. initSuiteModules and writeNewFile on the shared
 * instance take the same ReentrantLock, so installing from the APK, verifying and writing new
 * files never overlap.
 */
package com.eltenor.appiron.suite.service.module;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.system.ErrnoException;
import android.system.Os;
import android.util.Log;

import com.ai.suite.license.Logger;
import com.eltenor.appiron.suite.service.constant.SuiteFileType;
import com.eltenor.appiron.suite.service.exception.SuiteServiceException;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.DigestInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Enumeration;
import java.util.concurrent.locks.ReentrantLock;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class SuiteFile {
    private final String TAG = "SuiteFile";

    private static SuiteFile instance;
    /**
     * Lookup table indexed by a nibble value 0 to 15 in bytesToHex, so it must hold at least 16
     * ASCII bytes.
     */
    private static final byte[] hexChars;

    static {
        // Runs once at class load, so the native methods below are bound before any instance can
        // call them.
        System.loadLibrary(SuiteServiceException.decodeText(""));
        hexChars = Logger.unscramble("").getBytes(StandardCharsets.US_ASCII);
    }

    private Context context;
    private SharedPreferences prefs;
    private SuiteFileType fileType;
    private String apkPath;
    private String baseDir;
    private String version;
    private final ReentrantLock lock;
    /**
     * Set only after a full successful initSuiteModules run; it is checked once without the lock
     * and again under it.
     */
    private boolean initialized = false;

    /**
     * Builds the shared instance with no file type and a null version, so the path and install
     * methods must not be called on it directly.
     */
    private SuiteFile(Context context) {
        this.context = context;
        baseDir = context.getFilesDir().getAbsolutePath() + File.separator + "appiron_suite_files";
        apkPath = context.getApplicationInfo().sourceDir;
        prefs = context.getSharedPreferences("appiron_suite_pref", Context.MODE_PRIVATE);

        fileType = null;
        version = null;
        File baseDirFile = new File(baseDir);
        if (!baseDirFile.exists())
            baseDirFile.mkdirs();
        lock = new ReentrantLock();
    }

    /**
     * Per-type instance; the version stored for the type's key is read here, and the empty-string
     * default is what isInstalled treats as "not installed".
     */
    private SuiteFile(Context context, SuiteFileType type) {
        this.context = context;
        baseDir = context.getFilesDir().getAbsolutePath() + File.separator + "appiron_suite_files";
        apkPath = context.getApplicationInfo().sourceDir;
        fileType = type;
        prefs = context.getSharedPreferences("appiron_suite_pref", Context.MODE_PRIVATE);
        version = prefs.getString(fileType.getKey(), "");

        File baseDirFile = new File(baseDir);
        if (!baseDirFile.exists())
            baseDirFile.mkdirs();
        lock = new ReentrantLock();
    }

    /**
     * Returns null until getInstance(Context) has created the instance.
     */
    public static SuiteFile getInstance()
    {
        return instance;
    }

    /**
     * 파일 시스템에서 대상 버전을 교체해주는 클래스의 인스턴스를 반환한다.
     * @param context 안드로이드 컨텍스트
     */
    public static SuiteFile getInstance(Context context)
    {
        // The first call builds the instance from the given context; later calls return that
        // instance and ignore their context argument.
        if(instance == null)
        {
            synchronized (SuiteFile.class)
            {
                return instance = new SuiteFile(context);
            }
        }
        return instance;
    }

    public static String getSuiteDirPath(Context context) {
        return context.getFilesDir().getAbsolutePath() + File.separator + "appiron_suite_files";
    }

    /**
     * Emits two characters per byte, high nibble first; byte 0xA7 gives v = 167, then 167 >>> 4 =
     * 10 and 167 & 0x0F = 7, so hexChars[10] then hexChars[7]. An empty array gives an empty
     * string.
     */
    public static String bytesToHex(byte[] bytes) {
        byte[] hexBytes = new byte[bytes.length * 2];
        for ( int j = 0; j < bytes.length; j++ ) {
            int v = bytes[j] & 0xFF;
            hexBytes[j * 2] = hexChars[v >>> 4];
            hexBytes[j * 2 + 1] = hexChars[v & 0x0F];
        }
        return new String(hexBytes, StandardCharsets.UTF_8);
    }

    private void setFileType(SuiteFileType type) {
        fileType = type;
        version = prefs.getString(fileType.getKey(), "");
    }

    // Native functions
    private native String n2643a() throws SuiteServiceException;
    private native int n2643d(String modulePath, String downloadPath) throws SuiteServiceException;
    private native int n2643e(String modulePath, byte moduleType) throws SuiteServiceException;

    /**
     * Any non-zero native result becomes an exception carrying that same code; zero means the
     * module passed.
     */
    private void verifyModule(String modulePath, String downloadPath) throws SuiteServiceException {
        int result = n2643d(modulePath, downloadPath);
        if (result != 0) {
            throw new SuiteServiceException(result, Logger.unscramble(""));
        }
    }

    /**
     * Streams the input into getPathWithSuffix(version) while hashing it. On a digest mismatch it
     * deletes only the new copy, and the link and stored version stay as they were. On a match it
     * repoints the link, records the version and removes the previous versioned copy.
     */
    private void writeFile(String version, String suiteFileDigest, InputStream suiteFileInputStream) {
        final int DEFAULT_BUFFER_SIZE = 8192;

        byte[] buffer = new byte[DEFAULT_BUFFER_SIZE];
        File dstFile = new File(getFilePath());
        File dstFilePath = new File(getPathWithSuffix(version));
        try {
            MessageDigest updateHash = MessageDigest.getInstance(SuiteServiceException.decodeText(""));
            DigestInputStream dis = new DigestInputStream(suiteFileInputStream, updateHash);
            OutputStream outputStream = new FileOutputStream(dstFilePath);
            int count;
            while ((count = dis.read(buffer)) != -1) {
                outputStream.write(buffer, 0, count);
            }
            outputStream.close();
            // The digest is final only after the whole stream has been read through the
            // DigestInputStream; the hex comparison at the next step ignores case.
            String digest = bytesToHex(updateHash.digest());
            if (digest.compareToIgnoreCase(suiteFileDigest) != 0) {
                Log.e(Logger.unscramble(""), String.format(SuiteServiceException.decodeText(""), digest, suiteFileDigest));
                if (dstFilePath.exists()) {
                    dstFilePath.delete();
                }
            } else {
                // The old link must be removed first because Os.symlink fails when the link name
                // already exists.
                dstFile.delete();
                Os.symlink(dstFilePath.getAbsolutePath(), dstFile.getAbsolutePath());
                prefs.edit().putString(fileType.getKey(), version).commit();

                // getVersionedPath still uses the version read when this instance was built, so
                // this names the previous copy; the endsWith check keeps it when it is the same
                // version just written.
                File suiteFileOld = new File(getVersionedPath());
                if (suiteFileOld.exists() && !suiteFileOld.getAbsolutePath().endsWith(version)) {
                    suiteFileOld.delete();
                }
            }

        } catch (NoSuchAlgorithmException e) {
            // Every checked failure is wrapped unchecked; writeNewFile catches and logs these.
            throw new RuntimeException(e);
        } catch (FileNotFoundException e) {
            throw new RuntimeException(e);
        } catch (IOException e) {
            throw new RuntimeException(e);
        } catch (ErrnoException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 파일 시스템에 존재하는 대상 버전 파일의 경로.
     * @return 파일시스템에 존재하는 대상 버전 파일을 가리키는 절대 경로
     */
    public String getFilePath()
    {
        // The unsuffixed name, which is the symlink to the current versioned copy.
        return baseDir + File.separator + fileType.getFileName();
    }

    /**
     * A module needs a stored version and a link that resolves, since File.exists follows the
     * link. A non-module also counts as installed when the APK has no entry for it, so there is
     * nothing to extract.
     */
    public boolean isInstalled() {
        if (fileType.isModule())
            return !version.isEmpty() && (new File(getFilePath()).exists());
        else
            return !version.isEmpty() || !hasApkEntry();
    }


    /**
     * 대상 버전 파일 클래스를 소유한 안드로이드 컨텍스트.
     * @return 안드로이드 컨텍스트 객체 Context
     */
    public Context getApplicationContext() {
        return context;
    }

    public String getSuiteModuleVersion() throws SuiteServiceException {
        return n2643a();
    }

    /**
     * 버전이 붙은 경로명으로 초기화 되는 완전한 경로의 대상 버전 파일.
     * @return 버전이 붙은 절대 경로
     */
    public String getVersionedPath() {
        // The version is appended with no separator, so a file name "x" with version "3" gives
        // baseDir/x3.
        return baseDir + File.separator + fileType.getFileName() + "" + version;
    }

    /**
     * 임의의 버전을 붙인 완전한 경로의 대상 버전 파일.
     * @return 버전이 붙은 절대 경로
     */
    public String getPathWithSuffix(String suffix) {
        return baseDir + File.separator + fileType.getFileName() + "" + suffix;
    }

    /**
     * 어플리케이션의 apk 파일에 포함된 대상 버전 파일을 설치한다.
     * @throws SuiteServiceException 파일 설치 실패
     */
    public void extractFromApk() throws SuiteServiceException {

        String apkFilePrefix;

        // Module entries sit under a folder for the device's primary ABI, Build.SUPPORTED_ABIS[0];
        // other types have no ABI level.
        if (!fileType.isModule())
            apkFilePrefix = Logger.unscramble("") + File.separator + "appiron_suite_files" + File.separator + fileType.getEntryName();
        else
            apkFilePrefix = SuiteServiceException.decodeText("") + File.separator + "appiron_suite_files" + File.separator + Build.SUPPORTED_ABIS[0] + File.separator + fileType.getEntryName();

        Log.d(TAG, Logger.unscramble("") + fileType.getFileName() + SuiteServiceException.decodeText(""));
        ZipFile path = null;
        BufferedInputStream zipBis = null;
        try {
            path = new ZipFile(apkPath);
            // Only the first entry whose name starts with the prefix is used; the loop breaks once
            // it is found.
            for (Enumeration<? extends ZipEntry> e = path.entries(); e.hasMoreElements(); ) {
                ZipEntry z = e.nextElement();

                if (z.getName().startsWith(apkFilePrefix)) {
                    zipBis = new BufferedInputStream(path.getInputStream(z));

                    // A name exactly equal to the prefix carries no version and is recorded as
                    // "debug"; otherwise the version is cut from the rest of the name.
                    if (z.getName().compareTo(apkFilePrefix) != 0) {
                        if (!fileType.isModule()) {
                            int index = z.getName().lastIndexOf(Logger.unscramble(""));
                            // Takes everything from five characters past the position of the last
                            // marker match.
                            version = z.getName().substring(index + 5);
                            Log.d(TAG, z.getName() + SuiteServiceException.decodeText("") + version);
                        }
                        else {
                            String module = fileType.getKey() + Logger.unscramble("") + Build.SUPPORTED_ABIS[0].replace(SuiteServiceException.decodeText(""), Logger.unscramble(""));
                            // Takes everything after the first '.' in the full entry name,
                            // including its directory part.
                            version = z.getName().substring(z.getName().indexOf('.') + 1);
                            Log.d(TAG, z.getName() + SuiteServiceException.decodeText("") + version);
                        }
                    }
                    else {
                        version = "debug";
                    }
                    break;
                }
            }
            // Reached when no entry matched the prefix; it fails with code 10419 before any file
            // on disk is touched.
            if(zipBis == null) {
                Log.e(TAG, Logger.unscramble("") + fileType.getFileName());
                throw new SuiteServiceException(10419,
                        SuiteServiceException.decodeText("") + fileType.getFileName());
            }
            File outFile = new File(baseDir + File.separator + fileType.getFileName());
            // The copy's path is the link path followed by the marker and the version parsed
            // above.
            File localFile = new File(outFile + Logger.unscramble("") + version);

            File baseDirFile = new File(baseDir);
            if (!baseDirFile.exists())
                baseDirFile.mkdirs();

            if (localFile.exists())
                localFile.delete();

            outFile.delete(); // a link whose version was removed as well: exists() is false for it

            // The copy is written in 4096-byte chunks; a read or write error is printed and
            // rethrown, and the stream is still flushed and closed.
            FileOutputStream fos = new FileOutputStream(localFile);
            BufferedOutputStream bos = new BufferedOutputStream(fos, 4096);

            byte[] data = new byte[4096];
            try {
                int readByte;
                while ((readByte = zipBis.read(data, 0, data.length)) != -1) {
                    bos.write(data, 0, readByte);
                }
            } catch (Exception e1) {
                e1.printStackTrace();
                throw e1;
            } finally {
                try {
                    bos.flush();
                    bos.close();
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
            }

            // Created only after the copy is complete, so the link never points at a partly
            // written file.
            Os.symlink(localFile.getAbsolutePath(), outFile.getAbsolutePath());

            try {
                path.close();
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
            // The version is stored last, so isInstalled does not see this type as installed until
            // the link exists.
            prefs.edit().putString(fileType.getKey(), version).commit();
        } catch (IOException e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        } catch (ErrnoException e) {
            throw new RuntimeException(e);
        } finally {
            try {
                assert path != null;
                path.close();
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Checks the versioned copy for the stored version, not the link.
     */
    public boolean isFilePresent()
    {
        File path = new File(getVersionedPath());
        return path.exists();
    }

    /**
     * Uses the same prefix rule as extractFromApk and returns true at the first entry name that
     * starts with it.
     */
    public boolean hasApkEntry() {
        String apkFilePrefix;

        if (!fileType.isModule()) {
            apkFilePrefix = SuiteServiceException.decodeText("") + File.separator + "appiron_suite_files" + File.separator + fileType.getEntryName();
        } else {
            apkFilePrefix = Logger.unscramble("") + File.separator + "appiron_suite_files" + File.separator + Build.SUPPORTED_ABIS[0] + File.separator + fileType.getEntryName();
        }

        ZipFile path = null;
        try {
            path = new ZipFile(apkPath);
            for (Enumeration<? extends ZipEntry> e = path.entries(); e.hasMoreElements(); ) {
                ZipEntry z = e.nextElement();

                if (z.getName().startsWith(apkFilePrefix)) {
                    return true;
                }
            }
        } catch (IOException e) {
        }
        finally {
            try {
                path.close();
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }

        return false;
    }

    /**
     * Checks, then locks, then checks again, so concurrent callers run the installation at most
     * once after it succeeds.
     */
    public void initSuiteModules(String downloadPath) throws SuiteServiceException {
        if (!initialized) {
            lock.lock();
            try {
                if (!initialized) {
                    // Each type gets its own instance, so its stored version and paths are
                    // resolved for that type.
                    for (SuiteFileType fileType : SuiteFileType.getAllTypes()) {
                        SuiteFile suiteFile = new SuiteFile(context, fileType);
                        if (!suiteFile.isInstalled()) {
                            suiteFile.extractFromApk();
                        }
                    }

                    // Verification runs only after every missing file has been extracted. If it
                    // throws, initialized stays false and the next call repeats the whole pass.
                    verifyModule(downloadPath, getSuiteDirPath(context));
                    initialized = true;
                }
            } finally {
                lock.unlock();
            }
        }
    }

    /**
     * Serializes reloads on this instance's monitor rather than on the lock used by
     * initSuiteModules; any non-zero native result is thrown as an exception with that code.
     */
    public void reloadSuiteModules(String downloadPath, byte moduleType) throws SuiteServiceException {
        synchronized (this) {
            int result = n2643e(downloadPath, moduleType);
            if (result != 0)
                throw new SuiteServiceException(result, Logger.unscramble(""));
        }
    }

    /**
     * Any failure is printed and swallowed, and a digest mismatch only logs, so the caller gets no
     * signal that the write did not take effect.
     */
    public void writeNewFile(SuiteFileType fileType, String version, String suiteFileDigest, InputStream suiteFileInputStream) {
        SuiteFile suiteFile = new SuiteFile(context, fileType);
        lock.lock();
        try {
            suiteFile.writeFile(version, suiteFileDigest, suiteFileInputStream);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            lock.unlock();
        }
    }
}
