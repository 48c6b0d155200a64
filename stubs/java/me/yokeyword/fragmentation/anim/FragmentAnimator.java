/*
 * Stand-in for Fragmentation 1.x (me.yokeyword.fragmentation), written for this app.
 * FragmentAnimator names the enter/exit animations of fragment transitions. The transactions
 * this stand-in makes (root loads, show/hide) run without animation, so the default has none.
 */
package me.yokeyword.fragmentation.anim;

public class FragmentAnimator {

    /** Animation resource ids; 0 means no animation. */
    protected int enter;
    protected int exit;
    protected int popEnter;
    protected int popExit;

    public FragmentAnimator() {
    }
}
