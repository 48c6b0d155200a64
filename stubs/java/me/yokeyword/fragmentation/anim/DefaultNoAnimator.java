/*
 * Stand-in for Fragmentation 1.x (me.yokeyword.fragmentation), written for this app.
 * A FragmentAnimator without any animation.
 */
package me.yokeyword.fragmentation.anim;

public class DefaultNoAnimator extends FragmentAnimator {

    public DefaultNoAnimator() {
        enter = 0;
        exit = 0;
        popEnter = 0;
        popExit = 0;
    }
}
