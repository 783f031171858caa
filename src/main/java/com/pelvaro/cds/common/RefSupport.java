package com.pelvaro.cds.common;

/**
 * Holds a value that a method hands back to its caller through a parameter.
 */
public class RefSupport<T> {

    private T m_value;

    public RefSupport() {
    }

    public RefSupport(T value) {
        m_value = value;
    }

    public T getValue() {
        return m_value;
    }

    public void setValue(T value) {
        m_value = value;
    }
}
