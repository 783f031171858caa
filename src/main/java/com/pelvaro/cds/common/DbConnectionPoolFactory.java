/*
 * Supplies JDBC connections to a commons-pool object pool using DriverManager and the URL and
 * credentials given at construction. The static block loads the driver class named by a system
 * property, PostgreSQL by default, when the class is first loaded. The pool calls makeObject to
 * create, validateObject to check and destroyObject to discard connections.
 */
package com.pelvaro.cds.common;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

import org.apache.commons.pool.BasePoolableObjectFactory;
import org.apache.log4j.Logger;

public class DbConnectionPoolFactory extends BasePoolableObjectFactory<Connection> {
    private static final Logger Log = Logger.getLogger(DbConnectionPoolFactory.class);

    static {
        try {
            Class.forName(System.getProperty("com.pelvaro.cds.brokeragent.dbdriver", "org.postgresql.Driver"));
        }
        catch (Exception e) {
            // Wrapping makes class initialization fail, so no factory can be created without a
            // loadable driver.
            throw new RuntimeException(e);
        }
    }

    private String dbUrl;
    private String dbUser;
    private String dbPassword;

    public DbConnectionPoolFactory(final String url, final String user, final String password) {
        dbUrl = url;
        dbUser = user;
        dbPassword = password;
    }

    @Override
    public Connection makeObject() throws Exception {
        Log.trace("DbConnectionPoolFactory.MakeObject: Creating new JDBC connection.");
        return DriverManager.getConnection(dbUrl, dbUser, dbPassword);
    }

    @Override
    public void destroyObject(final Connection obj) {
        try {
            // Close failures are ignored because the pool is discarding the connection anyway.
            obj.close();
        }
        catch (SQLException e) {
            // No harm done
        }
    }

    @Override
    public boolean validateObject(final Connection obj) {
        boolean rval = false;

        try {
            // A timeout of 0 means no timeout is applied
            rval = obj.isValid(0);
        }
        catch (Exception e) {
            // An exception during the check counts as an invalid connection, since rval stays
            // false.
            Log.error(String.format("DbConnectionPoolFactory.ValidateObject: Validate JDBC connection object exception. Error: %s", e.getMessage()));
            Log.debug("Exception: ", e);
        }

        if (!rval) {
            Log.info("DbConnectionPoolFactory.ValidateObject: Cached JDBC connection is no longer valid. New connection object is required.");
        }

        // False tells the pool to discard this connection and make a new one.
        return rval;
    }
}
