/*
 * Stands in for the app's backend, which can't be had: the actions of money: member centre, coins, recharge, cash-out and cards, credits, the credit shop and orders, member cards.
 * Their data is in stubs/backend/seed.json or a seed-<area>.json beside it.
 */
package backend;

import com.google.gson.JsonObject;

class MoneyActions implements Actions {

    private final BackendStore mStore;

    MoneyActions(BackendStore store) {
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
