/*
 * Holds one static, writable host name, which starts as "localhost".
 */
package ru.rendano.modmenu;

public class EEDebug
{
	public static String host = "localhost";
}
