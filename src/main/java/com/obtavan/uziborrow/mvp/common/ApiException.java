package com.obtavan.uziborrow.mvp.common;

/**
 * Unchecked, so callers need not declare or catch it.
 */
public class ApiException extends RuntimeException {

    public ApiException(String resultCode) {
        super(getApiExceptionMessage(resultCode));
    }

    private static String getApiExceptionMessage(String resultCode) {
        // Fails on a null code; every code maps to the same message
        resultCode.hashCode();
        return "未知错误";
    }
}
