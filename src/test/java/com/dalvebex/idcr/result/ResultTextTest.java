package com.dalvebex.idcr.result;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dalvebex.idcr.types.CardType;
import com.dalvebex.reader.VRecognizeResultDisplayResultUtil;
import com.dalvebex.reader.vRecognizerResult;

import org.junit.Test;

/**
 * An engine result as the scan view hands it to the app, and the text shown for it.
 */
public class ResultTextTest {

    private static IDCRScanResult result(CardType cardType, String... keyValues) {
        IDCRScanResult result = new IDCRScanResult();
        result.cardType = cardType;
        for (int i = 0; i < keyValues.length; i += 2) {
            result.resultMap.put(keyValues[i], new StringBuffer(keyValues[i + 1]));
        }
        return result;
    }

    @Test
    public void idCardTextShowsTheFieldsAndTheFakeVerdict() {
        IDCRScanResult scan = result(CardType.ID, "rrn", "900101-1234567", "name", "홍길동", "idOverSeasResident", "1",
                "issueDate", "20200101", "issueRegion", "서울특별시");
        scan.fakeScore = 0.3f;
        scan.setDecodeTime(42);
        vRecognizerResult shown = new vRecognizerResult();
        shown.setDetailScanResult(scan);

        String text = VRecognizeResultDisplayResultUtil.getDisplayableOcrText(shown, true);

        assertTrue(text, text.contains("인식타입: 주민등록증\n재외국민 여부: YES\n주민번호: 900101-1234567\n이름: 홍길동"));
        assertTrue(text, text.contains("Fake Live: FAKE (0.3000000)"));
        assertTrue(text, text.endsWith("소요시간: 42 ms"));
        shown.fakeScore = 0.29f;
        assertTrue(VRecognizeResultDisplayResultUtil.getDisplayableOcrText(shown, true).contains("Fake Live: REAL"));
        assertTrue(!VRecognizeResultDisplayResultUtil.getDisplayableOcrText(shown, false).contains("Fake Live"));
    }

    @Test
    public void creditAndGiroTextsAndEnumFields() {
        vRecognizerResult credit = new vRecognizerResult();
        credit.setDetailScanResult(result(CardType.CREDIT, "creditCardNumber", "9410 1234 5678 9012",
                "creditCardExpiryMonth", "07", "creditCardExpiryYear", "29"));
        assertTrue(VRecognizeResultDisplayResultUtil.getDisplayableOcrText(credit, false)
                .contains("인식타입: 신용카드\n카드번호: 9410 1234 5678 9012\n만료년월: 07/29"));

        vRecognizerResult giro = new vRecognizerResult();
        giro.setDetailScanResult(result(CardType.GIRO, "giroType", "BILL_KT", "giroType2", "NOT_A_TYPE", "giroAmount", "15000"));
        String text = VRecognizeResultDisplayResultUtil.getDisplayableOcrText(giro, false);
        assertTrue(text, text.contains("지로타입1: KT 수납통지서\n지로타입2: 기타 지로"));
        assertTrue(text, text.contains("청구금액: 15000"));
    }

    @Test
    public void clearingPrivacyDataWipesOnlyThePersonalFields() {
        IDCRScanResult scan = result(CardType.DRIVER, "dln", "11-22-333333-44", "dlt", "1종보통", "name", "홍길동");
        StringBuffer licence = scan.resultMap.get("dln");

        scan.clearPrivacyData();

        assertEquals("", licence.toString());
        assertEquals("", scan.resultMap.get("name").toString());
        assertEquals("1종보통", scan.resultMap.get("dlt").toString());
        scan.clear();
        assertTrue(scan.resultMap.isEmpty());
    }
}
