/*
 * Declares no methods. EEMenu implements it, as it does ModMenuSiteHandler.
 */
package ru.rendano.modmenu;

public interface ModMenuResetHandler
{
}
