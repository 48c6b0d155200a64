/*
 * Stands in for the app's backend, which can't be had: the actions of watching: video detail and comments, practice room, courses, search, rankings, sign-in, lottery, matches.
 * Their data is in stubs/backend/seed.json or a seed-<area>.json beside it.
 */
package backend;

import com.google.gson.JsonObject;

class WatchingActions implements Actions {

    private final BackendStore mStore;

    WatchingActions(BackendStore store) {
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
