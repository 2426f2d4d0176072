package com.cynovio.android.push.analytics.util;

import com.cynovio.android.push.PushLog;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * A persistent FIFO ring buffer stored in a file of fixed length.
 */
public class QueueFile implements Closeable, Iterable<byte[]> {

    private static final String TAG = "nnckc";

    /**
     * 2048 bytes
     */
    private static final int DEFAULT_MAX_SIZE = 1024 * 2;

    /**
     * Leading file length
     * 4 bytes
     */
    private static final int FILE_LENGTH_OFFSET = 0;
    /**
     * Number of elements
     * 4 bytes
     */
    private static final int ELEMENT_COUNT_OFFSET = 4;
    /**
     * Position of the first element
     * 4 bytes
     */
    private static final int FIRST_POSITION_OFFSET = 8;
    /**
     * Position of the last element
     * 4 bytes
     */
    private static final int LAST_POSITION_OFFSET = 12;
    /**
     * Length of the file header in bytes.
     */
    private static final int HEADER_LENGTH = 16;

    /**
     * File layout: a 16-byte header holding file length, element count, first position and last
     * position, each a big-endian int, then the data region from byte 16 up to fileLength. Each
     * element there is a 4-byte length followed by its bytes. A stored position of 0 means no
     * element, since no element can start inside the header.
     */
    private static final int ELEMENT_HEADER_LENGTH = Element.HEADER_LENGTH;

    /**
     * The underlying file. Uses a ring buffer to store entries.
     * A modification isn't committed until the header is written.
     */
    private RandomAccessFile raf;
    /**
     * Cached file length.
     */
    private int fileLength;

    /**
     * Number of elements
     */
    private int elementCount;
    /**
     * Pointer to first (or eldest) element.
     */
    private Element first;
    /**
     * Pointer to last (or newest) element.
     */
    private Element last;

    /**
     * In-memory buffer. Big enough to hold the header.
     */
    private final byte[] buffer = new byte[HEADER_LENGTH];

    /**
     * A reference to the file used to persist the data.
     */
    private final File file;

    /**
     * When true and the queue is full, adding an element will evict the eldest elements.
     * Otherwise adding to a full queue fails.
     */
    private final boolean overwriteEnabled;

    /**
     * Keeps track of how many times this ring buffer had been modified.
     */
    private int modCount = 0;

    /**
     * Set only by open() and cleared by close(); most public operations check this flag, while
     * clear() checks raf instead.
     */
    private boolean opened = false;

    /**
     * Constructs a new {@code QueueFile} instance, using the max file length with 2048 bytes.
     * If {@code file} does not exist, it will be created when opened.
     *
     * @param file to initialize
     */
    public QueueFile(final File file) {
        this(file, DEFAULT_MAX_SIZE, true);
    }

    /**
     * Constructs a new {@code QueueFile} instance.
     * If {@code file} does not exist, it will be created when opened.
     *
     * @param file             to initialize
     * @param maxSize          the max file length of the queue file
     * @param overwriteEnabled the queue feature will be overwritten or not
     */
    public QueueFile(final File file, final int maxSize, final boolean overwriteEnabled) {
        this.overwriteEnabled = overwriteEnabled;
        this.file = file;
        // fileLength is the fixed capacity including the header; open() sizes the file to it and
        // data never extends past it.
        this.fileLength = maxSize;
        this.last = this.first = Element.NULL;
    }

    /**
     * Constructs a new {@code QueueFile} instance, using the max file length with 2048 bytes.
     * If {@code file} does not exist, it will be created when opened.
     *
     * @param file             to initialize
     * @param overwriteEnabled the queue feature will be overwritten or not
     */
    public QueueFile(final File file, final boolean overwriteEnabled) {
        this(file, DEFAULT_MAX_SIZE, overwriteEnabled);
    }

    /**
     * Reads a big-endian int of 4 bytes length from the buffer at the offset.
     */
    private int readInt(final byte[] buffer, final int offset) {
        // Example: bytes 00 00 08 00 read back as 2048.
        return ((buffer[offset] & 0xff) << 24)
                + ((buffer[offset + 1] & 0xff) << 16)
                + ((buffer[offset + 2] & 0xff) << 8)
                + (buffer[offset + 3] & 0xff);
    }

    /**
     * Stores an {@code int} in the {@code byte[]}. The behavior is equivalent to calling {@link RandomAccessFile#writeInt}.
     */
    private void writeInt(byte[] buffer, int offset, int value) {
        buffer[offset] = (byte) (value >> 24);
        buffer[offset + 1] = (byte) (value >> 16);
        buffer[offset + 2] = (byte) (value >> 8);
        buffer[offset + 3] = (byte) value;
    }

    /**
     * Stores the constant file header data instance variables.
     *
     * @param fileLength        to the file header in {@link #FILE_LENGTH_OFFSET}
     * @param elementCount      to the file header in {@link #ELEMENT_COUNT_OFFSET}
     * @param firstPosition     to the file header in {@link #FIRST_POSITION_OFFSET}
     * @param lastElementOffset to the file header in {@link #LAST_POSITION_OFFSET}
     */
    private void writeHeader(int fileLength, int elementCount, int firstPosition, int lastElementOffset) throws IOException {
        // This fills the shared buffer, so nothing may be kept in buffer across this call; open()
        // relies on it to read zeros after clear().
        synchronized (this) {
            writeInt(buffer, FILE_LENGTH_OFFSET, fileLength);
            writeInt(buffer, ELEMENT_COUNT_OFFSET, elementCount);
            writeInt(buffer, FIRST_POSITION_OFFSET, firstPosition);
            writeInt(buffer, LAST_POSITION_OFFSET, lastElementOffset);
            // This 16-byte write commits a change: element bytes are always written before it, so
            // a failure earlier leaves the previous header, and the queue as it was, in force.
            raf.seek(0);
            raf.write(buffer, 0, HEADER_LENGTH);
        }
    }

    /**
     * Reads the header of the element at the position.
     *
     * @param position the byte offset from the beginning of the file
     * @return the queue element
     */
    private Element readHeader(final int position) throws IOException {
        synchronized (this) {
            // 0 is the sentinel written for an empty queue; real elements start at HEADER_LENGTH
            // or later.
            if (position > 0) {
                ringRead(buffer, position, 0, ELEMENT_HEADER_LENGTH);
                return new Element(position, readInt(buffer, 0));
            } else {
                return Element.NULL;
            }
        }
    }

    /**
     * Writes the element header and the element data to the ring buffer.
     *
     * @param element element data
     */
    private void writeElement(final Element element, final byte[] data) throws IOException {
        synchronized (this) {
            writeInt(buffer, 0, element.length);
            // The length prefix and the data go through ringWrite separately, so either one may
            // split across the end of the file.
            ringWrite(buffer, element.position, 0, ELEMENT_HEADER_LENGTH);
            ringWrite(data, element.position + ELEMENT_HEADER_LENGTH, 0, element.length);
        }
    }

    /**
     * Wraps the position if it exceeds the end of the file.
     *
     * @param position the position to wrap
     * @return the wrapped position value
     */
    private int wrapPosition(int position) {
        int length = fileLength;
        // A position at or past the end continues right after the header, not at byte 0. With
        // fileLength 2048, position 2050 becomes 18. Only one lap is subtracted, so positions
        // passed in overshoot the end by less than one data region.
        return position < length ? position : (position + HEADER_LENGTH - length);
    }

    /**
     * Writes bytes to the ring buffer at the position, wrapping at the end of the file.
     *
     * @param buffer the bytes to be written
     */
    private void ringWrite(byte[] buffer, int position, int offset, int count) throws IOException {
        int pos = wrapPosition(position);
        int len = fileLength;
        // Example with fileLength 2048: pos 2040 and count 20 put 8 bytes at 2040..2047 and the
        // other 12 at 16..27.
        if (pos + count <= len) {
            raf.seek(pos);
            raf.write(buffer, offset, count);
        } else {
            int beforeEof = len - pos;
            raf.seek(pos);
            raf.write(buffer, offset, beforeEof);
            raf.seek(HEADER_LENGTH);
            raf.write(buffer, offset + beforeEof, count - beforeEof);
        }
    }

    /**
     * Returns the number of used bytes.
     *
     * @return the size in bytes
     */
    public int usedBytes() {
        synchronized (this) {
            // An empty queue still occupies its 16-byte header, so remainingBytes() is then
            // fileLength - 16.
            if (elementCount == 0) return HEADER_LENGTH;

            // Equal positions mean a single element. Example: first at 16, last at 100 with length
            // 10 gives 84 + 14 + 16 = 114.
            if (last.position >= first.position) {
                // Contiguous queue.
                return (last.position - first.position)   // all but last entry
                        + ELEMENT_HEADER_LENGTH + last.length // last entry
                        + HEADER_LENGTH;
            } else {
                // tail < head. The queue wraps.
                return last.position       // buffer front + header
                        + ELEMENT_HEADER_LENGTH + last.length    // last entry
                        + fileLength                 // buffer end
                        - first.position;              // buffer end to elementOffset
            }
        }
    }

    /**
     * Returns the file length, header included: the most bytes the queue takes.
     */
    public int capacity() {
        return fileLength;
    }

    /**
     * Returns number of remaining bytes capable of being stored in the file
     */
    public int remainingBytes() {
        return fileLength - usedBytes();
    }

    /**
     * Equivalent to PeekFirst.
     */
    public byte[] peek() {
        // An empty queue arrives here as IndexOutOfBoundsException and becomes null; read failures
        // also give null, so null alone does not prove the queue is empty.
        try {
            return elementBytes(0);
        } catch (IOException | IndexOutOfBoundsException e) {
            PushLog.e(TAG, "Failed to peek", e);
            return null;
        }
    }

    /**
     * Returns and removes the head of the queue. Returns null if the queue is empty.
     */
    public byte[] poll() {
        // Holding the lock across peek and remove stops another synchronized caller from taking
        // the same head in between; the nested synchronized blocks re-enter the same monitor.
        synchronized (this) {
            byte[] result = null;
            if (!isOpen()) {
                throw new IllegalStateException("File not opened.");
            }

            try {
                result = peek();
                // Only removes when bytes were read, so a failed read leaves the queue untouched.
                if (result != null) {
                    remove();
                }
            } catch (IOException e) {
                PushLog.e(TAG, "Failed to poll", e);
            }
            return result;
        }
    }

    /**
     * Adds the specified element at the tail of this queue.
     *
     * @param data Element to add
     * @throws IOException if the element could not be saved
     */
    public void add(byte[] data) throws IOException {
        if (!isOpen()) {
            throw new IllegalStateException("File not opened.");
        }

        // With overwriting off, a full queue raises IOException "File overflow"; null or empty
        // data fails with unchecked exceptions.
        addElement(data);
    }

    /**
     * Inserts the specified element at the tail of this queue if it is possible to do so immediately and returns true upon success.
     * If no space is currently available, returns false.
     *
     * @param data Element to add
     * @return true when the element is saved successfully.
     */
    public boolean offer(byte[] data) {
        if (!isOpen()) {
            throw new IllegalStateException("File not opened.");
        }

        // Only IOException becomes false, which includes a full queue without overwriting; null or
        // empty data still throws.
        try {
            addElement(data);
            return true;
        } catch (IOException e) {
            PushLog.e(TAG, "Failed to offer", e);
            return false;
        }
    }

    /**
     * Returns the element at the specified position in this list.
     */
    private byte[] elementBytes(final int position) throws IOException {
        synchronized (this) {
            if (!isOpen()) {
                throw new IllegalStateException("File not opened.");
            }

            if (isEmpty()) {
                throw new IndexOutOfBoundsException();
            }

            if (position < 0 || position >= elementCount) {
                throw new IndexOutOfBoundsException();
            }

            // getElement walks from the head, so reading index n costs n + 1 header reads.
            final Element element = getElement(position);
            final byte[] data = new byte[element.length];
            ringRead(data, element.position + ELEMENT_HEADER_LENGTH, 0, element.length);
            return data;
        }
    }

    /**
     * Returns the Element for the specified position in this list.
     */
    private Element getElement(int position) throws IOException {
        if (position < 0 || position >= elementCount) {
            throw new IndexOutOfBoundsException();
        }

        int offset = first.position;
        Element element = Element.NULL;

        // Lengths live only in the file, so each element header must be read to find where the
        // next one starts.
        for (int i = 0; i <= position; i++) {
            element = readHeader(offset);
            offset = wrapPosition(element.position + ELEMENT_HEADER_LENGTH + element.length);
        }

        return element;
    }

    /**
     * To add the element to the queue file.
     */
    private void addElement(final byte[] data) throws IOException {
        synchronized (this) {
            if (data == null) {
                throw new NullPointerException("Data cannot be null.");
            }

            final int length = data.length;
            if (length <= 0) {
                throw new IllegalArgumentException("Data length is zero.");
            }

            final boolean empty = isEmpty();
            // Computed before any eviction: evicting only moves the head, so the slot right after
            // the newest element stays the same.
            final int insertedElementPosition = empty ? HEADER_LENGTH : wrapPosition(last.position + ELEMENT_HEADER_LENGTH + last.length);

            final int remainingBytes = remainingBytes();
            // Includes the 4-byte length prefix, so 10 bytes of data need 14.
            final int requiredBytes = storageSize(data);

            if (requiredBytes > remainingBytes) {
                if (overwriteEnabled) {
                    if (requiredBytes > fileLength - HEADER_LENGTH) {
                        throw new IOException("File overflow.");
                    }
                    // Discard elements until there is space available for the entry
                    int currentBytes = remainingBytes;
                    // Each remove() drops the eldest element; free space is recomputed from the
                    // updated head after every removal.
                    while (requiredBytes > currentBytes) {
                        remove();
                        currentBytes = remainingBytes();
                    }
                } else {
                    throw new IOException("File overflow.");
                }
            }
            final Element inserted = new Element(insertedElementPosition, length);
            // Element bytes go out before the header, so the new element becomes visible only once
            // writeHeader below commits it.
            writeElement(inserted, data);
            if (elementCount == 0) first = inserted;
            last = inserted;
            modCount++;
            // modCount changes before the header write, so open iterators fail on their next call
            // even if that write throws.
            writeHeader(fileLength, ++elementCount, first.position, last.position);
        }
    }

    /**
     * Returns size of binary data to be stored
     */
    protected int storageSize(byte[] data) {
        // Subclasses can change how much room an element is taken to need; addElement compares
        // this value with remainingBytes().
        return ELEMENT_HEADER_LENGTH + data.length;
    }

    /**
     * Iterates from the head as of construction; any add, remove or clear made through the queue
     * afterwards makes the next call throw ConcurrentModificationException, except removal through
     * this iterator.
     */
    private final class ElementIterator implements Iterator<byte[]> {
        final QueueFile queue = QueueFile.this;
        int count = 0;
        private int nextOffset = queue.first.position;
        int expectedModCount = queue.modCount;

        private void checkForComodification() {
            if (queue.modCount != expectedModCount) throw new ConcurrentModificationException();
        }

        @Override
        public boolean hasNext() {
            if (!queue.isOpen()) {
                throw new IllegalStateException("File not opened.");
            }
            checkForComodification();
            return count != queue.elementCount;
        }

        @Override
        public byte[] next() {
            if (!queue.isOpen()) {
                throw new IllegalStateException("File not opened.");
            }

            checkForComodification();

            if (queue.isEmpty()) throw new NoSuchElementException();
            if (count >= queue.elementCount) throw new NoSuchElementException();

            try {
                final Element element = queue.readHeader(nextOffset);
                final byte[] data = new byte[element.length];
                // The data start is wrapped on its own, because the data can wrap even when the
                // length prefix did not.
                nextOffset = queue.wrapPosition(element.position + ELEMENT_HEADER_LENGTH);
                queue.ringRead(data, nextOffset, 0, element.length);
                nextOffset = queue.wrapPosition(element.position + ELEMENT_HEADER_LENGTH + element.length);
                count++;
                return data;
            } catch (IOException e) {
                // Iterator methods cannot declare IOException, so it is rethrown unchecked; the
                // throw keyword tells the compiler this branch ends here.
                throw QueueFile.<Error>throwUnchecked(e);
            }
        }

        @Override
        public void remove() {
            checkForComodification();

            if (queue.isEmpty()) throw new NoSuchElementException();
            // count is 1 only right after next() returned the head, so exactly that element is
            // removed.
            if (count != 1) throw new UnsupportedOperationException("Removal is only permitted from the head.");

            try {
                queue.remove();
            } catch (IOException e) {
                throw QueueFile.<Error>throwUnchecked(e);
            }
            // Resyncing after its own change lets iteration go on; count returns to 0 and
            // nextOffset already points at the new head.
            expectedModCount = queue.modCount;
            count--;
        }
    }

    /**
     * Removes the eldest element.
     */
    public void remove() throws IOException {
        synchronized (this) {
            if (isEmpty()) return;
            // Decrements first so the check below sees whether the removed element was the only
            // one.
            elementCount--;
            if (isEmpty()) {
                // Removing the only element resets the header to the empty state instead of
                // leaving first at a stale slot.
                clear();
            } else {
                int newFirstPosition = wrapPosition(first.position + ELEMENT_HEADER_LENGTH + first.length);
                // The header commit comes before the in-memory head moves; the new head's length
                // is then read back from its own prefix.
                writeHeader(fileLength, elementCount, newFirstPosition, last.position);
                modCount++;

                // buffer was just overwritten by writeHeader, so reusing it here is safe to do
                // after the commit.
                ringRead(buffer, newFirstPosition, 0, ELEMENT_HEADER_LENGTH);
                int newFirstLength = readInt(buffer, 0);
                first = new Element(newFirstPosition, newFirstLength);
            }
        }
    }

    /**
     * To clear the queue file. All data in the file will be discarded.
     */
    public void clear() throws IOException {
        synchronized (this) {
            // Checks raf rather than opened so open() can call this before it marks the queue open.
            if (raf == null) {
                throw new IllegalStateException("File not opened.");
            }
            // Commits the header
            writeHeader(fileLength, 0, 0, 0);
            // Old element bytes stay in the file but become unreachable once count and positions are
            // zero.
            elementCount = 0;
            last = first = Element.NULL;
            modCount++;
        }
    }

    /**
     * Returns the file used to persist the queue.
     */
    public File getFile() {
        return file;
    }

    /**
     * The first element in the queue.
     *
     * @return the element
     * @throws IndexOutOfBoundsException if this queue is empty
     */
    public byte[] peekFirst() throws IOException {
        return elementBytes(0);
    }

    /**
     * Returns true if this queue contains no entries.
     */
    public boolean isEmpty() {
        return size() == 0;
    }

    /**
     * Returns the number of elements in this queue.
     */
    public int size() {
        synchronized (this) {
            return elementCount;
        }
    }


    public boolean isOpen() {
        return opened;
    }


    public boolean isOverwriteEnabled() {
        return overwriteEnabled;
    }


    /**
     * Opens the queue file. This method must be called first before using any functions of the queue file.
     * After the queue file not using, execute the {@link #close()} method.
     *
     * @throws IOException if opening the queue file is failed
     */
    public void open() throws IOException {

        // A repeated call does nothing; after close() a new call opens the file again.
        if (opened) {
            return;
        }

        // The capacity must leave room for data after the 16-byte header.
        if (fileLength <= HEADER_LENGTH) {
            throw new IOException("File length(" + fileLength  + ") is too small.");
        }

        if (!file.exists()) {
            // mkdirs()
            File parent = file.getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            // createNewFile()
            file.createNewFile();
        }

        // "rwd" makes each content write reach the storage device before returning, which the
        // header-commit order relies on.
        raf = new RandomAccessFile(file, "rwd");
        // A new, empty file is sized to the capacity and given an empty header; an existing file
        // keeps its contents.
        if (raf.length() == 0) {
            raf.setLength(fileLength);
            writeHeader(fileLength, 0, 0, 0);
        }

        raf.seek(0);
        raf.readFully(buffer);

        int fileLength = readInt(buffer, FILE_LENGTH_OFFSET);
        // A stored length different from the configured one means stored positions may not fit
        // this capacity, so the data is dropped and the file resized.
        if (this.fileLength != fileLength) {
            PushLog.w(TAG, "File length is changed. previously stored data is cleared.");
            clear();
            raf.setLength(this.fileLength);
        }

        // After clear() the shared buffer holds the freshly written empty header, so these reads
        // give a zero count and NULL elements.
        elementCount = readInt(buffer, ELEMENT_COUNT_OFFSET);
        first = readHeader(readInt(buffer, FIRST_POSITION_OFFSET));
        last = readHeader(readInt(buffer, LAST_POSITION_OFFSET));

        opened = true;
    }

    /**
     * Read [count] number of bytes at a position
     * into byte array [buffer] starting at [offset]
     */
    private void ringRead(byte[] buffer, int position, int offset, int count) throws IOException {
        final int pos = wrapPosition(position);
        final int len = fileLength;
        // Example with fileLength 2048: pos 2046 and count 4 read 2 bytes from 2046 and 2 from 16,
        // as when a length prefix straddles the end.
        if (pos + count <= len) {
            // Read value from single wrap
            raf.seek(pos);
            raf.readFully(buffer, offset, count);
        } else {
            // Read value with 2 wraps
            // frontWrap = len - pos
            raf.seek(pos);
            raf.readFully(buffer, offset, len - pos);

            raf.seek(HEADER_LENGTH);
            raf.readFully(buffer, offset + len - pos, count - (len - pos));
        }
    }

    /**
     * To close the queue file. The queue file can not be used after closed.
     */
    @Override
    public void close() throws IOException {
        // raf and the in-memory state are kept; a later open() replaces raf and rereads the
        // header.
        if (raf != null) {
            raf.close();
        }
        opened = false;
    }

    @Override
    public Iterator<byte[]> iterator() {
        return new ElementIterator();
    }

    /**
     * A pointer to an element.
     */
    private static class Element {

        /**
         * Length of element header in bytes.
         */
        static final int HEADER_LENGTH = 4;

        /**
         * Represents no element.
         */
        static final Element NULL = new Element(0, 0);

        /**
         * Position in file of this element.
         */
        private final int position;

        /**
         * The length of the data.
         */
        private final int length;

        /**
         * Constructs a new element.
         *
         * @param position within file of element
         * @param length of data in the element
         */
        public Element(int position, int length) {
            this.position = position;
            this.length = length;
        }
    }

    @SuppressWarnings("unchecked")
    static <T extends Throwable> T throwUnchecked(Throwable t) throws T {
        // The cast is erased, so any Throwable, checked ones included, passes through; the generic
        // return type lets callers write throw.
        throw (T) t;
    }
}
