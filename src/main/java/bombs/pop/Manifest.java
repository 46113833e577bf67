/*
 * Holds the app's C2D_MESSAGE permission name as a constant.
 */
package bombs.pop;

public final class Manifest
{
    public static final class permission
    {
        public static final String C2D_MESSAGE = "bombs.pop.permission.C2D_MESSAGE";
    }

}
