package com.pelvaro.xdl.juds;

/**
 * Type of a Unix domain socket.
 */
public enum SocketType {
    SOCK_STREAM
}
