package com.app.healthcard.webservice;

import okhttp3.MediaType;

/**
 * What the app's requests to the HealthCard server share.
 */
public class HealthCardAPI {

    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
}
