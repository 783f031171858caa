/*
 * An immutable value of four strings (URL, base DN, filter and attribute) whose equals and
 * hashCode let identical queries reach the same cache entry.
 */
package com.pelvaro.cds.common;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * One LDAP policy query, the key of the query cache in LDAPSearch.
 */
public class CtxLdapRequest {

    private final String m_ldapUrl;
    private final String m_baseDN;
    private final String m_filter;
    private final String m_attr;

    public CtxLdapRequest(String ldapUrl, String baseDN, String filter, String attr) {
        m_ldapUrl = ldapUrl;
        m_baseDN = baseDN;
        m_filter = filter;
        m_attr = attr;
    }

    public String getLdapUrl() {
        return m_ldapUrl;
    }

    public String getBaseDN() {
        return m_baseDN;
    }

    public String getFilter() {
        return m_filter;
    }

    public String getAttr() {
        return m_attr;
    }

    @Override
    public boolean equals(Object obj) {
        // Null and any object that is not a CtxLdapRequest are unequal.
        if (!(obj instanceof CtxLdapRequest)) {
            return false;
        }
        CtxLdapRequest other = (CtxLdapRequest) obj;
        // Equality uses all four fields, as hashCode does, so two requests that differ only in
        // attribute are distinct keys; a null field equals only a null field.
        return new EqualsBuilder().append(m_ldapUrl, other.m_ldapUrl).append(m_baseDN, other.m_baseDN)
                .append(m_filter, other.m_filter).append(m_attr, other.m_attr).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(m_ldapUrl).append(m_baseDN).append(m_filter).append(m_attr).toHashCode();
    }

    @Override
    public String toString() {
        // The fields are joined with ";" in constructor order, and a null field prints as "null".
        return String.format("%s;%s;%s;%s", m_ldapUrl, m_baseDN, m_filter, m_attr);
    }
}
