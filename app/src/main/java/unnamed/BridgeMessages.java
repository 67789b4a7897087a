package unnamed;

/** Reads the fields of a message the page posts through the bridge; a field of another type reads as missing. */
public final class BridgeMessages {
    /** Session and step ids: letters, digits, '.', '_' and '-', at most 64. */
    public static final IdPattern ID_PATTERN = new IdPattern("[A-Za-z0-9._-]{1,64}");

    public static String readString(JsonObjectValue message, String key) {
        Object value = message.get(key);
        return value instanceof JsonPrimitiveValue && ((JsonPrimitiveValue) value).isString()
                ? ((JsonPrimitiveValue) value).content() : null;
    }

    /** A position on the page in CSS pixels: a number, finite and not negative. */
    public static Double readCoordinate(JsonObjectValue message, String key) {
        Double value = readNumber(message, key);
        return value != null && value >= 0 ? value : null;
    }

    /** A position within the tapped element, from 0 to 1. */
    public static Double readRelativeCoordinate(JsonObjectValue message, String key) {
        Double value = readNumber(message, key);
        return value != null && value >= 0 && value <= 1 ? value : null;
    }

    private static Double readNumber(JsonObjectValue message, String key) {
        Object value = message.get(key);
        if (!(value instanceof JsonPrimitiveValue) || ((JsonPrimitiveValue) value).isString()) {
            return null;
        }
        Double number = StringParsing.toDoubleOrNull(((JsonPrimitiveValue) value).content());
        return number != null && !number.isInfinite() && !number.isNaN() ? number : null;
    }
}
