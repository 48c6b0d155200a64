/*
 * Stands in for the app's backend, which can't be had: the actions of dance teams: the team hub, creating, finding and joining teams, the team home, members, album, devices.
 * Their data is in stubs/backend/seed.json or a seed-<area>.json beside it.
 */
package backend;

import com.google.gson.JsonObject;

class TeamActions implements Actions {

    private final BackendStore mStore;

    TeamActions(BackendStore store) {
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
