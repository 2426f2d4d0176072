/*
 * Carries one registration record whose key handle, AAID, key id, app id, caller id, persona id
 * and timestamp fields share their names with the columns read by RegisterInfoColumns. The record
 * is filled through setters after the empty constructor. toString joins the fields with text from
 * SignedPayload.decodeString and OpenSettingsResponse.unscramble. A static decoder of the same
 * shape as AsmSetup.decodeString is included, using different XOR values.
 */
package com.priretec.onepass.oms.asm.metadata;

import com.priretec.onepass.oms.i.storage.SignedPayload;
import com.priretec.onepass.oms.command.OpenSettingsResponse;

public class RegistrationInfo
{
    private String keyHandle;
    private String aaid;
    /**
     * Stays 0 until setTimestamp is called, while every String field stays null until it is set.
     */
    private long timestamp;
    private String keyId;
    private String appId;
    private String callerId;
    private String personaId;

    public RegistrationInfo()
    {
        // Empty Constructor
    }

    public void setAppId(String appId)
    {
        this.appId = appId;
    }

    public void setCallerId(String callerId)
    {
        this.callerId = callerId;
    }

    public void setKeyId(String keyId)
    {
        this.keyId = keyId;
    }

    public void setKeyHandle(String keyHandle)
    {
        this.keyHandle = keyHandle;
    }

    public void setPersonaId(String personaId)
    {
        this.personaId = personaId;
    }

    public void setAaid(String aaid)
    {
        this.aaid = aaid;
    }

    public void setTimestamp(long timestamp)
    {
        this.timestamp = timestamp;
    }

    public String getAppId()
    {
        return this.appId;
    }

    public String getPersonaId()
    {
        return this.personaId;
    }

    public String getAaid()
    {
        return this.aaid;
    }

    public long getTimestamp()
    {
        return this.timestamp;
    }

    public String getKeyHandle()
    {
        return this.keyHandle;
    }

    public String getKeyId()
    {
        return this.keyId;
    }

    public String getCallerId()
    {
        return this.callerId;
    }

    // Decodes a string XOR-masked with two alternating keys, working from the end
    public static String decodeString(Object encoded)
    {
        // A non-String argument throws ClassCastException here, and null throws
        // NullPointerException on the next line.
        String source = (String) encoded;
        int len = source.length();
        char[] result = new char[len];
        // The pairing matches AsmSetup.decodeString, but 0x6c goes to the last character and every
        // second one before it and 0x60 to the rest. For a length of 4, indexes 3 and 1 take 0x6c
        // and indexes 2 and 0 take 0x60.
        for (int i = len - 1; i >= 0; i -= 2)
        {
            result[i] = (char) (source.charAt(i) ^ 0x6c);
            int j = i - 1;
            if (j < 0)
            {
                break;
            }
            result[j] = (char) (source.charAt(j) ^ 0x60);
        }
        return new String(result);
    }

    @Override
    public String toString()
    {
        // The output order is persona id, AAID, key id, app id, caller id, key handle, then
        // timestamp, which differs from the order the fields are declared in; unset String fields
        // print as "null".
        return new StringBuilder().insert(0, SignedPayload.decodeString(""))
            .append(this.personaId)
            .append(OpenSettingsResponse.unscramble(""))
            .append(this.aaid)
            .append(SignedPayload.decodeString(""))
            .append(this.keyId)
            .append(OpenSettingsResponse.unscramble(""))
            .append(this.appId)
            .append(SignedPayload.decodeString(""))
            .append(this.callerId)
            .append(OpenSettingsResponse.unscramble(""))
            .append(this.keyHandle)
            .append(SignedPayload.decodeString(""))
            .append(this.timestamp)
            .append(OpenSettingsResponse.unscramble(""))
            .toString();
    }
}
