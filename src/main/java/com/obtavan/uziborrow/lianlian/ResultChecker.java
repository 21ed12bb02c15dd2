package com.obtavan.uziborrow.lianlian;

/**
 * Checks a result text from the payment service before it is used.
 */
public class ResultChecker {
    private String content;

    public ResultChecker(String content) {
        this.content = content;
    }

    /**
     * A result is well formed when it is a JSON object that carries its ret_code.
     */
    public boolean checkSign() {
        return BaseHelper.string2JSON(content).has("ret_code");
    }
}
