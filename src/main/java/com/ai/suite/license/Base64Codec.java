package com.ai.suite.license;

import com.eltenor.appiron.suite.update.UpdateChecker;

import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Objects;

/**
 * Base64의 디코딩에 대한 구현 클래스.
 */
public class Base64Codec {

	private static final int[] standardDecodeTable = new int[256];
	private static final int[] urlDecodeTable;

	public static final Base64Codec STANDARD;
	public static final Base64Codec URL_SAFE;
	public static final Base64Codec MIME;

	private final boolean urlSafe;
	private final boolean mime;

	private Base64Codec(boolean urlSafe, boolean mime) {
		this.urlSafe = urlSafe;
		this.mime = mime;
	}

	/**
	 * 디코딩 시, 바이트 배열 길이 산출.
	 */
	private int computeDecodedLength(byte[] src, int sp, int sl) {
		int paddings = 0;
		int len = sl - sp;
		if (len == 0) {
			return 0;
		}

		int[] base64 = urlSafe ? urlDecodeTable : standardDecodeTable;

		if (len < 2) {
			if (mime && base64[0] == -1) {
				return 0;
			}
			throw new IllegalArgumentException(EncodedStringException.unscramble(""));
		}
		if (this.mime) {
			// scan all bytes to leave out all non-alphabet characters
			int n = 0;
			while (sp < sl) {
				int b = src[sp++] & 0xff;
				if (b == '=') {
					len -= (sl - sp + 1);
					break;
				}
				if ((b = base64[b]) == -1) {
					n++;
				}
			}
			len -= n;
		} else {
			if (src[sl - 1] == '=') {
				paddings++;
				if (src[sl - 2] == '=') {
					paddings++;
				}
			}
		}
		if (paddings == 0 && (len & 0x3) != 0) {
			paddings = 4 - (len & 0x3);
		}
		return 3 * ((len + 3) / 4) - paddings;
	}

	/**
	 * 반복문으로 구현, BASE64 디코딩
	 *
	 * @param src 입력 바이트 배열
	 * @param sp 시작 위치
	 * @param sl 끝 위치
	 * @param dst 출력 바이트 배열
	 * @return 디코딩된 바이트의 수
	 */
	private int decodeChunks(byte[] src, int sp, int sl, byte[] dst) {
		int[] base64 = urlSafe ? urlDecodeTable : standardDecodeTable;
		int dp = 0;

		int bits = 0;
		int shiftTo = 18; // pos of first byte of 4-byte atom

		while (sp < sl) {

			int byteData = src[sp++]; // Base64 encoded data
			if ((byteData = base64[byteData & 0xff]) < 0) {

				if (byteData == -2) { // '=' sign

					// padding is only valid after two or three data characters
					if (shiftTo == 18 || shiftTo == 6 && (sp == sl || src[sp++] != '=')) {
						throw new IllegalArgumentException(EncodedStringException.unscramble(""));
					}
					break;
				}

				// non-alphabet characters are only skipped in MIME mode
				if (!this.mime) {
					throw new IllegalArgumentException(new StringBuilder()
							.insert(0, UpdateChecker.parseUpdateUrl("")).append(Integer.toString(src[sp - 1], 16))
							.toString());
				}
				continue;
			}
			bits |= (byteData << shiftTo);
			shiftTo -= 6;
			if (shiftTo < 0) {
				byteData = 16;
			} else {
				continue;
			}
			dst[dp++] = (byte) (bits >> byteData);
			dst[dp++] = (byte) (bits >> 8);
			dst[dp++] = (byte) (bits);
			shiftTo = 18;
			bits = 0;
		}

		// Process any partial chunk.
		if (shiftTo == 6) {
			dst[dp++] = (byte) (bits >> 16);
		} else if (shiftTo == 0) {
			dst[dp++] = (byte) (bits >> 16);
			dst[dp++] = (byte) (bits >> 8);
		} else if (shiftTo == 12) {
			throw new IllegalArgumentException(EncodedStringException.unscramble(""));
		}
		// only non-alphabet characters may follow the padding, and only in MIME mode
		while (sp < sl) {
			if (this.mime && base64[src[sp++] & 0xff] < 0) {
				continue;
			}
			throw new IllegalArgumentException(new StringBuilder()
					.insert(0, UpdateChecker.parseUpdateUrl("")).append(sp).toString());
		}
		return dp;
	}

	/**
	 * <p>
	 * {@code src}에 대한 디코딩 결과를 {@code dst}에 기록<br>
	 * byte[] 파라메터를 인코딩된 값으로 설정(ISO_8859_1 charset)
	 *
	 * @param src try to Decoding Array
	 * @param dst output data from src
	 * @return number of data arrangement
	 * @throws IllegalArgumentException {@code dst}의 길이가 디코딩된 바이트보다 작을 시 발생
	 */
	public int decodeInto(byte[] src, byte[] dst) {
		int len = computeDecodedLength(src, 0, src.length);
		if (dst.length < len)
			throw new IllegalArgumentException(EncodedStringException.unscramble(""));
		return decodeChunks(src, 0, src.length, dst);
	}

	/**
	 * 스트림에서 디코딩 타입에 기반한 읽기로 B64 디코딩 실행
	 *
	 * @param  is The input stream
	 * @return 디코딩하며 읽는 입력 스트림
	 */
	public InputStream wrapStream(InputStream is) {
		Objects.requireNonNull(is);
		return new Base64InputStream(is, urlSafe ? urlDecodeTable : standardDecodeTable, mime);
	}

	/**
	 * {@code ByteBuffer}의 디코딩 및 새로운 {@code ByteBuffer}의 결과
	 *
	 * <p>
	 * 현재 매개변수로 전달된 {@code ByteBuffer}의 위치가 디코딩 시작 점이며, 해당 위치를 저장.
	 * 작업이 완료되면 위치는 limit와 동일해지고, 작업 실패 시 기존 위치로 되돌린 뒤
	 * exception 배출.
	 * 또한 제출된 버퍼에 대한 참조가 결과 버퍼에 반영되지 않음.
	 *
	 * @param  buffer 디코드 버퍼
	 * @return {@code buffer}를 디코딩한 새로운 ByteBuffer
	 * @throws IllegalArgumentException {@code buffer}가 유효한 Base64가 아닐 시 발생
	 */
	public ByteBuffer decodeBuffer(ByteBuffer buffer) {
		int pos0 = buffer.position();
		try {
			byte[] src;
			int sp, sl;
			if (buffer.hasArray()) {
				src = buffer.array();
				sp = buffer.arrayOffset() + buffer.position();
				sl = buffer.arrayOffset() + buffer.limit();
				((Buffer) buffer).position(buffer.limit());
			} else {
				src = new byte[buffer.remaining()];
				buffer.get(src);
				sp = 0;
				sl = src.length;
			}
			byte[] dst = new byte[computeDecodedLength(src, sp, sl)];
			return ByteBuffer.wrap(dst, 0, decodeChunks(src, sp, sl, dst));
		} catch (IllegalArgumentException iae) {
			((Buffer) buffer).position(pos0);
			throw iae;
		}
	}

	public byte[] decodeString(String src) {
		return decode(src.getBytes(StandardCharsets.ISO_8859_1));
	}

	public byte[] decode(byte[] src) {
		int dl = computeDecodedLength(src, 0, src.length);
		byte[] dst = new byte[dl];
		int ret = decodeChunks(src, 0, src.length, dst);
		if (ret != dl) {
			dst = Arrays.copyOf(dst, ret);
		}
		return dst;
	}

	/**
	 * 표준 알파벳의 디코딩 테이블을 반환.
	 */
	public static int[] getDecodeTable() {
		return standardDecodeTable;
	}


	static {

		Arrays.fill(standardDecodeTable, -1);
		for (int i = 0; i < Base64Encoder.getStandardAlphabet().length; i++)
			standardDecodeTable[Base64Encoder.getStandardAlphabet()[i]] = i;
		standardDecodeTable['='] = -2; // 패딩 문자 표시

		urlDecodeTable = new int[256];
		Arrays.fill(urlDecodeTable, -1);
		for (int i = 0; i < Base64Encoder.getUrlAlphabet().length; i++)
			urlDecodeTable[Base64Encoder.getUrlAlphabet()[i]] = i;
		urlDecodeTable['='] = -2;
		STANDARD = new Base64Codec(false, false);
		URL_SAFE = new Base64Codec(true, false);
		MIME = new Base64Codec(false, true);
	}
}
