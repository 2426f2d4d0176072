package com.priretec.onepass.fido.uaf.util;

import com.priretec.onepass.fido.uaf.protocol.AttestationCertificateChain;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;

/**
 * A utility class to read and write text/binary files
 * 
 */
public class FileHelper {

	/**
	 * Reads a text file of the specific character encoding into a string.
	 * 
	 * @param fileName
	 *            The file name.
	 * @param encoding
	 *            The character encoding.
	 * @return The file content as a string.
	 */
	public static String readTextFile(String fileName, String encoding) {
		InputStreamReader isr = null;
		BufferedReader br = null;

		try {
			File file = new File(fileName);
			FileInputStream fin = new FileInputStream(file);
			isr = new InputStreamReader(fin, encoding);
			br = new BufferedReader(isr);

			String line;
			StringBuffer str = new StringBuffer();

			while ((line = br.readLine()) != null) {
				str.append(line);
				str.append(AttestationCertificateChain.decodeString(""));
			}

			return str.toString();
		} catch (IOException e) {
			return null;
		} finally {
			if (br != null) {
				try {
					br.close();
				} catch (IOException e) {
				}
			}

			if (isr != null) {
				try {
					isr.close();
				} catch (Exception e) {
				}
			}
		}
	}

	/**
	 * Copies a file to another.
	 * 
	 * @param src
	 *            The copying source file.
	 * @param des
	 *            The target file.
	 * @return If the operation succeeds or not.
	 */
	public static boolean copyFile(String src, String des) {
		InputStream isr = null;
		OutputStream osr = null;

		try {
			File scrFile = new File(src);
			File desFile = new File(des);
			isr = new FileInputStream(scrFile);
			osr = new FileOutputStream(desFile);

			byte[] bytes = new byte[4096];
			int len;
			while ((len = isr.read(bytes)) > 0) {
				osr.write(bytes, 0, len);
			}
			
			isr.close();
			osr.close();
			
			return true;
		} catch (FileNotFoundException e) {
			System.out.println(e);
			return false;
		} catch (IOException e) {
			System.out.println(e);
			return false;
		} finally {
			if (isr != null) {
				try {
					isr.close();
				} catch (Exception e) {
				}
			}
			
			if (osr != null) {
				try {
					osr.close();
				} catch (Exception e) {
				}
			}
		}
	}
	
	/**
	 * Writes a string of text into a text file of the given character encoding.
	 * 
	 * @param text
	 *            The string of text.
	 * @param filePath
	 *            The target file path.
	 * @param encoding
	 *            The character encoding.
	 * @return If the operation succeeds or not.
	 */
	public static boolean writeTextFile(String text, String filePath,
			String encoding) {
		OutputStreamWriter osr = null;
		BufferedWriter bw = null;

		try {
			File file = new File(filePath);
			FileOutputStream fos = new FileOutputStream(file);
			osr = new OutputStreamWriter(fos, encoding);
			bw = new BufferedWriter(osr);
			osr.write(text);

			return true;
		} catch (IOException e) {
			return false;
		} finally {
			if (bw != null) {
				try {
					bw.close();
				} catch (IOException e) {
				}
			}

			if (osr != null) {
				try {
					osr.close();
				} catch (Exception e) {
				}
			}
		}
	}

	/**
	 * Writes a byte array into a file.
	 * 
	 * @param data
	 *            The data to be write to the file.
	 * @param filePath
	 *            The target file path.
	 * @return If the operation succeeds or not.
	 */
	public static boolean writeBytesToFile(byte[] data, String filePath) {
		try {
			File file = new File(filePath);
			FileOutputStream fos = new FileOutputStream(file);
			try {
				fos.write(data);
				return true;
			} finally {
				try {
					fos.close();
				} catch (IOException e) {
				}
			}
		} catch (IOException e) {
			return false;
		}
	}

	/**
	 * Reads all contents of a file into byte array.
	 * 
	 * @param filePath
	 *            The file path.
	 * @return The all contents of a file as a byte array.
	 */
	public static byte[] readBytesFromFile(String filePath) {
		try {
			File file = new File(filePath);
			FileInputStream fin = new FileInputStream(file);
			byte[] data = new byte[(int) file.length()];
			try {
				if (fin.read(data) == -1) {
					return null;
				}
				return data;
			} finally {
				try {
					fin.close();
				} catch (IOException e) {
				}
			}
		} catch (IOException e) {
			return null;
		}
	}

}
