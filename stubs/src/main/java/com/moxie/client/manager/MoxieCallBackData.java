package com.moxie.client.manager;

/**
 * Replacement for the data-authorisation SDK's result data (the SDK is not served here).
 * Codes: 1 = imported, 0 = import failed, -1 = not started, 2 = logging in or collecting.
 */
public class MoxieCallBackData {

    private final int code;
    private final String taskType;
    private final String taskId;
    private final boolean loginDone;
    private final String message;

    public MoxieCallBackData(int code, String taskType, String taskId, boolean loginDone, String message) {
        this.code = code;
        this.taskType = taskType;
        this.taskId = taskId;
        this.loginDone = loginDone;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getTaskType() {
        return taskType;
    }

    public String getTaskId() {
        return taskId;
    }

    public boolean isLoginDone() {
        return loginDone;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "MoxieCallBackData{code=" + code + ", taskType='" + taskType + "', taskId='" + taskId
                + "', loginDone=" + loginDone + ", message='" + message + "'}";
    }
}
