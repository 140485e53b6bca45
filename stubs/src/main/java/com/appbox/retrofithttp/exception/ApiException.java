/*
 * Replacement for the in-house HTTP library's ApiException (com.appbox.retrofithttp.exception): why a request
 * failed.
 */
package com.appbox.retrofithttp.exception;

public class ApiException extends Exception {
    public ApiException(String message, Throwable cause) {
        super(message, cause);
    }
}
