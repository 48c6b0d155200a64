/*
 * Stands in for the app's backend, which can't be had: the actions of the library: dance lists, collections, play history.
 * Their data is in stubs/backend/seed.json or a seed-<area>.json beside it.
 */
package backend;

import com.google.gson.JsonObject;

class LibraryActions implements Actions {

    private final BackendStore mStore;

    LibraryActions(BackendStore store) {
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
