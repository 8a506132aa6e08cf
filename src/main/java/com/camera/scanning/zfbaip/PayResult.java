/*
 * Splits Alipay's synchronous answer at ";" and takes the status and result values from their
 * parts, each read from between "key={" and the part's last "}". A null or empty answer leaves
 * both values null.
 */
package com.camera.scanning.zfbaip;

import android.text.TextUtils;

/**
 * Alipay's synchronous answer "resultStatus={..};result={..};memo={..}" split into its parts.
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(String rawResult) {
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        for (String resultParam : rawResult.split(";")) {
            // "resultStatus" is tested before "result" because it also starts with "result"; in
            // the other order, status parts would go down the result branch.
            if (resultParam.startsWith("resultStatus")) {
                resultStatus = getValue(resultParam, "resultStatus");
            } else if (resultParam.startsWith("result")) {
                result = getValue(resultParam, "result");
            }
        }
    }

    // "key={value}" -> "value"
    private String getValue(String content, String key) {
        String prefix = key + "={";
        // For "resultStatus={9000}", the prefix "resultStatus={" is 14 characters long and found
        // at 0, and the last "}" is at 18, so the substring is "9000".
        return content.substring(content.indexOf(prefix) + prefix.length(), content.lastIndexOf("}"));
    }

    /**
     * "9000" paid, "8000" being confirmed, anything else failed or cancelled.
     */
    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
