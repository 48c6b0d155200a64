/*
 * Stands in for the app's backend, which can't be had: the actions of the square and social jobs: square feeds, image posts, follows, likes, spaces, guestbooks, gifts, shares.
 * Their data is in stubs/backend/seed.json or a seed-<area>.json beside it.
 */
package backend;

import com.google.gson.JsonObject;

class SocialActions implements Actions {

    private final BackendStore mStore;

    SocialActions(BackendStore store) {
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
