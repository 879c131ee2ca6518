/*
 * Opens a browser at an https URL when a dialog button is pressed. The host is EEDebug.host when
 * EEMenu.selection is 0, and a fixed portal host otherwise.
 */
package ru.rendano.modmenu;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import ru.rendano.Initialization;

public class SiteLinkClickListener implements DialogInterface.OnClickListener
{
	public SiteLinkClickListener(ModMenuSiteHandler callback) 
	{
	}
	
	@Override
	public void onClick(DialogInterface dialog, int whichButton) 
	{
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// The intent is started from the shared Initialization.activity rather than from the
		// dialog.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setData(Uri.parse("https://" + (EEMenu.selection == 0 ? EEDebug.host : "downloads-portal.example")));
		Initialization.activity.startActivity(intent);
	}
}
