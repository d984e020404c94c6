package io.branch.referral;

/**
 * Stand-in for Branch's {@code io.branch.referral.BranchError} (not served as a jar).
 */
public class BranchError {

    private final String message;
    private final int errorCode;

    public BranchError(String message, int errorCode) {
        this.message = message;
        this.errorCode = errorCode;
    }

    public String getMessage() {
        return message;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
