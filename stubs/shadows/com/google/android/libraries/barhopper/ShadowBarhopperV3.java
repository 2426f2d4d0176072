package com.google.android.libraries.barhopper;

import android.graphics.Bitmap;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.HybridBinarizer;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for ML Kit's barcode detector, the native libbarhopper_v3, which can't run on the JVM.
 * Robolectric instruments BarhopperV3 (robolectric.properties), so its System.loadLibrary does
 * nothing; this shadow answers its natives. A bitmap is decoded by ZXing, and what it finds comes
 * back in the form the library's Java side reads (a BarhopperResponse message): one barcode with
 * its format, raw bytes, text, the TEXT value type and the corners of its bounding box. Content
 * types (URL, Wi-Fi, contact, ...) are not parsed. Only bitmap input is decoded here.
 */
@Implements(value = BarhopperV3.class, isInAndroidSdk = false)
public class ShadowBarhopperV3 {
    private static final int VALUE_TYPE_TEXT = 7;

    @Implementation
    protected long createNativeWithClientOptions(byte[] options) {
        return 1;
    }

    @Implementation
    protected void closeNative(long pointer) {
    }

    @Implementation
    protected byte[] recognizeBitmapNative(long pointer, Bitmap bitmap, RecognitionOptions options) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        Message response = new Message();
        try {
            Result result = new MultiFormatReader().decode(
                    new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))),
                    Map.of(DecodeHintType.TRY_HARDER, Boolean.TRUE));
            response.message(1, barcode(result));
        } catch (NotFoundException e) {
            // no barcode in the picture
        }
        response.varint(2, 0);
        return response.toByteArray();
    }

    private static Message barcode(Result result) {
        Message barcode = new Message();
        barcode.varint(1, format(result));
        byte[] text = result.getText().getBytes(StandardCharsets.UTF_8);
        barcode.bytes(2, text);
        barcode.bytes(3, text);
        barcode.varint(4, VALUE_TYPE_TEXT);
        float left = Float.MAX_VALUE, top = Float.MAX_VALUE, right = 0, bottom = 0;
        for (ResultPoint p : result.getResultPoints()) {
            left = Math.min(left, p.getX());
            top = Math.min(top, p.getY());
            right = Math.max(right, p.getX());
            bottom = Math.max(bottom, p.getY());
        }
        float[][] corners = {{left, top}, {right, top}, {right, bottom}, {left, bottom}};
        for (float[] corner : corners) {
            Message point = new Message();
            point.varint(1, Math.max(0, Math.round(corner[0])));
            point.varint(2, Math.max(0, Math.round(corner[1])));
            barcode.message(11, point);
        }
        return barcode;
    }

    /** The detector's format number: the bit of ML Kit's Barcode.FORMAT_* value, plus one. */
    private static int format(Result result) {
        switch (result.getBarcodeFormat()) {
            case CODE_128: return 1;
            case CODE_39: return 2;
            case CODE_93: return 3;
            case CODABAR: return 4;
            case DATA_MATRIX: return 5;
            case EAN_13: return 6;
            case EAN_8: return 7;
            case ITF: return 8;
            case QR_CODE: return 9;
            case UPC_A: return 10;
            case UPC_E: return 11;
            case PDF_417: return 12;
            case AZTEC: return 13;
            default: return 0;
        }
    }

    /** A protocol-buffer message written field by field. */
    private static final class Message extends ByteArrayOutputStream {
        void varint(int field, long value) {
            tag(field, 0);
            writeVarint(value);
        }

        void bytes(int field, byte[] value) {
            tag(field, 2);
            writeVarint(value.length);
            write(value, 0, value.length);
        }

        void message(int field, Message value) {
            bytes(field, value.toByteArray());
        }

        private void tag(int field, int wireType) {
            writeVarint((long) field << 3 | wireType);
        }

        private void writeVarint(long value) {
            while ((value & ~0x7FL) != 0) {
                write((int) (value & 0x7F) | 0x80);
                value >>>= 7;
            }
            write((int) value);
        }
    }
}
