/*
 * Unchecked exception with a code fixed at construction and a reason code that defaults to 0. The
 * reason code can be set by chaining setReasonCode, and toString puts both codes ahead of the
 * standard message.
 */
package dradelor.sdk.support;

import androidx.annotation.NonNull;

public class EsException extends RuntimeException {

    private final int code;

    private int reasonCode;

    public EsException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public int getReasonCode() {
        return reasonCode;
    }

    public EsException setReasonCode(int reasonCode) {
        this.reasonCode = reasonCode;
        return this;
    }

    @NonNull
    @Override
    public String toString() {
        return "code: " + code + ", reasonCode: " + reasonCode + " \n" + super.toString();
    }

}
