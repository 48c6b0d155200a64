/*
 * Stands in for the app's backend, which can't be had: the actions of messages and official videos.
 * Their data is in stubs/backend/seed.json or a seed-<area>.json beside it.
 */
package backend;

import com.google.gson.JsonObject;

class MessageActions implements Actions {

    private final BackendStore mStore;

    MessageActions(BackendStore store) {
        mStore = store;
    }

    @Override
    public JsonObject answer(String action, PostedForm form) {
        switch (action) {
            default:
                return null;
        }
    }
}
