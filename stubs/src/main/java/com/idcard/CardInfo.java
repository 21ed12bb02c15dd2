package com.idcard;

import java.io.Serializable;
import java.util.EnumMap;
import java.util.Map;

/**
 * Replacement for the ID-card recogniser's result (the recogniser SDK is bound to a camera
 * device and cannot be had here): the text read for each field, and an error message when
 * nothing could be read.
 */
public class CardInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private final EnumMap<TFieldID, String> fields = new EnumMap<TFieldID, String>(TFieldID.class);
    private String error;

    /** Sets a field's text; null is kept as "". */
    public void setFieldString(TFieldID field, String value) {
        fields.put(field, value == null ? "" : value);
    }

    /** The field's text, "" when the field was not read. */
    public String getFieldString(TFieldID field) {
        String value = fields.get(field);
        return value == null ? "" : value;
    }

    /** Every non-empty field as "label:text" lines, in field order. */
    public String getAllinfo() {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<TFieldID, String> entry : fields.entrySet()) {
            if (entry.getValue().length() > 0) {
                sb.append(entry.getKey().getLabel()).append(':').append(entry.getValue()).append('\n');
            }
        }
        return sb.toString();
    }

    public void setError(String error) {
        this.error = error;
    }

    /** The error message, or null when the card was read. */
    public String GetError() {
        return error;
    }
}
