package com.priretec.onepass.pattern.core;

import com.priretec.onepass.common.logger.OnePassLogger;
import com.priretec.onepass.pattern.data.Pattern2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Properties;

import org.json.JSONObject;

/**
 * 파일에 패턴 DB를 저장하고 관리하는 클래스
 */
public class PatternFileStore {
	private Properties properties;		// 패턴 DB 파일을 읽어오는 프로퍼티 객체
	private JSONObject patterns;	// 패턴 DB 객체
	private String filePath;	// 패턴 DB 파일 경로
	private static final String DATA_KEY="P_DATA";
	private final String logTag = "FileProperty";

	/**
	 * 생성자
	 * @param path 패턴 DB 파일 경로
	 */
	public PatternFileStore( String path) {
		OnePassLogger.d(logTag, "FileProperty", decode(""));
		
		if (path == null || path.equals("")) {
			OnePassLogger.w(logTag, "FileProperty", Pattern2.decode(""));
			OnePassLogger.d(logTag, "FileProperty", decode(""));
			return;
		}

		OnePassLogger.i(logTag, "FileProperty", Pattern2.decode("") + path);
		
		filePath = path;
		properties = new Properties();
		
		try {
			String data = loadProperty("");
			if(data != null) {
				patterns = new JSONObject(data);
			} else {
				patterns = new JSONObject();
			}
		} catch (Exception e) {
			OnePassLogger.e(logTag, "FileProperty", decode("") + e.getMessage());
			OnePassLogger.e(logTag, "FileProperty", "파일 로딩에 실패했습니다");

			patterns = new JSONObject();
		}
		
		OnePassLogger.d(logTag, "FileProperty", Pattern2.decode(""));
	}

	/**
	 * 인코딩된 문자열을 복원하는 함수
	 * @param value 인코딩된 문자열
	 * @return 복원된 문자열
	 */
	public static String decode(Object value) {
		String text = (String) value;
		int length = text.length();
		char[] chars = new char[length];
		int i = length - 1;
		// 뒤에서부터 두 글자씩 서로 다른 값으로 XOR 한다
		while (i >= 0) {
			char last = text.charAt(i);
			int prev = i - 1;
			chars[i] = (char) (last ^ 0x1f);
			if (prev < 0) {
				break;
			}
			i -= 2;
			chars[prev] = (char) (text.charAt(prev) ^ 8);
		}
		return new String(chars);
	}

	/**
	 * 패턴 DB 파일 정보를 읽어오는 함수
	 * @param key 패턴 DB 키
	 */
	private String loadProperty(String key) {
		OnePassLogger.d(logTag, Pattern2.decode(""), decode(""));
		
		if(filePath == null || filePath.equals("")) {
			OnePassLogger.w(logTag, Pattern2.decode(""), decode(""));
			OnePassLogger.d(logTag, Pattern2.decode(""), decode(""));
			return null;
		} else if(key == null || key.equals("")) {
			OnePassLogger.w(logTag, Pattern2.decode(""), decode(""));
			OnePassLogger.d(logTag, Pattern2.decode(""), decode(""));
			return null;
		}
		
		OnePassLogger.i(logTag, Pattern2.decode(""), decode("") + key);
		
		FileInputStream fis = null;
		String result = null;
		
		try {
			fis = new FileInputStream(filePath);	// 프로퍼티 파일을 읽어온다
			properties.load(fis);
			result = properties.getProperty(key);
		} catch ( FileNotFoundException e ) {
			// 데이터 파일이 없는 경우 생성한다
			File file = new File(filePath);

			try {
				file.createNewFile();
			} catch (IOException e1) {
				OnePassLogger.e(logTag, Pattern2.decode(""), decode("") + e1.getMessage());
			}
			
			OnePassLogger.d(logTag, Pattern2.decode(""), decode(""));
			return null;
		} catch ( Exception e ) {
			OnePassLogger.e(logTag, Pattern2.decode(""), decode("") + e.getMessage());
		} finally {
			try {
				if(fis != null) {
					fis.close();
				}
			} catch (Exception ex) {
				OnePassLogger.e(logTag, Pattern2.decode(""), decode("") + ex.getMessage());
			}
		}
		
		OnePassLogger.d(logTag, Pattern2.decode(""), decode(""));
		return result;
	}

	/**
	 * 패턴 DB 파일에 값을 저장하는 함수
	 * @param key 패턴 DB 키
	 * @param value 패턴 DB 값
	 */
	private boolean saveProperty(String key, String value) {		
		OnePassLogger.d(logTag, decode(""), Pattern2.decode(""));
		OnePassLogger.i(logTag, decode(""), Pattern2.decode("") + key);
		OnePassLogger.i(logTag, decode(""), Pattern2.decode(""));
		
		boolean retValue = false;
		
		if(filePath == null || filePath.equals("")) {
			OnePassLogger.w(logTag, decode(""), Pattern2.decode(""));
			OnePassLogger.d(logTag, decode(""), Pattern2.decode(""));
			return false;
		} else if(key == null || key.equals("")) {
			OnePassLogger.w(logTag, decode(""), Pattern2.decode(""));
			OnePassLogger.d(logTag, decode(""), Pattern2.decode(""));
			return false;
		} else if(value == null || value.equals("")) {
			OnePassLogger.w(logTag, decode(""), Pattern2.decode(""));
			OnePassLogger.d(logTag, decode(""), Pattern2.decode(""));
			return false;
		}

		boolean writeError = false;
		FileWriter fWriter = null;
		
		try{
			FileInputStream fis = null;
			fis = new FileInputStream(filePath);	// 프로퍼티 파일을 읽어온다
			properties.load(fis);
			fis.close();

			properties.setProperty(key, value);		// 프로퍼티 값을 키에 넣는다
			
			FileOutputStream fos = null;
			fos = new FileOutputStream(filePath);	// 프로퍼티 파일에 값을 쓴다
			properties.store(fos, null);
			fos.close();

			retValue = true;
		} catch ( FileNotFoundException e ) {
			OnePassLogger.e(logTag, decode(""), Pattern2.decode("") + e.getMessage());
			OnePassLogger.e(logTag, decode(""), "데이터 파일이 존재하지 않습니다");
			writeError = true;
		} catch ( Exception e ) {
			OnePassLogger.e(logTag, Pattern2.decode(""), decode("") + e.getMessage());
			OnePassLogger.d(logTag, Pattern2.decode(""), decode(""));
			return false;
		}
		
		if(writeError) {
			try{
				// 데이터 파일에 데이터를 써넣는다
				fWriter = new FileWriter(filePath, true);
				StringBuilder sb = new StringBuilder();
				sb.append(key).append(Pattern2.decode("")).append(value).append(System.getProperty(decode("")));
				fWriter.write(sb.toString());
			} catch ( IOException e ) {
				OnePassLogger.e(logTag, Pattern2.decode(""), decode("") + e.getMessage());
				OnePassLogger.d(logTag, Pattern2.decode(""), decode(""));
				return false;
			} finally {
				try {
					if (fWriter != null) {
						fWriter.close();
					}
				} catch (IOException e) {
					OnePassLogger.e(logTag, Pattern2.decode(""), decode("") + e.getMessage());
					OnePassLogger.d(logTag, Pattern2.decode(""), decode(""));
					return false;
				}
			}
		}
		
		if(writeError) {
			OnePassLogger.d(logTag, Pattern2.decode(""), decode(""));
			return false;
		}
		
		OnePassLogger.d(logTag, Pattern2.decode(""), decode(""));
		
		return retValue;
	}
	
	/**
	 * 저장된 패턴 DB 개수를 리턴하는 함수
	 * @return 저장된 패턴 DB 개수 
	 */
	public int count() {
		OnePassLogger.i(logTag, decode(""), Pattern2.decode("") + patterns.length());
		
		return patterns.length();
	}
	
	/**
	 * 저장된 패턴 DB 중 지정한 인덱스의 패턴 객체를 리턴하는 함수
	 * @param index 저장된 패턴 DB 중 패턴 객체의 인덱스 
	 * @return 패턴 객체
	 */
	public Pattern2 getPattern(int index) {
		OnePassLogger.d(logTag, decode(""), Pattern2.decode(""));
		
		if(index < 0) {
			OnePassLogger.w(logTag, decode(""), Pattern2.decode("") + index);
			OnePassLogger.d(logTag, decode(""), Pattern2.decode(""));
			return null;
		}

		Pattern2 pattern;
		
		OnePassLogger.i(logTag, decode(""), Pattern2.decode("") + index);
		
		try {
			JSONObject patternObj = (JSONObject) patterns.get(index + "");
			
			int idx = patternObj.getInt("PATTERN_INDEX");	// 패턴 객체에서 인덱스를 읽어온다
			String patternId = patternObj.getString("PATTERN_ID");
			int wrong = patternObj.getInt("PATTERN_WRONG");	// 패턴 객체에서 패턴 에러 카운트를 읽어온다
			String hash = patternObj.getString("PATTERN_HASH");	// 패턴 객체에서 패턴 해시값을 읽어온다
			String doc = patternObj.getString("PATTERN_SR");	// 패턴 객체에서 패턴 정보를 읽어온다
			String time = patternObj.getString("PATTERN_TIME");
			
			String resolve1 = patternObj == null?decode(""):patternObj.getString("PATTERN_RESOLVE1");
			String resolve2 = patternObj == null?Pattern2.decode(""):patternObj.getString("PATTERN_RESOLVE2");
			String resolve3 = patternObj == null?decode(""):patternObj.getString("PATTERN_RESOLVE3");
			
			pattern = new Pattern2(idx, patternId, hash, doc, wrong, time, resolve1, resolve2, resolve3);
			
			OnePassLogger.i(logTag, Pattern2.decode(""), decode(""));
			OnePassLogger.i(logTag, Pattern2.decode(""), decode("") + doc);
			OnePassLogger.i(logTag, Pattern2.decode(""), decode("") + wrong);
			OnePassLogger.i(logTag, Pattern2.decode(""), decode("") + time);
			OnePassLogger.i(logTag, Pattern2.decode(""), decode("") + resolve1);
			OnePassLogger.i(logTag, Pattern2.decode(""), decode("") + resolve2);
			OnePassLogger.i(logTag, Pattern2.decode(""), decode("") + resolve3);
		} catch (Exception e) {
			OnePassLogger.e(logTag, Pattern2.decode(""), decode("") + e.getMessage());
			OnePassLogger.e(logTag, Pattern2.decode(""), "등록된 데이터가 없습니다");
			OnePassLogger.d(logTag, decode(""), Pattern2.decode(""));
			return null;
		}
		
		OnePassLogger.d(logTag, decode(""), Pattern2.decode(""));
		
		return pattern;
	}
	
	/**
	 * 패턴 DB를 모두 지우는 함수 
	 * @return false 실패
	 */
	public boolean clearAll() {
		OnePassLogger.d(logTag, decode(""), Pattern2.decode(""));

		try {
			patterns = new JSONObject();
			boolean ret = saveProperty("", patterns.toString());	// 패턴 DB 정보를 파일에서 지운다
			
			OnePassLogger.d(logTag, decode(""), Pattern2.decode(""));
			
			return ret;
		} catch (Exception e) {
			OnePassLogger.e(logTag, decode(""), Pattern2.decode("") + e.getMessage());
			OnePassLogger.d(logTag, decode(""), Pattern2.decode(""));
			return false;
		}
	}

	/**
	 * 패턴 DB 중 지정한 인덱스의 패턴 객체를 지우는 함수
	 * @param index 패턴 DB 중 패턴 객체의 인덱스   	 
	 * @return true 성공
	 */
	public boolean removePattern(int index) {
		OnePassLogger.d(logTag, decode(""), Pattern2.decode(""));
		
		try {
			if(index < 0) {
				OnePassLogger.w(logTag, decode(""), Pattern2.decode(""));
				OnePassLogger.d(logTag, decode(""), Pattern2.decode(""));
				return false;
			}

			OnePassLogger.i(logTag, decode(""), Pattern2.decode("") + index);

			patterns.remove(index + "");
			boolean ret = saveProperty("", patterns.toString());	// 패턴 DB 정보를 파일에 저장한다
			
			OnePassLogger.d(logTag, decode(""), Pattern2.decode(""));
			
			return ret;
		} catch (Exception e) {
			OnePassLogger.e(logTag, decode(""), Pattern2.decode("") + e.getMessage());
			OnePassLogger.d(logTag, decode(""), Pattern2.decode(""));
			return false;
		}
	}
	
	/**
	 * 패턴 DB에 패턴 객체를 추가하는 함수
	 * @param pattern 추가할 패턴 객체   	 
	 * @return true 성공
	 */
	public boolean putPattern(Pattern2 pattern) {
		OnePassLogger.d(logTag, decode(""), Pattern2.decode(""));

		try {
			if(pattern == null) {
				OnePassLogger.w(logTag, decode(""), Pattern2.decode(""));
				OnePassLogger.d(logTag, decode(""), Pattern2.decode(""));
				return false;
			}
			
			patterns.put(pattern.getIndex() + "", pattern.toJson());	// 패턴 DB 정보를 객체에 넣는다
			boolean ret = saveProperty("", patterns.toString());		// 패턴 DB 정보를 파일에 저장한다
			
			OnePassLogger.d(logTag, decode(""), Pattern2.decode(""));
			
			return ret;
		} catch (Exception e) {
			OnePassLogger.e(logTag, decode(""), e.getMessage());
			OnePassLogger.e(logTag, Pattern2.decode(""), "파일 저장에 실패했습니다");
			OnePassLogger.d(logTag, decode(""), Pattern2.decode(""));
			return false;
		}
	}
}
