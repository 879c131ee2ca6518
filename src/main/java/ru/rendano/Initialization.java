/*
 * Keeps the starting activity in a static field and builds the mod menu over it.
 */
package ru.rendano;

import android.app.Activity;

import ru.rendano.modmenu.EEMenu;

public class Initialization
{
	public static Activity activity;

	// The mod's entry point, called by the game's activity on start.
	public static void start(Activity activity)
	{
		Initialization.activity = activity;
		new EEMenu(activity);
	}
}
