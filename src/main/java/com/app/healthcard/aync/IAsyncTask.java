package com.app.healthcard.aync;

/**
 * The work of a {@link HealthcardAsynchTask}, told apart by the task's id.
 */
public interface IAsyncTask {

    /** @return the message of the progress dialog that the task shows */
    String getMsg(Integer taskId);

    void onPreExecute(Integer taskId);

    void onPostExecute_NextTask(Integer taskId);

    /** Runs off the main thread. */
    void doInBackground(Integer taskId) throws Exception;

    void onProgressUpdate(Integer taskId);

    /** Runs on the main thread when doInBackground has ended without an exception. */
    void onPostExecute(Integer taskId);

    /** Runs on the main thread when doInBackground has thrown. */
    void onException(Exception ex, Integer taskId);
}
