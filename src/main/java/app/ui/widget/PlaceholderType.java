/*
 * Interface with no methods, usable only as a type marker.
 */
package app.ui.widget;

public interface PlaceholderType {
}
