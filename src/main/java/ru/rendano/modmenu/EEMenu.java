/*
 * Builds a menu over an activity: a vertical list of tab buttons, and below it a hidden panel with
 * Back and Site buttons. A tab click stores its index in the static selection, hides the list and
 * shows the panel. Site then opens a dialog naming that tab, and its Open button goes to
 * SiteLinkClickListener. All state is static, so each new EEMenu overwrites listLayout and
 * menuPanel.
 */
package ru.rendano.modmenu;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

public class EEMenu implements ModMenuResetHandler, ModMenuSiteHandler
{
	public static LinearLayout listLayout;
	public static View menuPanel;
	public static String[] menuItems = { "Debug", "Downloads" };
	/**
	 * -1 means no tab is open. Site indexes menuItems with this value, which works because the
	 * panel holding Site is shown only after a tab click has set it.
	 */
	public static int selection = -1;
	public static int menuMode = 1;

	// Builds the menu over the activity: the tab list, and the open tab's panel, hidden.
	public EEMenu(final Activity activity)
	{
		resetState();
		LinearLayout root = new LinearLayout(activity);
		root.setOrientation(LinearLayout.VERTICAL);
		listLayout = new LinearLayout(activity);
		listLayout.setOrientation(LinearLayout.VERTICAL);
		populateList(menuItems, listLayout);
		root.addView(listLayout);

		LinearLayout panel = new LinearLayout(activity);
		panel.setVisibility(View.GONE);
		Button back = new Button(activity);
		back.setText("Back");
		back.setOnClickListener(new MenuResetClickListener(this));
		panel.addView(back);
		Button site = new Button(activity);
		site.setText("Site");
		site.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				new AlertDialog.Builder(activity)
					.setMessage(menuItems[selection])
					.setPositiveButton("Open", new SiteLinkClickListener(EEMenu.this))
					.show();
			}
		});
		panel.addView(site);
		menuPanel = panel;
		root.addView(panel);
		// addContentView adds the root beside the activity's existing content rather than
		// replacing it. WRAP_CONTENT keeps the root to its buttons' size.
		activity.addContentView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	// One button per item; a click opens that tab.
	public static void populateList(String[] items, final LinearLayout layout)
	{
		for (int i = 0; i < items.length; i++)
		{
			final int index = i;
			Button button = new Button(layout.getContext());
			button.setText(items[i]);
			button.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					// The index is captured per button through the final copy made above, so each
					// button opens its own tab.
					selection = index;
					layout.setVisibility(View.GONE);
					menuPanel.setVisibility(View.VISIBLE);
				}
			});
			layout.addView(button);
		}
	}

	public static void resetState()
	{
		selection = -1;
	}
}
