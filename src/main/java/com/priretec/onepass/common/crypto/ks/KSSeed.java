package com.priretec.onepass.common.crypto.ks;

import org.bouncycastle.crypto.engines.SEEDEngine;
import org.bouncycastle.crypto.modes.CBCBlockCipher;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.crypto.params.ParametersWithIV;

/** SEED-CBC (채움은 부르는 쪽이 뗀다) */
public class KSSeed {

    public KSSeed() {
    }

    public byte[] CBCDecrypt(byte[] in, byte[] iv, byte[] key) throws KSException {
        try {
            CBCBlockCipher cipher = new CBCBlockCipher(new SEEDEngine());
            cipher.init(false, new ParametersWithIV(new KeyParameter(key), iv));
            byte[] out = new byte[in.length];
            for (int off = 0; off < in.length; off += cipher.getBlockSize()) {
                cipher.processBlock(in, off, out, off);
            }
            return out;
        } catch (RuntimeException e) {
            throw new KSException(e.getMessage());
        }
    }
}
