package com.app.healthcard.aync;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

/**
 * Runs the doInBackground of an {@link IAsyncTask} off the main thread, then its onPostExecute, or its
 * onException, on the main thread.
 */
public class HealthcardAsynchTask extends AsyncTask<Void, Void, Exception> {

    private final IAsyncTask task;
    private final int taskId;
    private ProgressDialog progressDialog;

    /**
     * @param showProgress whether the task shows a progress dialog with the task's message while it runs
     */
    public HealthcardAsynchTask(Context context, IAsyncTask task, int taskId, boolean showProgress) {
        this.task = task;
        this.taskId = taskId;
        if (showProgress) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setCancelable(false);
        }
    }

    @Override
    protected void onPreExecute() {
        if (progressDialog != null) {
            progressDialog.setMessage(task.getMsg(taskId));
            progressDialog.show();
        }
        task.onPreExecute(taskId);
    }

    @Override
    protected Exception doInBackground(Void... params) {
        try {
            task.doInBackground(taskId);
            return null;
        } catch (Exception e) {
            return e;
        }
    }

    @Override
    protected void onPostExecute(Exception exception) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        if (exception == null) {
            task.onPostExecute(taskId);
        } else {
            task.onException(exception, taskId);
        }
    }
}
