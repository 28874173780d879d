// Stand-in for the Audience Network ad service, which cannot run here: there is no ad server, so
// every load fails (see README).
package com.facebook.ads;

/**
 * Holds only a message; the SDK's AdError also has an error code, from getErrorCode().
 */
public class AdError {
    private final String errorMessage;

    public AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
