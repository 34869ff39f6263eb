// Stand-in for the unserved QuickBlox SDK: the filter, sort and page of a list request, applied by QBStubServer.
package com.quickblox.core.request;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.function.BiFunction;

public class QBRequestGetBuilder {

    /** One condition: field, operator and operands. */
    public static final class Rule {
        public final String field;
        public final String op;
        public final List<Object> values;

        Rule(String field, String op, List<Object> values) {
            this.field = field;
            this.op = op;
            this.values = values;
        }
    }

    private final List<Rule> rules = new ArrayList<>();
    private String sortField;
    private boolean sortAscending = true;
    private int limit = 100;
    private int skip = 0;

    public QBRequestGetBuilder() {
    }

    private QBRequestGetBuilder add(String field, String op, Object... values) {
        rules.add(new Rule(field, op, new ArrayList<>(Arrays.asList(values))));
        return this;
    }

    public QBRequestGetBuilder eq(String field, Object value) {
        return add(field, "eq", value);
    }

    public QBRequestGetBuilder ne(String field, Object value) {
        return add(field, "ne", value);
    }

    public QBRequestGetBuilder gt(String field, Object value) {
        return add(field, "gt", value);
    }

    public QBRequestGetBuilder gte(String field, Object value) {
        return add(field, "gte", value);
    }

    public QBRequestGetBuilder lt(String field, Object value) {
        return add(field, "lt", value);
    }

    public QBRequestGetBuilder lte(String field, Object value) {
        return add(field, "lte", value);
    }

    public QBRequestGetBuilder in(String field, Object... values) {
        return add(field, "in", flatten(values));
    }

    public QBRequestGetBuilder nin(String field, Object... values) {
        return add(field, "nin", flatten(values));
    }

    public QBRequestGetBuilder all(String field, Object... values) {
        return add(field, "all", flatten(values));
    }

    /** Same as {@link #in}. */
    public QBRequestGetBuilder or(String field, Object... values) {
        return add(field, "in", flatten(values));
    }

    /** Substring match on the field's text. */
    public QBRequestGetBuilder ctn(String field, Object value) {
        return add(field, "ctn", value);
    }

    public QBRequestGetBuilder sortAsc(String field) {
        sortField = field;
        sortAscending = true;
        return this;
    }

    public QBRequestGetBuilder sortDesc(String field) {
        sortField = field;
        sortAscending = false;
        return this;
    }

    public QBRequestGetBuilder setLimit(int limit) {
        this.limit = limit;
        return this;
    }

    public QBRequestGetBuilder setSkip(int skip) {
        this.skip = skip;
        return this;
    }

    public QBRequestGetBuilder setPagesLimit(int limit) {
        return setLimit(limit);
    }

    public QBRequestGetBuilder setPagesSkip(int skip) {
        return setSkip(skip);
    }

    public int getLimit() {
        return limit;
    }

    public int getSkip() {
        return skip;
    }

    public String getSortField() {
        return sortField;
    }

    public boolean isSortAscending() {
        return sortAscending;
    }

    public List<Rule> getRules() {
        return Collections.unmodifiableList(rules);
    }

    // ---- evaluation (used by QBStubServer) ----

    /** True when the item satisfies every condition; getter reads a field of the item by name. */
    public <T> boolean matches(T item, BiFunction<T, String, Object> getter) {
        // The SDK builder has no such evaluation: it only sends these rules as request parameters
        // and the server does the filtering. Here the stub checks each item itself.
        for (Rule rule : rules) {
            Object actual = getter.apply(item, rule.field);
            if (!test(actual, rule)) {
                return false;
            }
        }
        return true;
    }

    /** Filters, sorts, skips and limits the items; items that tie keep their order, reversed when sorting down. */
    public <T> List<T> apply(Collection<T> items, BiFunction<T, String, Object> getter) {
        List<T> out = new ArrayList<>();
        for (T item : items) {
            if (matches(item, getter)) {
                out.add(item);
            }
        }
        if (sortField != null) {
            final String field = sortField;
            Comparator<T> cmp = (a, b) -> compareValues(getter.apply(a, field), getter.apply(b, field));
            out.sort(cmp);
            if (!sortAscending) {
                Collections.reverse(out);
            }
        }
        int from = Math.min(Math.max(skip, 0), out.size());
        int to = limit <= 0 ? out.size() : Math.min(out.size(), from + limit);
        return new ArrayList<>(out.subList(from, to));
    }

    private static Object[] flatten(Object[] values) {
        List<Object> out = new ArrayList<>();
        if (values != null) {
            for (Object v : values) {
                if (v instanceof Collection) {
                    out.addAll((Collection<?>) v);
                } else if (v instanceof Object[]) {
                    out.addAll(Arrays.asList((Object[]) v));
                } else {
                    out.add(v);
                }
            }
        }
        return out.toArray();
    }

    private static boolean test(Object actual, Rule rule) {
        Object v = rule.values.isEmpty() ? null : rule.values.get(0);
        switch (rule.op) {
            case "eq":
                if (actual instanceof Collection) {
                    return containsValue((Collection<?>) actual, v);
                }
                return valuesEqual(actual, v);
            case "ne":
                return !valuesEqual(actual, v);
            case "gt":
                return actual != null && compareValues(actual, v) > 0;
            case "gte":
                return actual != null && compareValues(actual, v) >= 0;
            case "lt":
                return actual != null && compareValues(actual, v) < 0;
            case "lte":
                return actual != null && compareValues(actual, v) <= 0;
            case "in":
                for (Object candidate : rule.values) {
                    if (actual instanceof Collection ? containsValue((Collection<?>) actual, candidate) : valuesEqual(actual, candidate)) {
                        return true;
                    }
                }
                return false;
            case "nin":
                for (Object candidate : rule.values) {
                    if (actual instanceof Collection ? containsValue((Collection<?>) actual, candidate) : valuesEqual(actual, candidate)) {
                        return false;
                    }
                }
                return true;
            case "all":
                if (!(actual instanceof Collection)) {
                    return false;
                }
                for (Object candidate : rule.values) {
                    if (!containsValue((Collection<?>) actual, candidate)) {
                        return false;
                    }
                }
                return true;
            case "ctn":
                return actual != null && v != null && String.valueOf(actual).contains(String.valueOf(v));
            default:
                return false;
        }
    }

    private static boolean containsValue(Collection<?> collection, Object value) {
        for (Object item : collection) {
            if (valuesEqual(item, value)) {
                return true;
            }
        }
        return false;
    }

    /** Numbers (and numeric texts) compare by value, everything else by its text. */
    public static boolean valuesEqual(Object a, Object b) {
        if (a == null || b == null) {
            return a == null && b == null;
        }
        Double da = asNumber(a);
        Double db = asNumber(b);
        if (da != null && db != null) {
            return da.doubleValue() == db.doubleValue();
        }
        return String.valueOf(a).equals(String.valueOf(b));
    }

    public static int compareValues(Object a, Object b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        if (a instanceof java.util.Date && b instanceof java.util.Date) {
            return ((java.util.Date) a).compareTo((java.util.Date) b);
        }
        Double da = asNumber(a);
        Double db = asNumber(b);
        if (da != null && db != null) {
            return Double.compare(da, db);
        }
        return String.valueOf(a).compareTo(String.valueOf(b));
    }

    private static Double asNumber(Object o) {
        if (o instanceof Number) {
            return ((Number) o).doubleValue();
        }
        if (o instanceof java.util.Date) {
            return (double) ((java.util.Date) o).getTime();
        }
        if (o instanceof String) {
            String s = ((String) o).trim();
            if (s.isEmpty()) {
                return null;
            }
            try {
                return Double.parseDouble(s);
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return null;
    }
}
