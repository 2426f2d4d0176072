/*
 * A File subclass that stores a sequence of Java-serialized objects and reads them back as a list,
 * caching that list in memory after the first read or write. A write either replaces the file or
 * appends to it; appends switch to AppendableObjectOutputStream. The cache belongs to each
 * instance, so two ObjectsFile objects for the same path do not see each other's writes. There is
 * no locking here, so callers must serialise access.
 */
package com.cynovio.android.logger.storage;

import com.cynovio.android.file.AppendableObjectOutputStream;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class ObjectsFile<T> extends java.io.File {
    private static final long serialVersionUID = -7992264512187863921L;
    /**
     * Null until the first getObjects or saveObjects; after that it mirrors what this instance has
     * read and written.
     */
    private List<T> mCachedObjects;

    public ObjectsFile(File file) {
        super(file.getAbsolutePath());
    }

    public ObjectsFile(String pathname) {
        super(pathname);
    }

    private List<T> readObjects() throws IOException, ClassNotFoundException {
        ObjectInputStream ois = null;
        BufferedInputStream bis = null;
        FileInputStream fis = null;

        List<T> readObjects = new ArrayList<T>();

        try {
            fis = new FileInputStream(this);
            bis = new BufferedInputStream(fis);
            ois = new ObjectInputStream(bis);

            try {
                // The loop ends only on EOFException at the end of data; any other read error or
                // unknown class propagates and the partly read list is dropped.
                for (; ; ) {
                    @SuppressWarnings("unchecked")
                    T object = (T) ois.readObject();
                    readObjects.add(object);
                }
            } catch (EOFException ignored) {
                // All objects have been read
            }
        } finally {
            // Streams are closed outermost first; the inner closes matter when construction failed
            // partway, leaving ois null while fis is open.
            if (ois != null) {
                try {
                    ois.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (bis != null) {
                try {
                    bis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return readObjects;
    }

    private void writeObjects(List<T> objects, boolean append) throws IOException {
        ObjectOutputStream oos = null;
        FileOutputStream fos = null;
        OutputStream os = null;

        try {
            // Appending happens only to an existing file; a missing file always gets a fresh
            // stream, even when append is true.
            if (exists() && append) {
                fos = new FileOutputStream(this, true);

                os = new BufferedOutputStream(fos);
                oos = new AppendableObjectOutputStream(os);
            } else {
                // With append false, any existing content is truncated.
                fos = new FileOutputStream(this, false);

                os = new BufferedOutputStream(fos);
                oos = new ObjectOutputStream(os);
            }

            for (T st : objects) {
                oos.writeObject(st);
            }
        } finally {
            if (oos != null) {
                try {
                    oos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public List<T> getObjects() throws IOException, ClassNotFoundException {
        // Returns the live cached list, so later saves change a list that a caller may already
        // hold.
        if (null != mCachedObjects) {
            return mCachedObjects;
        }

        mCachedObjects = readObjects();

        return mCachedObjects;
    }

    public void saveObjects(List<T> objects, boolean append) throws IOException, ClassNotFoundException {
        if (null == mCachedObjects) {
            // Example: on a first call with append true against an existing file holding 3
            // objects, those 3 are read, then 2 new ones are written and the cache holds 5. With
            // append false, the cache restarts empty.
            mCachedObjects = (this.exists() && append) ? readObjects() : new ArrayList<T>();
        } else if (!append) {
            mCachedObjects = new ArrayList<T>();
        }

        writeObjects(objects, append);
        // The cache is extended only after writeObjects returns without throwing.
        mCachedObjects.addAll(objects);
    }
}
