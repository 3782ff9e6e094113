package unnamed;

/** Access to view attributes. */
class ViewAttrs {
    /** The name, id and tag attributes. */
    public static final int[] attrs = { android.R.attr.name, android.R.attr.id, android.R.attr.tag };
}
