package com.ralleno.squaredance.ui.custom.popmenu;

public interface PopMenuItemListener {
	/**
	 * pop menu item click listener
	 * @param menu pop menu
	 * @param index item index
	 */
	public void onItemClick(PopMenu menu, int index);
}
