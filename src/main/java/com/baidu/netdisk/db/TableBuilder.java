package com.baidu.netdisk.db;

import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.util.ArrayList;

/**
 * Use to alter the database
 */
public class TableBuilder {

    public String mName;

    public StringBuilder mBuilder;
    
    public ArrayList<String> columnDefs;

    /**
     * Create a TableBuilder with a table name.
     * 
     * @param table
     */
    public TableBuilder(String table) {
        mName = table;
        mBuilder = new StringBuilder();
        columnDefs = new ArrayList<String>();
    }
    
    public TableBuilder addColumn(String columnName, String format) {
        // For example, addColumn("size", "INTEGER DEFAULT 0") queues "size INTEGER DEFAULT 0".
        columnDefs.add(columnName + " " + format);
        return this;
    }
    
    /**
     * Add all pending columns to the table, then clear them.
     */
    public TableBuilder execute(SQLiteDatabase db) {
        // Statements run in insertion order. If one throws, the later ones are skipped, and the
        // whole pending list is still cleared.
        try {
            for (String addStatement : columnDefs) {
                db.execSQL("ALTER TABLE " + mName + " ADD COLUMN " + addStatement);
            }
        } finally {
            columnDefs.clear();    
        }
        return this;
    }
    
    /**
     * Add a left join table.
     * 
     * @param table
     * @return {@link TableBuilder}
     */
    public TableBuilder leftJoin(String table) {

        return leftJoinAs(table, null);
    }

    /**
     * Add a left join table and alias it as given.
     * 
     * @param table
     * @param aliasName
     * @return {@link TableBuilder}
     */
    public TableBuilder leftJoinAs(String table, String aliasName) {
        // The first join starts the expression with the base table name.
        if (mBuilder.length() == 0) {
            mBuilder.append(mName);
        }

        mBuilder.append(" LEFT JOIN ").append(table);
        if (TextUtils.isEmpty(aliasName)) {
            return this;
        }

        mBuilder.append(" AS ").append(aliasName);
        return this;
    }

    /**
     * Add a on statement
     * 
     * @param condition
     * @return {@link TableBuilder}
     */
    public TableBuilder on(String condition) {
        mBuilder.append(" ON ").append(condition);

        return this;
    }

    /**
     * Add a and statement
     * 
     * @param condition
     * @return {@link TableBuilder}
     */
    public TableBuilder and(String condition) {
        mBuilder.append(" AND ").append(condition);
        return this;
    }
    
    /**
     * Return the joined table expression and reset it, or the plain table name if no join was added.
     */
    public String build() {
       // Clears the expression so the builder can be reused. For example,
       // leftJoin("b").on("a.id=b.id") on table "a" builds "a LEFT JOIN b ON a.id=b.id", and a
       // second build returns "a".
       if (mBuilder.length() == 0) {
           return toString();
       } else {
           String result = mBuilder.toString();
           mBuilder.setLength(0);
           return result;
       }
    }

    @Override
    public String toString() {
        return mName;
    }
}
