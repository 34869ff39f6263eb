// Stand-in for the unserved QuickBlox SDK: the field operations of an update request, applied by QBStubServer.
package com.quickblox.core.request;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public class QBRequestUpdateBuilder {

    private static final class Op {
        final String kind;
        final String field;
        final List<Object> values;

        Op(String kind, String field, List<Object> values) {
            this.kind = kind;
            this.field = field;
            this.values = values;
        }
    }

    private final List<Op> ops = new ArrayList<>();

    public QBRequestUpdateBuilder() {
    }

    public QBRequestUpdateBuilder set(String field, Object value) {
        List<Object> v = new ArrayList<>();
        v.add(value);
        ops.add(new Op("set", field, v));
        return this;
    }

    public QBRequestUpdateBuilder inc(String field, Number by) {
        List<Object> v = new ArrayList<>();
        v.add(by);
        ops.add(new Op("inc", field, v));
        return this;
    }

    public QBRequestUpdateBuilder push(String field, Object... values) {
        ops.add(new Op("push", field, new ArrayList<>(Arrays.asList(values))));
        return this;
    }

    public QBRequestUpdateBuilder addToSet(String field, Object... values) {
        ops.add(new Op("addToSet", field, new ArrayList<>(Arrays.asList(values))));
        return this;
    }

    public QBRequestUpdateBuilder pull(String field, Object value) {
        List<Object> v = new ArrayList<>();
        v.add(value);
        ops.add(new Op("pullAll", field, v));
        return this;
    }

    public QBRequestUpdateBuilder pullAll(String field, Object... values) {
        ops.add(new Op("pullAll", field, new ArrayList<>(Arrays.asList(values))));
        return this;
    }

    public QBRequestUpdateBuilder pop(String field) {
        ops.add(new Op("pop", field, new ArrayList<>()));
        return this;
    }

    public boolean isEmpty() {
        return ops.isEmpty();
    }

    /** Applies the operations in order to the fields map (used by QBStubServer). */
    @SuppressWarnings("unchecked")
    public void applyTo(Map<String, Object> fields) {
        // In the SDK the server applies these operations and the builder only sends them as
        // request parameters. Here this loop changes the given map in place, in the order the
        // operations were added.
        for (Op op : ops) {
            Object current = fields.get(op.field);
            switch (op.kind) {
                case "set":
                    fields.put(op.field, op.values.get(0));
                    break;
                case "inc": {
                    Number by = (Number) op.values.get(0);
                    double base = 0;
                    if (current instanceof Number) {
                        base = ((Number) current).doubleValue();
                    } else if (current != null) {
                        try {
                            base = Double.parseDouble(String.valueOf(current));
                        } catch (NumberFormatException ignored) {
                            base = 0;
                        }
                    }
                    double sum = base + by.doubleValue();
                    boolean integral = (current == null || current instanceof Integer || current instanceof Long || current instanceof String)
                            && (by instanceof Integer || by instanceof Long) && sum == Math.rint(sum);
                    fields.put(op.field, integral ? (Object) Integer.valueOf((int) sum) : (Object) Double.valueOf(sum));
                    break;
                }
                case "push":
                case "addToSet": {
                    List<Object> list = current instanceof Collection ? new ArrayList<>((Collection<Object>) current) : new ArrayList<>();
                    for (Object v : flatten(op.values)) {
                        if (op.kind.equals("push") || !containsValue(list, v)) {
                            list.add(v);
                        }
                    }
                    fields.put(op.field, list);
                    break;
                }
                case "pullAll": {
                    if (current instanceof Collection) {
                        List<Object> list = new ArrayList<>((Collection<Object>) current);
                        List<Object> remove = flatten(op.values);
                        list.removeIf(item -> containsValue(remove, item));
                        fields.put(op.field, list);
                    }
                    break;
                }
                case "pop": {
                    if (current instanceof Collection && !((Collection<?>) current).isEmpty()) {
                        List<Object> list = new ArrayList<>((Collection<Object>) current);
                        list.remove(list.size() - 1);
                        fields.put(op.field, list);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    }

    private static List<Object> flatten(List<Object> values) {
        List<Object> out = new ArrayList<>();
        for (Object v : values) {
            if (v instanceof Collection) {
                out.addAll((Collection<?>) v);
            } else {
                out.add(v);
            }
        }
        return out;
    }

    private static boolean containsValue(List<Object> list, Object value) {
        for (Object item : list) {
            if (QBRequestGetBuilder.valuesEqual(item, value)) {
                return true;
            }
        }
        return false;
    }
}
