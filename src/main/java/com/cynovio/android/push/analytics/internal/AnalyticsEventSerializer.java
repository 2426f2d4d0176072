/*
 * Converts events to and from bytes for ObjectQueue using standard Java serialization, which
 * writes the whole object along with its serialVersionUID. from casts whatever object is read, so
 * bytes holding another type throw ClassCastException and a missing class throws
 * ClassNotFoundException.
 */
package com.cynovio.android.push.analytics.internal;

import com.cynovio.android.push.analytics.AnalyticsEvent;
import com.cynovio.android.push.analytics.util.ObjectQueue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class AnalyticsEventSerializer implements ObjectQueue.Converter<AnalyticsEvent>
{
    public AnalyticsEventSerializer()
    {
        super();
    }

    @Override
    public byte[] toBytes(AnalyticsEvent value) throws IOException
    {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();

        new ObjectOutputStream(bos).writeObject(value);

        return bos.toByteArray();
    }

    @Override
    public AnalyticsEvent from(byte[] bytes) throws IOException, ClassNotFoundException
    {
        return ((AnalyticsEvent)(new ObjectInputStream(new ByteArrayInputStream(bytes))).readObject());
    }
}
