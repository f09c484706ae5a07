package com.telsalio.fundservice;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/**
 * The fund service's data, seeded from seed.json. Dates in the seed are given as "daysAgo" and
 * become dates relative to today when the store is seeded.
 */
public class Store {
    private final JsonObject data;
    private int nextReference = 700001;

    private Store(JsonObject data) {
        this.data = data;
    }

    static Store seeded() {
        try (Reader reader = new InputStreamReader(Store.class.getResourceAsStream("seed.json"),
                StandardCharsets.UTF_8)) {
            return new Store(new Gson().fromJson(reader, JsonObject.class));
        } catch (Exception e) {
            throw new IllegalStateException("seed.json", e);
        }
    }

    /** The rows of a table. */
    public List<JsonObject> all(String table) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement row : data.getAsJsonArray(table)) {
            rows.add(row.getAsJsonObject());
        }
        return rows;
    }

    public List<JsonObject> where(String table, Predicate<JsonObject> test) {
        List<JsonObject> rows = all(table);
        rows.removeIf(test.negate());
        return rows;
    }

    public JsonObject find(String table, String key, String value) {
        for (JsonObject row : all(table)) {
            if (row.has(key) && row.get(key).getAsString().equalsIgnoreCase(value)) {
                return row;
            }
        }
        return null;
    }

    public void add(String table, JsonObject row) {
        if (!data.has(table)) {
            data.add(table, new JsonArray());
        }
        data.getAsJsonArray(table).add(row);
    }

    /** A new reference number for a request the service records. */
    String reference() {
        return String.valueOf(nextReference++);
    }

    static LocalDate date(JsonObject row) {
        return LocalDate.now().minusDays(row.get("daysAgo").getAsLong());
    }
}
