/*
 * Mutable holder for one short counter; toString places the value between text from
 * KeyInfoColumns.xorDecode and OpenSettingsResponse.unscramble.
 */
package com.priretec.onepass.oms.asm.metadata;

import com.priretec.onepass.oms.i.storage.KeyInfoColumns;
import com.priretec.onepass.oms.command.OpenSettingsResponse;

public class CounterHolder
{
    /**
     * Stays 0 until setCounter is called.
     */
    private short counter;

    public short getCounter()
    {
        return this.counter;
    }

    public void setCounter(short counter)
    {
        this.counter = counter;
    }

    @Override
    public String toString()
    {
        return new StringBuilder().insert(0, KeyInfoColumns.xorDecode(""))
            .append(this.counter)
            .append(OpenSettingsResponse.unscramble(""))
            .toString();
    }
}
