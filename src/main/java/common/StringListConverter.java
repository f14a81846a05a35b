/*
 * Turns integer codes into one ';'-joined text and back; parse(fromList(x)) returns x, with an
 * empty list stored as empty text.
 */
package common;

import java.util.ArrayList;
import java.util.List;

/** Room type converter: a list of HTTP codes is stored as text joined with ';'. */
public final class StringListConverter {
    public static ArrayList<Integer> parse(String value) {
        ArrayList<Integer> list = new ArrayList<>();
        if (value != null) {
            for (String part : value.split(";")) {
                // Empty parts are skipped, so null or "" give an empty list and "200;;404" gives
                // [200, 404]; a non-numeric part throws NumberFormatException.
                if (!part.isEmpty()) {
                    list.add(Integer.valueOf(part));
                }
            }
        }
        return list;
    }

    public static String fromList(List<Integer> list) {
        StringBuilder text = new StringBuilder();
        for (Integer code : list) {
            // The separator goes in only once text exists, so [200, 404] becomes "200;404" with
            // none at either end.
            text.append(text.length() == 0 ? "" : ";").append(code);
        }
        return text.toString();
    }
}
