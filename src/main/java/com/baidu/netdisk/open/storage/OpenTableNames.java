/*
 * Gathers the table names of the open storage schema, plus prebuilt FROM clauses that join each
 * record table to its session and that session's app.
 */
package com.baidu.netdisk.open.storage;

public interface OpenTableNames {

    /**
     * These names must match the literal table names in the CREATE statements of
     * OpenDatabaseHelper.
     */
    String appsTable = "apps";

    String sessionsTable = "sessions";

    String downloadsTable = "downloads";

    String previewsTable = "previews";

    String uploadsTable = "uploads";

    /**
     * LEFT JOIN keeps a session whose app_id has no apps row, and the app columns then read as
     * null. Columns such as _id and app_id occur in both tables, so queries over this string must
     * qualify them.
     */
    String sessionsJoinAppsTable =
            sessionsTable + " LEFT JOIN " + appsTable + " ON "
                    + sessionsTable + ".app_id="
                    + appsTable + ".app_id";

    String downloadsJoinSessionsAppsTable =
            downloadsTable + " LEFT JOIN " + sessionsTable + " ON "
                    + downloadsTable + ".session_id="
                    + sessionsTable + ".session_id LEFT JOIN "
                    + appsTable + " ON " + sessionsTable + ".app_id="
                    + appsTable + ".app_id";

    String previewsJoinSessionsAppsTable =
            previewsTable + " LEFT JOIN " + sessionsTable + " ON "
                    + previewsTable + ".session_id="
                    + sessionsTable + ".session_id LEFT JOIN "
                    + appsTable + " ON " + sessionsTable + ".app_id="
                    + appsTable + ".app_id";

    String uploadsJoinSessionsAppsTable =
            uploadsTable + " LEFT JOIN " + sessionsTable + " ON "
                    + uploadsTable + ".session_id="
                    + sessionsTable + ".session_id LEFT JOIN "
                    + appsTable + " ON " + sessionsTable + ".app_id="
                    + appsTable + ".app_id";

}
