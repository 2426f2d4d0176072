package com.priretec.onepass.common.crypto.ks;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import javax.crypto.Cipher;
import javax.crypto.EncryptedPrivateKeyInfo;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

/** 암호화된 PKCS#8 개인키 파일의 비밀번호 확인과 변경 (0: 성공, -1: 비밀번호 틀림) */
public class KSPkcs8Util {

    public KSPkcs8Util() {
    }

    private static SecretKey key(EncryptedPrivateKeyInfo info, byte[] passwd) throws Exception {
        char[] chars = new String(passwd, "US-ASCII").toCharArray();
        return SecretKeyFactory.getInstance(info.getAlgName()).generateSecret(new PBEKeySpec(chars));
    }

    private static byte[] decrypt(EncryptedPrivateKeyInfo info, byte[] passwd) throws Exception {
        Cipher cipher = Cipher.getInstance(info.getAlgName());
        cipher.init(Cipher.DECRYPT_MODE, key(info, passwd), info.getAlgParameters());
        return cipher.doFinal(info.getEncryptedData());
    }

    public int checkPassword(String path, byte[] passwd) throws KSException, IOException {
        EncryptedPrivateKeyInfo info = new EncryptedPrivateKeyInfo(Files.readAllBytes(new File(path).toPath()));
        try {
            decrypt(info, passwd);
            return 0;
        } catch (javax.crypto.BadPaddingException e) {
            return -1;
        } catch (Exception e) {
            throw new KSException(e.getMessage());
        }
    }

    public int changePassword(String path, byte[] oldPasswd, byte[] newPasswd) throws KSException, IOException {
        File file = new File(path);
        EncryptedPrivateKeyInfo info = new EncryptedPrivateKeyInfo(Files.readAllBytes(file.toPath()));
        try {
            byte[] plain = decrypt(info, oldPasswd);
            Cipher cipher = Cipher.getInstance(info.getAlgName());
            cipher.init(Cipher.ENCRYPT_MODE, key(info, newPasswd), info.getAlgParameters());
            Files.write(file.toPath(), new EncryptedPrivateKeyInfo(info.getAlgParameters(), cipher.doFinal(plain)).getEncoded());
            return 0;
        } catch (javax.crypto.BadPaddingException e) {
            return -1;
        } catch (Exception e) {
            throw new KSException(e.getMessage());
        }
    }
}
