package com.taltelin.kpay.ui.payment.registration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.hardware.Camera;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.dalvebex.reader.vRecognizer;
import com.taltelin.kpay.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowLog;

/**
 * Payment registration hosts the ID-card scanner's camera view on the host's fake camera; the
 * stand-in engine refuses every licence, so scanning and filming stop there.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentRegistrationActivityNewTest {

    private static long licenceRefusals(String tag) {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(tag);
        return logs.stream().filter(log -> log.throwable != null && "License invalid package".equals(log.throwable.getMessage())).count();
    }

    @Test
    public void scanViewIsHostedAndFilmingStopsAtTheLicence() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, info);
        PaymentRegistrationActivityNew activity = Robolectric.buildActivity(PaymentRegistrationActivityNew.class).setup().get();

        FrameLayout ocrView = activity.findViewById(R.id.ocr_view_layout);
        assertTrue(ocrView.getChildAt(0) instanceof vRecognizer);
        assertEquals(1, licenceRefusals("vRecognizer"));
        long before = licenceRefusals("PaymentRegistration");
        activity.findViewById(R.id.btnFilming).performClick();
        assertEquals(before + 1, licenceRefusals("PaymentRegistration"));
    }

    @Test
    public void modeButtonsSwitchTheModePanelsAndDirectInputEndsIt() {
        PaymentRegistrationActivityNew activity = Robolectric.buildActivity(PaymentRegistrationActivityNew.class).setup().get();
        View horizontal = activity.findViewById(R.id.llMode_horizontal);
        View vertical = activity.findViewById(R.id.llMode_vertical);

        activity.findViewById(R.id.btn_vertical_mode).performClick();
        assertEquals(View.GONE, horizontal.getVisibility());
        assertEquals(View.VISIBLE, vertical.getVisibility());
        activity.findViewById(R.id.btn_horizontal_mode).performClick();
        assertEquals(View.VISIBLE, horizontal.getVisibility());
        assertEquals(View.GONE, vertical.getVisibility());
        activity.findViewById(R.id.btnFilming).performClick();
        assertEquals(0, ((FrameLayout) activity.findViewById(R.id.ocr_view_layout)).getChildCount());

        activity.findViewById(R.id.btnDirectInput).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertEquals(PaymentRegistrationActivity.RESULT_DIRECT_INPUT, shadowOf(activity).getResultCode());
    }
}
