/*
 * Puts the test registry database in a known state. reset reads the schema resource from the
 * classpath and connects with the URL, user and password system properties. It then drops both
 * tables and runs the schema.
 */
package com.pelvaro.cds.common;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;

/**
 * Empties the test registry database (the surefire settings name it) and loads the shipped schema.
 */
public final class TestRegistry {

    private TestRegistry() {
    }

    public static void reset() throws Exception {
        String schema;
        // The schema is read before connecting, so a missing resource fails before any table is
        // dropped.
        try (InputStream in = TestRegistry.class.getResourceAsStream("/registry/schema.sql")) {
            schema = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        try (Connection conn = DriverManager.getConnection(System.getProperty("com.pelvaro.cds.brokeragent.dburl"),
                System.getProperty("com.pelvaro.cds.brokeragent.dbuser"), System.getProperty("com.pelvaro.cds.brokeragent.dbpassword"));
                Statement stmt = conn.createStatement()) {
            // IF EXISTS lets the reset also run on a database that has no tables yet.
            stmt.execute("DROP TABLE IF EXISTS \"Value\", \"Key\"");
            stmt.execute(schema);
        }
    }
}
