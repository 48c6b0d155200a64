package com.ralleno.squaredance.model.eventbus;

/**
 * Carries the music picked on the search page back to the team creation page.
 */
public class MusicResultEvent {

    private String result;

    public MusicResultEvent(String result) {
        this.result = result;
    }

    public String getResult() {
        return result;
    }
}
