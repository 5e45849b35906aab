// Stand-in for the Batch SDK's user data editor (returned by Batch.User.editor()): keeps the
// values in memory until save(), which sends nothing.
package com.batch.android;

import java.util.HashMap;
import java.util.Map;

public class BatchUserDataEditor {

    private String identifier;
    private final Map<String, Object> attributes = new HashMap<>();

    BatchUserDataEditor() {
    }

    public BatchUserDataEditor setIdentifier(String identifier) {
        this.identifier = identifier;
        return this;
    }

    public BatchUserDataEditor clearAttributes() {
        attributes.clear();
        return this;
    }

    public BatchUserDataEditor setAttribute(String key, String value) {
        attributes.put(key, value);
        return this;
    }

    public BatchUserDataEditor setAttribute(String key, long value) {
        attributes.put(key, value);
        return this;
    }

    public void save() {
    }
}
