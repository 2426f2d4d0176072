package com.cynovio.android.logger.storage;

import com.cynovio.android.logger.LogBatch;
import com.cynovio.android.logger.LogData;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.UUID;

/**
 * Log 데이터를 파일 시스템(File System)에 저장하는 {@link LogStorage} 구현체입니다.
 * <p>
 * 하나의 파일에 복수의 로그 데이터를 저장하며 각 로그 데이터는 파일 규격에 따라 {@link ObjectsFile} 인스턴스가 관리합니다.
 * <p>
 * 파일 관리를 위해 {@link FileQueue} 를 사용하며 로그 데이터를 일정하게 유지하기 위하여 최대 갯수 제한을 둡니다.
 * FIFO 큐를 사용할 뿐이지 파일 중복 여부는 따로 체크하지 않습니다.
 *
 * @see ObjectsFile
 * @see LogStorageManager
 * @see FileQueue
 */
class FileLogStorage implements LogStorage {
    /**
     * Only names ending with this extension, in any letter case, are queued.
     */
    private static final String FILE_EXTENSION = ".tlog";

    /**
     * 20 * 1024 = 20480 bytes. A file at or over this size gets no more appended batches.
     */
    private static final long MAX_FILE_SIZE = 20 * 1024;
    /**
     * When the queue grows past 100 files, each save deletes the oldest file.
     */
    private static final int MAX_FILE_COUNT = 100;

    private final File directory;

    private final FileQueue files;

    /**
     * 지정된 디렉토리에 로그 파일을 저장하는 저장소를 생성합니다.
     *
     * @param path 로그 파일이 저장될 디렉토리 경로
     */
    FileLogStorage(String path) {
        directory = new File(path);

        if (!directory.exists()) {
            // A failure here is only printed, so later file operations in this directory can fail.
            if (!directory.mkdirs()) {
                System.out.println("Failed to create log storage directory.");
            }
        }

        FilenameFilter filenameFilter = new FilenameFilter() {
            @Override
            public boolean accept(File dir, String filename) {
                return filename.toLowerCase().endsWith(FILE_EXTENSION);
            }
        };

        this.files = new FileQueue(new FileListing(directory, filenameFilter));
    }

    /**
     * 특정 로그 데이터를 저장할 파일 경로명을 반환합니다.
     *
     * @param uuid 로그 데이터의 UUID
     * @return 파일 경로
     */
    private String getFilePath(UUID uuid) {
        // For example "<dir>/<batch uuid>.tlog". The name carries the batch id, so poll can turn
        // it back into a UUID.
        return directory.getAbsolutePath() + File.separator + uuid + FILE_EXTENSION;
    }

    /**
     * 전달된 로그 데이터가 저장될 때 예상되는 파일의 크기(바이트)를 반환합니다.
     * <p>
     * {@link java.io.ObjectOutputStream#writeObject} 을 이용하여 바이트 데이터를 기록하여 그 크기를 출력합니다.
     *
     * @param batch 측정할 로그 데이터
     * @return 크기(바이트)
     */
    static long measureSize(LogBatch batch) {
        // The count includes the serialization stream header. On an IOException, MAX_FILE_SIZE is
        // returned, which makes save put the batch in its own file.
        ByteArrayOutputStream os = new ByteArrayOutputStream();

        ObjectOutputStream oos = null;

        try {
            oos = new ObjectOutputStream(os);

            for (LogData st : batch) {
                oos.writeObject(st);
            }

            byte[] data = os.toByteArray();
            return data.length;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (oos != null) {
                try {
                    oos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return MAX_FILE_SIZE;
    }

    @Override
    public LogBatch poll() throws Exception {
        synchronized (this) {
            // Oldest file first. Entries whose file is gone, or whose name is not a UUID, are
            // dropped and the next file is tried. Returns null once the queue is empty.
            ObjectsFile<LogData> file = files.pollFirst();

            if (file != null && file.exists()) {
                // Remove extension
                String filename = file.getName().replaceFirst("[.][^.]+$", "");

                try {
                    return new LogBatch(UUID.fromString(filename), file.getObjects());
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }

            return files.isEmpty() ? null : poll();
        }
    }

    @Override
    public boolean delete(LogBatch batch) {
        synchronized (this) {
            // The queue entry is left in place; poll later skips entries whose file no longer
            // exists.
            String filename = getFilePath(batch.getId());
            ObjectsFile<LogData> file = new ObjectsFile<>(filename);

            return file.delete();
        }
    }

    @Override
    public void save(LogBatch batch) throws Exception {
        synchronized (this) {
            // Save log data to file
            String filename = getFilePath(batch.getId());
            ObjectsFile<LogData> file = new ObjectsFile<>(filename);

            // If the batch's own file already exists, it is not rewritten; its path is only queued
            // again.
            if (!file.exists()) {
                ObjectsFile<LogData> lastFile = files.peekLast();

                // Write to the last file if new data can be fitted
                if (lastFile == null || !lastFile.exists() || lastFile.length() >= MAX_FILE_SIZE
                        || measureSize(batch) >= MAX_FILE_SIZE) {
                    file.saveObjects(batch, false);
                } else {
                    lastFile.saveObjects(batch, true);
                    // The batch is not queued on its own; poll returns it together with the rest
                    // of that file, under the file's id.
                    return;
                }
            }

            files.addLast(file);

            // Remove oldest log data
            if (files.size() > MAX_FILE_COUNT) {
                File removeFile = files.removeFirst();
                if (removeFile.exists()) {
                    if (!removeFile.delete()) {
                        System.out.println("Failed to delete file.");
                    }
                }
            }
        }
    }

    @Override
    public int size() {
        // Counts every directory entry regardless of extension; returns 0 if the directory cannot
        // be listed.
        File[] files = directory.listFiles();
        return (files == null) ? 0 : files.length;
    }
}
