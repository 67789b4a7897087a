/*
 * Builds and reads the JSON objects that hold answer and approval state, and checks an answer
 * against its question. The builders return new JsonObjects over insertion-ordered maps. The
 * readers isApproved, getIds and getString never fail on a wrong shape: they fall back to false,
 * an empty list or null. validateAnswer reads a state through getString and getIds and decodes a
 * pick-many question's rules with JsonHolder.json. It returns a message prefixed with the question
 * title when a check fails, and null when the answer passes.
 */
package unnamed;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonArray;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonNull;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonPrimitive;
import kotlinx.serialization.modules.SerializersModule;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class ApprovalStateKt {
    /**
     * Shared default state: seen is true, react is JSON null and comment is an empty string, all
     * filled once in the static block below.
     */
    public static final JsonObject DEFAULT_STATE;

    static {
        Map updatedSource = new LinkedHashMap();
        JsonElement previousSeen = (JsonElement) updatedSource.put("seen", JsonElementKt.JsonPrimitive(Boolean.TRUE));
        JsonElement previousReact = (JsonElement) updatedSource.put("react", JsonNull.INSTANCE);
        JsonElement previousComment = (JsonElement) updatedSource.put("comment", JsonElementKt.JsonPrimitive(""));
        DEFAULT_STATE = new JsonObject(updatedSource);
    }

    /**
     * Stores the approved flag and copies held, in order, into a JSON boolean array. Every element
     * of held must be a Boolean or the cast throws. Example: held [true, false] with approved
     * false gives {approved:false, held:[true,false]}.
     */
    public static final JsonObject approvalState(ArrayList held, boolean approved) {
        Map updatedSource = new LinkedHashMap();
        JsonElement previousApproved = (JsonElement) updatedSource.put("approved", JsonElementKt.JsonPrimitive(approved));
        List mappedTo = new ArrayList();
        int size = held.size();
        int i = 0;
        while (i < size) {
            Boolean value = (Boolean) held.get(i);
            i++;
            mappedTo.add(JsonElementKt.JsonPrimitive(value));
        }

        JsonElement previousHeld = (JsonElement) updatedSource.put("held", new JsonArray(mappedTo));
        return new JsonObject(updatedSource);
    }

    /**
     * True only when element is an object whose approved entry is a primitive that reads as
     * boolean true. A non-object element, a missing key or a non-boolean primitive gives false.
     */
    public static final boolean isApproved(JsonElement element) {
        JsonObject object = element instanceof JsonObject ? (JsonObject) element : null;
        JsonElement approved = object != null ? object.get("approved") : null;
        JsonPrimitive primitive = approved instanceof JsonPrimitive ? (JsonPrimitive) approved : null;
        if (primitive != null) {
            Boolean value = JsonElementKt.getBooleanOrNull(primitive);
            if (value != null) {
                return value;
            }
        }
        return false;
    }

    /**
     * Stores free text under other, with an empty id. For a pick question, validateAnswer reads
     * this other value, so blank text here produces the write-your-own message.
     */
    public static final JsonObject textAnswerState(String other) {
        Map updatedSource = new LinkedHashMap();
        JsonElement previousId = (JsonElement) updatedSource.put("id", JsonElementKt.JsonPrimitive(""));
        JsonElement previousOther = (JsonElement) updatedSource.put("other", JsonElementKt.JsonPrimitive(other));
        return new JsonObject(updatedSource);
    }

    /**
     * Collects the text content of each primitive in the ids array, in order, and skips JSON
     * nulls, arrays and objects; numbers and booleans come back as their text. Without an ids
     * array the shared empty list is returned, so treat the result as read-only.
     */
    public static final List getIds(JsonElement element) {
        JsonObject object = element instanceof JsonObject ? (JsonObject) element : null;
        JsonElement ids = object != null ? object.get("ids") : null;
        JsonArray array = ids instanceof JsonArray ? (JsonArray) ids : null;
        ArrayList list = null;
        if (array != null) {
            list = new ArrayList();
            for (JsonElement item : (List<JsonElement>) array) {
                JsonPrimitive primitive = item instanceof JsonPrimitive ? (JsonPrimitive) item : null;
                String content;
                if (primitive != null && !(primitive instanceof JsonNull)) {
                    content = primitive.getContent();
                } else {
                    content = null;
                }
                if (content != null) {
                    list.add(content);
                }
            }
        }

        if (list == null) {
            return EmptyList.INSTANCE;
        }
        return list;
    }

    /**
     * Only pick and pick-many questions are checked; any other type returns null.
     */
    public static final String validateAnswer(Question question, JsonElement state) {
        String title = question.title;
        String type = question.type;
        String message = null;
        if (Intrinsics.areEqual(type, "pick")) {
            // Applies only when other holds a non-null value, so an absent or JSON-null other
            // passes. An other of only spaces returns the write-your-own message.
            if (getString(state, "other") != null) {
                String other = getString(state, "other");
                if (other == null || StringsKt.isBlank(other)) {
                    return title + ": write your own answer, or pick an option.";
                }
            }
        } else if (Intrinsics.areEqual(type, "pick-many")) {
            JsonElement rulesElement = question.rules;
            Object decoded;
            if (rulesElement != null) {
                try {
                    Json json = JsonHolder.json;
                    SerializersModule module = json.getSerializersModule();
                    decoded = json.decodeFromJsonElement((KSerializer) ValidationRules.Companion.serializer(), rulesElement);
                } catch (Throwable e) {
                    decoded = new Failure(e);
                }
                // Rules that fail to parse count as absent.
                if (decoded instanceof Failure) {
                    decoded = null;
                }
            } else {
                decoded = null;
            }

            ValidationRules rules = (ValidationRules) decoded;
            int size = getIds(state).size();
            Integer min;
            int minPick;
            // Without rules or a minPick the lower bound is 0, which every count meets; a null
            // maxPick sets no upper bound.
            if (rules != null && (min = rules.minPick) != null) {
                minPick = min;
            } else {
                minPick = 0;
            }
            Integer maxPick = rules != null ? rules.maxPick : null;
            // The minimum is checked first. Example: minPick 2 and maxPick 3 with one id gives
            // "Title: pick at least 2."; with four ids it gives "Title: pick 3 at most."
            if (size < minPick) {
                message = title + ": pick at least " + minPick + ".";
            } else if (maxPick != null && size > maxPick) {
                message = title + ": pick " + maxPick + " at most.";
            }
        }

        return message;
    }

    /**
     * Returns the text content of the primitive under name, numbers and booleans included. Returns
     * null for JSON null, a missing key, a non-primitive value or a non-object element.
     */
    public static final String getString(JsonElement element, String name) {
        JsonObject object = element instanceof JsonObject ? (JsonObject) element : null;
        JsonElement value = object != null ? object.get(name) : null;
        JsonPrimitive primitive = value instanceof JsonPrimitive ? (JsonPrimitive) value : null;
        if (primitive != null) {
            if (primitive instanceof JsonNull) {
                return null;
            }
            return primitive.getContent();
        }
        return null;
    }
}
