/*
 * Turns a raw map into a Declaration: the common step fields first, then an optional properties
 * map holding a list of messages and an optional pair of location keys. A value is kept only when
 * its runtime type matches, so a wrongly typed value acts like an absent key instead of throwing,
 * except for list items.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;

public abstract class PropertiesParser {
    /**
     * Returns null for a null map or when the step fill does not yield a Declaration. If there is
     * no properties map, the Declaration is returned without its properties set.
     */
    public static Declaration parseConfig(Map fields) {
        if (fields == null) {
            return null;
        }
        KycStepData kycStepData = StepParserKt.fillStepFields(new Declaration(), fields);
        if (!(kycStepData instanceof Declaration)) {
            kycStepData = null;
        }
        Declaration declaration = (Declaration) kycStepData;
        if (declaration == null) {
            return null;
        }
        Object propertiesData = fields.get("properties");
        if (!(propertiesData instanceof Map)) {
            propertiesData = null;
        }
        Map<?, ?> propertiesFields = (Map) propertiesData;
        if (propertiesFields == null) {
            return declaration;
        }
        DeclarationProperties properties = new DeclarationProperties();
        // Starts as an empty list so primary is never null, even when values is absent.
        properties.primary = CollectionsKt.emptyList();
        Object valuesData = propertiesFields.get("values");
        if (!(valuesData instanceof List)) {
            valuesData = null;
        }
        List<?> rawValues = (List) valuesData;
        if (rawValues == null) {
            rawValues = CollectionsKt.emptyList();
        }
        List<?> values = rawValues;
        List list = new ArrayList();
        for (Object item : values) {
            TextHolder valuePair = null;
            // Null items are skipped. A non-null item must be a Map, or the cast throws
            // ClassCastException. An item without a string message still adds a TextHolder, with
            // its text left unset.
            if (item != null) {
                valuePair = new TextHolder();
                Object message = ((Map) item).get("message");
                if (!(message instanceof String)) {
                    message = null;
                }
                String messageStr = (String) message;
                if (messageStr != null) {
                    valuePair.text = messageStr;
                }
            }
            if (valuePair != null) {
                list.add(valuePair);
            }
        }
        properties.primary = list;
        AttributeRecord parsedFields = null;
        // secondary is set only when both lat and long are strings; otherwise it keeps whatever
        // value a new DeclarationProperties starts with.
        Object userLocationKeysData = propertiesFields.get("userLocationKeys");
        if (!(userLocationKeysData instanceof Map)) {
            userLocationKeysData = null;
        }
        Map<?, ?> userLocationKeysFields = (Map) userLocationKeysData;
        if (userLocationKeysFields != null) {
            Object latData = userLocationKeysFields.get("lat");
            if (!(latData instanceof String)) {
                latData = null;
            }
            String latStr = (String) latData;
            if (latStr != null) {
                Object longData = userLocationKeysFields.get("long");
                if (!(longData instanceof String)) {
                    longData = null;
                }
                String longStr = (String) longData;
                if (longStr != null) {
                    parsedFields = new AttributeRecord(0, latStr, longStr, false);
                }
            }
        }
        if (parsedFields != null) {
            properties.secondary = parsedFields;
        }
        declaration.properties = properties;
        return declaration;
    }
}
