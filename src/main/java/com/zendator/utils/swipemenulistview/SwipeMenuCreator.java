package com.zendator.utils.swipemenulistview;

/**
 * Menu creator interface.
 * 
 *
 */
public interface SwipeMenuCreator {

	/**
	 * Receives the menu to fill in.
	 */
	void create(SwipeMenu menu);
}
