/*
 * Holds one list entry: a drawable resource id and its display name.
 */
package app.list;

public class IconItem {
    public int iconRes;
    public String name;

    public IconItem(int iconRes, String name) {
        this.iconRes = iconRes;
        this.name = name;
    }
}
