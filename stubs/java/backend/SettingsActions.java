/*
 * Stands in for the app's backend, which can't be had: the actions of settings: about, feedback.
 * Their data is in stubs/backend/seed.json or a seed-<area>.json beside it.
 */
package backend;

import com.google.gson.JsonObject;

class SettingsActions implements Actions {

    private final BackendStore mStore;

    SettingsActions(BackendStore store) {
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
