/* Stand-in for SmartTable's Column (com.bin.david.form, not served): a table column: its title, the row field it shows (a dotted path) and how its cells are drawn. */
package com.bin.david.form.data.column;

import com.bin.david.form.data.format.draw.IDrawFormat;
import com.bin.david.form.data.format.draw.TextDrawFormat;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class Column<T> {
    private final String columnName;
    private final String fieldName;
    private final IDrawFormat<T> drawFormat;
    private List<T> datas = new ArrayList<>();
    private boolean fixed;
    private boolean autoCount;
    private int id;

    public Column(String columnName, String fieldName) {
        this(columnName, fieldName, new TextDrawFormat<>());
    }

    public Column(String columnName, String fieldName, IDrawFormat<T> drawFormat) {
        this.columnName = columnName;
        this.fieldName = fieldName;
        this.drawFormat = drawFormat;
    }

    public String getColumnName() { return columnName; }
    public String getFieldName() { return fieldName; }
    public IDrawFormat<T> getDrawFormat() { return drawFormat; }
    public List<T> getDatas() { return datas; }
    public void setDatas(List<T> datas) { this.datas = datas; }
    /** A fixed column stays in place while the table scrolls sideways. */
    public boolean isFixed() { return fixed; }
    public void setFixed(boolean fixed) { this.fixed = fixed; }
    /** An auto-counted column shows the sum of its numeric cells in the table's count row. */
    public boolean isAutoCount() { return autoCount; }
    public void setAutoCount(boolean autoCount) { this.autoCount = autoCount; }
    public int getId() { return id; }
    public void setId(int id) { this.id = id; }

    /** The text of the cell in this row. */
    public String format(int position) {
        T value = position < datas.size() ? datas.get(position) : null;
        return value == null ? "" : value.toString();
    }

    /** Reads this column's field from every row. */
    @SuppressWarnings("unchecked")
    public void fillData(List<?> rows) {
        datas = new ArrayList<>();
        for (Object row : rows) datas.add((T) read(row, fieldName));
    }

    private static Object read(Object target, String path) {
        for (String name : path.split("\\.")) {
            if (target == null) return null;
            target = readOne(target, name);
        }
        return target;
    }

    private static Object readOne(Object target, String name) {
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(target);
            } catch (NoSuchFieldException ignored) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        String suffix = Character.toUpperCase(name.charAt(0)) + name.substring(1);
        for (String getter : new String[]{"get" + suffix, "is" + suffix}) {
            try {
                Method method = target.getClass().getMethod(getter);
                return method.invoke(target);
            } catch (ReflectiveOperationException ignored) {
                // try the next form
            }
        }
        throw new IllegalArgumentException(target.getClass().getName() + " has no field " + name);
    }
}
