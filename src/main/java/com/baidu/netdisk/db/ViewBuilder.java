package com.baidu.netdisk.db;

import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

/**
 * Builds a view over a table: {@code new ViewBuilder("v").prepare(db).columns(c).from(t).where(w)
 * .create(db)} drops the old view of that name and creates "CREATE VIEW v AS SELECT c FROM t WHERE
 * w". A TableBuilder given to from() brings its join expression.
 */
public class ViewBuilder {

    private final String mName;

    private String[] mColumns;

    private String mFrom;

    private String mWhere;

    public ViewBuilder(String name) {
        mName = name;
    }

    /** Drops the view of this name, so that create() makes it anew. */
    public ViewBuilder prepare(SQLiteDatabase db) {
        db.execSQL("DROP VIEW IF EXISTS " + mName);
        return this;
    }

    public ViewBuilder withDatabase(SQLiteDatabase db) {
        return prepare(db);
    }

    public ViewBuilder columns(String[] columns) {
        mColumns = columns;
        return this;
    }

    public ViewBuilder from(String table) {
        mFrom = table;
        return this;
    }

    public ViewBuilder from(TableBuilder table) {
        mFrom = table.build();
        return this;
    }

    public ViewBuilder where(String where) {
        mWhere = where;
        return this;
    }

    public String build() {
        StringBuilder sql = new StringBuilder("CREATE VIEW ").append(mName).append(" AS SELECT ");
        sql.append(mColumns == null || mColumns.length == 0 ? "*" : TextUtils.join(",", mColumns));
        sql.append(" FROM ").append(mFrom);
        if (!TextUtils.isEmpty(mWhere)) {
            sql.append(" WHERE ").append(mWhere);
        }
        return sql.toString();
    }

    public ViewBuilder create(SQLiteDatabase db) {
        db.execSQL(build());
        return this;
    }

    public ViewBuilder execute(SQLiteDatabase db) {
        return create(db);
    }
}
