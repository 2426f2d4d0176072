/*
 * Plain data holder for a label, a challenge and a public key, filled through setters after the
 * no-argument constructor; toString interleaves the three values with text from
 * GetRegistrationsOut and PinDBData.
 */
package com.priretec.onepass.oms.asm.metadata;

import com.priretec.onepass.oms.asm.api.dialog.ui.pin.PinDBData;
import com.priretec.onepass.oms.asm.command.GetRegistrationsOut;

import java.util.Arrays;

public class KeyMaterial
{
    private String label;
    private byte[] challenge;
    private byte[] publicKey;

    public KeyMaterial()
    {
        // Empty Constructor
    }

    public void setPublicKey(byte[] publicKey)
    {
        // The caller's array reference is stored as given, so later changes to that array show
        // through getPublicKey.
        this.publicKey = publicKey;
    }

    public byte[] getPublicKey()
    {
        return this.publicKey;
    }

    public String getLabel()
    {
        return this.label;
    }

    public void setLabel(String label)
    {
        this.label = label;
    }

    public void setChallenge(byte[] challenge)
    {
        this.challenge = challenge;
    }

    public byte[] getChallenge()
    {
        return this.challenge;
    }

    @Override
    public String toString()
    {
        // Arrays.toString prints bytes element by element and prints "null" for an unset array,
        // and a null label also appends as "null", so this works before any setter is called.
        return new StringBuilder().insert(0, GetRegistrationsOut.unscramble((Object) ""))
            .append(this.label)
            .append(PinDBData.unscramble(""))
            .append(Arrays.toString(this.challenge))
            .append(GetRegistrationsOut.unscramble((Object) ""))
            .append(Arrays.toString(this.publicKey))
            .append(PinDBData.unscramble(""))
            .toString();
    }
}
