package com.ralleno.squaredance.model.bean;

/**
 * Placeholder row type of the music viewing history.
 */
public class MusicInfo {
}
