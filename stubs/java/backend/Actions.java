/*
 * Stands in for the app's backend, which can't be had: one area of its main-API actions (the
 * jobs of one part of the app). BackendStandIn answers the start and the home feed itself and
 * asks each area in turn for any other action.
 */
package backend;

import com.google.gson.JsonObject;

interface Actions {

    /** The whole reply ({"returnCode","returnMsg","data"}) to this action, or null when it is not of this area. */
    JsonObject answer(String action, PostedForm form);
}
