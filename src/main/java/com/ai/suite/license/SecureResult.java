package com.ai.suite.license;

import com.eltenor.appiron.suite.service.constant.SuiteFileType;

import org.json.JSONObject;

/**
 * One file of the update server's module list. Its fileName is the name the file is published
 * under, its SHA digest: UpdateChecker checks the download against it.
 */
public class SecureResult {
    private final SuiteFileType fileType;
    private final String version;
    private final String fileName;
    private final String fileKey;
    private final String filePath;

    public SecureResult(SuiteFileType fileType, JSONObject entry) {
        this.fileType = fileType;
        this.version = entry.optString("version");
        this.fileName = entry.optString("fileName");
        this.fileKey = entry.optString("fileKey");
        this.filePath = entry.optString("filePath");
    }

    public SuiteFileType getFileType() {
        return fileType;
    }

    public String getVersion() {
        return version;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFileKey() {
        return fileKey;
    }

    public String getFilePath() {
        return filePath;
    }
}
