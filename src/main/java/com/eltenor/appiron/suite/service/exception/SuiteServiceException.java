/*
 * Carries an error with an optional numeric code and turns it into a JSON report. The report holds
 * the code, the response time in milliseconds, the message and a nested object describing the app
 * and device, read through PackageManager, Build and Settings.Secure. A static routine reverses a
 * two-key XOR over a character string.
 */
package com.eltenor.appiron.suite.service.exception;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import com.ai.suite.license.EncodedStringException;
import com.eltenor.appiron.suite.update.UpdateChecker;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class SuiteServiceException extends Exception{
    /**
     * Left at 0 by the constructors that take no code; toJson reports 0 as -100.
     */
    private int errorCode;

    public SuiteServiceException(String message) {
        super(message);
    }

    public SuiteServiceException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public SuiteServiceException(String message, Throwable t){
        super(message, t);
    }

    /**
     * Casts its argument, so a non-String throws ClassCastException and null throws
     * NullPointerException. Walking from the end, the last character is XORed with 0x2c, the one
     * before it with 7, and so on alternately. For length 3 the positions get 0x2c, 7, 0x2c, and
     * for length 2 they get 7, 0x2c. Because XOR undoes itself, running it twice returns the
     * input; under 0x2c, 'A' (0x41) becomes 'm' (0x6d).
     */
    public static String decodeText(Object errorText) {
        String error = (String) errorText;

        // 末尾から2文字ずつ、位置ごとに異なる値でXORして復号する
        char[] result = new char[error.length()];
        for (int i = error.length() - 1; i >= 0; i--) {
            result[i] = (char) (error.charAt(i) ^ 0x2c);
            if (--i < 0){
                break;
            }
            result[i] = (char) (error.charAt(i) ^ 7);
        }
        return new String(result);
    }

    /** Hidden-string decoder; the strings stay hidden: it hands back what it is given. */
    public static String iIiIiIiIII(String text) {
        return text;
    }

    public int getErrorCode() {
        return errorCode;
    }

    /**
     * 例外オブジェクトからレスポンス用のJSON文字列に変換する
     * @return 例外情報のJSON文字列
     */
    public String toJson(Context context) {
        JSONObject result = new JSONObject();
        try {
            if (errorCode == 0) {
                // 想定外エラーのエラーコードは一旦-100とする
                result.put(EncodedStringException.unscramble(""), -100);
            } else {
                // エラーコードの格納
                result.put(UpdateChecker.parseUpdateUrl(""), errorCode);
            }

            // デバイス情報の作成
            JSONObject deviceInfo = buildDeviceInfo(context);
            // デバイス情報の格納
            result.put(EncodedStringException.unscramble(""), deviceInfo);

            // レスポンス時間の格納
            long reqTime = new Date().getTime();
            result.put(UpdateChecker.parseUpdateUrl(""), reqTime);

            // メッセージの格納
            result.put(EncodedStringException.unscramble(""), this.getMessage());
            // A null message is not stored, since org.json removes a key when it is put with a
            // null value.
            return result.toString();
        } catch (JSONException e) {
            // JSONの作成に失敗した場合はRuntimeExceptionとする
            throw new RuntimeException(e);
        }
    }

    /**
     * デバイス情報の作成
     * @return デバイス情報のJSONオブジェクト
     */
    private JSONObject buildDeviceInfo(Context context) {
        JSONObject result = new JSONObject();

        try {
            // パッケージ名の格納
            result.put(UpdateChecker.parseUpdateUrl(""), context.getPackageName());

            // アプリケーション名の格納
            PackageManager packageManager = context.getPackageManager();
            // A NameNotFoundException here is rethrown unchecked, and toJson catches only
            // JSONException, so it escapes toJson as a RuntimeException.
            ApplicationInfo appInfo = packageManager.getApplicationInfo(context.getPackageName(), 0);
            // Despite its name, this variable holds the app's display label, not the package name.
            String packageName = packageManager.getApplicationLabel(appInfo).toString();
            result.put(EncodedStringException.unscramble(""), packageName);


            // アプリケーションバージョン名、バージョンコードの格納
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            String version = String.format(UpdateChecker.parseUpdateUrl(""), packageInfo.versionName, packageInfo.versionCode);
            result.put(EncodedStringException.unscramble(""), version);

            // デバイスのモデル名の格納
            result.put(UpdateChecker.parseUpdateUrl(""), android.os.Build.MODEL);

            // デバイスのAPIレベルの格納
            result.put(EncodedStringException.unscramble(""), android.os.Build.VERSION.SDK_INT);

            // デバイスのOSバージョンの格納
            result.put(UpdateChecker.parseUpdateUrl(""), android.os.Build.VERSION.RELEASE);

            // セキュア設定値の取得
            String secureSetting = Settings.Secure.getString(context.getContentResolver(), EncodedStringException.unscramble(""));
            // If the setting is unset, getString returns null and the key is left out of the
            // object.
            result.put(UpdateChecker.parseUpdateUrl(""), secureSetting);
        }catch (JSONException e) {
            throw new RuntimeException(e);
        }catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException(e);
        }

        return result;
    }
}
