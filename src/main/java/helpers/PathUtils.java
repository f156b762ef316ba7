package helpers;

/** Path building. */
public class PathUtils {
    /** sb with a and b appended, as a string. */
    public static String concat(StringBuilder sb, String a, String b) {
        return sb.append(a).append(b).toString();
    }
}
