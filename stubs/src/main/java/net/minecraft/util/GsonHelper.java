package net.minecraft.util;

import java.io.IOException;
import java.io.Reader;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;

/** Stand-in for Minecraft 1.20.1's GsonHelper: JSON reading with readable errors. */
public final class GsonHelper {
    private GsonHelper() {
    }

    /** fromJson: strict parse of the whole reader. */
    public static <T> T m_13776_(Gson gson, Reader reader, Class<T> type) {
        try {
            JsonReader json = new JsonReader(reader);
            json.setLenient(false);
            T value = gson.getAdapter(type).read(json);
            if (value == null) throw new JsonParseException("JSON data was null or empty");
            return value;
        } catch (IOException e) {
            throw new JsonParseException(e);
        }
    }

    /** convertToJsonObject */
    public static JsonObject m_13918_(JsonElement element, String name) {
        if (element != null && element.isJsonObject()) return element.getAsJsonObject();
        throw new JsonSyntaxException("Expected " + name + " to be a JsonObject, was " + describe(element));
    }

    /** convertToString */
    public static String m_13805_(JsonElement element, String name) {
        if (element != null && element.isJsonPrimitive()) return element.getAsString();
        throw new JsonSyntaxException("Expected " + name + " to be a string, was " + describe(element));
    }

    /** getAsString: the string member of an object. */
    public static String m_13906_(JsonObject object, String member) {
        if (object.has(member)) return m_13805_(object.get(member), member);
        throw new JsonSyntaxException("Missing " + member + ", expected to find a string");
    }

    /**
     * Names only the kind of value in this stub; Minecraft's messages also add a shortened copy of
     * the value.
     */
    private static String describe(JsonElement element) {
        if (element == null || element.isJsonNull()) return "null";
        if (element.isJsonArray()) return "an array";
        if (element.isJsonObject()) return "an object";
        return element.getAsJsonPrimitive().isNumber() ? "a number" : element.getAsJsonPrimitive().isBoolean() ? "a boolean" : "a string";
    }
}
