/*
 * Static file helpers that prepare a parent directory before a write, read and write whole files
 * as byte arrays, and list a directory's files filtered by extension. Read and write failures come
 * back as null or false instead of being thrown, while findFiles throws IllegalArgumentException
 * for an empty or non-directory path. Engine calls createParentDirectoryIfNotExists before each
 * native image write.
 */
package com.dalvebex.idcr;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;

/**
 * 관련 파일 입출력 유틸
 */
public class EngineUtil {

	/**
	 * Returns false for a null or empty path and for a bare name with no parent such as "out.png",
	 * so Engine reports that as a directory failure; true when the parent already exists or mkdirs
	 * creates it.
	 */
	public static boolean createParentDirectoryIfNotExists(String filePath) {
		if (filePath == null || filePath.isEmpty()) return false;
		File file = new File(filePath);
		File parent = file.getParentFile();
		if (parent == null) return false;
		if (!parent.isDirectory()) {
			return parent.mkdirs();
		}
		return true;
	}


	/**
	 * Returns null instead of throwing when the path is missing, is a directory, is unreadable or
	 * the read fails, so callers must check for null.
	 */
	public static byte[] readFileBinary(String path) {
		File file = new File(path);
		if (!file.exists() || !file.isFile() || !file.canRead()) {
			return null;
		}

		try {
			return Files.readAllBytes(file.toPath());
		} catch (IOException e) {
			return null;
		}
	}
	
	/**
	 * Empty content counts as failure and nothing is written; a missing parent directory is
	 * created first, and false means opening or writing the stream failed.
	 */
	public static boolean writeFileBinary(String path, byte[] content) {
		if (path==null || path.equalsIgnoreCase("") || content == null || content.length == 0) return false;
		
		boolean bResult = true;
		
		File file = new File(path);
		File parent = file.getParentFile();
		if (parent != null && !parent.isDirectory()) {
			parent.mkdirs();
		}
		
        FileOutputStream fos = null;

        try {
        	fos = new FileOutputStream(file);
        	fos.write(content);
        } catch (FileNotFoundException e) {
			bResult = false;
        } catch (IOException e) {
        	bResult = false;
        } finally {
        		// The stream is closed on both the success and failure paths, and a failure to
        		// close is ignored without changing the result.
        		if (fos != null)
				try {fos.close();} catch (Exception e) {}
        }
		return bResult;
	}
	
	public static String[] findFiles(String dirPath, String[] exts) {
		if (dirPath == null || dirPath.isEmpty()) throw new IllegalArgumentException("Empty directory path");
		
		ArrayList<String> result = new ArrayList<String>();
		File directory = new File(dirPath);
		if (!directory.isDirectory()) throw new IllegalArgumentException("Invalid directory path");
		
		File[] fileList = directory.listFiles(getFilenameFilter(exts));
		for (File file : fileList) {
			try {
				// Files whose canonical path cannot be resolved are left out silently.
				result.add(file.getCanonicalPath());
			} catch (IOException e) { }
		}
		
		return result.toArray(new String[result.size()]);
	}

	public static FilenameFilter getFilenameFilter(final String[] allowExts) {
		
		return new FilenameFilter() {
			
			@Override
			public boolean accept(File dir, String name) {
				// An empty allowExts array accepts every file.
				if (allowExts.length == 0) {
					return true;
				}
				// The extension is the lowercased text after the last dot; with no dot lastIndexOf
				// gives -1, so "README" becomes "readme", and matching is exact, so entries must
				// be lowercase and carry no dot.
				String ext = name.substring(name.lastIndexOf(".") + 1).toLowerCase();
				
				for (String allowExt : allowExts) {
					if (ext.equals(allowExt)) return true;
				}
				return false;
			}
		};
	}
		
			
}
