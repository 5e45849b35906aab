// Stand-in for the Batch SDK's configuration (com.batch.android.Config): holds the API key only.
package com.batch.android;

public class Config {

    private final String apiKey;

    public Config(String apiKey) {
        this.apiKey = apiKey;
    }
}
