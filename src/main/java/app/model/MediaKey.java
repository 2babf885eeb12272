package app.model;

public class MediaKey {

    public String name = null;
    public String path;
    public long count = 0;
    public long duration = 0;

    /**
     * Keys are equal when their names match. Path, count and duration are ignored, and two
     * null names count as equal.
     */
    @Override
    public boolean equals(Object other) {
        if (other == null || !MediaKey.class.isAssignableFrom(other.getClass())) {
            return false;
        }
        MediaKey b = (MediaKey) other;
        if (this.name != null) {
            return this.name.equals(b.name);
        } else {
            return b.name == null;
        }
    }

}
