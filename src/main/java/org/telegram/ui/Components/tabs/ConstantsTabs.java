/*
 * Integer tab identifiers that TabLayout stores as each tab's tag; values 1 to 3 are unassigned,
 * and CATEGORY and Unread share 11.
 */
package org.telegram.ui.Components.tabs;

public class ConstantsTabs {

    public static final int All = 0;
    public static final int USERS = 4;
    public static final int CHANNELS = 5;
    public static final int BOTS = 6;
    public static final int GROUPS = 7;
    public static final int SGROUP = 8;
    public static final int ADMIN = 9;
    public static final int FAVES = 10;
    public static final int CATEGORY = 11;
    public static final int Unread = 11;


}
