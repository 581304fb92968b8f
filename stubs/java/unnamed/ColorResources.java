// Stand-in for ContextCompat.getColor(context, id).
package unnamed;

public final class ColorResources {
    public static int getColorRes(android.content.Context context, int id) {
        // Unlike ContextCompat, there is no API-level branch here, so this needs API 23.
        return context.getResources().getColor(id, context.getTheme());
    }
}
