/*
 * Stands in for the app's backend, which can't be had: the actions of creating content: music for recording, backgrounds, title clips, video upload, image posts.
 * Their data is in stubs/backend/seed.json or a seed-<area>.json beside it.
 */
package backend;

import com.google.gson.JsonObject;

class CreatingActions implements Actions {

    private final BackendStore mStore;

    CreatingActions(BackendStore store) {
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
