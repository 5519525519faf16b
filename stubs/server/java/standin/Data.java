// Stand-in web API server (replaces the *.example web service for runs and tests): its data set.
package standin;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * The server's data, read once at start from tab-separated files (a header row, then one record a
 * line) and the static files under static/. Dates of fairs are stored as days from today.
 */
final class Data {
    final Path dir;
    final Map<String, List<Map<String, String>>> tables = new LinkedHashMap<>();
    final LocalDate today = LocalDate.now();

    Data(Path dir) throws IOException {
        this.dir = dir;
        try (var files = Files.list(dir)) {
            for (Path file : files.filter(f -> f.toString().endsWith(".tsv")).sorted().collect(Collectors.toList())) {
                tables.put(file.getFileName().toString().replace(".tsv", ""), read(file));
            }
        }
    }

    private static List<Map<String, String>> read(Path file) throws IOException {
        List<String> lines = Files.readAllLines(file, StandardCharsets.UTF_8);
        List<Map<String, String>> rows = new ArrayList<>();
        String[] header = lines.get(0).split("\t", -1);
        for (String line : lines.subList(1, lines.size())) {
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            String[] cells = line.split("\t", -1);
            Map<String, String> row = new LinkedHashMap<>();
            for (int i = 0; i < header.length; i++) {
                row.put(header[i], i < cells.length ? cells[i] : "");
            }
            rows.add(Collections.unmodifiableMap(row));
        }
        return rows;
    }

    List<Map<String, String>> rows(String table) {
        List<Map<String, String>> rows = tables.get(table);
        if (rows == null) {
            throw new IllegalStateException("no data file " + table + ".tsv");
        }
        return rows;
    }

    List<Map<String, String>> where(String table, Predicate<Map<String, String>> test) {
        return rows(table).stream().filter(test).collect(Collectors.toList());
    }

    List<Map<String, String>> where(String table, String column, String value) {
        return where(table, r -> r.get(column).equals(value));
    }

    Map<String, String> first(String table, String column, String value) {
        List<Map<String, String>> rows = where(table, column, value);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** A space-separated list cell. */
    static List<String> list(Map<String, String> row, String column) {
        String value = row.get(column);
        return value == null || value.isEmpty() ? List.of() : Arrays.asList(value.split(" "));
    }

    /** The date of a fair row: its day offset from today, as yyyy-MM-dd. */
    String date(Map<String, String> row) {
        return today.plusDays(Integer.parseInt(row.get("day_offset"))).toString();
    }

    byte[] staticFile(String path) throws IOException {
        Path file = dir.resolve("static").resolve(path).normalize();
        if (!file.startsWith(dir.resolve("static")) || !Files.isRegularFile(file)) {
            return null;
        }
        return Files.readAllBytes(file);
    }
}
