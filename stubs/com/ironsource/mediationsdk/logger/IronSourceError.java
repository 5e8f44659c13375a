package com.ironsource.mediationsdk.logger;

/**
 * Stand-in: why an IronSource ad failed to load or show.
 */
public class IronSourceError {

    /**
     * This class lacks the SDK's getErrorCode and getErrorMessage getters.
     */
    private final int errorCode;
    private final String errorMessage;

    public IronSourceError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    @Override
    public String toString() {
        return errorCode + ": " + errorMessage;
    }
}
