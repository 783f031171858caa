/*
 * Pairs a DNS SRV record with a measured ping so that candidate servers can be ordered by response
 * time.
 */
package com.pelvaro.cds.common;

public class LdapServerWithPing implements Comparable<LdapServerWithPing>
{
    private DnsUtil.DNSSrvRecord srvRecord;
    private long ping;

    public LdapServerWithPing(DnsUtil.DNSSrvRecord srvRecord, long ping)
    {
        this.srvRecord = srvRecord;
        this.ping = ping;
    }

    public DnsUtil.DNSSrvRecord getSrvRecord()
    {
        return srvRecord;
    }

    public void setSrvRecord(DnsUtil.DNSSrvRecord srvRecord)
    {
        this.srvRecord = srvRecord;
    }

    public long getPing()
    {
        return ping;
    }

    public void setPing(long ping)
    {
        this.ping = ping;
    }

    /**
     * Orders by ping ascending, so a sorted list starts with the fastest server; equal pings
     * compare as 0.
     */
    @Override
    public int compareTo(LdapServerWithPing other)
    {
        return Long.compare(this.getPing(), other.getPing());
    }

    @Override
    public String toString() 
    {
        return String.format("%s:%d", srvRecord.getAddress(), srvRecord.getPort());
    }
}
