/*
 * Serializes and deserializes StepAnswer in the style of kotlinx serialization, using three
 * elements: value as nullable JSON, skipped as a boolean, and at as a nullable string. deserialize
 * reads element indices until the end marker, recording each element it sees as a bit in a mask
 * that goes into the StepAnswer constructor. serialize skips elements that hold their default
 * unless the encoder asks for defaults.
 */
package unnamed;

import kotlinx.serialization.json.JsonElement;

public final class StepAnswerSerializer implements StructSerializer {
    public static final StepAnswerSerializer INSTANCE;
    private static final TypeDescriptor descriptor;

    static {
        StepAnswerSerializer stepAnswerSerializer = new StepAnswerSerializer();
        INSTANCE = stepAnswerSerializer;
        // The order of the addElement calls fixes indices 0, 1 and 2, which must match the index
        // checks in deserialize, the order in childSerializers and the indices used in serialize.
        ClassDescriptor classDescriptor = new ClassDescriptor("go.lab.inbox.data.StepAnswer", stepAnswerSerializer, 3);
        classDescriptor.addElement("value", true);
        classDescriptor.addElement("skipped", true);
        classDescriptor.addElement("at", true);
        descriptor = classDescriptor;
    }

    @Override
    public final Object deserialize(ValueDecoder decoder) {
        TypeDescriptor desc = descriptor;
        StructureDecoder c = decoder.beginStructure(desc);
        boolean z = true;
        boolean z2 = false;
        int i2 = 0;
        String str = null;
        JsonElement jsonValue = null;
        while (z) {
            int k = c.decodeElementIndex(desc);
            // An index of -1 marks the end of the structure and ends the loop.
            if (k == -1) {
                z = false;
            } else if (k == 0) {
                jsonValue = (JsonElement) c.decodeNullableElement(desc, 0, JsonValueSerializer.INSTANCE, jsonValue);
                // The mask bits are 1 for value, 2 for skipped and 4 for at, so an input holding
                // only skipped and at yields 6.
                i2 |= 1;
            } else if (k == 1) {
                z2 = c.decodeBooleanElement(desc, 1);
                i2 |= 2;
            } else {
                if (k != 2) {
                    // Any index other than 0, 1 or 2 is reported through unknownIndex, and null is
                    // returned without calling endStructure.
                    SerializationErrors.unknownIndex(k);
                    return null;
                }
                str = (String) c.decodeNullableElement(desc, 2, TextSerializer.INSTANCE, str);
                i2 |= 4;
            }
        }
        c.endStructure(desc);
        // The constructor takes its arguments as mask, value, at, skipped, which is not the
        // element order.
        return new StepAnswer(i2, jsonValue, str, z2);
    }

    @Override
    public final ValueSerializer[] childSerializers() {
        return new ValueSerializer[]{Serializers.nullable(JsonValueSerializer.INSTANCE), BoolSerializer.INSTANCE, Serializers.nullable(TextSerializer.INSTANCE)};
    }

    @Override
    public final TypeDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(ValueEncoder encoder, Object obj) {
        StepAnswer stepAnswer = (StepAnswer) obj;
        String at = stepAnswer.at;
        boolean skipped = stepAnswer.skipped;
        JsonElement jsonValue = stepAnswer.value;
        TypeDescriptor serialDesc = descriptor;
        StructureEncoder output = encoder.beginStructure(serialDesc);
        // Each element is written only when defaults are forced or it differs from its default
        // (null value, false skipped, null at), so a fresh StepAnswer can encode as an empty
        // object.
        if (output.shouldEncodeDefaults(serialDesc) || jsonValue != null) {
            output.encodeNullableElement(serialDesc, 0, JsonValueSerializer.INSTANCE, jsonValue);
        }
        if (output.shouldEncodeDefaults(serialDesc) || skipped) {
            output.encodeBooleanElement(serialDesc, 1, skipped);
        }
        if (output.shouldEncodeDefaults(serialDesc) || at != null) {
            output.encodeNullableElement(serialDesc, 2, TextSerializer.INSTANCE, at);
        }
        output.endStructure(serialDesc);
    }
}
