/*
 * An empty interface with no methods, implemented by EEMenu.
 */
package ru.rendano.modmenu;

public interface ModMenuSiteHandler
{
}
