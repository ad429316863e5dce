package shared.text.util.strings;

/**
 * Joins values as the + of a binding expression does: each part as String.valueOf gives it, so a
 * null part reads "null".
 */
public final class StringConcat {
    private StringConcat() {
    }

    public static String concat(Object... parts) {
        StringBuilder builder = new StringBuilder();
        for (Object part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }
}
