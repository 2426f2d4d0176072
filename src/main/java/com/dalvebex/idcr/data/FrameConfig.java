package com.dalvebex.idcr.data;

/**
 * Plain mutable settings with no validation of the ranges noted on each field. Defaults are a
 * full-screen guide rect {0,0,1,1}, scale 1.0, distanceLimit 1.0, angleLimit 180.0,
 * issueDateMasking 1, and -1.0 for both ratio limits. RequestTask creates one of these unless
 * setFrameConfig replaces it.
 */
public class FrameConfig {

    /**
     * camera orient
     * Application context가 단말 orient와 일치할 경우 0
     * Application context가 단말 orient와 반전되어있다면 1
     */
    public int orientation = 0;

    /**
     * guideRect {x0, y0, x1, y1} : 0~1.0
     * {0, 0, 1.0, 1.0 } : full screen
     * 단말의 width, height를 사용함.
     * guide box가 이미지 스크린과 다를경우 guidline에 할당한 값이 아웃풋으로 나오기 위함
     */
    public Rect guideRect = new Rect(0.0f, 0.0f, 1.0f, 1.0f);

    /**
     * image scale
     * range 0.5 ~ 1.0
     */
    public float scale = 1.0f;

    /**
     * card distance uplimit ( cm )
     * 양수값 지정시 speed scan 모드
     * 음수값 지정시 normal 모드
     */
    public float distanceLimit = 1.0f;

    /**
     * check focus count
     * range 0 ~ 3
     * 포커스 체크 횟수
     * 단말별 face 포커싱 속도에 따라 값 변경필요
     * focus detection 성능에 따른 값 변경필요.
     */
    public int checkFocusCnt = 0;

    /**
     * list 파라미터 얼굴 포커스 대기 집계 개수
     * 기본 : 0 ~ 2
     */
    public int verificationCnt = 0;

    /**
     * roi 클립 사이즈
     * 스캔 이미지 레코드 하면 바로 그시점의 카드가 들어있는 roi 까지 집계가 되는 ."snapshot" 모드가 켜짐.
     */
    public int maxAccumulationCnt = 0;

    /**
     * DUAL CAMERA에 사용
     * 얼굴 표정 각도 uplimit
     * degree
     */
    public float angleLimit = 180.0f;

    /**
     * rd_mode
     * ALL_DOCTYPE = 0
     * ALL_ID_DOCTYPE;
     * ALL_DR_DOCTYPE
     * ALL_DN_DOCTYPE
     * DEVICE_SPEC_0
     * DEVICE_ID_SPEC_0;
     * DEVICE_DR_SPEC_0
     * DEVICE_DN_SPEC_0
     */
    public int rdMode = 0;

    /**
     * only roi detection
     * default 0
     * rdMode 7 고정 및 마스킹 처리 시작식별자에 의해 카드 Edge 찾기 생략
     */
    public int onlyRoiDetection = 0;

    /**
     * scan mode
     * scan시 상태에 따라 해상도를 사용자 지정해가면서 처리
     * 0 : origin size
     * 1 : 일정 크기 유지.
     * default : 0
     */
    public int minimalScanMode = 0;

    /**
     * issue date masking
     * 0 : masking X
     * 1 : masking O
     */
    public int issueDateMasking = 1;

    /**
     * edge / status check 거리간 유클리드 비율
     * ( 이미지 대각길이 대비 4개 사각형 코너의 각각 유클리드 거리의 NIRM 비율)
     * 이미지 사이즈에 따른 비율로 threshold 동일하게
     */
    public float cornerDistanceLimitRatio = -1.0f;

    /**
     * edge / status check 거리간 유클리드 비율
     * 이미지 사이즈에 따른 사각형간 의 IOU비율
     */
    public float iouLimitRatio = -1.0f;
}
