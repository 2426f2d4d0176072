/*
 * Stores objects of type E in a QueueFile, converting each to bytes with a Converter on the way in
 * and back on the way out. Writes (add, offer) serialize through converter.toBytes, and reads
 * (peek, poll, peekAll, iteration, readFirst) deserialize through converter.from. Most reads and
 * offer log failures and then return null or false or skip the entry, while add, readFirst, remove
 * and close let IOException reach the caller. Sizing calls pass straight to the queue file, and
 * sizeOf reports the bytes a value would take there, which the blocking subclass uses for its
 * capacity wait.
 */
package com.cynovio.android.push.analytics.util;

import com.cynovio.android.push.PushLog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * A queue of objects that is represented in a queue file.
 */
public class ObjectQueue<E> implements Iterable<E> {
    private static final String TAG = "nnckb";
    private final QueueFile queueFile;
    private final Converter<E> converter;

    /**
     * Two-way mapping between E and its stored bytes; contains2 compares deserialized copies with
     * equals, so from(toBytes(x)) must equal x for stored entries to be found.
     */
    public interface Converter<T> {
        /**
         * Convert bytes to instance.
         */
        T from(byte[] source) throws IOException, ClassNotFoundException;

        /**
         * Convert the instance to bytes.
         */
        byte[] toBytes(T value) throws IOException;
    }

    public ObjectQueue(QueueFile queueFile, Converter<E> converter) throws IOException {
        this.queueFile = queueFile;
        this.converter = converter;
        // The file is opened during construction, so an IOException here leaves no usable queue.
        this.queueFile.open();
    }

    @Override
    public Iterator<E> iterator() {
        return new ConvertingIterator(queueFile.iterator());
    }

    /**
     * Returns a read-only list of entries in this queue.
     */
    public List<E> toList() {
        // Reads exactly size() elements instead of looping on hasNext, and a conversion failure in
        // next surfaces as an unchecked exception that aborts the copy.
        synchronized (this) {
            List<E> copy = new ArrayList<E>();

            Iterator<E> iterator = iterator();
            int count = size();
            for (int i = 0; i < count; i++) {
                copy.add(iterator.next());
            }

            return Collections.unmodifiableList(copy);
        }
    }

    /**
     * Adds an entry to this queue.
     */
    public void add(E entry) throws IOException {
        queueFile.add(converter.toBytes(entry));
    }

    /**
     * Clears this queue.
     */
    public void clear() {
        try {
            queueFile.clear();
        } catch (IOException e) {
            PushLog.e(TAG, "Failed to clear queue file", e);
        }

    }

    /**
     * Returns true if this queue contains the specified entry.
     */
    public boolean contains2(E entry) {
        // A null entry is reported absent without reading the file; otherwise every stored entry
        // is deserialized and compared with equals.
        if (entry == null) {
            return false;
        } else {
            return toList().contains(entry);
        }
    }

    /**
     * Returns the number of bytes the given entry uses in the queue file.
     */
    public int sizeOf(E entry) throws IOException {
        // The value comes from QueueFile.storageSize on the serialized bytes, so it is on the same
        // scale as remainingBytes in BlockingObjectQueue.put.
        return queueFile.storageSize(converter.toBytes(entry));
    }

    /**
     * @return the File associated with this queue.
     */
    public File getFile() {
        return queueFile.getFile();
    }

    public QueueFile getQueueFile() {
        return queueFile;
    }

    public boolean offer(E entry) {
        try {
            // A serialization IOException is logged and reported as false, the same value a
            // refused offer gives.
            return queueFile.offer(converter.toBytes(entry));
        } catch (IOException e) {
            PushLog.e(TAG, "Failed to enqueue", e);
            return false;
        }
    }

    public boolean isEmpty() {
        return size() == 0;
    }

    public E readFirst() throws IOException, ClassNotFoundException {
        // Unlike peek, read and conversion failures propagate to the caller instead of being
        // logged.
        return converter.from(queueFile.peekFirst());
    }

    public E peek() {
        E entry = null;

        try {
            byte[] bytes = queueFile.peek();
            // Null or empty bytes leave the result null, as does a failed conversion, so null
            // means no readable head.
            if (bytes != null && bytes.length > 0) {
                entry = converter.from(bytes);
            }
        } catch (IOException e) {
            PushLog.e(TAG, "Failed to peek from queue file", e);
        } catch (ClassNotFoundException e) {
            PushLog.e(TAG, "Failed to convert object", e);
        }

        return entry;

    }

    public List<E> peekAll() {
        Iterator<byte[]> iterator = queueFile.iterator();

        List<E> dataList = new ArrayList<E>();

        while (iterator.hasNext()) {
            try {
                byte[] bytes = iterator.next();
                E entry = null;
                // Entries with null or empty bytes or a failed conversion are left out, so the
                // list can be shorter than size().
                if (bytes != null && bytes.length > 0) {
                    entry = converter.from(bytes);

                    dataList.add(entry);
                }
            } catch (IOException e) {
                PushLog.e(TAG, "Failed to peek from queue file", e);
            } catch (ClassNotFoundException e) {
                PushLog.e(TAG, "Failed to convert object", e);
            }
        }
        return dataList;
    }

    public E poll() {
        E entry = null;
        try {
            // A read or conversion failure here is logged and null is returned, the same as for
            // empty head bytes.
            byte[] bytes = queueFile.poll();
            if (bytes != null && bytes.length > 0) {
                entry = converter.from(bytes);
            }
        } catch (IOException e) {
            PushLog.e(TAG, "Failed to poll from queue file", e);
        } catch (ClassNotFoundException e) {
            PushLog.e(TAG, "Failed to convert object", e);
        }
        return entry;

    }

    /**
     * Removes the head entry.
     */
    public void remove() throws IOException {
        // Drops the head without reading or converting its bytes.
        queueFile.remove();
    }

    public int remainingBytes() {
        return queueFile.remainingBytes();
    }

    public void close() throws IOException {
        queueFile.close();
    }

    public int size() {
        return queueFile.size();
    }

    public int capacity() {
        return queueFile.capacity();
    }

    private final class ConvertingIterator implements Iterator<E> {
        final Iterator<byte[]> delegate;

        ConvertingIterator(Iterator<byte[]> delegate) {
            this.delegate = delegate;
        }

        @Override
        public boolean hasNext() {
            return delegate.hasNext();
        }

        @Override
        public E next() {
            byte[] bytes = delegate.next();
            try {
                return converter.from(bytes);
            } catch (IOException e) {
                // Iterator.next cannot declare checked exceptions, so they are handed to
                // QueueFile.throwUnchecked; throwing its result tells the compiler the method ends
                // here.
                throw QueueFile.<Error>throwUnchecked(e);
            } catch (ClassNotFoundException e) {
                throw QueueFile.<Error>throwUnchecked(e);
            }
        }

        @Override
        public void remove() {
            // Removal goes straight to the file iterator; in BlockingObjectQueue the wrapper runs
            // it under the queue lock.
            delegate.remove();
        }
    }
}
