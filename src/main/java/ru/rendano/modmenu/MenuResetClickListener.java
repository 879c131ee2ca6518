/*
 * Returns the mod menu to its list view on click. It shows the list, hides the panel, resets
 * shared EEMenu state and refreshes the selection from native code. In menu mode 1 it also
 * rebuilds the list widgets.
 */
package ru.rendano.modmenu;

import android.view.View;

import ru.rendano.EENative;

public class MenuResetClickListener implements View.OnClickListener
{
	/**
	 * The callback argument is neither stored nor used.
	 */
	public MenuResetClickListener(ModMenuResetHandler callback)
	{
	}

	@Override
	public void onClick(View v) 
	{
		EEMenu.listLayout.setVisibility(View.VISIBLE);
		EEMenu.menuPanel.setVisibility(View.GONE);
		EEMenu.resetState();
		EEMenu.selection = EENative.getSelection(-1);
		
		// check menu mode
		if (EEMenu.menuMode == 1)
		{
			// add new menu widgets
			EEMenu.listLayout.removeAllViews();
			EEMenu.populateList(EEMenu.menuItems, EEMenu.listLayout);
		}
	}
}
