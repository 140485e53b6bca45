/*
 * Decides whether an ad network error is ignorable, using per-network error config from the ADX
 * manager when present and a fixed set of codes otherwise.
 */
package com.lannevel.union.sdk.cache;

import android.text.TextUtils;

import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.entity.AdSetting;
import com.lannevel.union.sdk.StringFog;

public final class ErrorFilter {
    public static boolean isIgnorableError(String adnInfo, int errorCode, String message) {
        AdSetting.Data.As.Ermr reportErrorMsg = AdTool.getAdTool().getAdxManager().getReportErrorMsg(adnInfo);
        if (reportErrorMsg == null) {
            // Without config, the result is true for 20001 with a nonempty message lacking the
            // decoded marker, and for 109502 or 112001.
            return errorCode == 20001 && !TextUtils.isEmpty(message) && !message.contains(StringFog.decrypt(new byte[]{}, new byte[]{}))
                    || errorCode == 109502 || errorCode == 112001;
        } else {
            // A null or empty code list gives false. Otherwise the result is true only when the
            // code's decimal string is listed and the message contains none of getEr_ms. Example:
            // codes ["500"] and messages ["timeout"] with 500 and "net timeout" give false, while
            // "other" gives true.
            if (reportErrorMsg.getEr_cd() != null && reportErrorMsg.getEr_cd().size() > 0) {
                if (reportErrorMsg.getEr_cd().contains(String.valueOf(errorCode))) {
                    boolean isReport = true;
                    if (reportErrorMsg.getEr_ms() != null && reportErrorMsg.getEr_ms().size() > 0) {
                        for (int i = 0; i < reportErrorMsg.getEr_ms().size(); i++) {
                            if (!TextUtils.isEmpty(message) && message.contains(reportErrorMsg.getEr_ms().get(i))) {
                                isReport = false;
                            }
                        }
                    }
                    return isReport;
                }
                return false;
            }
            return false;
        }
    }
}
