// Stand-in for the bridge to the mod's native library, which runs inside the game's engine and is
// not part of this project. Its native side holds no tab open, so it answers the caller's "none".
package ru.rendano;

public class EENative
{
	public static int getSelection(int none)
	{
		return none;
	}
}
