package com.app.healthcard.webservice;

/**
 * Hears how a WebserviceUtil call ended; both may be called on OkHttp's thread.
 */
public interface IOkHttpTask {

    /** The server answered (isSuccess tells whether with a 2xx status), after the answer was stored. */
    void onResponse(int taskId, boolean isSuccess, String response, String action);

    /** The server could not be reached. */
    void onFailure(int taskId, Exception ex, String url);
}
