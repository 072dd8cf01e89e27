/*
 * Holds one app-wide static flag, check, starting as false.
 */
package cm.asha.name;

public class JAY_Asha_Utils
{
	public static boolean check = false;
}
