/*
 * Wraps the file-backed object queue so the queue operations it overrides run under one
 * ReentrantLock, and wraps the iterator so its next and remove take that lock too. It adds
 * blocking put, peekBlocking and takeBlocking, which wait on two conditions of the lock.
 * Operations that can free space (poll, remove, clear, close, iterator removal) signal notFull,
 * and additions signal notEmpty, so a waiting thread wakes and rechecks its condition. Each wait
 * sits in a while loop because Condition.await releases the lock while parked and can return
 * spuriously. The lock is reentrant, so a locked method may call another locked override, as put
 * does through remainingBytes.
 */
package com.cynovio.android.push.analytics.util;

import android.util.Log;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Supports blocking operations on top of {@link ObjectQueue}.
 */
public class BlockingObjectQueue<E> extends ObjectQueue<E> {
    private static final String TAG2 = "nncka";

    /** Main lock guarding all access */
    private final ReentrantLock lock = new ReentrantLock();
    /** Condition for waiting puts */
    private final Condition notFull = lock.newCondition();
    /** Condition for waiting takes */
    private final Condition notEmpty = lock.newCondition();

    public BlockingObjectQueue(QueueFile queueFile, Converter<E> converter)
            throws IOException {
        super(queueFile, converter);
    }

    /**
     * The caller must hold the lock, since Condition.signal throws IllegalMonitorStateException
     * otherwise; one waiter in peekBlocking or takeBlocking is woken and the result of super.offer
     * is passed back unchanged.
     */
    private boolean offerAndSignal(E entry) {
        boolean withinCapacity = super.offer(entry);
        notEmpty.signal();
        return withinCapacity;
    }

    /**
     * Same lock precondition as offerAndSignal; after the head is taken one blocked put is woken
     * to recheck remainingBytes, and the entry can be null when ObjectQueue.poll could not read or
     * convert the head.
     */
    private E pollAndSignal() {
        E entry = super.poll();
        notFull.signal();
        return entry;
    }

    @Override
    public Iterator<E> iterator() {
        // The base iterator converts stored bytes; the wrapper adds locking around next and
        // remove.
        return new BlockingIterator(super.iterator());
    }

    @Override
    public void add(E entry) throws IOException {
        final ReentrantLock lock = this.lock;
        lock.lock();
        try {
            super.add(entry);
            // Reached only if super.add did not throw, so a failed write wakes no reader.
            notEmpty.signal();
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void clear() {
        final ReentrantLock lock = this.lock;
        lock.lock();
        try {
            super.clear();
            // Clearing frees space, so one thread blocked in put is woken to recheck.
            notFull.signal();
        } finally {
            lock.unlock();
        }
    }

    @Override
    public boolean offer(E entry) {
        final ReentrantLock lock = this.lock;
        lock.lock();
        try {
            return offerAndSignal(entry);
        } finally {
            lock.unlock();
        }
    }

    @Override
    public E readFirst() throws IOException, ClassNotFoundException {
        final ReentrantLock lock = this.lock;
        lock.lock();
        try {
            return super.readFirst();
        } finally {
            lock.unlock();
        }
    }

    /**
     * Add an entry to queue. If the queue is full, wait till the queue is
     * not full.
     */
    public void put(E entry) throws InterruptedException {
        final ReentrantLock lock = this.lock;
        // lockInterruptibly lets an interrupt end the wait for the lock itself, not only the await
        // below, and the InterruptedException reaches the caller.
        lock.lockInterruptibly();

        try {
            // The entry is serialized here just to measure its stored size, and an IOException
            // from that skips the insert with only a log line. Example: entry needs 120 bytes,
            // remainingBytes reports 80, so the thread parks until a poll, remove, clear or close
            // signals and at least 120 bytes are free.
            int entrySize = sizeOf(entry);
            while (remainingBytes() < entrySize) {
                notFull.await();
            }

            offerAndSignal(entry);
        } catch (IOException e) {
            Log.e(TAG2, "Failed to put", e);
        } finally {
            lock.unlock();
        }
    }

    @Override
    public E peek() {
        final ReentrantLock lock = this.lock;
        lock.lock();
        try {
            return super.peek();
        } finally {
            lock.unlock();
        }
    }

    @Override
    public List<E> peekAll() {
        final ReentrantLock lock = this.lock;
        lock.lock();
        try {
            return super.peekAll();
        } finally {
            lock.unlock();
        }
    }

    @Override
    public E poll() {

        final ReentrantLock lock = this.lock;
        lock.lock();
        try {
            return pollAndSignal();
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void remove() throws IOException {
        final ReentrantLock lock = this.lock;
        lock.lock();
        try {
            super.remove();
            // Reached only after a successful removal, which frees space for a blocked put.
            notFull.signal();
        } finally {
            lock.unlock();
        }
    }

    @Override
    public int remainingBytes() {
        final ReentrantLock lock = this.lock;
        lock.lock();
        try {
            return super.remainingBytes();
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void close() throws IOException {
        final ReentrantLock lock = this.lock;
        lock.lock();
        try {
            super.close();
            // Wakes one put waiter so it rechecks remainingBytes after the file is closed.
            notFull.signal();
        } finally {
            lock.unlock();
        }
    }

    @Override
    public int size() {
        final ReentrantLock lock = this.lock;
        lock.lock();
        try {
            return super.size();
        } finally {
            lock.unlock();
        }
    }

    @Override
    public int capacity() {
        final ReentrantLock lock = this.lock;
        lock.lock();
        try {
            return super.capacity();
        } finally {
            lock.unlock();
        }
    }

    /**
     * Waits until the queue holds at least one entry, then returns the head without removing it,
     * so no condition is signalled. super.size() is read directly because the lock is already
     * held. The result can still be null if the head bytes are empty or fail conversion.
     */
    public E peekBlocking() throws InterruptedException {
        final ReentrantLock lock = this.lock;
        lock.lockInterruptibly();

        try {
            while (super.size() == 0) {
                notEmpty.await();
            }

            return super.peek();
        } finally {
            lock.unlock();
        }
    }

    /**
     * Remove an entry from queue. If the queue is empty, wait till an entry
     * is added.
     */
    public E takeBlocking() throws InterruptedException {
        final ReentrantLock lock = this.lock;
        lock.lockInterruptibly();

        try {
            while (super.size() == 0) {
                notEmpty.await();
            }

            // Removes the head and signals notFull, so a put blocked on space can proceed.
            return pollAndSignal();
        } finally {
            lock.unlock();
        }

    }

    /**
     * Runs {@code next()} and {@code remove()} of the delegate under the
     * queue lock.
     */
    private final class BlockingIterator implements Iterator<E> {
        /**
         * Iterator from ObjectQueue whose next converts stored bytes into E.
         */
        final Iterator<E> delegate;

        BlockingIterator(Iterator<E> delegate) {
            this.delegate = delegate;
        }

        @Override
        public boolean hasNext() {
            return delegate.hasNext();
        }

        @Override
        public E next() {
            final ReentrantLock lock = BlockingObjectQueue.this.lock;
            lock.lock();
            try {
                return delegate.next();
            } finally {
                lock.unlock();
            }
        }

        @Override
        public void remove() {
            final ReentrantLock lock = BlockingObjectQueue.this.lock;
            lock.lock();
            try {
                delegate.remove();
                // Removing through the iterator frees space like poll does, so one blocked put is
                // signalled.
                notFull.signal();
            } finally {
                lock.unlock();
            }
        }
    }
}
