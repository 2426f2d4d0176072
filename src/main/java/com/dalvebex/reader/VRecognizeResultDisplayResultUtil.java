/*
 * Turns one recognition result into display material: a list of whichever result bitmaps are
 * present, and a multi-line text summary. The public text entry point converts the result's idType
 * through CardType.valueOf and hands the result to one private formatter per card type. Each
 * formatter collects labelled lines in a list, starting with engine info and license and ending
 * with the elapsed time in ms, then joins them with "\n". Several formatters add a score block
 * from getScores; only the ID, driver, residence-front and passport formatters pass the caller's
 * showFake flag to it. Every method is static, and no state is kept between calls.
 */
package com.dalvebex.reader;

import android.graphics.Bitmap;

import com.dalvebex.idcr.types.CardType;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Only static helpers; the private constructor below stops instances from being created.
 */
public class VRecognizeResultDisplayResultUtil {
	private VRecognizeResultDisplayResultUtil() {
	}

	/**
	 * 인식된 이미지들 (크롭 이미지, 배경제거 이미지, 전체 프레임 이미지 등)
	 * @param result		인식된 결과
	 * @return	인식된 이미지들
	 */
	public static List<Bitmap> getDisplayableImages(vRecognizerResult result) {
		// Images are added in a fixed order: crop, background-removed crop, full frame, face
		// photo, background-removed full frame. Null images are skipped, so positions shift; for
		// example, with no crop image the background-removed crop is at index 0. A null result
		// gives an empty list, never null.
		List<Bitmap> result2 = new ArrayList<>();
		if (result != null) {
			if (result.cropImageData != null) result2.add(result.cropImageData);           // 카메라에서 인식된 이미지
			if (result.maskedCropImageData != null) result2.add(result.maskedCropImageData); // 배경제거 이미지
			if (result.fullImageData != null) result2.add(result.fullImageData);             // 전체 프레임 이미지
			if (result.photoData != null) result2.add(result.photoData);                     // 증명사진 (이미지에서 검출된 얼굴 부분)
			if (result.maskedFullFrameImageData != null) result2.add(result.maskedFullFrameImageData); // 전체 프레임 배경제거 이미지
		}
		return result2;
	}

	/**
	 * 인식 성공된 결과를 텍스트로 표시
	 * @param result	인식 성공된 결과
	 * @param showFake  true: fake score 표시
	 * @return	결과를 텍스트로 표시한 문자열
	 */
	public static String getDisplayableOcrText(vRecognizerResult result, boolean showFake) {
		// A null result yields an empty string before idType is converted, so CardType.valueOf
		// never sees a null result.
		if (result == null) return "";
		// The CardType value picked from result.idType selects the formatter; each case returns
		// directly, so no case falls through.
		switch (CardType.valueOf(result.idType)) {
			case UNKNOWN: return getUnknownText(result);          // UNKNOWN
			case ID: return getKorIDText(result, showFake);       // 주민등록증
			case DRIVER: return getDriverIdText(result, showFake); // 운전면허증
			case RESIDENCE: return getResidenceFrontText(result, showFake); // 등록증(전면)
			case RESIDENCE_BACK: return getResidenceBackText(result); // 등록증(후면)
			case PASSPORT: return getPassportText(result, showFake);     // 여권(V1, V2)
			case GIRO: return getGiroText(result);     // 지로
			case CAPTURE: return getCaptureText(result);  // 캡쳐
			case BARCODE: return getBarcodeQRText(result); // 바코드/QR코드
			case DOCUMENT: return getDocumentText(result); // 문서
			case CREDIT: return getCreditText(result); // 신용카드
			case VID: return getVeteranIdText(result); // 보훈증
			case VIETNAM_ID: return getVietnamIdText(result); // 베트남 신분증
			case ACCOUNT: return getAccountText(result); // 계좌
			case DRIVER_BACK: return getDriverIdBackText(result); // 운전면허 후면
			case ESIM: return getESIMText(result); // eSIM
			case WELFARE_A: return getWelfareAText(result); // 복지카드 A타입
			case WELFARE_B: return getWelfareBText(result);// 복지카드 B타입
			// Any CardType constant without its own case leaves the switch and ends with the empty
			// string below.
			default:
				break;
		}
		return "";
	}

	/**
	 * 알 수 없는 타입에 대한 결과
	 * @param result 인식결과
	 * @return       결과 텍스트
	 */
	private static String getUnknownText(vRecognizerResult result) {
		// This guard repeats the dispatcher's null check, so the helper also returns an empty
		// string when it is called directly with null.
		if (result == null) return "";
		List<String> result2 = new ArrayList<>();
		result2.add("Engine Info: " + result.engineInfo);
		result2.add("License: " + result.engineLicense);
		result2.add("인식타입: 알 수 없음");
		result2.add("소요시간: " + result.operationTime + " ms");
		// String.join adds no trailing newline, so the last line is the elapsed time with nothing
		// after it.
		return String.join("\n", result2);
	}

	/**
	 * 캡쳐에 대한 결과
	 * @param result 인식결과
	 * @return       결과 텍스트
	 */
	private static String getCaptureText(vRecognizerResult result) {
		if (result == null) return "";
		List<String> result2 = new ArrayList<>();
		result2.add("Engine Info: " + result.engineInfo);
		result2.add("License: " + result.engineLicense);
		result2.add("인식타입: 캡쳐");
		result2.add("소요시간: " + result.operationTime + " ms");
		return String.join("\n", result2);
	}

	/**
	 * 주민등록증에 대한 결과
	 * @param result 인식결과
	 * @param showFake true: fake score 표시
	 * @return       결과 텍스트
	 */
	private static String getKorIDText(vRecognizerResult result, boolean showFake) {
		if (result == null) return "";
		List<String> result2 = new ArrayList<>();
		result2.add("Engine Info: " + result.engineInfo);
		result2.add("License: " + result.engineLicense);
		result2.add("인식타입: 주민등록증");
		// toString() is called on idOverSeasResident, so the field must be non-null here. Only a
		// value printing as "1" (case-insensitive) gives YES; any other value, such as "0" or "",
		// gives NO.
		result2.add((result.idOverSeasResident.toString().equalsIgnoreCase("1")) ? "재외국민 여부: YES" : "재외국민 여부: NO");
		result2.add("주민번호: " + result.rrn);
		result2.add("이름: " + result.name);
		result2.add("발급일: " + result.issueDate);
		result2.add("발급처: " + result.issueRegion);
		// getScores returns several lines already joined with "\n". They go in as one list
		// element, and the outer join leaves them as separate lines in the final text.
		result2.add(getScores(result, showFake));
		result2.add("소요시간: " + result.operationTime + " ms");
		return String.join("\n", result2);
	}

	/**
	 * 운전면허증에 대한 결과
	 * @param result 인식결과
	 * @param showFake true: fake score 표시
	 * @return       결과 텍스트
	 */
	private static String getDriverIdText(vRecognizerResult result, boolean showFake) {
		if (result == null) return "";
		List<String> result2 = new ArrayList<>();
		result2.add("Engine Info: " + result.engineInfo);
		result2.add("License: " + result.engineLicense);
		result2.add("인식타입: 운전면허증");
		// Unlike the ID card, the driver's licence adds licence number, licence type, serial and
		// the aptitude-test start and end dates between the common header and the scores.
		result2.add("면허번호: " + result.dln);
		result2.add("면허종류: " + result.dlt);
		result2.add("주민번호: " + result.rrn);
		result2.add("이름: " + result.name);
		result2.add("발급일: " + result.issueDate);
		result2.add("발급처: " + result.issueRegion);
		result2.add("암호일련번호: " + result.serial);
		result2.add("적성검사 기간 시작: " + result.aptitudeDateStart);
		result2.add("적성검사 기간 종료: " + result.aptitudeDateEnd);
		result2.add(getScores(result, showFake));
		result2.add("소요시간: " + result.operationTime + " ms");
		return String.join("\n", result2);
	}

	/**
	 * 운전면허증 뒷면에 대한 결과
	 * @param result 인식결과
	 * @return       결과 텍스트
	 */
	private static String getDriverIdBackText(vRecognizerResult result) {
		// The back side has no getScores block, so there is no showFake parameter, and date of
		// birth, sex and expiry take the place of rrn and serial.
		if (result == null) return "";
		List<String> result2 = new ArrayList<>();
		result2.add("Engine Info: " + result.engineInfo);
		result2.add("License: " + result.engineLicense);
		result2.add("인식타입: 운전면허증 후면");
		result2.add("면허번호: " + result.dln);
		result2.add("면허종류: " + result.dlt);
		result2.add("생년월일: " + result.dateOfBirth);
		result2.add("이름: " + result.name);
		result2.add("성별: " + result.sex);
		result2.add("발급일: " + result.issueDate);
		result2.add("발급처: " + result.issueRegion);
		result2.add("만료일: " + result.dateOfExpiry);
		result2.add("소요시간: " + result.operationTime + " ms");
		return String.join("\n", result2);
	}

	/**
	 * 등록증(전면)에 대한 결과
	 * @param result 인식결과
	 * @param showFake true: fake score 표시
	 * @return       결과 텍스트
	 */
	private static String getResidenceFrontText(vRecognizerResult result, boolean showFake) {
		if (result == null) return "";
		List<String> result2 = new ArrayList<>();
		result2.add("Engine Info: " + result.engineInfo);
		result2.add("License: " + result.engineLicense);

		// The switch runs on the residenceFrontVersion enum, so that field must be non-null. Any
		// constant other than the three listed adds no version line.
		switch (result.residenceFrontVersion) {
			case UNKNOWN: result2.add("버전: 알 수 없음"); break;
			case V2011: result2.add("버전: 2011년 개정"); break;
			case V2023: result2.add("버전: 2023년 개정"); break;
		}

		// The type code is compared by its string form: "0", "1" or "2" each add a
		// recognition-type line. Any other code adds none, so the text then has no 인식타입 line at
		// all.
		if (result.residenceTypeCode.toString().equals("0"))      result2.add("인식타입: 외국인등록증");
		else if (result.residenceTypeCode.toString().equals("1")) result2.add("인식타입: 국내거소신고증");
		else if (result.residenceTypeCode.toString().equals("2")) result2.add("인식타입: 영주증");

		result2.add("이름: " + result.name);
		result2.add("한글이름: " + result.nameKor);
		result2.add("외국인번호: " + result.rrn);
		result2.add("체류자격: " + result.visaType);
		result2.add("발급일: " + result.issueDate);
		result2.add("국적: " + result.nationality);
		result2.add(getScores(result, showFake));
		result2.add("소요시간: " + result.operationTime + " ms");
		return String.join("\n", result2);
	}

	/**
	 * 등록증(후면)에 대한 결과
	 * @param result 인식결과
	 * @return       결과 텍스트
	 */
	private static String getResidenceBackText(vRecognizerResult result) {
		if (result == null) return "";
		List<String> result2 = new ArrayList<>();
		result2.add("Engine Info: " + result.engineInfo);
		result2.add("License: " + result.engineLicense);
		result2.add("인식타입: 외국인 신분증 후면");
		result2.add("일련번호: " + result.alienSerial);
		// With permanent set, only the first expiry date is shown, labelled as the validity
		// period. Otherwise all four permission/expiry/confirm groups are printed in order 1 to 4,
		// whatever their values.
		if (result.permanent) { // 영주증일 때
			result2.add("영주증 여부: YES");
			result2.add("유효기간: " + result.alienExpiryDate1);
		} else {                // 영주증이 아닐 때
			result2.add("영주증 여부: NO");
			result2.add("====== 첫번째 항목 ======");
			result2.add("허가일자: " + result.alienPermissionDate1);
			result2.add("만료일자: " + result.alienExpiryDate1);
			result2.add("확인: " + result.alienConfirm1);
			result2.add("====== 두번째 항목 ======");
			result2.add("허가일자: " + result.alienPermissionDate2);
			result2.add("만료일자: " + result.alienExpiryDate2);
			result2.add("확인: " + result.alienConfirm2);
			result2.add("====== 세번째 항목 ======");
			result2.add("허가일자: " + result.alienPermissionDate3);
			result2.add("만료일자: " + result.alienExpiryDate3);
			result2.add("확인: " + result.alienConfirm3);
			result2.add("====== 네번째 항목 ======");
			result2.add("허가일자: " + result.alienPermissionDate4);
			result2.add("만료일자: " + result.alienExpiryDate4);
			result2.add("확인: " + result.alienConfirm4);
		}
		result2.add("소요시간: " + result.operationTime + " ms");
		return String.join("\n", result2);
	}

	/**
	 * 여권에 대한 결과
	 * @param result 인식결과
	 * @param showFake true: fake score 표시
	 * @return       결과 텍스트
	 */
	private static String getPassportText(vRecognizerResult result, boolean showFake) {
		if (result == null) return "";

		List<String> result2 = new ArrayList<>();
		result2.add("Engine Info: " + result.engineInfo);
		result2.add("License: " + result.engineLicense);
		result2.add("인식타입: 여권");
		result2.add("여권종류: " + result.type);

		// passport_version is matched by its string form: "1" → V1, "2" → temporary V2, "3" → V2.
		// Any other value adds no version line.
		if (result.passport_version.toString().equals("1"))         result2.add("여권버전: V1");
		else if (result.passport_version.toString().equals("2"))    result2.add("여권버전: V2 임시");
		else if (result.passport_version.toString().equals("3"))    result2.add("여권버전: V2");

		result2.add("여권번호: " + result.passportNo);
		result2.add("한글이름: " + result.nameKor);
		// The English name is the surname and the given name, joined by one space in that order.
		result2.add("영문이름: " + result.sur_name + " " + result.given_name);
		result2.add("생년월일: " + result.date_of_birth);
		result2.add("발급일: " + result.issueDate);
		result2.add("만료일: " + result.expiry_date);
		result2.add("발급처: " + result.issueRegion);
		result2.add("국적: " + result.nationality);
		result2.add("주민번호: " + result.rrn);
		result2.add("성별: " + result.gender);
		result2.add("개인번호: " + result.personal_num);
		result2.add("MRZ1: " + result.mrz1);
		result2.add("MRZ2: " + result.mrz2);
		result2.add(getScores(result, showFake));
		result2.add("소요시간: " + result.operationTime + " ms");
		return String.join("\n", result2);
	}

	/**
	 * 지로 결과
	 * @param result 인식결과
	 * @return       결과 텍스트
	 */
	private static String getGiroText(vRecognizerResult result) {
		if (result == null) return "";
		List<String> result2 = new ArrayList<>();
		result2.add("Engine Info: " + result.engineInfo);
		result2.add("License: " + result.engineLicense);
		result2.add("인식타입: 지로");
		// Each giroType constant maps to one label. A constant not listed adds no line, and the
		// switch needs giroType to be non-null.
		switch (result.giroType) {
			case NORMAL: result2.add("지로타입1: OCR 지로"); break;
			case INS_HEALTH: result2.add("지로타입1: 건강 보험료"); break;
			case INS_EMPLOYMENT: result2.add("지로타입1: 고용 보험료"); break;
			case INS_ACCIDENT: result2.add("지로타입1: 산재 보험료"); break;
			case INS_PENSION: result2.add("지로타입1: 연금 보험료"); break;
			case INS_COMBINED: result2.add("지로타입1: 보험공단 지로"); break;
			case BILL_ELECTRICITY: result2.add("지로타입1: 전기요금"); break;
			case BILL_KT: result2.add("지로타입1: KT 수납통지서"); break;
			case BILL_SEOUL: result2.add("지로타입1: 서울시"); break;
			case ETC: result2.add("지로타입1: 기타"); break;
		}

		// giroType2 is a second, independent classification with its own label set. It adds at
		// most one line, and it also needs a non-null value.
		switch (result.giroType2) {
			case OCR: result2.add("지로타입2: OCR 지로"); break;
			case QOCR: result2.add("지로타입2: QOCR 지로"); break;
			case MICR: result2.add("지로타입2: MICR 지로"); break;
			case ETC: result2.add("지로타입2: 기타 지로"); break;
		}

		// Number, customer, payment, due-date, check-code, amount and MRZ fields follow in a fixed
		// order and are printed whatever their values.
		result2.add("지로번호: " + result.giroNumber);
		result2.add("고객번호: " + result.giroCustomerNumber);
		result2.add("납부번호: " + result.giroPaymentNumber);
		result2.add("납부기한: " + result.giroDueDate);
		result2.add("확인코드: " + result.giroCode);
		result2.add("청구금액: " + result.giroAmount);
		result2.add("금액코드: " + result.giroAmountCode);
		result2.add("청구금액2: " + result.giroAmount2);
		result2.add("금액코드2 : " + result.giroAmountCode2);
		result2.add("MRZ1: " + result.giroMrz1);
		result2.add("MRZ2: " + result.giroMrz2);
		result2.add("소요시간: " + result.operationTime + " ms");
		return String.join("\n", result2);
	}

	/**
	 * 바코드, QR코드에 대한 결과
	 * @param result 인식결과
	 * @return       결과 텍스트
	 */
	private static String getBarcodeQRText(vRecognizerResult result) {
		if (result == null) return "";
		List<String> result2 = new ArrayList<>();
		result2.add("Engine Info: " + result.engineInfo);
		result2.add("License: " + result.engineLicense);
		result2.add("인식타입: 바코드/QR코드");
		// For barcodes the symbology is read from the shared type field and the decoded content
		// from the name field.
		result2.add("바코드타입: " + result.type);
		result2.add("결과정보: " + result.name);
		result2.add("소요시간: " + result.operationTime + " ms");
		return String.join("\n", result2);
	}

	/**
	 * 신용카드에 대한 결과
	 * @param result 인식결과
	 * @return       결과 텍스트
	 */
	private static String getCreditText(vRecognizerResult result) {
		if (result == null) return "";
		List<String> result2 = new ArrayList<>();
		result2.add("Engine Info: " + result.engineInfo);
		result2.add("License: " + result.engineLicense);
		result2.add("인식타입: 신용카드");
		result2.add("카드번호: " + result.creditCardNumber);
		// Expiry is printed month first, then year, joined by a slash.
		result2.add("만료년월: " + result.creditCardExpiryMonth + "/" + result.creditCardExpiryYear);
		result2.add("소요시간: " + result.operationTime + " ms");
		return String.join("\n", result2);
	}

	/**
	 * 계좌에 대한 결과
	 * @param result 인식결과
	 * @return       결과 텍스트
	 */
	private static String getAccountText(vRecognizerResult result) {
		// Account, document and eSIM results print only the common header, the type label and the
		// elapsed time.
		if (result == null) return "";
		List<String> result2 = new ArrayList<>();
		result2.add("Engine Info: " + result.engineInfo);
		result2.add("License: " + result.engineLicense);
		result2.add("인식타입: 계좌");
		result2.add("소요시간: " + result.operationTime + " ms");
		return String.join("\n", result2);
	}

	/**
	 * 문서에 대한 결과
	 * @param result 인식결과
	 * @return       결과 텍스트
	 */
	private static String getDocumentText(vRecognizerResult result) {
		if (result == null) return "";
		List<String> result2 = new ArrayList<>();
		result2.add("Engine Info: " + result.engineInfo);
		result2.add("License: " + result.engineLicense);
		result2.add("인식타입: 문서");
		result2.add("소요시간: " + result.operationTime + " ms");
		return String.join("\n", result2);
	}

	/**
	 * eSIM 대한 결과
	 * @param result 인식결과
	 * @return       결과 텍스트
	 */
	private static String getESIMText(vRecognizerResult result) {
		if (result == null) return "";
		List<String> result2 = new ArrayList<>();
		result2.add("Engine Info: " + result.engineInfo);
		result2.add("License: " + result.engineLicense);
		result2.add("인식타입: eSIM");
		result2.add("소요시간: " + result.operationTime + " ms");
		return String.join("\n", result2);
	}

	/**
	 * 복지카드 A 타입
	 * @param result 인식결과
	 * @return       결과 텍스트
	 */
	private static String getWelfareAText(vRecognizerResult result) {
		if (result == null) return "";
		List<String> result2 = new ArrayList<>();
		result2.add("Engine Info: " + result.engineInfo);
		result2.add("License: " + result.engineLicense);
		result2.add("인식타입: 복지카드 A 타입");
		// The A type shows the welfare ID number here, while the B type shows date of birth in the
		// same place; every other welfare line matches.
		result2.add("주민번호: " + result.welfareCardIDNumber);
		result2.add("이름: " + result.welfareCardName);
		result2.add("장애정도: " + result.welfareCardDisabilityLevel);
		result2.add("발급일: " + result.welfareCardIssueDate);
		result2.add("만료일: " + result.welfareCardExpiryDate);
		result2.add("발급처: " + result.welfareCardIssuer);
		// showFake is always false here, so welfare cards never get a Fake Live line, whatever
		// flag the caller passed to getDisplayableOcrText.
		result2.add(getScores(result, false));
		result2.add("소요시간: " + result.operationTime + " ms");
		return String.join("\n", result2);
	}

	/**
	 * 복지카드 B 타입
	 * @param result 인식결과
	 * @return       결과 텍스트
	 */
	private static String getWelfareBText(vRecognizerResult result) {
		if (result == null) return "";
		List<String> result2 = new ArrayList<>();
		result2.add("Engine Info: " + result.engineInfo);
		result2.add("License: " + result.engineLicense);
		result2.add("인식타입: 복지카드 B 타입");
		result2.add("생년월일: " + result.welfareCardDateOfBirth);
		result2.add("이름: " + result.welfareCardName);
		result2.add("장애정도: " + result.welfareCardDisabilityLevel);
		result2.add("발급일: " + result.welfareCardIssueDate);
		result2.add("만료일: " + result.welfareCardExpiryDate);
		result2.add("발급처: " + result.welfareCardIssuer);
		result2.add(getScores(result, false));
		result2.add("소요시간: " + result.operationTime + " ms");
		return String.join("\n", result2);
	}

	/**
	 * 보훈증에 대한 결과
	 * @param result 인식결과
	 * @return       결과 텍스트
	 */
	private static String getVeteranIdText(vRecognizerResult result) {
		if (result == null) return "";
		List<String> result2 = new ArrayList<>();
		result2.add("Engine Info: " + result.engineInfo);
		result2.add("License: " + result.engineLicense);
		result2.add("인식타입: 보훈증");
		// Veteran cards reuse the generic name, rrn and issue-date fields, plus merit-specific
		// number and type codes.
		result2.add("이름: " + result.name);                   // 이름
		result2.add("주민번호: " + result.rrn);                 // 주민번호
		result2.add("발급일: " + result.issueDate);              // 발급일
		result2.add("보훈번호: " + result.merit_num);            // 보훈번호
		result2.add("보훈종류: " + result.merit_type_code);      // 보훈종류
		result2.add("보훈세부: " + result.merit_sub_type_code);  // 보훈세부
		// The flag is fixed to false, so no Fake Live line is produced for this card type.
		result2.add(getScores(result, false));
		result2.add("소요시간: " + result.operationTime + " ms");
		return String.join("\n", result2);
	}

	/**
	 * 베트남 신분증에 대한 결과
	 * @param result 인식결과
	 * @return       결과 텍스트
	 */
	private static String getVietnamIdText(vRecognizerResult result) {
		if (result == null) return "";
		List<String> result2 = new ArrayList<>();
		result2.add("Engine Info: " + result.engineInfo);
		result2.add("License: " + result.engineLicense);
		result2.add("인식타입: 베트남 신분증");
		// The Vietnam ID prints English labels and shows the generic rrn field as its id number.
		result2.add("id number: " + result.rrn);
		result2.add("name: " + result.name);
		result2.add("date of birth: " + result.dateOfBirth);
		result2.add("date of expiry: " + result.dateOfExpiry);
		result2.add("sex: " + result.sex);
		result2.add("nationality: " + result.nationality);
		result2.add(getScores(result, false));
		result2.add("소요시간: " + result.operationTime + " ms");
		return String.join("\n", result2);
	}

	/**
	 * 결과의 점수에 대한 문자열 만들기
	 * @param result  결과
	 * @param showFake true: Fake score 표시
	 * @return	결과 문자열
	 */
	private static String getScores(vRecognizerResult result, boolean showFake) {
		// There is no null guard here: every caller has already checked result, so a direct call
		// with null would fail on the first field access.
		List<String> result2 = new ArrayList<>();
		// The illumination, reflection and focus scores are printed only when zero or above; a
		// negative value drops the line, while zero is still shown.
		if (result.illuminationScore >= 0)   result2.add("조명점수: " + String.format(Locale.KOREA, "%.7f", result.illuminationScore));
		if (result.lightReflectionScore >= 0) result2.add("반사광점수: " + String.format(Locale.KOREA, "%.7f", result.lightReflectionScore));
		if (result.focusScore >= 0)          result2.add("포커스점수: " + String.format(Locale.KOREA, "%.7f", result.focusScore));
		// Colour, face and specular-ratio values are always printed, so the block always has at
		// least three lines. Every value is formatted with seven decimals under Locale.KOREA,
		// which uses '.' as the decimal point; for example 0.5 becomes "0.5000000".
		result2.add("컬러점수: " + String.format(Locale.KOREA, "%.7f", result.colorPoint));
		result2.add("얼굴점수: " + String.format(Locale.KOREA, "%.7f", result.faceScore));
		result2.add("얼굴 내 빛반사 비율: " + String.format(Locale.KOREA, "%.7f", result.specularRatio));
		if (showFake) {
			// The cut-off is strict: a fakeScore below 0.3 is labelled REAL and anything from 0.3
			// up is labelled FAKE. For example 0.29 gives "REAL (0.2900000)" and 0.45 gives "FAKE
			// (0.4500000)".
			if (result.fakeScore < 0.3) result2.add("Fake Live: REAL (" + String.format(Locale.KOREA, "%.7f", result.fakeScore) + ")");
			else                        result2.add("Fake Live: FAKE (" + String.format(Locale.KOREA, "%.7f", result.fakeScore) + ")");
		}
		// Joined without a trailing newline, so the caller can add the block as one element of its
		// own line list.
		return String.join("\n", result2);
	}
}
