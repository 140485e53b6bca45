/*
 * Returns the IMEI from AConfig as single-line Base64 of its UTF-8 bytes, or an empty string when
 * none is available.
 */
package app.util;

import android.text.TextUtils;
import android.util.Base64;

import com.g.is.AConfig;

import java.nio.charset.StandardCharsets;

public class ImeiEncoder {

    public static String encodeImei() {
        String imei = AConfig.getIMEI();
        if (TextUtils.isEmpty(imei)) {
            return "";
        }

        // NO_WRAP keeps the result on one line. If encoding throws, the unencoded IMEI is returned
        // unchanged.
        try {
            imei = Base64.encodeToString(imei.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        } catch (Exception e) {
            // 处理异常（可选，根据实际需求决定是否打印）
        }
        return imei;
    }

}
